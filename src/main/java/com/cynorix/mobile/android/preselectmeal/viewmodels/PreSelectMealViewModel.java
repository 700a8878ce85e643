/*
 * Models one flight leg page of the meal pre-selection flow: the leg details, the passengers with
 * their menus, and the page's place among size pages. position runs from 1 to size; it drives the
 * numbering text, hides Previous on the first page and turns Next into Save on the last. Save is
 * enabled through the observable saveEligible. saveEligible is fed from saveEligibility when the
 * button text is evaluated, or when eligibility turns true on the last page.
 * updatePassengersSelection marks each passenger's chosen menu row and pushes its text into that
 * passenger.
 */
package com.cynorix.mobile.android.preselectmeal.viewmodels;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;

import mealselection.AddEditAddressComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.preselectmeal.models.MealFlightLeg;

import logging.Logger2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreSelectMealViewModel extends BaseObservable implements Parcelable {
    private static final String TAG = PreSelectMealViewModel.class.getSimpleName();

    private String departureDate;
    private String originCode;
    private String destinationCode;
    private String flightNumber;
    private String segmentId;
    private String legId;
    private String carrierCode;
    private boolean viewMealsOnly;
    /**
     * Stored and parcelled, and only read back through its getter.
     */
    private int flightDetailsPassengerIndex;

    /**
     * These are the 1-based page index and the page count, set by setPosition and setSize after
     * construction. Both are 0 until then, so position equals size.
     */
    private int position, size;
    /**
     * Starts true. When the last leg shows Save it follows saveEligibility, and it turns true
     * again through setSaveEligibility.
     */
    private ObservableField<Boolean> saveEligible = new ObservableField<>(true);
    /**
     * Latched once a meal checkbox is checked through enableSaveButton; this is the value pushed
     * into saveEligible on the last page.
     */
    private boolean saveEligibility;

    public static final Parcelable.Creator<PreSelectMealViewModel> CREATOR =
            new Parcelable.Creator<PreSelectMealViewModel>()
            {
                public PreSelectMealViewModel createFromParcel(Parcel source)
                {
                    return new PreSelectMealViewModel(source);
                }

                public PreSelectMealViewModel[] newArray(int size)
                {
                    return new PreSelectMealViewModel[size];
                }
            };

    private List<PreSelectMealPassengerViewModel> preSelectMealPassengers = new ArrayList<>();
    private List<PreSelectMealMenuViewModel> menuItems = new ArrayList<>();
    private AddEditAddressComponent preSelectAction;

    public PreSelectMealViewModel(@NonNull MealFlightLeg mealFlightLeg, @NonNull List<PreSelectMealPassengerViewModel> mealPassengers, @NonNull List<PreSelectMealMenuViewModel> menuItems, boolean viewMealsOnly, int flightDetailsPassengerIndex) {
        this.departureDate = mealFlightLeg.getDepartureDate();
        this.originCode = mealFlightLeg.getOrigin();
        this.destinationCode = mealFlightLeg.getDestination();
        this.flightNumber = mealFlightLeg.getFlightNumber();
        this.segmentId = mealFlightLeg.getSegmentId();
        this.legId = mealFlightLeg.getLegId();
        this.carrierCode = mealFlightLeg.getCarrierCode();

        // Stores the given lists, replacing the empty defaults.
        this.preSelectMealPassengers = mealPassengers;
        this.menuItems = menuItems;
        this.viewMealsOnly = viewMealsOnly;
        this.flightDetailsPassengerIndex = flightDetailsPassengerIndex;
    }

    @StringRes
    public int nextOrSaveButtonText() {
        int savePreSelectActionButtonText;
        // On the last leg the button reads Save and is enabled only when saveEligibility is set.
        // Re-enabling depends on saveEligibility.
        if ((position == size)) {
            savePreSelectActionButtonText = R.string.pre_select_meal_save_curly;
            // Evaluating the text has a side effect. At position 3 of size 3 with saveEligibility
            // false, saveEligible becomes false, and Save stays disabled until eligibility turns
            // true.
            setSaveEligible(saveEligibility);
        } else {
            savePreSelectActionButtonText = R.string.pre_select_meal_next;
        }
        return savePreSelectActionButtonText;
    }

    public int previousButtonVisibility() {
        // Position 1 of 3 hides Previous; positions 2 and 3 show it.
        return (position == 1) ? View.GONE : View.VISIBLE;
    }

    public String preSelectMealNumbering(Context c) {
        // Fills the format with position and then size, for example 2 and 3 on the second of three
        // pages.
        return c.getString(R.string.pre_select_meal_summary_accordion_numbers_curly, position, size);
    }

    public void nextOrSaveButtonAction() {}

    public void setPreSelectAction(AddEditAddressComponent preSelectAction) {}

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void enableSaveButton(boolean checked) {
        // Only moves eligibility from false to true; an unchecked box never clears it.
        if (!isSaveEligibility() && checked) {
            setSaveEligibility(true);
        }
    }

    public void setSaveEligibility(boolean saveEligibility) {
        this.saveEligibility = saveEligibility;
        // Off the last page, or when set to false, saveEligible is left as it is. A false value
        // reaches it only the next time nextOrSaveButtonText runs on the last page.
        if (saveEligibility && position == size) {
            setSaveEligible(true);
        }
    }

    public boolean isSaveEligibility() {
        return saveEligibility;
    }

    public ObservableField<Boolean> getSaveEligible() {
        return saveEligible;
    }

    public void setSaveEligible(boolean enabled) {
        this.saveEligible.set(enabled);
    }

    @Bindable
    public String getDepartureDate() {
        // Expects year-month-day text. A string in another form, such as 'TBD', is logged and
        // returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(departureDate);
            return DateFormatter.formatMediumDate(date);
        } catch (ParseException e) {
            Logger2.logException(TAG, e);
            return departureDate;
        }
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getLegId() {
        return legId;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public boolean isViewMealsOnly() {
        return viewMealsOnly;
    }

    public List<PreSelectMealPassengerViewModel> getPreSelectMealPassengers() {
        return preSelectMealPassengers;
    }

    public void updatePassengersSelection() {
        // The outer items are passengers (named selectedMeal) and the inner items are that
        // passenger's menu rows (named mealSelected). Matching rows are checked, but other rows
        // are never unchecked. If two rows share the id, the passenger keeps the later row's
        // upper-cased text.
        CollectionUtils2.forEachInList(selectedMeal -> CollectionUtils2.forEachInList(mealSelected -> {
            if (mealSelected.getMealId().equals(selectedMeal.getSelectedMealId())) {
                mealSelected.setChecked(true);
                selectedMeal.passengerUpdate(mealSelected.getMeal(), mealSelected.getMealId());
            }
        }, selectedMeal.getPreselectMealMenuItems()), preSelectMealPassengers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor exactly. saveEligible and preSelectAction
        // are not written, so a restored instance starts with saveEligible true.
        parcel.writeString(departureDate);
        parcel.writeString(originCode);
        parcel.writeString(destinationCode);
        parcel.writeList(preSelectMealPassengers);
        parcel.writeList(menuItems);
        parcel.writeInt(viewMealsOnly ? 1 : 0);
        parcel.writeInt(flightDetailsPassengerIndex);
        parcel.writeString(flightNumber);
        parcel.writeString(segmentId);
        parcel.writeString(legId);
        parcel.writeString(carrierCode);
        parcel.writeInt(position);
        parcel.writeInt(size);
        parcel.writeInt(saveEligibility ? 1 : 0);
    }

    private PreSelectMealViewModel(Parcel in){
        departureDate = in.readString();
        originCode = in.readString();
        destinationCode = in.readString();
        // readList appends into the list it is given, which works here because the field
        // initializers have already created empty lists. The class loaders let it find each item
        // type's CREATOR.
        in.readList(preSelectMealPassengers, PreSelectMealPassengerViewModel.class.getClassLoader());
        in.readList(menuItems, PreSelectMealMenuViewModel.class.getClassLoader());
        viewMealsOnly = (in.readInt() == 1);
        flightDetailsPassengerIndex = in.readInt();
        flightNumber = in.readString();
        segmentId = in.readString();
        legId = in.readString();
        carrierCode = in.readString();
        position = in.readInt();
        size = in.readInt();
        saveEligibility = (in.readInt() == 1);
    }

    public int getFlightDetailsPassengerIndex() {
        return flightDetailsPassengerIndex;
    }
}
