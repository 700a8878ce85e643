package com.cynorix.mobile.android.login;

import androidx.annotation.NonNull;

import viewmodel.LoginViewModel2;

/**
 * A legacy login screen that hands its presenter the form's view model, set up for that screen
 * (standard, forced or reshop verification).
 */
public interface LoginViewModelProvider {

    @NonNull
    LoginViewModel2 provideViewModel();
}
