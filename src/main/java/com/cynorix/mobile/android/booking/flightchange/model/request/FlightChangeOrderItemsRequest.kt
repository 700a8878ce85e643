/*
 * Holds the order items and customer contacts for a flight change so the pair can travel in a
 * Parcel and, through its Gson-exposed fields, as JSON. writeToParcel and CREATOR must keep the
 * same order. For each list they handle a presence flag, then a count, then each element through
 * writeParcelable, with order items first and customers second.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContactInfo
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightChangeOrderItemsRequest(
    @Expose val orderItemsRequest: List<OrderItemsRequest>? = null,
    @Expose val customers: List<ContactInfo>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as a single 0 flag with no count, so it reads back as null. An
        // empty list writes 1 then 0 and reads back as an empty list.
        if (orderItemsRequest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderItemsRequest.size)
            orderItemsRequest.forEach {
                // Written with the class name, like the customers, and read back with
                // readParcelable.
                parcel.writeParcelable(it, flags)
            }
        }
        if (customers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customers.size)
            customers.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightChangeOrderItemsRequest> {
            // Constructor arguments are evaluated in order, so the order items block takes its
            // flag, count and elements from the Parcel before the customers block reads.
            override fun createFromParcel(parcel: Parcel) = FlightChangeOrderItemsRequest(
                parcel.let {
                    if (it.readInt() == 0) null else {
                        val size = it.readInt()
                        ArrayList<OrderItemsRequest>(size).apply {
                            repeat(size) {
                                // A null order item comes back as null from readParcelable and
                                // makes the !! throw, so every order item must be non-null when
                                // written.
                                add(parcel.readParcelable(OrderItemsRequest::class.java.classLoader)!!)
                            }
                        }
                    }
                },
                parcel.let { p ->
                    if (p.readInt() == 0) null else {
                        val size = p.readInt()
                        // Entries read back as null are kept, as they were written.
                        @Suppress("UNCHECKED_CAST")
                        ArrayList<ContactInfo?>(size).apply {
                            repeat(size) {
                                add(p.readParcelable(FlightChangeOrderItemsRequest::class.java.classLoader))
                            }
                        } as List<ContactInfo>
                    }
                }
            )
            override fun newArray(size: Int) = arrayOfNulls<FlightChangeOrderItemsRequest?>(size)
        }
    }
}
