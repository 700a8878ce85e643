/*
 * Holds one numbered terms-and-conditions entry as a recycler row. It tells the recycler which
 * layout to inflate and which binding variable receives the item, and it writes itself to a Parcel
 * and rebuilds itself from one with the fields in the same order.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

public class TermsAndConditionListItem implements RecyclerComponent, Parcelable {

    private String index;
    private String text;

    public TermsAndConditionListItem(String index, String text) {
        this.index = index;
        this.text = text;
    }

    public String getIndex() {
        // Appends a period, so index "3" displays as "3."; a null index gives "null.".
        return index + ".";
    }

    public String getText() {
        return text;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.item_upgrade_suggestion_terms_and_conditions_list;
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 676;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes index first, then text. The Parcel constructor below reads them back in this same
        // order, so reordering either side swaps the two values.
        dest.writeString(this.index);
        dest.writeString(this.text);
    }

    protected TermsAndConditionListItem(Parcel in) {
        this.index = in.readString();
        this.text = in.readString();
    }

    public static final Creator<TermsAndConditionListItem> CREATOR = new Creator<TermsAndConditionListItem>() {
        @Override
        public TermsAndConditionListItem createFromParcel(Parcel source) {
            return new TermsAndConditionListItem(source);
        }

        @Override
        public TermsAndConditionListItem[] newArray(int size) {
            return new TermsAndConditionListItem[size];
        }
    };
}
