/*
 * A Parcelable that holds a passenger's first and last name and a list of bag tag strings.
 * writeToParcel writes first name, last name and then the list, and CREATOR reads them back in
 * that same order, so both must change together.
 */
package com.cynorix.mobile.android.baggage;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.baggage.model.Bag;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class BaggageTrackingViewModel implements Parcelable {

    public static final Parcelable.Creator<BaggageTrackingViewModel> CREATOR =
            new Creator<BaggageTrackingViewModel>() {
                @Override
                public BaggageTrackingViewModel createFromParcel(Parcel source) {
                    // The list is read with Bag's class loader, although its elements are tag
                    // strings.
                    return new BaggageTrackingViewModel(
                            source.readString(),
                            source.readString(),
                            source.readArrayList(Bag.class.getClassLoader()));
                }

                @Override
                public BaggageTrackingViewModel[] newArray(int size) {
                    return new BaggageTrackingViewModel[size];
                }
            };
    private String firstName, lastName;
    private ArrayList<String> bags;

    public BaggageTrackingViewModel(String firstName, String lastName, List<String> bags){
        this.firstName = firstName;
        this.lastName = lastName;
        // The cast requires an ArrayList; any other List implementation throws ClassCastException.
        this.bags = (ArrayList<String>)bags;
    }

    /**
     * Maps each Bag to its tag number, giving input for the constructor's tag list.
     */
    public static List<String> tagsFromBags(ArrayList<Bag> bags) {
        return CollectionUtils2.mapList(Bag::getTagNumber, bags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName(){
        // First name "A" and last name "B" give "A B"; a null first name gives just "B".
        return firstName != null ? firstName + " " + lastName : lastName;
    }

    public ArrayList<String> getTags() {
        return bags;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeList(bags);
    }
}
