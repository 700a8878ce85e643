package com.cynorix.mobile.android.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.expresscheckout.ExpressCheckoutJavaScriptInterface;
import com.cynorix.mobile.android.booking.legacy.checkout.TripProtectionActions;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripInsuranceViewModel;

/**
 * The trip protection section of the legacy checkout screen in layout activity_checkout, bound as
 * TripProtectionBinding says: the card shows while the trip insurance view model has an offer, and its web
 * view (trip_protection_options, where the screen scrolls when no choice was made) loads the offer page,
 * whose choices and links reach the screen's TripProtectionActions through the page's
 * tripProtectionJSBridge; once the page has loaded, the model's script runs on it and the actions are told.
 * The "not selected" error is the screen's to show.
 */
public class CheckoutTripProtectionSectionBinding extends app.databinding.TripProtectionBinding {
    /** 0x1: the view model or the actions were set; 0x2: everything is to be bound again. */
    private long mDirtyFlags = -1L;

    public CheckoutTripProtectionSectionBinding(@NonNull View root) {
        super(null, root, 0, root.findViewById(R.id.trip_protection_options), root.findViewById(R.id.trip_protection_title),
                root.findViewById(R.id.trip_protection_description), root.findViewById(R.id.trip_protection_card));
        setRootTag(root);
        policyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                TripInsuranceViewModel viewModel = tripInsuranceViewModel;
                TripProtectionActions actions = tripProtectionActions;
                if (viewModel != null && actions != null) {
                    view.loadUrl(viewModel.tripInsuranceJs);
                    actions.tripProtectionLoaded(view);
                }
            }
        });
        invalidateAll();
    }

    /** The legacy checkout screen hands its trip insurance view model under this name. */
    public void setViewModel(@Nullable CheckoutTripInsuranceViewModel viewModel) {
        setTripInsuranceViewModel(viewModel);
    }

    @Override
    public void setTripInsuranceViewModel(@Nullable TripInsuranceViewModel tripInsuranceViewModel) {
        this.tripInsuranceViewModel = tripInsuranceViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setTripProtectionActions(@Nullable TripProtectionActions tripProtectionActions) {
        this.tripProtectionActions = tripProtectionActions;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TripInsuranceViewModel viewModel = tripInsuranceViewModel;
        if ((dirtyFlags & 0x3L) == 0 || viewModel == null) {
            return;
        }
        policyCard.setVisibility(viewModel.getTripInsuranceVisibility());
        if (viewModel.getTripInsuranceVisibility() == View.VISIBLE) {
            TripProtectionActions actions = tripProtectionActions;
            policyWebView.getSettings().setJavaScriptEnabled(true);
            if (actions != null) {
                policyWebView.addJavascriptInterface(new ExpressCheckoutJavaScriptInterface(actions),
                        ExpressCheckoutJavaScriptInterface.TRIP_PROTECTION_JS_BRIDGE);
            }
            policyWebView.loadDataWithBaseURL(null, viewModel.tripInsuranceText, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
