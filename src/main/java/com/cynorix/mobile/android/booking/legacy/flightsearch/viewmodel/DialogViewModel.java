/*
 * Carries a dialog's title resource id, its message text and its button model, and can be written
 * to and restored from a Parcel. The four button getters forward to the DialogButtonModel for the
 * action texts and result codes.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.booking.flightsearch.model.DialogButtonModel;

public class DialogViewModel implements Parcelable {
    /**
     * A string resource id, not the title text itself.
     */
    private final int dialogTitle;
    private final String dialogMessage;
    private final DialogButtonModel buttonModel;

    public DialogViewModel(@StringRes int dialogTitle, String dialogMessage,
                           DialogButtonModel dialogButtonModel) {
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        this.buttonModel = dialogButtonModel;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the int title, the string
     * message, then the button model. Changing one order without the other corrupts restoration.
     */
    private DialogViewModel(Parcel in) {
        dialogTitle = in.readInt();
        dialogMessage = in.readString();
        // DialogButtonModel's class loader is what allows the nested Parcelable to be recreated.
        buttonModel = in.readParcelable(DialogButtonModel.class.getClassLoader());
    }

    @StringRes
    public int getTitle() {
        return dialogTitle;
    }

    public String getMessage() {
        return dialogMessage;
    }

    @StringRes
    public int getPrimaryActionText() {
        return buttonModel.getPrimaryActionText();
    }

    public int getPrimaryActionResultCode() {
        return buttonModel.getPrimaryActionCode();
    }

    @StringRes
    public int getSecondaryActionText() {
        return buttonModel.getSecondaryActionText();
    }

    public int getSecondaryActionResultCode() {
        return buttonModel.getSecondaryActionCode();
    }

    /**
     * Required by the Parcelable contract. createFromParcel routes to the private Parcel
     * constructor.
     */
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

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dialogTitle);
        dest.writeString(dialogMessage);
        dest.writeParcelable(buttonModel, flags);
    }
}
