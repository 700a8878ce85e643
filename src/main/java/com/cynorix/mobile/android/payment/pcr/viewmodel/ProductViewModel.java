/*
 * Holds one purchased product and the passengers it was bought for, as a child row under a leg.
 * bind draws one data-bound passenger row per passenger and gives each row the handler stored in
 * the static seatHandler. That handler is shared by all instances and set by the activity before
 * the list is bound. Equality and hashing use only the description, and LegViewModel relies on
 * this to merge duplicate products.
 */
package com.cynorix.mobile.android.payment.pcr.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewBindable;
import com.google.gson.annotations.SerializedName;

import handlers.PassengerClickHandler;

import java.util.ArrayList;
import java.util.List;

public class ProductViewModel implements RecyclerComponent, ViewBindable, Parcelable {

    /**
     * Gson reads the description from either "productDescription" or "description" in JSON, and
     * writes it as "productDescription".
     */
    @SerializedName(value="productDescription", alternate = "description")
    private final String productDescription;
    private final List<PassengerViewModel> passengers;
    /**
     * The handler is static, so every product row that binds after setSeatHandler uses the most
     * recent handler; it stays null until that call is made.
     */
    private static PassengerClickHandler seatHandler;

    public ProductViewModel(String productDescription) {
        this.productDescription = productDescription;
        this.passengers = new ArrayList<>();
    }

    private ProductViewModel(Parcel in) {
        this.productDescription = in.readString();
        this.passengers = new ArrayList<>();
        in.readList(passengers, PassengerViewModel.class.getClassLoader());
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.product;
    }

    @Override
    public int dataBindingVariable() {
        return 556;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public List<PassengerViewModel> getPassengers() {
        return passengers;
    }

    public void addPassenger(PassengerViewModel passenger) {
       passengers.add(passenger);
    }

    /**
     * The other product's passengers are appended without removing duplicates, so merging the same
     * product twice lists its passengers twice.
     */
    public void addPassengerFrom(ProductViewModel other) {
        passengers.addAll(other.getPassengers());
    }

    public static void setSeatHandler(PassengerClickHandler seatHandler) {
        ProductViewModel.seatHandler = seatHandler;
    }

    /**
     * Clears the container, then inflates one passenger row per passenger and appends it.
     */
    @Override
    public void bind(View view) {
        LinearLayout passengerContainer = (LinearLayout) view.findViewById(AppResourceIds.passengerContainer);
        // Row views can be reused when they are rebound, so old passenger rows are removed first;
        // without this step, the rows would pile up on each bind.
        passengerContainer.removeAllViews();

        for(PassengerViewModel passenger : passengers) {
            ViewDataBinding passengerView =
                    DataBindingUtil.inflate(LayoutInflater.from(view.getContext()),
                            ResourceIds2.passenger, passengerContainer, false);

            passengerView.setVariable(517, passenger);
            // Variable 517 matches PassengerViewModel.dataBindingVariable, and 612 receives the
            // shared static handler.
            passengerView.setVariable(612, seatHandler);
            passengerContainer.addView(passengerView.getRoot());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productDescription);
        // The passenger list follows the description, the same order that the Parcel constructor
        // reads them back.
        dest.writeList(passengers);
    }

    /**
     * Uses PassengerViewModel.equals, so the lookup ignores case in names and seat but requires
     * the same bag count.
     */
    boolean hasPassenger(PassengerViewModel passenger) {
        for (PassengerViewModel p : passengers) {
            if (passenger.equals(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductViewModel that = (ProductViewModel) o;

        // Only the description is compared, so two products with the same text but different
        // passengers count as equal.
        return productDescription.equals(that.productDescription);
    }

    @Override
    public int hashCode() {
        return productDescription.hashCode();
    }

    public static final Parcelable.Creator<ProductViewModel> CREATOR = new Parcelable.Creator<ProductViewModel>() {
        @Override
        public ProductViewModel createFromParcel(Parcel source) {
            return new ProductViewModel(source);
        }

        @Override
        public ProductViewModel[] newArray(int size) {
            return new ProductViewModel[size];
        }
    };

}
