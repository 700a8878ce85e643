/*
 * Carries out the outward navigation the login flow asks for: enrollment, embedded web pages, the
 * home screen, logout and returning a result. Most routes first build a FeedMessageFetcher and
 * call fetchMessages before starting the next activity, so feed messages are requested on each
 * such transition. The home routes all target the class that HomeActivityLauncher chooses and
 * differ only in intent flags and extras.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.deeplink.DeepLinkType;
import com.cynorix.mobile.android.feeds.messages.MessagesRequestDataSource;
import com.cynorix.mobile.android.feeds.repositories.FeedMessagesRepository;
import com.cynorix.mobile.android.login.FeedMessageFetcher;
import com.cynorix.mobile.android.login.LogoutHelper;
import com.cynorix.mobile.android.skyMilesEnrollment.SkyMilesEnrollmentActivity;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import entrypoint.EntryPointAccessor;

import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;

import trips.MessageIdSource;

import toggles.FeatureFlagChecker;

public class DeltaNavigator implements LoginOutwardNavigator {

    @Override
    public void navigateToSkyMilesEnrollment(Context activity, boolean retainCart) {
        Intent skyMilesEnrollment = new Intent(activity, SkyMilesEnrollmentActivity.class);
        // This is the same extra key that navigateToMiriVik sets to true, but here it carries
        // retainCart.
        skyMilesEnrollment.putExtra("com.cynorix.mobile.android.navigate_to_login", retainCart);
        activity.startActivity(skyMilesEnrollment);
    }

    @Override
    public boolean handleCallback(Context activity, String callBack) {
        // Returns false for every callback string, so no callback is handled here.
        return false;
    }

    @Override
    public void openWebPageType26(Context activity) {
        openEmbeddedWeb(activity, 26);
    }

    @Override
    public void openWebPageType73(Context activity) {
        openEmbeddedWeb(activity, 73);
    }

    @Override
    public void navigateToMiriVik(Context activity) {
        FeedMessageFetcher feedPresenter = createFeedPresenter(activity);
        feedPresenter.fetchMessages();

        Intent homeActivityIntent = new Intent(activity, app.navigation2.HomeActivityLauncher.getHomeActivityClass());
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so the home screen becomes the
        // only activity in the new task.
        homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        homeActivityIntent.putExtra("com.cynorix.mobile.android.navigate_to_login", true);
        activity.startActivity(homeActivityIntent);
    }

    @Override
    public void logoutAndNavigateHome(Context activity) {
        // Clear pending deep link data unless it targets manage trips
        if (DeltaApplication.getInstance().getDeepLinkData() != null) {
            DeepLinkType deepLinkType = DeltaApplication.getInstance().getDeepLinkData().getDeepLinkType();
            if (deepLinkType != DeepLinkType.MANAGE_TRIPS) {
                DeltaApplication.getInstance().setDeepLinkData(null);
            }
        }

        // Logout runs before the home launch, and the cart is not retained.
        LogoutHelper.logout(activity);
        this.openLaunchActivity(activity, false);
    }

    @Override
    public void openWebPageType72(Context activity) {
        openEmbeddedWeb(activity, 72);
    }

    @Override
    public void openWebPageType74(Context activity) {
        openEmbeddedWeb(activity, 74);
    }

    @Override
    public void navigateToHome(Context activity) {
        openLaunchActivity(activity, false);
    }

    @Override
    public void navigateToHomeRetainingCart(Context activity) {
        openLaunchActivity(activity, true);
    }

    @Override
    public void finishWithResult(Context activity, String result) {
        // Hilt's FragmentComponentManager resolves the context to its Activity, and the cast fails
        // if it does not lead to one. The result is put on that activity's own launch intent,
        // which is returned with RESULT_OK before the activity finishes.
        Activity generalActivity = (Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(activity);
        Intent intent = generalActivity.getIntent();
        intent.putExtra("com.cynorix.mobile.android.COMMON_RESULT", result);
        generalActivity.setResult(Activity.RESULT_OK, intent);
        generalActivity.finish();
    }

    /**
     * Shared by the four web page routes. The page is chosen only by the urlType integer placed in
     * LOAD_URL_TYPE_EXTRA.
     */
    private void openEmbeddedWeb(Context activity, int urlType) {
        FeedMessageFetcher feedPresenter = createFeedPresenter(activity);
        feedPresenter.fetchMessages();
        Intent intent = new Intent(activity, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, urlType);
        activity.startActivity(intent);
    }

    private void openLaunchActivity(@NonNull Context activity, boolean retainCart) {
        FeedMessageFetcher feedPresenter = createFeedPresenter(activity);
        feedPresenter.fetchMessages();
        Intent launchLoginActivity = new Intent(activity, app.navigation2.HomeActivityLauncher.getHomeActivityClass());

        // When the cart is kept, CLEAR_TOP with SINGLE_TOP brings an existing home instance
        // forward and clears the activities above it. Without these flags the intent has none set,
        // and a new instance may be stacked.
        if (retainCart) {
            launchLoginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        activity.startActivity(launchLoginActivity);
    }

    @NonNull
    private FeedMessageFetcher createFeedPresenter(@NonNull Context activity) {
        // Each call builds a new fetcher, repository and feature flag checker, and nothing is
        // cached between navigations.
        String country = DeltaAndroidUIUtils.getCountryCode(activity);
        DomainEntryPoints domainEntryPoints = EntryPointAccessor.get(activity, DomainEntryPoints.class);
        return new FeedMessageFetcher(new MessageIdSource(activity),
                domainEntryPoints.userSessionManager(),
                country, new FeedMessagesRepository(new MessagesRequestDataSource(), activity, new FeatureFlagChecker(DeltaApplication.environmentsManager)));
    }
}
