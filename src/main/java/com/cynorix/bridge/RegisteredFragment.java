/*
 * Base fragment that ties a native screen to a script-driven page. When its view is created, it
 * builds a NativeUiPage from the page proxy id and the shared Rhino service. It then forwards
 * pause, resume, back and widget callbacks to that page. Subclasses override getPageProxyId and
 * handlesPageBack to pick the page and to decide whether script handles back.
 */
package com.cynorix.bridge;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;

public abstract class RegisteredFragment extends BaseFragment implements HybridPage {

    /**
     * Assigned in onViewCreated. The forwarding methods below expect it to exist.
     */
    private NativeUiPage page;

    public String getPageProxyId() {
        return "flightSearchForm";
    }

    protected RhinoService getRhino() {
        return ((DeltaApplication) getActivity().getApplication()).getRhino(getActivity());
    }

    protected boolean handlesPageBack() {
        return false;
    }

    public void invokeWidgetCallback(String... args) {
        page.invokeWidgetCallback(args);
    }

    @Override
    public void onBackPressed() {
        // By default back finishes the host activity without consulting the page.
        if (handlesPageBack()) {
            page.onBackPressed();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        page.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        page = new NativeUiPage(getActivity(), getPageProxyId(), this, getRhino());
        page.onCreate();
    }
}
