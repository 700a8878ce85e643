/*
 * Declares what a bindable name form must provide: readable first and last names, a setter for
 * each field's control state together with a string resource, and validation callbacks that take
 * an error message id and a resource used to find focus. Subclasses supply all of the behavior.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;

import com.cynorix.mobile.library.compose.definitions.controls.ControlState;

public abstract class NameFieldsViewModel extends BaseObservable {

    public abstract void setFirstNameState(ControlState controlState, @StringRes int fieldTextResId);

    public abstract void setLastNameState(ControlState controlState, @StringRes int fieldTextResId);

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract void onFirstNameValidation(int errorMessageStringId, @StringRes int focusFinderResId);

    public abstract void onLastNameValidation(int errorMessageStringId, @StringRes int focusFinderResId);
}
