/*
 * Carries the result of a flight change search, which Gson fills from the fields marked @Expose
 * (two of them under other JSON names), and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in one fixed order, and CREATOR.createFromParcel
 * reads them back in that same order to rebuild the object. Nullable objects and lists are
 * preceded by an int presence marker, lists also by their size, while strings go through
 * writeString and readString directly. Any field added or moved must change both methods
 * identically, or every later read lands on the wrong bytes.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.booking.response.Header
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Response data from a flight change search.
 */
@Keep
data class FlightChangeSearchResultsResponse(
    @Expose
    val header: Header?,
    /** brands that are available */
    @Expose
    val availableBrands: List<Brand>?,
    /** The available itineraries  */
    @SerializedName("itinerary")
    @Expose
    var itineraries: List<ShoppingItinerary>?,
    /** original trip details  */
    @Expose
    val originalTripsInfo: OriginalTripsInfo?,
    /** Badge information  */
    @Expose
    val badgeInfo: List<BadgeInfo>?,
    /** List of options for passengers with mixed trip cost paths  */
    @Expose
    val mixedPassengerTripCostOptions: List<MixedPassengerTripCostOption>?,
    /** link to load additional results for this search  */
    @Expose
    val moreResults: Link?,
    /** sort options  */
    @Expose
    val sortOptions: List<Link>?,
    /** Id of the selected sort option  */
    @Expose
    val selectedSortOptionId: String?,
    /** Disclaimer  */
    @Expose
    val disclaimerText: String?,
    /**
     * Personalization engine content.
     */
    @SerializedName("peContent")
    @Expose
    val personalizationEngineContent: PersonalizationEngineContent?,
    /**
     * Initial selected brand id to pre-select a fare.
     */
    @Expose
    val defaultSelectedBrandId: String?,
    /**
     * CorporateTravelProgram details
     */
    @Expose
    val corporateTravelProgram: CorporateTravelProgram?
) : Parcelable {
  /**
   * Returns 0, so this object reports no special content flags.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int
  ) {
    // Presence marker: 0 alone means null, while 1 is followed by the nested object's own fields,
    // which Header.CREATOR reads back.
    if (header == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      header.writeToParcel(parcel, flags)
    }

    if (availableBrands == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // A list is written as marker, size and then each element in order; two brands give 1, 2,
      // brand0, brand1. An empty list gives 1, 0 and is read back as an empty list, not null.
      parcel.writeInt(availableBrands.size)
      for (brand in availableBrands) {
        brand.writeToParcel(parcel, flags)
      }
    }

    // itineraries is a var, so it is copied to a local first; Kotlin cannot smart-cast a mutable
    // property, and the copy keeps the size and the loop on the same list.
    val itineraries = this.itineraries
    if (itineraries == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(itineraries.size)
      for (itinerary in itineraries) {
        itinerary.writeToParcel(parcel, flags)
      }
    }

    if (originalTripsInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      originalTripsInfo.writeToParcel(parcel, flags)
    }

    if (badgeInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(badgeInfo.size)
      for (info in badgeInfo) {
        info.writeToParcel(parcel, flags)
      }
    }

    if (mixedPassengerTripCostOptions == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(mixedPassengerTripCostOptions.size)
      for (option in mixedPassengerTripCostOptions) {
        option.writeToParcel(parcel, flags)
      }
    }

    if (moreResults == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      moreResults.writeToParcel(parcel, flags)
    }

    if (sortOptions == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(sortOptions.size)
      for (sortOption in sortOptions) {
        sortOption.writeToParcel(parcel, flags)
      }
    }

    // These strings need no marker, because writeString accepts null and readString returns it
    // back.
    parcel.writeString(selectedSortOptionId)
    parcel.writeString(disclaimerText)

    if (personalizationEngineContent == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      personalizationEngineContent.writeToParcel(parcel, flags)
    }
    // This string sits between the personalization content and the corporate travel program, and
    // createFromParcel reads it at the same point.
    parcel.writeString(defaultSelectedBrandId)

    if (corporateTravelProgram == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      corporateTravelProgram.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<FlightChangeSearchResultsResponse> {
    override fun createFromParcel(parcel: Parcel): FlightChangeSearchResultsResponse {
      // Each field consumes its presence marker before its data, in exactly the order
      // writeToParcel wrote them; reading one field out of turn shifts all that follow.
      val header = if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(parcel)
      val availableBrands = if (parcel.readInt() == 0) null else {
        // The size read here sets how many elements the map builds; a size of 0 yields an empty
        // list.
        val size = parcel.readInt()
        (0 until size).map {
          Brand.CREATOR.createFromParcel(parcel)
        }
      }
      val itineraries = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        (0 until size).map {
          ShoppingItinerary.CREATOR.createFromParcel(parcel)
        }
      }
      val originalTripsInfo =
          if (parcel.readInt() == 0) null else OriginalTripsInfo.CREATOR.createFromParcel(parcel)
      // Kept as badgeInfoResults locally but passed in the badgeInfo position of the constructor.
      val badgeInfoResults = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        (0 until size).map {
          BadgeInfo.CREATOR.createFromParcel(parcel)
        }
      }
      val mixedPassengerTripCostOptions = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        (0 until size).map {
          MixedPassengerTripCostOption.CREATOR.createFromParcel(parcel)
        }
      }
      val moreResults = if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel)
      val sortOptions = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        (0 until size).map {
          Link.CREATOR.createFromParcel(parcel)
        }
      }
      val selectedSortOptionId = parcel.readString()
      val disclaimerText = parcel.readString()
      val personalizationEngineContent = if (parcel.readInt() == 0) {
        null
      } else {
        PersonalizationEngineContent.CREATOR.createFromParcel(parcel)
      }
      val defaultSelectedBrandId = parcel.readString()
      val corporateTravelProgram = if (parcel.readInt() == 0) {
        null
      } else {
        CorporateTravelProgram.CREATOR.createFromParcel(parcel)
      }

      // Arguments are positional, so they must follow the constructor's parameter order, not only
      // the parcel order.
      return FlightChangeSearchResultsResponse(
          header,
          availableBrands,
          itineraries,
          originalTripsInfo,
          badgeInfoResults,
          mixedPassengerTripCostOptions,
          moreResults,
          sortOptions,
          selectedSortOptionId,
          disclaimerText,
          personalizationEngineContent,
          defaultSelectedBrandId,
          corporateTravelProgram
      )
    }

    /**
     * Needed by the Parcelable.Creator contract; it returns an array of the given size holding
     * only nulls.
     */
    override fun newArray(size: Int): Array<FlightChangeSearchResultsResponse?> =
        arrayOfNulls(size)
  }
}
