/*
 * Shows the notifications feed tab. onCreate builds the view model, starts a fetch through
 * refreshMessages, observes the view model's UI state and listens for a local broadcast about
 * saved notifications. Each loaded or cached feed passes through renderFeed, which fills the
 * adapter, switches between the list and the empty layout, and marks stored notifications and
 * messages as read. A banner asking the user to open notification settings appears when system or
 * in-app notifications are off. A row tap is tracked first and then handed to the item's own click
 * handling.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsFacade;
import app.databinding.ComposeViewBinding;
import app.databinding.FeedsBindingBase;
import app.notify.NotificationChannelChecker;
import app.trips.cache.DatabaseHelper;
import app.trips.cache.TripsStore;

import com.cynorix.form.builder.viewModel.FeedMessagesViewModel;
import com.cynorix.mobile.android.LaunchActivity;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.feeds.models.Message;
import com.cynorix.mobile.android.feeds.models.Notification;
import com.cynorix.mobile.android.feeds.models.dto.messages.FeedDto;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.util.db.mapper.DatabaseRecord;

import feed.tracking.FeedTracker;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import trips.MessageIdSource;

public class NotificationsFragment extends HiltInjectableFragment implements PageVisibilityListener, NotificationHandler, FeedItemListener {

    /**
     * URI scheme for Uri.fromParts; the app details settings screen expects a "package:" URI that
     * names the app.
     */
    private static final String PACKAGE = "package";
    private FeedAdapter feedAdapter;
    private ComposeViewBinding noFeedsBinding;
    private FeedsBindingBase notificationsFragmentBinding;
    /**
     * Filled by inject during onAttach, which runs before onCreate, so it is set when
     * refreshMessages reads it.
     */
    @Inject
    UserSessionManager sessionManager;

    private FeedMessagesViewModel feedMessagesViewModel = null;

    /**
     * Refetches when a local broadcast says a notification was saved. Registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver notificationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "NOTIFICATION_SAVED_TO_DB_EVENT".equals(intent.getAction())) {
                onNotificationSaved();
            }
        }
    };

    /**
     * Returns the stored setting as text; callers treat only "false", in any case, as off, so null
     * or any other value counts as on.
     */
    private String areAppNotificationsEnabled() {
        return new LocationNotificationPrefs(getActivity()).getNotificationsSetting();
    }

    /**
     * With no activity attached, this reports notifications as not allowed.
     */
    private boolean areSystemNotificationsEnabled() {
        if (getActivity() != null) {
            return NotificationChannelChecker.Companion.areNotificationsAllowed(getActivity());
        }
        return false;
    }

    private void createNotificationBannerView(ComposeView notificationTakeOverComposeView) {
        notificationTakeOverComposeView.setVisibility(View.VISIBLE);
        new NotificationBannerInflater().inflate(notificationTakeOverComposeView, this);
    }

    private void onNotificationSaved() {
        refreshMessages();
    }

    private void observeMessagesResponse() {
        feedMessagesViewModel.getUiState().observe(this, feedUiState -> {
            DatabaseHelper dbHelper = new DatabaseHelper(requireContext());
            if (feedUiState instanceof FeedMessagesViewModel.FeedUiState.FeedLoaded) {
                FeedDto feed = ((FeedMessagesViewModel.FeedUiState.FeedLoaded) feedUiState).getFeed();
                // Old stored messages are deleted before the new ones are saved, so the table
                // holds only the latest feed. The rows shown come from the response itself, not
                // from the database.
                DatabaseRecord.deleteAll(Message.class, requireContext());
                feedMessagesViewModel.saveMessages(feed.getMessages(), dbHelper);
                renderFeed(feedMessagesViewModel.toFeedItems(requireContext(), Message.createFromFeed(feed)));
            } else if (feedUiState instanceof FeedMessagesViewModel.FeedUiState.FeedCached) {
                // A cached state renders whatever messages the database holds, such as the feed
                // saved by the last successful load.
                renderFeed(feedMessagesViewModel.toFeedItems(requireContext(), Message.retrieveAll(dbHelper)));
            } else if (feedUiState instanceof FeedMessagesViewModel.FeedUiState.FeedLoading) {
                // Loading states only show or dismiss the progress dialog; the rows stay as they
                // were.
                boolean isLoading = ((FeedMessagesViewModel.FeedUiState.FeedLoading) feedUiState).isLoading();
                loader(isLoading);
            }
        });
    }

    private void loader(boolean shouldShow) {
        if (shouldShow) {
            CustomProgress.show(getContext(), "", false);
        } else {
            CustomProgress.dismiss();
        }
    }

    private void openApplicationSettings() {
        Intent appSettings = new Intent(getActivity(), LaunchActivity.class);
        appSettings.putExtra(LaunchActivity.LAUNCH_FRAGMENT, LaunchActivity.CUSTOMER_SETTINGS_FRAGMENT);
        startActivity(appSettings);
    }

    private void openNotificationSettings() {
        if (getActivity() != null) {
            // Opens the system app details screen for this package, where the user can turn
            // notifications on.
            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts(PACKAGE, getActivity().getPackageName(), null));
            startActivity(settingsIntent);
        }
    }

    /**
     * Makes the adapter on the first call and reuses it afterwards. onViewCreated attaches it.
     */
    private void refreshMessages() {
        if (feedAdapter == null) {
            feedAdapter = new FeedAdapter(requireContext(), this);
        }
        MessageIdSource source = new MessageIdSource(requireContext());
        List<String> confirmationNumbers = source.getConfirmationNumbers();
        // With no stored confirmation numbers and no signed-in session there is nothing to
        // request, so an empty feed is rendered at once without a fetch. Otherwise the results
        // arrive through the observed UI state.
        if (confirmationNumbers.isEmpty() && !sessionManager.isUserSessionAvailable()) {
            renderFeed(feedMessagesViewModel.toFeedItems(requireContext(), Collections.emptyList()));
        } else {
            String deviceResolution = DeltaAndroidUIUtils.getDeviceResolution(requireContext());
            feedMessagesViewModel.fetchMessages(confirmationNumbers, deviceResolution, togglesManager);
        }
    }

    private void registerNotificationSavedEventReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter notificationIntentFilter = new IntentFilter("NOTIFICATION_SAVED_TO_DB_EVENT");
        localBroadcastManager.registerReceiver(notificationBroadcastReceiver,
                notificationIntentFilter);
    }

    private void showLoadingDialog(int resId) {
        // Reuses an open dialog by swapping its text instead of stacking a second one.
        if (!CustomProgress.isShowing()) {
            CustomProgress.show(getActivity(), getString(resId), false);
        } else {
            CustomProgress.updateMessage(getActivity(), getString(resId));
        }
    }

    private void showNotificationBanner(boolean isEmpty) {
        // Shows a banner when either the system blocks notifications or the app setting is
        // "false"; with both on, no banner appears.
        if (!areSystemNotificationsEnabled() || "false".equalsIgnoreCase(areAppNotificationsEnabled())) {
            ComposeView notificationTakeOverComposeView;
            // Uses the banner inside the empty layout when there are no rows, and the one in the
            // main layout otherwise.
            if (isEmpty) {
                notificationTakeOverComposeView = noFeedsBinding.getRoot().findViewById(ResourceIds.noFeedsNotificationBanner);
            } else {
                notificationTakeOverComposeView = notificationsFragmentBinding.getRoot().findViewById(ResourceIds.notificationBanner);
            }
            createNotificationBannerView(notificationTakeOverComposeView);
        }
    }

    private void unRegisterNotificationSavedEventReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.unregisterReceiver(notificationBroadcastReceiver);
    }

    private void updateDisplay() {
        // getView() is null before onCreateView and after onDestroyView, which is when the
        // bindings are unset, so this check keeps the lookups from running at those times.
        if (getView() != null) {
            boolean isEmptyFeeds = feedAdapter.isEmpty();
            notificationsFragmentBinding.getRoot().findViewById(ResourceIds.notificationsContent).setVisibility(isEmptyFeeds ? View.GONE : View.VISIBLE);
            notificationsFragmentBinding.getRoot().findViewById(ResourceIds.noNotificationsLayout).setVisibility(!isEmptyFeeds ? View.GONE : View.VISIBLE);

            // Both banners are hidden first, so showNotificationBanner turns on at most one,
            // matching the current empty state.
            notificationsFragmentBinding.getRoot().findViewById(ResourceIds.notificationBanner)
                    .setVisibility(View.GONE);
            noFeedsBinding.getRoot().findViewById(ResourceIds.noFeedsNotificationBanner)
                    .setVisibility(View.GONE);

            showNotificationBanner(isEmptyFeeds);
        }
    }

    public void hideLoadingIndicator() {
        CustomProgress.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedMessagesViewModel = new ViewModelProvider(this).get(FeedMessagesViewModel.class);
        // Runs before any view exists. If the empty feed is rendered here, updateDisplay skips its
        // view work and onResume applies it later. The adapter created here is the one
        // onViewCreated attaches.
        refreshMessages();
        observeMessagesResponse();
        registerNotificationSavedEventReceiver();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        notificationsFragmentBinding = DataBindingUtil.inflate(layoutInflater, LayoutIds.notificationsFragment, container, false);
        noFeedsBinding = notificationsFragmentBinding.noFeedsBinding;
        return notificationsFragmentBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        unRegisterNotificationSavedEventReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the old layout are dropped, and onCreateView makes fresh bindings if the
        // fragment is shown again; the adapter and its items stay.
        notificationsFragmentBinding = null;
        noFeedsBinding = null;
    }

    @Override
    public void onFeedItemSelected(FeedItem feedItem) {
        // Tracking happens before the action, so a tap is recorded even when the action opens
        // another screen or does nothing.
        feedItem.trackClick(new FeedTracker(getContext()));
        // A fresh NotificationActions and trips store are built for each tap from the fragment's
        // context.
        feedItem.handleClick(
                new NotificationActions(getContext(),
                        TripsStore.create(getContext())
                ));
    }

    @Override
    public void onPageVisible(int position) {
        AnalyticsFacade notificationsFragmentAnalyticsFacade = new AnalyticsFacade(getActivity().getApplication());
        // Whether the adapter is empty decides which analytics event is sent, so a page shown
        // before any feed arrives counts as empty.
        if (feedAdapter.isEmpty()) {
            notificationsFragmentAnalyticsFacade.trackNotificationsEmpty();
        } else {
            notificationsFragmentAnalyticsFacade.trackNotifications();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the banners on each return, picking up settings the user may have changed
        // while away.
        updateDisplay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView notificationsView =
                notificationsFragmentBinding.getRoot().findViewById(ResourceIds.notificationsRecyclerView);
        notificationsView.setLayoutManager(new LinearLayoutManager(getContext()));
        // feedAdapter already exists here because onCreate created it through refreshMessages.
        notificationsView.setAdapter(feedAdapter);
    }

    public void renderFeed(List<? extends FeedItem> messages) {
        // Each render, including an empty one, marks all stored notifications and messages as read
        // whenever an activity is attached.
        feedAdapter.setItems(messages);
        updateDisplay();

        if (getActivity() != null) {
            DatabaseHelper dbHelper = new DatabaseHelper(getActivity().getApplicationContext());

            Notification.markAllAsRead(dbHelper);
            Message.markAllAsRead(dbHelper);
            // The bottom bar recounts its unread badge on this event.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("NOTIFICATIONS_READ_DB_EVENT"));
        }
    }

    public void showLoadingIndicator() {
        showLoadingDialog(StringIds.loadingMessage);
    }

    @Override
    public void showSettingsScreen() {
        // System-level blocking is checked first. The in-app settings screen opens only when the
        // system allows notifications but the app setting is "false". With both on, nothing opens.
        if (!areSystemNotificationsEnabled()) {
            openNotificationSettings();
        } else if (areSystemNotificationsEnabled() && "false".equalsIgnoreCase(areAppNotificationsEnabled())) {
            openApplicationSettings();
        }
    }
}
