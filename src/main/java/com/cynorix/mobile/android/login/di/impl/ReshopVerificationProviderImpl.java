/*
 * Verifies a reshop account by packing the caller's last name, lookup id and edit type into a
 * request model. That model is passed to the injected ReshopService, and the service's Observable
 * is returned as is.
 */
package com.cynorix.mobile.android.login.di.impl;

import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopAccountVerificationRequestModel;
import com.cynorix.mobile.android.login.di.contract.ReshopVerificationProvider;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Implementation of {@link ReshopVerificationProvider} using reshop service
 */
public class ReshopVerificationProviderImpl implements ReshopVerificationProvider {

    private final ReshopService reshopService;

    public ReshopVerificationProviderImpl(ReshopService reshopService) {
        this.reshopService = reshopService;
    }

    @Override
    public Observable<ResponseBody> verifyReshopAccount(final String lastName, final String reShopLookupId, final String editType) {
        // The model constructor takes the edit type first, then the last name and the lookup id,
        // an order that differs from this method's parameters.
        ReshopAccountVerificationRequestModel verificationRequestModel = new ReshopAccountVerificationRequestModel(editType, lastName, reShopLookupId);
        return reshopService.verifyReshopAccount(verificationRequestModel);
    }
}
