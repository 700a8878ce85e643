/*
 * Declares one call that verifies a reshop account from a last name, lookup id and edit type,
 * emitting the raw response body.
 */
package com.cynorix.mobile.android.login.di.contract;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Verifies the reshop account
 */
public interface ReshopVerificationProvider {

    Observable<ResponseBody> verifyReshopAccount(final String lastName, final String reShopLookupId, final String editType);
}
