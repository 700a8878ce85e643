/*
 * Holds one meal choice for a flight leg and segment as a recycler row: its name, description and
 * id, a checked flag, whether its checkbox is enabled, and a layout fallback. The passenger view
 * model attaches these rows under its accordion. The leg view model checks the row whose id
 * matches a passenger's chosen meal. Instances pass through a Parcel, written and read field by
 * field in one fixed order.
 */
package com.cynorix.mobile.android.preselectmeal.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

public class PreSelectMealMenuViewModel implements RecyclerComponent, Parcelable {

    private String meal, mealDescription, mealId, legId, segmentId;
    private boolean checked, mealCheckBoxEnabled;
    /**
     * 0 means no override, and no code in this class assigns another value, so layoutResId falls
     * back to the menu item layout.
     */
    private int layoutResourceId = 0;

    public static final Parcelable.Creator<PreSelectMealMenuViewModel> CREATOR =
            new Parcelable.Creator<PreSelectMealMenuViewModel>()
            {
                public PreSelectMealMenuViewModel createFromParcel(Parcel source)
                {
                    return new PreSelectMealMenuViewModel(source);
                }

                public PreSelectMealMenuViewModel[] newArray(int size)
                {
                    return new PreSelectMealMenuViewModel[size];
                }
            };

    public PreSelectMealMenuViewModel(String meal, String mealDescription, String mealId, boolean checked, String legId,
                                      String segmentId, boolean mealCheckBoxEnabled){

        this.meal = meal;
        this.mealDescription = mealDescription;
        this.mealId = mealId;
        this.checked = checked;
        this.legId = legId;
        this.segmentId = segmentId;
        this.mealCheckBoxEnabled = mealCheckBoxEnabled;
    }

    @Override
    public int layoutResId() {
        return layoutResourceId != 0 ? layoutResourceId : R.layout.pre_select_meal_menu_item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMeal() {
        // Gives the display form: 'Pasta' reads 'PASTA', and null stays null. Callers that copy
        // this into a passenger's selected text get the upper-cased form.
        return meal != null ? meal.toUpperCase() : null;
    }

    public String getMealId() {
        return mealId;
    }

    public String getMealDescription() {
        return mealDescription;
    }

    public String getLegId() {
        return legId;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public boolean isMealCheckBoxEnabled() {
        return mealCheckBoxEnabled;
    }

    public int getLayoutResourceId() {
        return layoutResourceId;
    }

    @Override
    public int dataBindingVariable() {
        // This is the same variable id that the passenger view model's bind passes to setVariable
        // for each menu row.
        return 549;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here must match the private Parcel constructor read for read. Booleans go as 1
        // or 0, and layoutResourceId is not written, so a restored item uses the default layout.
        parcel.writeString(meal);
        parcel.writeString(mealDescription);
        parcel.writeString(mealId);
        parcel.writeInt(checked ? 1 : 0);
        parcel.writeString(legId);
        parcel.writeString(segmentId);
        parcel.writeInt(mealCheckBoxEnabled ? 1 : 0);
    }

    private PreSelectMealMenuViewModel(Parcel in){
        meal = in.readString();
        mealDescription = in.readString();
        mealId = in.readString();
        checked = in.readInt() != 0;
        legId = in.readString();
        segmentId = in.readString();
        mealCheckBoxEnabled = (in.readInt() == 1);
    }
}
