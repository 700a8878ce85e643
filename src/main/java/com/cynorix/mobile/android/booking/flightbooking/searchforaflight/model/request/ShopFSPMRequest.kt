/*
 * Defines a nested request model, request to legs to class-of-service entries, whose fields are
 * all marked for Gson via @Expose and which can travel between Android components as Parcelables.
 * Each level writes its own fields in a fixed order, and its CREATOR reads them back in that same
 * order. Nested entries are handed to the child's writeToParcel and CREATOR. Nullable lists are
 * stored as a presence int, then a size, then for each entry a presence int followed by that
 * entry's fields. Any change to a class's fields or their order must be made in both writeToParcel
 * and createFromParcel.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ShopFSPMRequest(

        @Expose val legList: List<Leg?>?,
        @Expose val appID: String?,
        @Expose val pageID: String?,
        @Expose val channelID: String?,
        @Expose val destinationCities: List<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the list and each of its entries
        if (legList == null) {
            parcel.writeInt(0)
        } else {
            // Example: a list of legA then null writes 1, 2, 1, legA's fields, then 0; an empty
            // list writes only 1 and 0.
            parcel.writeInt(1)
            parcel.writeInt(legList.size)
            for (leg in legList) {
                if (leg == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    leg.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(appID)
        parcel.writeString(pageID)
        parcel.writeString(channelID)
        // A null list is written as -1 and comes back null from createStringArrayList, so no
        // presence flag is needed here.
        parcel.writeStringList(destinationCities)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopFSPMRequest> {
        override fun createFromParcel(parcel: Parcel): ShopFSPMRequest {
            return ShopFSPMRequest(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        List(parcel.readInt()) {
                            // Leg.CREATOR consumes exactly what Leg.writeToParcel wrote, which
                            // leaves the parcel at the next entry's flag; List calls this lambda
                            // once per index, in order.
                            if (parcel.readInt() == 0) null else Leg.CREATOR.createFromParcel(parcel)
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<ShopFSPMRequest?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class Leg(
            @Expose val classOfServiceSlugList: List<ClassOfServiceSlug?>?,
            @Expose val destinationAirportCode: String?,
            @Expose val originAirportCode: String?,
            @Expose val flightNumber: String?,
            @Expose val airlineCode: String?,
            @Expose val schedLocalDepartDate: String?
    ):Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A presence flag precedes the list and each of its entries
            if (classOfServiceSlugList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Uses the same flag, size and per-entry flag layout as the outer leg list, read
                // back by Leg.CREATOR below.
                parcel.writeInt(classOfServiceSlugList.size)
                for (slug in classOfServiceSlugList) {
                    if (slug == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        slug.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(destinationAirportCode)
            parcel.writeString(originAirportCode)
            parcel.writeString(flightNumber)
            parcel.writeString(airlineCode)
            parcel.writeString(schedLocalDepartDate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Leg> {
            override fun createFromParcel(parcel: Parcel): Leg {
                // Arguments are read in write order: slug list, destination, origin, flight
                // number, airline code, departure date. Swapping two strings here would silently
                // swap their values.
                return Leg(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            List(parcel.readInt()) {
                                if (parcel.readInt() == 0) null else ClassOfServiceSlug.CREATOR.createFromParcel(parcel)
                            }
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Leg?> {
                return arrayOfNulls(size)
            }
        }


        @Keep
        data class ClassOfServiceSlug(
                @Expose val revenue: String?
        ):Parcelable{

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(revenue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ClassOfServiceSlug> {
                override fun createFromParcel(parcel: Parcel): ClassOfServiceSlug {
                    // A single string, possibly null, is the whole parceled form of a slug.
                    return ClassOfServiceSlug(parcel.readString())
                }

                override fun newArray(size: Int): Array<ClassOfServiceSlug?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
