/*
 * Shows the enrollment confirmation screen and signs the new member in straight away. onCreate
 * reads the extras set by SkyMilesEnrollmentActivity.showCongratulationScreen, builds a trip
 * fetcher and a presenter, binds a view model, and starts login with the password wrapped in an
 * encrypting secret. The presenter then calls back through the view and fetch-listener methods
 * here to show or hide progress and to open trips, login, web pages or account tabs. Most
 * navigation starts the bottom bar screen with NEW_TASK and CLEAR_TASK, which clears the back
 * stack, this screen included.
 */
package com.cynorix.mobile.android.skyMilesEnrollment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.skyMilesEnrollment.model.EnrollmentDetails;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.PnrFetchListener;
import com.cynorix.mobile.android.PnrFetcher;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;
import com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips;
import com.cynorix.mobile.android.login.LogoutHelper;
import com.cynorix.mobile.android.mydelta.MyDeltaTabs;
import com.cynorix.mobile.android.skyMilesEnrollment.booking.BookingDetails;
import com.cynorix.mobile.android.skyMilesEnrollment.presenter.EnrollmentPresenter;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.android.webview.ResultWebUrlResolver;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import app.databinding.EnrollmentConfirmationBinding;
import app.secrets.EncryptingSecretValue;
import crypto.RsaKeyProvider;
import viewmodel.EnrollmentViewModel;
import appinfo.AppInfo2;
import apiclient.ApiClientFactory;
import features.FeatureFlags;
import analytics.EnrollmentAnalytics;
import consent.GdprConsentRequest;
import itinerary.api.PnrApi;
import contract.EnrollmentView;

