/*
 * Holds four immutable ints for a dialog: an action code and a text value for each of the primary
 * and secondary buttons. They are set once, either by the public constructor or from a Parcel. The
 * parcel order is fixed: both texts first, then both codes.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *This model holds the action codes and texts of the primary and secondary buttons of a dialog
 *
 */
public class DialogButtonModel implements Parcelable {

    private final int primaryActionCode;
    private final int secondaryActionCode;
    private final int primaryActionText;
    private final int secondaryActionText;

    /**
     * The constructor takes the codes first, but the parcel stores the texts first. Argument order
     * and parcel order are independent of each other.
     */
    public DialogButtonModel(final int primaryActionCode, final int secondaryActionCode, final int primaryActionText,
                             final int secondaryActionText) {
        this.primaryActionCode = primaryActionCode;
        this.secondaryActionCode = secondaryActionCode;
        this.primaryActionText = primaryActionText;
        this.secondaryActionText = secondaryActionText;
    }

    /**
     * Texts are read before codes, in the same order writeToParcel writes them. Because all four
     * values are int, a mismatched order would not fail. It would silently swap values, for
     * example reading the primary code as the primary text.
     */
    private DialogButtonModel(final Parcel parcel) {
        primaryActionText = parcel.readInt();
        secondaryActionText = parcel.readInt();
        primaryActionCode = parcel.readInt();
        secondaryActionCode = parcel.readInt();
    }

    public static final Creator<DialogButtonModel> CREATOR = new Creator<DialogButtonModel>() {
        @Override
        public DialogButtonModel createFromParcel(final Parcel parcel) {
            return new DialogButtonModel(parcel);
        }

        @Override
        public DialogButtonModel[] newArray(final int i) {
            return new DialogButtonModel[i];
        }
    };

    public int getSecondaryActionCode() { return secondaryActionCode; }

    public int getPrimaryActionCode() { return primaryActionCode; }

    public int getPrimaryActionText() { return primaryActionText; }

    public int getSecondaryActionText() { return secondaryActionText; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the private parcel constructor above.
        dest.writeInt(primaryActionText);
        dest.writeInt(secondaryActionText);
        dest.writeInt(primaryActionCode);
        dest.writeInt(secondaryActionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
