/*
 * Holds one flight leg for the purchase screen: departure date, flight number, origin and
 * destination, and the products bought on that leg. It acts as an expandable list item, with its
 * products as the children. addProduct merges products that compare equal by description, so each
 * product appears once with all of its passengers. It is Parcelable, so writeToParcel and the
 * private Parcel constructor must read and write the fields in the same order.
 */
package com.cynorix.mobile.android.payment.pcr.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.ui.expandable.ExpandableItem;

public class LegViewModel extends BaseObservable implements ExpandableItem, Parcelable {

    /**
     * The input format has no time zone, so DateUtil parses it with whatever zone it uses;
     * "2024-03-01T08:30:00" is an example that fits.
     */
    private static final String INPUT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final Date flightDepartureDate;
    private final String originCode;
    private final String destinationCode;
    private final String flightNumber;
    private final String segmentNumber;
    private final String legId;

    private List<ProductViewModel> products = new ArrayList<>();
    private boolean expanded;

    public LegViewModel(String dateTime, String flightNumber, String originCode, String destinationCode, boolean expanded) {
        // Only this constructor sets a departure date; segmentNumber and legId are null for both
        // public constructors.
        this.flightDepartureDate = DateUtil.parseDate(dateTime, INPUT_DATE_FORMAT);
        this.flightNumber = flightNumber;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.expanded = expanded;
        this.segmentNumber = null;
        this.legId = null;
    }

    /**
     * With no date, getFlightDepartureDateVisibility returns GONE, and olderThan returns 0 against
     * any other leg.
     */
    public LegViewModel(String flightNumber, String originCode, String destinationCode, boolean expanded) {
        this.flightDepartureDate = null;
        this.flightNumber = flightNumber;
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.expanded = expanded;
        this.segmentNumber = null;
        this.legId = null;
    }

    private LegViewModel(Parcel source) {
        long value = source.readLong();
        // -1 marks a missing date, mirroring the value that writeToParcel writes for a null date.
        this.flightDepartureDate = value == -1 ? null : new Date(value);
        this.flightNumber = source.readString();
        this.originCode = source.readString();
        this.destinationCode = source.readString();
        this.segmentNumber = source.readString();
        this.legId = source.readString();
        // products is replaced with a fresh list and then filled, in the order that writeToParcel
        // wrote it, just before the expanded byte.
        source.readList(products = new ArrayList<>(), ProductViewModel.class.getClassLoader());
        expanded = source.readByte() != 0;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.leg;
    }

    @Override
    public int dataBindingVariable() {
        // 728 is the same binding variable that the activities set for the whole purchase view
        // model.
        return 728;
    }

    @Override
    public int getChildrenResourceId() {
        return AppResourceIds.childrenContainer;
    }

    public void addProduct(ProductViewModel productViewModel) {
        // ProductViewModel equality is by description only. For example, adding "Seat" for
        // passenger A and then "Seat" for passenger B gives a single "Seat" product with both
        // passengers.
        if (products.contains(productViewModel)) {
            products.get(products.indexOf(productViewModel)).addPassengerFrom(productViewModel);
        } else {
            products.add(productViewModel);
        }
    }

    @Override
    public List<ProductViewModel> getChildrenViewModels() {
        return products;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public String getFlightDepartureDate() {
        // Returns null, not an empty string, when there is no date; the visibility getter below
        // hides the field in that case.
        return flightDepartureDate != null ? DateFormatter.formatMediumDate(flightDepartureDate) : null;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getSegmentNumber() {
        return segmentNumber;
    }

    public int getFlightDepartureDateVisibility() {
        return flightDepartureDate != null ? View.VISIBLE : View.GONE;
    }

    public int getFlightNumberVisibility() {
        return flightNumber != null ? View.VISIBLE : View.GONE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is: date, flight number, origin, destination, segment, leg id,
        // products, expanded. The Parcel constructor must read them in exactly this order.
        dest.writeLong(flightDepartureDate != null ? flightDepartureDate.getTime() : -1);
        dest.writeString(flightNumber);
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(segmentNumber);
        dest.writeString(legId);
        dest.writeList(products);
        dest.writeByte(expanded ? (byte) 1 : (byte) 0);
    }

    public static final Creator<LegViewModel> CREATOR = new Creator<LegViewModel>() {
        @Override
        public LegViewModel createFromParcel(Parcel source) {
            return new LegViewModel(source);
        }

        @Override
        public LegViewModel[] newArray(int size) {
            return new LegViewModel[size];
        }
    };

    /**
     * Returns true as soon as any product on this leg lists a passenger equal to the given one
     * under PassengerViewModel.equals.
     */
    public boolean hasPurchaseForPassenger(PassengerViewModel passenger) {
        for (ProductViewModel productViewModel : products) {
            if (productViewModel.hasPassenger(passenger)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares departure dates: negative if this leg departs earlier, 0 when either leg has no date.
     */
    public int olderThan(LegViewModel legViewModel) {
        if (flightDepartureDate != null && legViewModel.flightDepartureDate != null) {
            return flightDepartureDate.compareTo(legViewModel.flightDepartureDate);
        }
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LegViewModel that = (LegViewModel) o;
        // Equality uses only date, flight number, origin and destination; segmentNumber, legId,
        // products and the expanded state are ignored.
        return Objects.equals(flightDepartureDate, that.flightDepartureDate) &&
                Objects.equals(flightNumber, that.flightNumber) &&
                Objects.equals(originCode, that.originCode) &&
                Objects.equals(destinationCode, that.destinationCode);
    }

    @Override
    public int hashCode() {
        // hashCode uses the same four fields as equals, with 0 for null, so legs that are equal
        // also hash equally.
        int result = flightDepartureDate != null ? flightDepartureDate.hashCode() : 0;
        result = 31 * result + (flightNumber != null ? flightNumber.hashCode() : 0);
        result = 31 * result + (originCode != null ? originCode.hashCode() : 0);
        result = 31 * result + (destinationCode != null ? destinationCode.hashCode() : 0);
        return result;
    }
}
