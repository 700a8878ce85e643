/*
 * Callbacks that a form-of-payment edit screen offers to the code driving it. They cover
 * validation, progress and error dialogs, filling the phone, email and payment controls, and
 * reporting a failed add or edit or an I/O error.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.Phone;

import java.util.ArrayList;

public interface EditFormOfPaymentView {
	boolean validateFOP();

    void displayProgressDialog(int textId);

	void dismissProgressDialog();

	void displayErrorDialog();

    void setPhoneDataProvider(ArrayList<Phone> phones);

    void populateContactsControls();

    void setEmailDataProvider(ArrayList<Email> emails);

    void addEditFOPFailed();

    void populateFOPControl();

	void setHasIOException(boolean hasIOException);
}