public class EnrollmentConfirmationActivity extends EnrollmentConfirmationActivityBase
        implements EnrollmentView, PnrFetchListener,
        MyDeltaLinkListener {

    UserSessionManager sessionManager;
    LoginRepository loginRepository;
    private EnrollmentPresenter presenter;

    @Override
    protected void applyTheme(){
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1, the same value SkyMilesEnrollmentActivity sets.
        int enrollmentSource = getIntent().getIntExtra("ENROLLMENT_SOURCE", 1);
        PnrFetcher fetcher = new PnrFetcher(this, ApiClientFactory.build(this, RequestType.V2, appInterceptors, 40).create(PnrApi.class), AppInfo2.getRequestConfig(this));
        // EnrollmentActivityInjector must already have assigned sessionManager and
        // loginRepository; the presenter gets whatever they hold at this point.
        presenter = new EnrollmentPresenter(this,loginRepository,fetcher, new EnrollmentAnalytics(this), enrollmentSource, sessionManager);


        String skymilesNumber = getIntent().getStringExtra("skymilesNumber");
        String password = getIntent().getStringExtra("password");
        // The same extra key that the enrollment form forwards and navigateToMiriVik sets.
        boolean shouldNavigateToLogin = getIntent().getBooleanExtra("com.cynorix.mobile.android.navigate_to_login", false);
        EnrollmentConfirmationBinding binding =
                DataBindingUtil.setContentView(this, R.layout.skymiles_enrollment_confirmation_activity);

        final TextView msg = binding.getRoot().findViewById(R.id.promo_msg_txt);
        // LinkMovementMethod makes the links in the promo text respond to taps.
        msg.setMovementMethod(LinkMovementMethod.getInstance());


        // getEnrollmentDetails builds a new object from the extras on each call, so the view model
        // and the login call get separate but equal copies.
        EnrollmentViewModel viewModel =
                new EnrollmentViewModel(getEnrollmentDetails(), enrollmentSource, getResources(), DeltaAndroidUIUtils.getScreenDensityRange(this), new FeatureFlags(), this, shouldNavigateToLogin);
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
        binding.setListener(this);

        // Login starts last, after the view model and presenter are bound to the layout. The
        // password is wrapped with a key from the named RSA alias instead of being passed as a
        // plain string.
        presenter.login(skymilesNumber, new EncryptingSecretValue(password, new RsaKeyProvider("password_encryption_alias", this)), viewModel, getEnrollmentDetails());

    }

    @NonNull
    private EnrollmentDetails getEnrollmentDetails() {
        EnrollmentDetails enrollmentDetails = new EnrollmentDetails();
        enrollmentDetails.setFirstName(getIntent().getStringExtra("firstName"));
        enrollmentDetails.setSkymilesNumber(getIntent().getStringExtra("skymilesNumber"));
        enrollmentDetails.setMilesOffered(getIntent().getStringExtra("milesOffered"));
        enrollmentDetails.setPartialErrorMessage(getIntent().getStringExtra("PARTIAL_ERROR_MESSAGE"));

        return enrollmentDetails;
    }

    @Override
    public void onBackPressed() {
        // The presenter decides where back leads. A pending connected-cabin deep link is then
        // dropped, so later reads of the app's deep link data return null.
        presenter.continueEnrollment(this);
        DeltaApplication deltaApplication = DeltaApplication.getInstance();
        DeepLinkData deepLinkData = deltaApplication.getDeepLinkData();
        if (deepLinkData != null && DeepLinkType.CONNECTED_CABIN.equals(deepLinkData.getDeepLinkType())) {
            deltaApplication.setDeepLinkData(null);
        }
    }

    public void navigateToMiriVik(View view) {

        Intent intent = new Intent(this, BottomNavigationBarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DeepLinkData deepLinkData = DeltaApplication.getInstance().getDeepLinkData();
        // Asks the bottom bar screen to open login unless a connected-cabin deep link is pending.
        if(deepLinkData == null || !DeepLinkType.CONNECTED_CABIN.equals(deepLinkData.getDeepLinkType())) {
            intent.putExtra("com.cynorix.mobile.android.navigate_to_login", true);
        }

        startActivity(intent);
    }

    public void goToLoginPage(View view) {
        // The view is not used; navigateToLogin passes null.
        LogoutHelper.logout(this);
    }

    public void navigateToBooking(View view) {
        Intent intent = new Intent(this, BottomNavigationBarActivity.class);
        intent.putExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM, BottomNavigationBarActivity.BOTTOM_BAR_ITEM_BOOK);
        intent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    @Override
    public void navigateToTripOverview(String tripIdentifier, boolean viewAllTrips, TripIdentifier tripId) {
        Intent tripDetailsIntent = new Intent(this, BottomNavigationBarActivity.class);
        tripDetailsIntent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
        tripDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Only tripIdentifier is forwarded, under the pnr extra key.
        tripDetailsIntent.putExtra("com.cynorix.mobile.android.pnr", tripIdentifier);
        startActivity(tripDetailsIntent);

    }

    @Override
    public void onPnrFetchInit() {
        // onPnrFetchSuccess and onPnrFetchError both dismiss this progress dialog.
        CustomProgress.show(this, getString(R.string.loading_trip), false);
    }

    @Override
    public void showLoader(@StringRes int messageId) {
        CustomProgress.show(this, getString(messageId), false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    @Override
    public BookingDetails getBookingDetails() {
        // showCongratulationScreen does not set these extras, so on that path all three values are
        // null.
        return new BookingDetails(getIntent().getStringExtra("recordLocator"),
                getIntent().getStringExtra("pnr.firstName"),
                getIntent().getStringExtra("pnr.lastName"));
    }

    @Override
    public void navigateToLogin() {
        goToLoginPage(null);
    }

    @Override
    public void navigateToFindMyTrip() {
        DeltaAndroidUIUtils.openFindTrip(this);
    }

    @Override
    public void openExitLink(int urlType) {
        openWebUrl(urlType);
    }

    @Override
    public void openMyDeltaTab(MyDeltaTabs tabs) {
        Intent intent = new Intent(this, BottomNavigationBarActivity.class);
        intent.putExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM, BottomNavigationBarActivity.BOTTOM_BAR_ITEM_ACCOUNTS);
        intent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM);
        intent.putExtra("com.cynorix.mobile.android.selectTabInMyDelta", tabs.getIndex());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onPnrFetchError(Throwable error) {
        CustomProgress.dismiss();
        BaseResponse fetchError = new ErrorResponse(error.getMessage());
        // Falls back to the generic message when the throwable's message yields no error text.
        String msg = fetchError.getErrorMessage() != null ? fetchError.getErrorMessage() : getString(R.string.generic_error_message);
        // Tapping OK sends the user to find-trip through the presenter.
        new AlertDialog.Builder(this).setTitle(fetchError.getErrorTitle()).setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> presenter.openFindMyTrip()).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown; onLoginSuccess makes this run again
        // through invalidateOptionsMenu.
        return false;
    }

    @Override
    public void onPnrFetchSuccess(TripsResponse response, TripInfo tripInfo) {
        CustomProgress.dismiss();
        presenter.openTripOverview(tripInfo);
    }

    @Override
    public void onLoginSuccess() {
        invalidateOptionsMenu();
    }

    public void onAmexPromoClick(View view) {
        VoidCallback cb = () -> openWebUrl(25);
        // Resolves page type 25 from this intent to decide whether GDPR consent is needed first.
        // If it is, cb goes to the consent dialog; otherwise the page opens directly.
        if (new GdprConsentRequest.Builder().setContext(this)
                .setUrl(new ResultWebUrlResolver().resolveUrl(25, getIntent()))
                .build()
                .isConsentRequired()) {
            DeltaAndroidUIUtils.showConsentDialog(this, cb, null);
        } else {
            openWebUrl(25);
        }
    }

    @Override
    public void onMyDeltaSkyMileLinkClick(String type) {
        // An unknown type matches no case and does nothing.
        switch (type) {
            case "flights_here":
                openLinkBrowserIntent(120);
                break;
            case "trips_here":
                Intent intent = new Intent(this, CustomerFindTrips.class);
                startActivity(intent);
                break;
            case "delta_skymileslife":
                openLinkBrowserIntent(119);
                break;
        }

    }

    /**
     * Passes the page type to the embedded web screen as an extra.
     */
    private void openWebUrl(int pageNumber) {
        Intent intent;
        intent = new Intent(this, DeltaEmbeddedWeb.class);

        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, pageNumber);

        startActivity(intent);
    }

    /**
     * Builds the same intent as openWebUrl.
     */
    private void openLinkBrowserIntent(int pageNumber) {
        Intent intent;
        intent = new Intent(this, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, pageNumber);
        startActivity(intent);
    }
}
