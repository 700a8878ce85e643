/*
 * Holds a dialog's title resource id, message text and button model, and can be sent through a
 * Parcel. The action getters read their text ids and result codes from the button model.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.booking.flightsearch.model.DialogButtonModel;

public class DialogViewModel implements Parcelable {

    /**
     * The title is a string resource id, while the message is literal text.
     */
    private final int dialogTitle;
    private final String dialogMessage;
    private final DialogButtonModel buttonModel;

    public DialogViewModel(@StringRes int dialogTitle, String dialogMessage, DialogButtonModel buttonModel) {
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.buttonModel = buttonModel;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them (int, string, then
     * parcelable), so the two must change together.
     */
    private DialogViewModel(Parcel parcel){
        dialogTitle = parcel.readInt();
        dialogMessage = parcel.readString();
        // The button model's own class loader lets the Parcel find and create that nested type.
        buttonModel = parcel.readParcelable(DialogButtonModel.class.getClassLoader());
    }

    public int getTitle() {
        return dialogTitle;
    }

    public String getMessage() {
        return dialogMessage;
    }

    /**
     * These four getters delegate to buttonModel and so need it to be non-null.
     */
    public int getPrimaryActionText() {
        return buttonModel.getPrimaryActionText();
    }

    public int getSecondaryActionText() {
        return buttonModel.getSecondaryActionText();
    }

    public int getPrimaryActionResultCode() {
        return buttonModel.getPrimaryActionCode();
    }

    public int getSecondaryActionResultCode() {
        return buttonModel.getSecondaryActionCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeParcelable(buttonModel, flags);
    }

    public static final Creator<DialogViewModel> CREATOR = new Creator<DialogViewModel>() {
        @Override
        public DialogViewModel createFromParcel(Parcel in) {
            return new DialogViewModel(in);
        }

        @Override
        public DialogViewModel[] newArray(int size) {
            return new DialogViewModel[size];
        }
    };
}
