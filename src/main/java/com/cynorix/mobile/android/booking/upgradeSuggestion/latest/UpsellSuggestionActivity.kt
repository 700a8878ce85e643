/*
 * Shows a fare upsell modal in Compose and returns the fare the user picks to the caller as an
 * activity result. onCreate reads the currency, fare type and reshop flag from the intent, builds
 * the tracker and loads the parcelable model. It then sets up the action bar and the view, and
 * finally records that the modal was shown. Those fields must be set before setUpView and the
 * tracking calls, which read them. The view calls back into selectCabin and
 * trackAcceptRestriction. A fare counts as basic economy when its fare type contains "BE".
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import elrerex.DrawableIds
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.tracking.UpsellOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views.FlexFareUpsellView
import com.cynorix.mobile.library.compose.util.AirportJoiner

class UpsellSuggestionActivity : Hilt_UpsellSuggestionActivity() {
    /**
     * This is null when the intent carries no upsell data. In that case no content is set and
     * click tracking does nothing.
     */
    private var flexFareUpsellModel: FlexFareUpsellModel? = null
    private lateinit var upsellOmniture: UpsellOmniture
    /**
     * An empty string when the extra is missing, so every basic-economy check is false and the
     * flex events are sent instead.
     */
    private lateinit var fareType: String
    private lateinit var currency: String

    companion object {
        const val EXTRA_ORIGIN = "origin"
        const val EXTRA_DESTINATION = "destination"
        const val EXTRA_UPSELL_DATA = "upsellData"
        const val EXTRA_CURRENCY = "currency"
        const val EXTRA_FARE_TYPE = "fare_type"
        const val EXTRA_UPSELL_SUGGESTION = "upsellSuggestion"
        const val EXTRA_SELECTED_FARE_TYPE_CODE = "selectedFareTypeCode"
        const val EXTRA_SELECTED_FARE_LINK = "selectedFareLink"
        const val EXTRA_IS_UPSELL_DATA_CORRUPTED = "isUpsellDataCorrupted"
        const val KEY_IS_RESHOP = "is_reshop"
        const val KEY_UPSELL_LINK = "upsell_link"
        const val UPSELL_SUGGESTION_LOADED = "upsellSuggestionLoaded"

        const val TYPE_BASIC_ECONOMY = "BE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // orEmpty guarantees the lateinit fields are always initialized, even when the extras are
        // absent.
        currency = intent.getStringExtra(EXTRA_CURRENCY).orEmpty()
        fareType = intent.getStringExtra(EXTRA_FARE_TYPE).orEmpty()
        upsellOmniture = UpsellOmniture(
            intent.getBooleanExtra(KEY_IS_RESHOP, false),
            TrackingContext(this)
        )
        // The cast is to a nullable type, so a missing extra yields null rather than throwing.
        flexFareUpsellModel =
            intent.getParcelableExtra(EXTRA_UPSELL_DATA) as FlexFareUpsellModel?
        setUpActionBar()
        // The feature toggle decides whether the view is told to show the accept-restrictions
        // option for basic economy.
        setUpView(togglesManager.isFeatureEnabled("upsell_modal_be_accept_restrictions"))
        // This must run after fareType is set, because it chooses the event by fare type.
        trackModalPresented()
    }

    override fun setUpActionBar() {
        super.setUpActionBar()
        // Missing extras become empty strings before they are joined into the title.
        val origin = intent.getStringExtra(EXTRA_ORIGIN).orEmpty()
        val destination = intent.getStringExtra(EXTRA_DESTINATION).orEmpty()

        supportActionBar?.run {
            title = AirportJoiner.formatAirports(listOf(origin, destination))
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            // The arrow is tinted white. If the resource lookup returns null, the bar keeps its
            // default indicator.
            val upArrow: Drawable? =
                AppCompatResources.getDrawable(this@UpsellSuggestionActivity, DrawableIds.homeAsUpIndicator)
            if (upArrow != null) {
                val wrapped = DrawableCompat.wrap(upArrow)
                DrawableCompat.setTint(wrapped, getColor(android.R.color.white))
                setHomeAsUpIndicator(wrapped)
            }
        }
    }

    private fun setUpView(showAcceptRestrictionForBasicEconomy: Boolean) {
        // Without a model nothing is composed, so the activity shows no content.
        flexFareUpsellModel?.let {
            setContent {
                FlexFareUpsellView(it, ::selectCabin, ::trackAcceptRestriction, showAcceptRestrictionForBasicEconomy)
            }
        }
    }

    /**
     * The view calls this when a fare is chosen. It tracks the click, releases the application
     * object's reference to this activity, then returns brandId and selectionLink with RESULT_OK
     * and closes.
     */
    internal fun selectCabin(brandId: String, selectionLink: SelectionLink) {
        trackClickActions(brandId)
        DeltaApplication.getInstance().clearCurrentActivityRef(this)
        Intent().let { intent ->
            intent.putExtra(EXTRA_SELECTED_FARE_TYPE_CODE, brandId)
            intent.putExtra(EXTRA_SELECTED_FARE_LINK, selectionLink)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    internal fun trackAcceptRestriction() {
        upsellOmniture.trackBasicEconomyAcceptRestrictionsErrorState()
    }

    private fun trackClickActions(brandId: String) {
        flexFareUpsellModel?.let {
            // Example: with fareType "BE" and brandId equal to fromCabinBrandId, the
            // accept-restrictions click is sent. If brandId equals toCabinBrandId, move-to-main is
            // sent with the currency and the price and miles differences. A brandId that matches
            // neither sends nothing.
            if (brandId == it.upsellModalModel.fromCabinBrandId) {
                // contains means "BE" anywhere in the fare type string selects the basic-economy
                // events.
                if (fareType.contains(TYPE_BASIC_ECONOMY)) {
                    upsellOmniture.trackBasicEconomyAcceptRestrictionsClick()
                } else {
                    upsellOmniture.trackFlexContinueSelectionClick()
                }
            } else if (brandId == it.upsellModalModel.toCabinBrandId) {
                if (fareType.contains(TYPE_BASIC_ECONOMY)) {
                    upsellOmniture.trackBasicEconomyMoveToMainClick(
                        currency,
                        it.upsellModalModel.priceDifference,
                        it.upsellModalModel.milesDifference
                    )
                } else {
                    upsellOmniture.trackFlexSelectRefundableClick(
                        currency,
                        it.upsellModalModel.priceDifference,
                        it.upsellModalModel.milesDifference
                    )
                }
            }
        }
    }

    private fun trackModalPresented() {
        if (fareType.contains(TYPE_BASIC_ECONOMY)) {
            upsellOmniture.trackBasicEconomyUpsellModalPresented()
        } else {
            upsellOmniture.trackFlexUpsellModalPresented()
        }

    }
}
