/*
 * Builds a voucher request factory around the given executor and hands it to a new loader, along
 * with the caller's context, API flags, disposable, list view and session manager, then starts
 * that load. The class also holds a visibility value and a loading flag that subclasses may set,
 * and checks one feature flag.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel;

import android.content.Context;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.wallet.VoucherListView;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.VoucherLoader;
import com.cynorix.mobile.android.mydelta.wallet.vouchers.VoucherRequestFactory;
import com.cynorix.mobile.configurations.Feature;

import features.FeatureFlags;

public abstract class BaseVoucherViewModel {
    protected int visibility = 8;
    protected boolean loading = false;

    /**
     * Each call makes a fresh factory and loader, so nothing from an earlier call is reused.
     * load() runs right after the loader is built, so every argument must be ready when this is
     * called.
     */
    public void loadVouchers(Context context, SpiceRequestExecutor oauthExecutor, boolean micrositeEnabled, boolean newApiEnabled, io.reactivex.disposables.a_2 disposable, VoucherListView voucherView, UserSessionManager userSessionManager) {

        VoucherRequestFactory requestFactory = new VoucherRequestFactory(oauthExecutor);
        VoucherLoader voucherLoader = new VoucherLoader(requestFactory, context, micrositeEnabled, newApiEnabled, disposable, voucherView, userSessionManager);
        voucherLoader.load();

    }

    public void clear() {

    }

    public int getVisibility() {
        return visibility;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Asks the given flags about Feature.DRINK_VOUCHER only, so the flags object must not be null.
     */
    public boolean hasDrinkVoucherFeature(FeatureFlags featureFlags) {
        return featureFlags.isEnabled(Feature.DRINK_VOUCHER);
    }
}
