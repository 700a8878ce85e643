package com.cynorix.mobile.android;

import android.os.Bundle;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.bridge.HybridPage;
import com.cynorix.bridge.NativeUiPage;
import com.cynorix.bridge.RhinoService;

/**
 * Activity bound to a hybrid page proxy; lifecycle and back events are forwarded to its
 * NativeUiPage.
 */
public abstract class RegisteredActivity extends SpiceActivity implements HybridPage
{
    private String proxyId;
    private NativeUiPage nativeUiPage;

    public String getProxyId()
    {
        return proxyId;
    }

    protected boolean handlesBackButton()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A FINISH extra closes the activity at once. nativeUiPage stays null, and the framework
        // skips onResume and onPause, so only onDestroy must check for null.
        if (getIntent().getBooleanExtra("FINISH", false))
        {
            finish();
            return;
        }
        proxyId = getIntent().getStringExtra("com.cynorix.mobile.android.proxyId");
        nativeUiPage = new NativeUiPage(this, proxyId, this, getRhino());
        nativeUiPage.onCreate();
    }

    public void invokeWidgetCallback(String... eventResult)
    {
        nativeUiPage.invokeWidgetCallback(eventResult);
    }

    /**
     * Triggers the named event for this page's proxy without parameters.
     *
     * @param eventName The name of the event
     */
    public void triggerEvent(String eventName)
    {
        // An empty array, not null, is passed when there are no parameters.
        triggerEvent(eventName, new String[]{});
    }

    /**
     * Triggers the named event for this page's proxy.
     *
     * @param eventName  The name of the event
     * @param eventInput The parameters passed to the event
     */
    public void triggerEvent(String eventName, String[] eventInput)
    {
        getRhino().triggerEvent(proxyId, eventName, eventInput);
    }

    /**
     * Returns the RhinoService used by this page.
     *
     * @return The RhinoService provided by the application
     */
    protected RhinoService getRhino()
    {
        // Looked up from the application on every call.
        return ((DeltaApplication) getApplication()).getRhino(this);
    }

    @Override
    public void onBackPressed()
    {
        // Subclasses return true from handlesBackButton to let the page handle back instead of the
        // activity.
        if (handlesBackButton())
        {
            nativeUiPage.onBackPressed();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        nativeUiPage.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        nativeUiPage.onPause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (nativeUiPage != null)
        {
            nativeUiPage.onDestroy();
        }
    }
}
