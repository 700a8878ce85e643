/*
 * Base activity for native screens driven by a Rhino script flow named by a proxy id from the
 * launching intent. Lifecycle callbacks forward to a NativeUiPage and report creation, coming
 * onscreen and finishing to the shared registry. Script code binds event names to handlers; a name
 * is resolved to a view resource id so clicks on that view run the handler, and onEvent runs
 * handlers by name directly. Rendering goes through renderViewModel, which parses JSON into the
 * subclass's view model type, or renderPartial, whose pending callbacks wait for
 * resolvePendingRenders. The name-to-handler and name-to-view maps are cleared on destroy, on a
 * new intent and on binding requests.
 */
package com.cynorix.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LoginSessionActivity;
import com.cynorix.mobile.android.legacycsm.RenderStatus;
import com.google.gson.Gson;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractNativeUiActivity<T> extends LoginSessionActivity implements NewHybridPage, HybridEventListener {

    /**
     * Returned from createDialog so the bridge can show and hide loaders, alerts and subclass
     * dialogs.
     */
    public interface Dialog {
        void show();
        void hide();
    }

    private static final String LOCAL_TAG = "NativeUiActivity";
    protected static final String SHOW_LOADER = "show_loader";
    protected static final String ALERT = "alert";

    private String proxyId;
    private NativeUiPage nativeUiPage;

    /**
     * When true, onCreateOptionsMenu returns false so no options menu is shown.
     */
    protected boolean isReshopFlow = false;

    /**
     * eventMapper maps event names to handlers; viewMapper caches views found by name so the
     * resource lookup runs once per found name.
     */
    private Map<String, JsEventHandler> eventMapper = new HashMap<>();
    private Map<String, View> viewMapper = new HashMap<>();

    protected String advisoryMessage;
    protected boolean shouldDisplayAdvisoryMessage = true;

    /**
     * Built once at construction and shared by every bound view; it reads the handler from the
     * clicked view's tag.
     */
    private View.OnClickListener onClickHandler = getOnClickListener();

    /**
     * Holds callbacks from renderPartial calls that returned PENDING until resolvePendingRenders
     * completes them.
     */
    private List<RenderCallback> pendingCallbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Rhino is set up at most once per application, and before super.onCreate runs.
        if (!DeltaApplication.getInstance().isRhinoInitialized()) {
            DeltaApplication.getInstance().initializeRhino(this);
        }

        super.onCreate(savedInstanceState);

        Logger2.debug(LOCAL_TAG, "onCreate");
        proxyId = getIntent().getStringExtra("com.cynorix.mobile.android.proxyId");
        // Without a proxy id the page cannot be tied to its script flow, so creation stops with a
        // RuntimeException.
        if (proxyId == null) {
            Logger2.debug(LOCAL_TAG, "ProxyId is missing for this page, so finishing");
            throw new RuntimeException("ProxyId is missing");
        }

        // onResume, onPause and onDestroy dereference nativeUiPage, so they rely on onCreate
        // having got this far.
        nativeUiPage = new NativeUiPage(this, proxyId, this, getRhino());
        nativeUiPage.onCreate();
        getRhino().getSharedRegistry().pageViewCreated(proxyId);
    }

    protected void updateOptionsMenuForReshopFlow(boolean value) {
        this.isReshopFlow = value;
        // Only true rebuilds the menu; setting false leaves the menu hidden until something else
        // invalidates it.
        if (isReshopFlow) {
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isReshopFlow) {
            return false;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.debug(LOCAL_TAG, "onResume");
        nativeUiPage.onResume();
        getRhino().getSharedRegistry().pageOnscreen(proxyId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeUiPage.onPause();
    }

    @Override
    protected void onStop() {
        //this is used to detect whenever we should clean up the
        //nativeui flow because the flow is complete.  it does
        //not mean that the screen is off
        if(isFinishing()) {
            Logger2.debug(LOCAL_TAG, "NativeUiActivity::finishing");
            getRhino().getSharedRegistry().pageOnFinish(proxyId);
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger2.debug(LOCAL_TAG, "onDestroy");
        // Caches are emptied before nativeUiPage.onDestroy so no views or handlers stay
        // referenced.
        eventMapper.clear();
        viewMapper.clear();
        nativeUiPage.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Logger2.debug(LOCAL_TAG, "onNewIntent");
        // The proxyId from onCreate is kept, not reread from the new intent, and this instance is
        // registered again under it.
        eventMapper.clear();
        viewMapper.clear();
        getRhino().getSharedRegistry().registerPage(proxyId, this);
    }

    @Override
    public void onEvent(String jsEventBinder) {
        clearAdvisoryMessage(jsEventBinder);
        invokeEvent(jsEventBinder);
    }

    private void clearAdvisoryMessage(String eventName) {
        // Only these two event names reset the advisory state, and that reset happens before the
        // handler runs.
        if ("render_next_leg".equals(eventName) || "switch_to_next_leg".equals(eventName)) {
            advisoryMessage = null;
            shouldDisplayAdvisoryMessage = true;
        }
    }

    @Override
    public void onEvent(String jsEventBinder, String[] extras) {
        invokeEvent(jsEventBinder, extras);
    }

    @Override
    public Dialog createDialog(String eventName, String message, JsObject buttons) {
        Logger2.debug(LOCAL_TAG, "NativeUiActivity::createDialog");
        // eventName must not be null, since equals is called on it; names other than the two
        // constants go to the subclass.
        if (eventName.equals(SHOW_LOADER)) {
            return new LoaderDialog(this, message);
        } else if (eventName.equals(ALERT)) {
            return new ErrorDialog(this, message, buttons);
        } else {
            return onRenderDialog(eventName, message, buttons);
        }
    }

    @Override
    public boolean bind(final String jsEventBinder, final JsEventHandler handler) {
        Logger2.debug(LOCAL_TAG, "bind: " + jsEventBinder);
        // The mapping is applied later on the UI thread, so true is returned before it is in
        // place; a name with no matching view still stores its handler for onEvent.
        runOnUiThread(() -> {
            eventMapper.put(jsEventBinder, handler);
            View associatedView = findViewByName(jsEventBinder);
            if (associatedView != null) {
                bind(associatedView, handler);
            }
        });
        return true;
    }

    private boolean bind(View view, JsEventHandler handler) {
        // The handler rides on the view's tag, replacing any earlier tag, so the shared listener
        // can find it.
        view.setTag(handler);
        view.setOnClickListener(onClickHandler);
        return true;
    }

    @NonNull
    protected View.OnClickListener getOnClickListener() {
        return v -> {
            JsEventHandler jsEventHandler = (JsEventHandler) v.getTag();
            jsEventHandler.invoke();
        };
    }

    protected boolean invokeEvent(String jsEventBinder) {
        return invokeEvent(jsEventBinder, new String[0]);
    }

    protected boolean invokeEvent(String jsEventBinder, String[] extras) {
        // Returns false when no handler is bound for the name; the one-argument overload passes an
        // empty extras array.
        if (eventMapper.get(jsEventBinder) != null) {
            eventMapper.get(jsEventBinder).invoke(extras);
            return true;
        } else {
            return false;
        }
    }

    protected View findViewByName(String jsEventBinder) {
        View resolvedView = viewMapper.get(jsEventBinder);

        if (resolvedView == null) {
            // Only found views are cached, so a name that misses is looked up again next time.
            int identifier = getIdByName(jsEventBinder);
            resolvedView = findViewById(identifier);
            if (resolvedView != null) {
                viewMapper.put(jsEventBinder, resolvedView);
            }
        }

        return resolvedView;
    }

    private int getIdByName(String jsEventBinder) {
        return getResources().getIdentifier(jsEventBinder, "id", getPackageName());
    }

    @Override
    public String getFieldValue(String id) {
        // Returns trimmed text only for an EditText; any other view or an unknown name gives null.
        View view = findViewByName(id);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            return editText.getText().toString().trim();
        }

        return null;
    }

    protected RhinoService getRhino() {
        // In unit tests Rhino is initialized on every call with the base context and fetched
        // through the singleton rather than by casting getApplication.
        if(DeltaApplication.forUnitTest) {
            DeltaApplication.getInstance().initializeRhino(getBaseContext());
            return DeltaApplication.getInstance().getRhino(this);
        }
        return ((DeltaApplication) getApplication()).getRhino(this);
    }

    public void requestBinding() {
        // Caches are emptied before notifying the registry, so rebinding starts from empty maps.
        eventMapper.clear();
        viewMapper.clear();
        getRhino().getSharedRegistry().bindingRequested(proxyId);
    }

    @Override
    public void finish(String resultCode) {
        // Only logs the result code; the activity is not finished here.
        Logger2.debug(LOCAL_TAG , "NativeUiActivity::finishing with result: " + resultCode);
    }

    protected boolean handlesBackButton() {
        return false;
    }

    @Override
    public void startNativeFlow(String flowName, String payloadJson, final JsEventHandler handler) {
        //no-op
    }

    @Override
    public void renderViewModel(String json, final RenderCallback callback) {
        Gson gson = new Gson();
        // Parsing runs on the calling thread and onRender on the UI thread; since the default
        // onRender returns false, callers get onFailure unless a subclass overrides it.
        final T t = gson.fromJson(json, getViewModelType());

        runOnUiThread(() -> {
            if (onRender(t)) {
                // Posting onComplete lets it run after the current UI message rather than inside
                // onRender's turn.
                new Handler().post(callback::onComplete);
            } else {
                callback.onFailure();
            }
        });
    }

    @Override
    public void render(String content) {
        throw new UnsupportedOperationException("Use renderViewModel instead of render");
    }

    @Override
    public void renderPartial(String domId, String html, final RenderCallback callback) {
        runOnUiThread(() -> {
            // COMPLETE posts onComplete, PENDING parks the callback, and any other status,
            // including the default ERROR, calls onFailure at once.
            switch(onRenderPartial(domId, html)) {
                case COMPLETE:
                    new Handler().post(callback::onComplete);
                    break;
                case PENDING:
                    pendingCallbacks.add(callback);
                    break;
                default:
                    callback.onFailure();
                    break;
            }
        });
    }

    @Override
    public void resolvePendingRenders() {
        // Callbacks complete in the order they were parked, then the list is emptied so none fires
        // twice.
        for (RenderCallback callback : pendingCallbacks) {
            callback.onComplete();
        }
        pendingCallbacks.clear();
    }

    protected abstract Class<T> getViewModelType();

    protected boolean onRender(T viewModel) {
        return false;
    }

    protected abstract Dialog onRenderDialog(String eventName, String message, JsObject buttons);

    protected RenderStatus onRenderPartial(String domId, String html) {
        return RenderStatus.ERROR;
    }
}
