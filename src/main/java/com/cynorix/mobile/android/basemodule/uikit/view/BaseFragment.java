/*
 * Shared base for the app's fragments that wires each one into activity-wide services at fixed
 * lifecycle points. onAttach fetches the activity-scoped SharedScreenViewModel, onViewCreated
 * builds the permission checker that onRequestPermissionsResult forwards to, and onResume hands
 * the host activity to NetworkStateMonitor. The updateTopAppBarState overloads all end in the
 * String version, which builds a TopAppBarState and publishes it through the shared view model.
 * Top bar updates therefore need onAttach to have run, and permission results need onViewCreated
 * to have run.
 */
package com.cynorix.mobile.android.basemodule.uikit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.basemodule.commons.util.ContextUtilsKt;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarMenuProvider;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel;
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction;
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState;

import app.banners.NetworkStateMonitor;
import toggles.FeatureFlagChecker;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;

/**
 * Base class for the app's fragments.
 */
public class BaseFragment extends InjectableFragment implements ActivityNavigator {

    public static final int REFRESH_ID_FROM_FRAGMENT = 25;

    public FeatureFlagChecker togglesManager;

    public Set<Interceptor> appInterceptors;

    /**
     * This field is exposed for testing purposes only and should not be used elsewhere.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public SharedScreenViewModel appStateViewModel;

    protected AppPermissionChecker appPermissionChecker;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoping the provider to the activity makes every fragment of the same activity share one
        // SharedScreenViewModel instance, so top bar state set here reaches the activity.
        appStateViewModel = new ViewModelProvider(requireActivity()).get(SharedScreenViewModel.class);
    }

    /**
     * Callback for nested fragment result, to be implemented by parent fragment
     *
     * @param requestCode request identifier
     * @param resultCode result status, see {@link android.app.Activity#RESULT_OK}, etc.
     * @param data Result information if any. In some cases, null may be passed to indicate there was no result to give
     */
    public void onNestedFragmentResult(int requestCode, int resultCode, Intent data) {
        // Can optionally be overridden to respond to a nested fragment returning a result
    }

    @Override
    public boolean isUIAlive() {
        // True only while the fragment is added to an activity; false once it is detached.
        return isAdded();
    }

    public void onBackPressed(){
        //optional implementation
    }

    /**
     * Whether this fragment handles back button presses itself.
     *
     * @return false by default; subclasses may override.
     */
    public boolean handlesBackButton(){
        return false;
    }

    public boolean shouldShowScreenPopConfirmDialog() {
        return false;
    }

    public void verifyFinishedPendingActions(CompletionHandler pendingActions) {
        // The default has no pending work, so it calls the handler straight away on the caller's
        // thread.
        pendingActions.onComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is detached, so the monitor is updated only
        // while an activity is present.
        if (activity != null) {
            NetworkStateMonitor.getInstance().setCurrentActivity(activity);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept as an overridable factory so subclasses or tests can supply a different checker;
        // the field stays null until this runs.
        appPermissionChecker = getAppPermissionChecker();
    }

    @NonNull
    protected AppPermissionChecker getAppPermissionChecker() {
        return new AppPermissionChecker(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Only the request code and grant results are passed on; the permission names are dropped.
        appPermissionChecker.onRequestPermissionsResult(requestCode, grantResults);
    }

    protected void updateTopAppBarState(@StringRes int titleRes) {
        updateTopAppBarState(titleRes, null, null);
    }

    protected void updateTopAppBarState(@StringRes int titleRes, Function0<Unit> onNavigationClick) {
        updateTopAppBarState(titleRes, onNavigationClick, null);
    }

    protected void updateTopAppBarState(@StringRes int titleRes, List<TopAppBarAction> contextualActionItems) {
        updateTopAppBarState(titleRes, null, contextualActionItems);
    }

    protected void updateTopAppBarState(
            @StringRes int titleRes,
            Function0<Unit> onNavigationClick,
            List<TopAppBarAction> contextualActionItems) {
        // getString resolves the resource and needs the fragment attached to a context.
        updateTopAppBarState(getString(titleRes), onNavigationClick, contextualActionItems);
    }

    public void updateTopAppBarState(String title, Function0<Unit> onNavigationClick, List<TopAppBarAction> contextualActionItems) {
        // Activities that do not implement TopBarMenuProvider get no top bar update, and the call
        // returns silently.
        if (!(requireActivity() instanceof TopBarMenuProvider)) {
            return;
        }

        // The activity's menu items are reused, so each state keeps the activity menu alongside
        // the fragment's contextual actions.
        List<TopAppBarAction> currentMenuItems = ContextUtilsKt.getMenuItems(requireActivity());

        // The back button is built only when a click handler is given. The menu-visible flag is
        // the negation of isEmpty, so an empty menu list gives false and a list with two items
        // gives true.
        appStateViewModel.setTopAppBarState(
                new TopAppBarState(
                        SnapshotStateKt.mutableStateOf(title, SnapshotStateKt.structuralEqualityPolicy()),
                        onNavigationClick != null ? TopBarActionUtils.Companion.buildBackButton(requireContext()) : null,
                        onNavigationClick,
                        SnapshotStateKt.mutableStateOf(!currentMenuItems.isEmpty(), SnapshotStateKt.structuralEqualityPolicy()),
                        currentMenuItems,
                        contextualActionItems,
                        null
                )
        );
    }
}
