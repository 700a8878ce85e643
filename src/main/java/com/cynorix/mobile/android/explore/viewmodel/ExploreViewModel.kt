/*
 * Builds the Explore screen's content. loadCards fills Compose snapshot lists with three fixed
 * next-best-action cards and one hero slide, each sorted by its order field. The hero slide comes
 * from the first trip in the saved-trip cache when one exists. Otherwise it is a promotion built
 * from string resources. toSavedTrip maps a recent-search slide back into a saved trip, and
 * getCardModels exposes the live card list for the UI to observe.
 */
package com.cynorix.mobile.android.explore.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTripCache
import com.cynorix.mobile.android.explore.model.ExploreNextBestActionCardModel
import com.cynorix.mobile.android.explore.model.PromotionHeroSlideModel
import com.cynorix.mobile.android.explore.model.RecentSearchHeroSlideModel
import com.cynorix.mobile.android.explore.model.SlideBase
import com.cynorix.mobile.android.explore.model.CardBase
import explore.R as ExploreResources
import preferences.SharedPreferenceStore
import kotlin.comparisons.nullsLast

class ExploreViewModel : ViewModel() {
  /**
   * Backed by Compose snapshot state, so composables reading it recompose when loadCards clears
   * and refills it.
   */
  private val cardModels = mutableStateListOf<CardBase>()
  /**
   * Holds the hero slides built by loadCards and is cleared and refilled alongside cardModels on
   * each load.
   */
  private val heroSlides = mutableStateListOf<SlideBase>()

  /**
   * Reverses the mapping done in loadCards by copying route, dates and trip type. A null
   * passengerCount becomes 1, so a slide with no count yields a one-passenger trip.
   */
  fun toSavedTrip(recentSearchModel: RecentSearchHeroSlideModel): InspirationSavedTrip {
    return InspirationSavedTrip(
      originCode = recentSearchModel.origin,
      destinationCode = recentSearchModel.destination,
      departureDate = recentSearchModel.departureDate,
      returnDate = recentSearchModel.returnDate,
      numberOfPassengers = recentSearchModel.passengerCount ?: 1,
      tripType = recentSearchModel.tripType)
  }

  /**
   * Returns the live list instance rather than a snapshot, so observers see each later reload.
   */
  fun getCardModels(): SnapshotStateList<CardBase> {
    return cardModels
  }

  /**
   * Rebuilds both lists from scratch on every call. Both lists are cleared first, so calling it
   * twice still leaves three cards and one slide, not duplicates.
   */
  fun loadCards(context: Context) {
    val res = context.resources

    // Clear existing cards and slides
    cardModels.clear()
    heroSlides.clear()

    val newCards = mutableListOf<CardBase>()
    val newSlides = mutableListOf<SlideBase>()

    val sharedPreferenceStore = SharedPreferenceStore.getInstance(context.applicationContext, "KEY_KERNEL")
    val trips =
      InspirationSavedTripCache(sharedPreferenceStore).loadTrips()

    // Only the first cached trip is used. An empty cache gives null here, which selects the
    // promotion slide below.
    val recentSearch = trips.firstOrNull()

    val promotion: SlideBase = if (recentSearch != null) {
      RecentSearchHeroSlideModel(
        null,
        null,
        "",
        origin = recentSearch.originCode,
        destination = recentSearch.destinationCode,
        departureDate = recentSearch.departureDate,
        returnDate = recentSearch.returnDate,
        passengerCount = recentSearch.numberOfPassengers,
        tripType = recentSearch.tripType,
        ExploreResources.drawable.hero_recent_search,
        1,
      )
    } else {
      // Used only when the cache holds no trip, with image and colors left null.
      PromotionHeroSlideModel(
        title = res.getString(ExploreResources.string.promotion_title),
        body = res.getString(ExploreResources.string.promotion_body),
        image = null,
        gradientEndColor = null,
        textColor = null,
        order = 1,
        isDeepLink = false,
        openInApp = false,
      )
    }

    // The three cards are created already in order 1, 2, 3. Cards 2 and 3 share the same image and
    // background resources.
    val cardModel1 = ExploreNextBestActionCardModel(
      title = res.getString(ExploreResources.string.holidays_nba_title),
      body = res.getString(ExploreResources.string.holidays_nba_body),
      linkText = res.getString(ExploreResources.string.holidays_nba_button_text),
      linkUrl = "https://www.holidays.example/flying-club?refurl=APP_VANHP_fc",
      imageDrawable = ExploreResources.drawable.nba_card_holidays,
      textColor = null,
      backgroundColor = ExploreResources.color.holidays_nba_card_background,
      order = 1,
      isDeepLink = false,
      openInApp = false)
    val cardModel2: CardBase = ExploreNextBestActionCardModel(
      title = res.getString(ExploreResources.string.flight_rewards_nba_title),
      body = res.getString(ExploreResources.string.flight_rewards_nba_body),
      linkText = res.getString(ExploreResources.string.flight_rewards_nba_button_text),
      linkUrl = "https://flights.airline.example/en-gb/points-flight-deals?refurl=APP_VANHP_pointsdeals",
      imageDrawable = ExploreResources.drawable.nba_card,
      textColor = null,
      backgroundColor = ExploreResources.color.nba_card_background,
      order = 2,
      isDeepLink = false,
      openInApp = false
    )
    val cardModel3: CardBase = ExploreNextBestActionCardModel(
      title = res.getString(ExploreResources.string.flying_club_nba_title),
      body = res.getString(ExploreResources.string.flying_club_nba_body),
      linkText = res.getString(ExploreResources.string.flying_club_nba_button_text),
      linkUrl = "https://flywith.airline.example/gb/en/flying-club/members/flying-club-news.html?refurl=APP_VANHP_fcnews",
      imageDrawable = ExploreResources.drawable.nba_card,
      textColor = null,
      backgroundColor = ExploreResources.color.nba_card_background,
      order = 3,
      isDeepLink = false,
      openInApp = false)

    // Add CardModels to the list and sort
    newCards.addAll(listOf(cardModel1, cardModel2, cardModel3))
    // sortWith is stable, so cards with equal cardOrder keep their insertion order. Here orders 1,
    // 2, 3 already ascend and nothing moves. A card with a null cardOrder would sort first, since
    // compareValues ranks null lowest, while nullsLast only moves null list entries.
    newCards.sortWith(nullsLast(CardOrderComparator())) // Sort by cardOrder
    // Sorting happens on the local list, so cardModels receives the cards already in final order
    // in one addAll instead of being reordered in place while observed.
    cardModels.addAll(newCards) // Add sorted cards to cardModels

    // Add heroSlides to the list and sort
    newSlides.addAll(listOf(promotion))
    // With one slide there is nothing to reorder. Slides follow the same stable, null-first
    // ordering by slideOrder as the cards.
    newSlides.sortWith(nullsLast(SlideOrderComparator())) // Sort by slideOrder
    heroSlides.addAll(newSlides) // Add sorted slides to heroSlides
  }
}
