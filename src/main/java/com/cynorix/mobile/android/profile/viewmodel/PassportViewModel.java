/*
 * Presents passport status for data binding. The constructor derives an expiry status and a
 * verified flag from the passport data, then builds a text field whose initial message says
 * verified or not verified. The two notice states are rebuilt from the flag on every read, so they
 * always have opposite visibility. resetPassport clears verification, swaps in a default status
 * and raises property changes so bound views re-read.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;

import ui.text.ActionBinding;
import ui.text.ButtonModel;
import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

public class PassportViewModel extends BaseObservable {

    private PassportExpiryStatus passportData;
    private boolean verified;
    private final ButtonModel textField;
    private final ResourceHelper stringResolver;

    public PassportViewModel(PassportData passportData, ResourceHelper stringResolver) {
        this.passportData = PassportExpiryStatus.createFor(passportData);
        verified = passportData.isPassportDataVerified();
        this.stringResolver = stringResolver;
        // Must run after verified and stringResolver are assigned, because getStatusMessage reads
        // both.
        textField = new ButtonModel(new ActionBinding(false, getStatusMessage()));
    }

    private String getStatusMessage() {
        return stringResolver.getString(verified ? StringResources.passportVerified : StringResources.passportNotVerified);
    }

    @Bindable
    public NoticeState getVerifiedVisibility() {
        // A new NoticeState is built on each read, so it always reflects the current flag without
        // any stored copy.
        return new NoticeBuilder().setVisible(verified).getState();
    }

    @Bindable
    public ButtonModel getTextField() {
        return textField;
    }

    @Bindable
    public PassportExpiryStatus getPassportData() {
        return passportData;
    }

    @Bindable
    public NoticeState getUnverifiedVisibility() {
        return new NoticeBuilder().setVisible(!verified).getState();
    }

    public void clearFieldState() {
        textField.dismiss();
    }

    public void updateField(String status, String message) {
        // Sets the content, shows the field, then notifies binding; clearFieldState only dismisses
        // it, and focusField only shows it, neither changing content nor raising a change.
        textField.setContent(status, message);
        textField.show();
        notifyPropertyChanged(230);
    }

    public void focusField() {
        textField.show();
    }

    public void resetPassport() {
        // Both the flag and the expiry status are replaced before any notification, so views that
        // re-read them see the reset values together.
        verified = false;
        passportData = PassportExpiryStatus.createDefault();
        notifyPropertyChanged(599);
        notifyPropertyChanged(214);
        notifyPropertyChanged(522);
    }
}
