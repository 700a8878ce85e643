/*
 * Runs the fragment flow for looking up, adding, viewing and transferring dralavik documents and
 * gift cards for a trip's passengers, and serves as both view and navigator for
 * DralavikSearchPresenter. onCreate reads the launch extras to choose the first screen. After
 * that, the presenter calls back into the view methods here, which publish lists to the shared
 * DralavikSourcesViewModel and then swap the fragment in R.id.content_frame. The flags for gift
 * card and transfer mode, the stored edoc and the remaining price are state that later callbacks
 * read. The caller gets its answer through setResult with DRALAVIK_RESULT_OK or RESULT_CANCELED.
 */
package com.cynorix.mobile.android.dralavik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtil;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.GiftCardScannable;
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ScannerType;
import com.cynorix.mobile.android.basemodule.commons.scanner.view.ScannerActivity;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtil;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.dorlefen.EDocRetrieveDocumentDataSource;
import com.cynorix.mobile.android.dralavik.dralavikAwsPayment.dataSource.DralavikAwsDataSource;
import com.cynorix.mobile.android.dralavik.fragment.DralavikApiErrorFragment;
import com.cynorix.mobile.android.dralavik.fragment.DralavikListFragment;
import com.cynorix.mobile.android.dralavik.fragment.SelectEdocPassengerFragment;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.AddGiftCardFragment;
import com.cynorix.mobile.android.dralavik.fragment.adddocument.DralaVikLookupFragment;
import com.cynorix.mobile.android.dralavik.fragment.viewdetail.DralavikDetailBaseFragment;
import com.cynorix.mobile.android.dralavik.fragment.viewdetail.TermsAndConditionsFragment;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikSourcesViewModel;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.core.domain.booking.request.EdocTransferModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;
import com.cynorix.mobile.services.manager.DralavikManager;
import com.cynorix.mobile.services.manager.DralavikSearchManager;

import appinfo.AppInfoProvider;
import appinfo.DeviceInfoProvider;

import app.dralavik.DralavikRetrievalView;
import app.ixvovik.GiftCardScanListener;
import app.belvinia.DralavikSearchPresenter;

import edocsnav.DralavikNavigator;

import edocsview.DralavikMainView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three view contracts, so the presenter, the lookup screens and the gift card scanner
 * all talk to this one activity instead of to separate objects.
 */
public class DralavikMainActivity extends BaseDralavikActivity implements DralavikMainView, DralavikRetrievalView,
        GiftCardScanListener {

    public static final int ADD_EDOC_REQUEST_CODE = 4387;
    /**
     * Custom result code rather than Activity.RESULT_OK. navigateToNextScreen and
     * completeEdocTransfer finish with it, and the caller has to compare against this value to
     * detect success.
     */
    public static final int DRALAVIK_RESULT_OK = 4388;
    public static final int EDOC_DETAILS_REQUEST_CODE = 4389;

    /**
     * Intent extra read by getCartId on each call. Every presenter request is tied to the cart the
     * activity was launched for.
     */
    public static final String DRALAVIK_CART_ID = "dralavik_cart_id";
    public static final String DRALAVIK_IS_GIFT_CARD_FLAG = "dralavik_is_gift_card_flag";
    public static final String DRALAVIK_IS_GIFT_CARD_APPLIED_FLAG = "dralavik_is_gift_card_applied_flag";
    public static final String BUNDLE_PASSENGER_LIST = "passenger_list";
    public static final String BUNDLE_PRICE_PER_PASSENGER = "dralavik_price_per_passenger";
    public static final String TRIP_PRICE_REMAINING_AMOUNT = "dralavik_trip_remaining_amount";
    /**
     * Every screen shown through the two-argument replaceContainerWithBaseFragment is added to the
     * back stack, so a count of 1 means only the first screen is showing. onBackPressed then
     * finishes instead of popping to an empty container.
     */
    private static final int PREVIOUS_FRAGMENT_ENTRY = 1;
    private DralavikSearchPresenter dralavikMainPresenter;
    private DralavikSourcesViewModel dralavikMainViewModel;

    /**
     * Not assigned in this class. createDralavikMainPresenter and retrieveDralavik both read it,
     * so it has to be populated before onCreate reaches those calls.
     */
    UserSessionManager sessionManager;

    /**
     * Once true, passenger selection transfers the stored edoc instead of loading that passenger's
     * dralavik.
     */
    private boolean edocTransferMode = false;
    /**
     * Chooses the gift card branch in the launch flow, in showViewDetailsFragment and in the
     * default action bar title. It is set from the launch extras or by a successful gift card
     * scan.
     */
    private boolean isGiftCardMode = false;
    private boolean isGiftCardApplied = false;
    /**
     * Held between startEdocTransfer and the later passenger selection, which passes it to
     * presenter.transferEdoc.
     */
    private DralavikResponseModel edoc;
    /**
     * Comes from the launch extras or the scanner result, and is handed to AddGiftCardFragment
     * under the same "ScanActivity.Scannable" key.
     */
    private GiftCardScannable giftCardScannable;
    private DralavikOmniture dralavikOmniture;
    private List<DralavikPassengerModel> tripPassengerList = new ArrayList<>();
    private List<Price> pricePerPassengerList = new ArrayList<>();
    /**
     * Starts absent. It is filled from the per-passenger price list, from a selection callback, or
     * from the first passenger's remaining trip cost in gift card mode, and fragments read it
     * through getRemainingPriceForPassenger.
     */
    private Optional<Price> remainingPriceForPassenger = Optional.absent();

    /**
     * Registered in a field initializer so the registration happens before the activity is
     * started, which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> scannerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A cancelled scan, missing data or a non-gift-card result is ignored and leaves
                // the current screen and mode unchanged.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    Parcelable scannable = data.getParcelableExtra("ScanActivity.Scannable");
                    if (scannable instanceof GiftCardScannable) {
                        isGiftCardMode = true;
                        giftCardScannable = (GiftCardScannable) scannable;
                        // Switches into gift card mode and restarts the gift card flow for the
                        // trip passengers that were already loaded.
                        startAddGiftCardFlow(tripPassengerList);
                    }
                }
            });

    @Override
    public void navigateToNextScreen(String egiftFoundKey) {
        Intent intent = new Intent();
        // The found key goes back to the caller under "paymentReferenceId", the same extra name
        // used when opening the details screen.
        intent.putExtra("paymentReferenceId", egiftFoundKey);
        setResult(DRALAVIK_RESULT_OK, intent);
        finish();
    }

    @Override
    public void retrieveDralavikByLoyaltyAccount(String loyaltyAccountNumber, String loyaltyPin) {
        // This and the retrieve methods that follow forward the user's input, plus the current
        // cart id, to the presenter. Results come back asynchronously through the show callbacks
        // in this class.
        dralavikMainPresenter.searchByLoyaltyPin(loyaltyAccountNumber, loyaltyPin, getCartId());
    }

    @Override
    public void retrieveDralavikByCreditCardNumber(@NonNull String cardNumber, @NonNull String lastName) {
        dralavikMainPresenter.searchByCreditCard(cardNumber, lastName, getCartId());
    }

    @Override
    public void retrieveEdocByLoyaltyAccount(String documentNumber, String loyaltyAcNumber, String loyaltyAcPin) {
        // The document number is passed last here, after the loyalty fields, unlike the parameter
        // order of this method.
        dralavikMainPresenter.searchByDocumentFields(loyaltyAcNumber, loyaltyAcPin, getCartId(), documentNumber);
    }

    @Override
    public void retrieveDralaVikByPhoneNumberCacheKey(@NonNull String phoneNumberDocumentListCacheKey) {
        // A phone number lookup already has a cached list key, so no cart id is sent.
        dralavikMainPresenter.retrieveEdoc(phoneNumberDocumentListCacheKey);
    }

    @Override
    public void showLoadingIndicator() {
        // Shows a progress indicator with an empty message that the user cannot cancel. It stays
        // up until dismissLoadingIndicator is called.
        CustomProgress.show(this, "", false);
    }

    @Override
    public void showApiErrorScreen() {
        // The error fragment is added to the back stack like any other screen, so back returns to
        // the previous step.
        replaceContainerWithBaseFragment(DralavikApiErrorFragment.class, null);
    }

    @Override
    public void showErrorMessage(NetworkError networkError) {
        String errorMessage = networkError.getErrorMessage(getResources());
        // Title and message are both resolved from the error against the current resources.
        DialogHelper.showMessageDialog(this, errorMessage, networkError.getErrorTitle(getResources()),
                R.string.ok, null);

        // The tracker gets the same localized message the user saw.
        dralavikOmniture.trackErrorMessage(errorMessage);
    }

    @Override
    public void showDuplicateEdocErrorMessage(String faceValue) {
        // The faceValue text is shown as the dialog body under a generic warning title.
        DialogHelper.showMessageDialog(this, faceValue, getString(baseresources.R.string.warning), R.string.ok,
                null);
    }

    @Override
    public void retrieveEdocByDocumentNumber(String documentNumber) {
        // The activity is passed as an extra argument for this search only.
        dralavikMainPresenter.searchByDocumentNumber(documentNumber, getCartId(), this);
    }

    @Override
    public void showGenericErrorMessage() {
        DialogHelper.showMessageDialog(this, getString(baseresources.R.string.error_generic_message),
                getString(baseresources.R.string.error), R.string.ok, null);
    }

    @Override
    public void showFirstNameErrorMessage() {
        // The name validation dialogs carry no title, only the message.
        DialogHelper.showMessageDialog(this, getString(R.string.firstname_field_validation_message), null,
                R.string.ok, null);
    }

    @Override
    public void dismissLoadingIndicator() {
        CustomProgress.dismiss();
    }

    @Override
    public void showLastNameErrorMessage() {
        DialogHelper.showMessageDialog(this, getString(R.string.lastname_field_validation_message), null,
                R.string.ok, null);
    }

    @Override
    public void retrieveEdocByName(String firstName, String lastName, String loyaltyLevel) {
        dralavikMainPresenter.searchByName(firstName, lastName, loyaltyLevel, getCartId());
    }

    @Override
    public void retrieveEdocByRedemptionCode(String confirmationCode, String lastNameValue) {
        dralavikMainPresenter.searchByRedemptionCode(confirmationCode, lastNameValue, getCartId());
    }

    /**
     * Applies the current app theme.
     */
    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this activity. Every screen change below publishes its data here before the
        // new fragment is created.
        dralavikMainViewModel = new ViewModelProvider(this).get(DralavikSourcesViewModel.class);
        dralavikOmniture = createDralavikOmniture();
        // Sets the layout that holds R.id.content_frame, which every transaction targets, before
        // processBundleArguments can queue the first one.
        setContentView(R.layout.activity_dralavik_main);

        dralavikMainPresenter = createDralavikMainPresenter();

        // With no extras, the dralavik list loads straight away without a passenger, and no
        // passenger list or prices are read.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            processBundleArguments(bundle);
        } else {
            retrieveDralavik(null, getCartId());
        }

        // Runs on every later fragment attach. It makes sure the presenter and tracker exist,
        // refreshes the tracker on the presenter, and makes a lookup fragment the presenter's view
        // so lookup results reach it.
        FragmentOnAttachListener fragmentOnAttachListener = (fragmentManager, fragment) -> {
            if (dralavikMainPresenter == null) {
                dralavikMainPresenter = createDralavikMainPresenter();
            }
            if (dralavikOmniture == null) {
                dralavikOmniture = createDralavikOmniture();
            }

            dralavikMainPresenter.setEdocSelection(dralavikOmniture);
            if (fragment instanceof DralaVikLookupFragment) {
                dralavikMainPresenter.setView((DralaVikLookupFragment) fragment);
            }
        };
        getSupportFragmentManager().addFragmentOnAttachListener(fragmentOnAttachListener);
    }

    private DralavikSearchPresenter createDralavikMainPresenter() {
        // Built with a V4 DralavikManager, separate V3 and WEB_SERVER search managers, this
        // activity as both view arguments, a navigator, the "zulu_dralavik_payments" feature
        // toggle state, and data sources that share the inherited togglesManager.
        return new DralavikSearchPresenter(DralavikManager.create(this, RequestType.V4),
                DralavikSearchManager.Companion.create(this, RequestType.V3),
                DralavikSearchManager.Companion.create(this, RequestType.WEB_SERVER),
                this, new DralavikNavigator(this), this, togglesManager.isFeatureEnabled("zulu_dralavik_payments"),
                new EDocRetrieveDocumentDataSource(togglesManager), sessionManager,
                new DralavikAwsDataSource(togglesManager));
    }

    private DralavikOmniture createDralavikOmniture() {
        return new DralavikOmniture(DeltaApplication.getInstance(), new TrackingConfig(),
                new OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.getDeviceInfo(),
                        AppInfoProvider.getAppInfo(this)));
    }

    /**
     * Uses the launch extras to set up the passengers, prices and gift card state, then opens
     * exactly one first screen.
     */
    private void processBundleArguments(@NonNull Bundle bundle) {
        // These overwrite the empty-list defaults with whatever the caller put in the extras. A
        // missing passenger list keeps its empty default.
        ArrayList<DralavikPassengerModel> passengers = bundle.getParcelableArrayList(BUNDLE_PASSENGER_LIST);
        if (passengers != null) {
            tripPassengerList = passengers;
        }
        pricePerPassengerList = bundle.getParcelableArrayList(BUNDLE_PRICE_PER_PASSENGER);
        // A missing flag reads as false, so gift card mode is off unless the caller set it.
        isGiftCardMode = bundle.getBoolean(DRALAVIK_IS_GIFT_CARD_FLAG);
        isGiftCardApplied = bundle.getBoolean(DRALAVIK_IS_GIFT_CARD_APPLIED_FLAG);
        giftCardScannable = bundle.getParcelable("ScanActivity.Scannable");

        // Checked in priority order. An edoc to view wins over gift card mode, gift card mode wins
        // over SCREEN_TYPE "LOOK_UP", and anything else starts the regular add flow.
        if (bundle.getParcelable("edoc_item_view_model") != null) {
            showViewDetailsFragment(bundle.getParcelable("edoc_item_view_model"),
                    bundle.getString("paymentReferenceId"));
        } else if (isGiftCardMode) {
            startAddGiftCardFlow(tripPassengerList);
        } else if ("LOOK_UP".equals(bundle.getString("SCREEN_TYPE"))) {
            replaceContainerWithBaseFragment(DralaVikLookupFragment.class, null);
        } else {
            startAddDralavikFlowForPassengers(tripPassengerList, pricePerPassengerList, getCartId());
        }
    }

    /**
     * Example: three passengers lead to the selection screen. One passenger with reference id 7
     * looks up the price for 7 and loads that passenger's dralavik. An empty list loads with a
     * null passenger and leaves the price absent.
     */
    private void startAddDralavikFlowForPassengers(List<DralavikPassengerModel> passengerList,
                                                List<Price> pricePerPassengerList, String cartId) {
        // More than one passenger needs a choice first. Otherwise the only passenger's dralavik are
        // fetched directly.
        if (passengerList.size() > 1) {
            showPassengerSelectionScreen(passengerList, pricePerPassengerList);
        } else {
            Optional<DralavikPassengerModel> passengerModel = CollectionUtil.firstOptional(passengerList);
            // The remaining price is matched by passenger reference id and stays absent when there
            // is no passenger or no price entry has that id.
            if (passengerModel.isPresent()) {
                // Goes through getPassengerModel().getTravelInfo() to reach the reference id that
                // the price entries are keyed on.
                remainingPriceForPassenger = findPriceForPassenger(passengerModel.get().getPassengerModel().getTravelInfo().getPassengerReferenceId());
            }
            retrieveDralavik(passengerModel.orNull(), cartId);
        }
    }

    private void startAddGiftCardFlow(List<DralavikPassengerModel> passengerList) {
        // The title is set before the screen changes, so the gift card title shows even when the
        // list screen is chosen.
        updateActionBarTitle(getString(R.string.add_gift_card));
        Optional<DralavikPassengerModel> passengerModel = CollectionUtil.firstOptional(passengerList);
        // Only an already applied gift card with known passengers opens the card list. Every other
        // case opens the add screen without a passenger.
        if (isGiftCardApplied && !CollectionUtil.isEmpty(passengerList)) {
            showGiftCardListScreen(new ArrayList<>(), passengerModel.orNull());
            // get() is reached only after the non-empty check, so the first passenger is present.
            // Its own remaining trip cost is used instead of the price list.
            remainingPriceForPassenger = Optional.fromNullable(passengerModel.get().getRemainingTripCost());
        } else {
            showAddGiftCardScreen(new ArrayList<>(), null);
        }
    }

    private void showPassengerSelectionScreen(List<DralavikPassengerModel> passengerList,
                                              List<Price> pricePerPassengerList) {
        Bundle bundle = new Bundle();
        // false tells the selection fragment this is a normal selection. launchEdocTransfer sends
        // true.
        bundle.putBoolean("edocTransfer", false);
        bundle.putParcelableArrayList("passengers", new ArrayList<>(passengerList));
        // The cast requires the price list to be an ArrayList. The field default and lists read
        // with getParcelableArrayList both meet that.
        bundle.putParcelableArrayList(BUNDLE_PRICE_PER_PASSENGER, (ArrayList<? extends Parcelable>) pricePerPassengerList);
        replaceContainerWithBaseFragment(SelectEdocPassengerFragment.class, bundle);
    }

    /**
     * Returns the first price whose reference id equals the argument. Example: prices for ids 1
     * and 2 with a lookup of 2 give the second entry, and a lookup of 3 gives absent.
     */
    private Optional<Price> findPriceForPassenger(int passengerReferenceId) {
        return CollectionUtil.findOptional(price ->
                price.getPassengerReferenceId() == passengerReferenceId, pricePerPassengerList);
    }

    private void retrieveDralavik(@Nullable DralavikPassengerModel passenger, String cartId) {
        // A signed-in user contributes the getSmNumber value from the session. Otherwise an empty
        // string is sent, so the load also runs without a session.
        String rapidRewardNumber = sessionManager.isUserSessionAvailable() ? sessionManager.getUserSession().getSmNumber() : "";
        dralavikMainPresenter.loadDralavikForUser(rapidRewardNumber, passenger, cartId);
    }

    @Override
    public List<DralavikPassengerModel> getTripPassengerList() {
        return tripPassengerList;
    }

    @Override
    public boolean isGiftCardMode() {
        return isGiftCardMode;
    }

    @Override
    public void selectEdocForPassenger(DralavikPassengerModel passenger, Optional<Price> remainingPriceForPassenger) {
        // Stored before branching, so both the transfer path and the listing path see the selected
        // passenger's price.
        this.remainingPriceForPassenger = remainingPriceForPassenger;
        // Set by launchEdocTransfer and not cleared anywhere in this class. After a transfer
        // starts, every passenger selection transfers the stored edoc instead of listing dralavik.
        if (edocTransferMode) {
            int passengerReferenceId = passenger.getPassengerModel().getTravelInfo().getPassengerReferenceId();
            dralavikMainPresenter.transferEdoc(getCartId(), edoc, passengerReferenceId, togglesManager);
        } else {
            // The action bar shows a title built from the selected passenger before that
            // passenger's dralavik are loaded.
            updateActionBarTitle(dralavikMainPresenter.buildPassengerTitle(this, passenger.getPassengerModel()));
            dralavikMainPresenter.loadDralavikForPassenger(passenger, getCartId());
        }
    }

    @Override
    public void showViewDetailsFragment(@NonNull DralavikResponseModel edoc, @Nullable String paymentReferenceId) {
        // In gift card mode the presenter decides how to open details and the view is tracked.
        // Otherwise the details fragment is shown directly.
        if (isGiftCardMode) {
            dralavikMainPresenter.openEdocDetails(edoc, paymentReferenceId);
            dralavikOmniture.trackGiftCardDetails();
        } else {
            showViewDetailsScreen(edoc, paymentReferenceId);
        }
    }

    public void showAddScreen(@Nullable DralavikPassengerModel passenger) {
        // Delegates to the presenter, which holds the current lists needed for the lookup screen.
        dralavikMainPresenter.showAddEdocScreen(passenger);
    }

    @Override
    public void startEdocTransfer(DralavikResponseModel edoc, @NonNull List<DralavikPassengerModel> passengers) {
        // Kept so that selectEdocForPassenger can pass this same edoc to transferEdoc after the
        // user picks a passenger.
        this.edoc = edoc;
        launchEdocTransfer(edoc, passengers);
    }

    @Override
    public void getTermsAndConditionsForEdoc(DralavikResponseModel edoc) {
        dralavikMainPresenter.openTermsAndConditions(edoc);
    }

    @Override
    public Optional<Price> getRemainingPriceForPassenger() {
        return remainingPriceForPassenger;
    }

    private void launchEdocTransfer(DralavikResponseModel edoc, @NonNull List<DralavikPassengerModel> passengers) {
        // Set before the selection screen appears, so the selection callback routes to the
        // transfer branch.
        edocTransferMode = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("edocTransfer", true);
        // Only passengers who appear in the edoc's transfer list are offered. Example: passengers
        // 1, 2 and 3 with transfer entries for 2 and 3 offer 2 and 3, and an empty transfer list
        // offers no one.
        bundle.putParcelableArrayList("passengers", new ArrayList<>(getTransferPassengerList(passengers, edoc)));
        bundle.putParcelableArrayList(BUNDLE_PRICE_PER_PASSENGER, (ArrayList<? extends Parcelable>) pricePerPassengerList);
        replaceContainerWithBaseFragment(SelectEdocPassengerFragment.class, bundle);
    }

    private List<DralavikPassengerModel> getTransferPassengerList(List<DralavikPassengerModel> passengers,
                                                               DralavikResponseModel edoc) {
        List<EdocTransferModel> transferModelList = edoc.getTransferList();
        // Keeps the original passenger order and drops every passenger with no transfer entry
        // whose reference id matches.
        return CollectionUtil.filterList(
                passenger -> {
                    int passengerReferenceId = passenger.getPassengerModel().getTravelInfo().getPassengerReferenceId();
                    return CollectionUtil.findOptional(model -> model.getPassengerReferenceId() == passengerReferenceId,
                            transferModelList).isPresent();
                }, passengers);
    }

    @Override
    public void completeEdocTransfer() {
        // Success carries no data in the intent. The caller only sees DRALAVIK_RESULT_OK.
        setResult(DRALAVIK_RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void setDocumentModels(@NonNull List<DralavikResponseModel> dralavikList, @NonNull List<DralavikResponseModel> sortedDocumentModels, @NonNull List<DralavikResponseModel> creditCardDralavikList, @NonNull List<DralavikResponseModel> creditCardAdditionalDralavikList, @Nullable DralavikPassengerModel passenger) {
        dralavikMainPresenter.setEdocLists(dralavikList, sortedDocumentModels, creditCardDralavikList, creditCardAdditionalDralavikList, passenger);
    }

    @Override
    protected void onDestroy() {
        // Pending presenter requests are cancelled before the activity is torn down.
        dralavikMainPresenter.cancelPendingRequests();
        super.onDestroy();
    }

    @Override
    public void retrieveGiftCard(String giftCardNumber, String giftCardPin, DralavikPassengerModel passenger) {
        dralavikMainPresenter.searchGiftCard(giftCardNumber, giftCardPin, passenger);
    }

    @Override
    public void setGiftCards(@NonNull List<DralavikResponseModel> dralavikResponseModels) {
        dralavikMainPresenter.setSearchedDralavik(dralavikResponseModels);
    }

    @Override
    public void scanGiftCard() {
        Intent intent = new Intent(DralavikMainActivity.this, ScannerActivity.class);
        // Asks the scanner for the gift card mode. The result arrives in scannerLauncher's
        // callback.
        intent.putExtra(ScannerActivity.EXTRA_SCAN_TYPE, ScannerType.GIFT_CARD.getExtraValue());
        dralavikOmniture.trackCameraTap();
        scannerLauncher.launch(intent);
    }

    @Override
    public void showAddGiftCardScreen(List<DralavikResponseModel> giftCardList, DralavikPassengerModel passenger) {
        Bundle bundle = new Bundle();
        // Only the passenger and gift card list are published, with every dralavik list null. This
        // happens before the replace, so the new fragment finds the data in place.
        dralavikMainViewModel.publishLookupData(null, null, null, null, passenger, giftCardList);
        // Forwards the scanned card, or null when nothing was scanned, so the add form can prefill
        // from it.
        bundle.putParcelable("ScanActivity.Scannable", giftCardScannable);
        replaceContainerWithBaseFragment(AddGiftCardFragment.class, bundle);
    }

    @Override
    public void showDralavikListScreenWithResults(DralavikSearchResponse dralavikResponseModel,
                                               List<DralavikResponseModel> sortedDocumentModels,
                                               List<DralavikResponseModel> creditCardDralavikList,
                                               List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                               DralavikPassengerModel passenger) {
        // Unwraps the search response to its plain model list before publishing.
        List<DralavikResponseModel> responseModels = dralavikResponseModel.getDralavikResponseModelList().getDralavikResponseModels();
        // The sorted list goes first and the response list second, the reverse of this method's
        // parameter order. The same order is used in every publishLookupData call here.
        dralavikMainViewModel.publishLookupData(sortedDocumentModels, responseModels, creditCardDralavikList,
                creditCardAdditionalDralavikList, passenger, null);
        replaceContainerWithBaseFragment(DralavikListFragment.class, null);
    }

    @Override
    public void showDralavikListScreen(List<DralavikResponseModel> dralavikResponseModels,
                                    List<DralavikResponseModel> sortedDocumentModels,
                                    List<DralavikResponseModel> creditCardDralavikList,
                                    List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                    DralavikPassengerModel passenger) {
        dralavikMainViewModel.publishLookupData(sortedDocumentModels, dralavikResponseModels, creditCardDralavikList,
                creditCardAdditionalDralavikList, passenger, null);
        replaceContainerWithBaseFragment(DralavikListFragment.class, null);
    }

    public void reloadAddScreen(@NonNull List<DralavikResponseModel> dralavikResponseModels,
                                @NonNull List<DralavikResponseModel> sortedDocumentModels,
                                @NonNull List<DralavikResponseModel> creditCardDralavikList,
                                @NonNull List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                @Nullable DralavikPassengerModel passenger, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes the given fragment and pops the top back stack entry before the lookup screen is
        // queued again, so the rebuilt screen takes the place of the old one in the stack.
        transaction.remove(fragment);
        lifecycleSafeFragmentTransactionCommit(transaction);
        fragmentManager.popBackStack();

        // Both branches end in the five-argument showAddScreen. A null passenger only goes through
        // the four-argument overload, which passes null on.
        if (passenger != null) {
            showAddScreen(dralavikResponseModels, sortedDocumentModels, creditCardDralavikList,
                    creditCardAdditionalDralavikList, passenger);
        } else {
            showAddScreen(dralavikResponseModels, sortedDocumentModels, creditCardDralavikList,
                    creditCardAdditionalDralavikList);
        }
    }

    public void showAddScreen(List<DralavikResponseModel> dralavikResponseModels,
                              List<DralavikResponseModel> sortedDocumentModels,
                              List<DralavikResponseModel> creditCardDralavikList,
                              List<DralavikResponseModel> creditCardAdditionalDralavikList) {
        showAddScreen(dralavikResponseModels, sortedDocumentModels, creditCardDralavikList,
                creditCardAdditionalDralavikList, null);
    }

    @Override
    public void showAddScreen(List<DralavikResponseModel> dralavikResponseModels,
                              List<DralavikResponseModel> sortedDocumentModels,
                              List<DralavikResponseModel> creditCardDralavikList,
                              List<DralavikResponseModel> creditCardAdditionalDralavikList,
                              DralavikPassengerModel passenger) {
        dralavikMainViewModel.publishLookupData(sortedDocumentModels, dralavikResponseModels, creditCardDralavikList,
                creditCardAdditionalDralavikList, passenger, null);
        replaceContainerWithBaseFragment(DralaVikLookupFragment.class, null);
        // The page is tracked with the same text as the add button label.
        dralavikOmniture.trackAddEdocPage(getString(R.string.add_dralavik_button));
    }

    @Override
    public void showViewDetailsScreen(@NonNull DralavikResponseModel edoc, @Nullable String paymentReferenceId) {
        Bundle bundle = new Bundle();
        // Uses the same "paymentReferenceId" and "edoc_item_view_model" keys that
        // processBundleArguments reads, so a relaunch with these extras opens the details screen.
        bundle.putString("paymentReferenceId", paymentReferenceId);
        bundle.putParcelable("edoc_item_view_model", edoc);
        replaceContainerWithBaseFragment(DralavikDetailBaseFragment.class, bundle);
    }

    @Override
    public void showTermsAndConditionsScreen(DralavikResponseModel edoc) {
        Bundle bundle = new Bundle();
        // The terms fragment reads the edoc under "edoc_object".
        bundle.putParcelable("edoc_object", edoc);
        replaceContainerWithBaseFragment(TermsAndConditionsFragment.class, bundle);
    }

    @Override
    public void reloadDralavikListScreen(List<DralavikResponseModel> dralavikResponseModels,
                                      List<DralavikResponseModel> sortedDocumentModels,
                                      List<DralavikResponseModel> creditCardDralavikList,
                                      List<DralavikResponseModel> creditCardAdditionalDralavikList,
                                      DralavikPassengerModel taxPassenger) {
        dralavikMainViewModel.publishLookupData(sortedDocumentModels, dralavikResponseModels, creditCardDralavikList,
                creditCardAdditionalDralavikList, taxPassenger, null);
        // Not added to the back stack, and pops back to the first entry. Example: with entries A,
        // B and C, B and C are popped and the new list replaces the content over A, so one back
        // press finishes the activity.
        replaceContainerWithBaseFragment(DralavikListFragment.class, false,
                true, null);
    }

    @Override
    public void showGiftCardListScreen(List<DralavikResponseModel> giftCardList, DralavikPassengerModel passenger) {
        dralavikMainViewModel.publishLookupData(null, null, null, null,
                passenger, giftCardList);
        replaceContainerWithBaseFragment(DralavikListFragment.class, null);
    }

    /**
     * Same as the overload above but with no passenger.
     */
    public void showGiftCardListScreen(List<DralavikResponseModel> giftCardList) {
        dralavikMainViewModel.publishLookupData(null, null, null, null,
                null, giftCardList);
        replaceContainerWithBaseFragment(DralavikListFragment.class, null);
    }

    @Override
    public void onBackPressed() {
        // Leaving the first screen cancels the whole flow instead of showing an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == PREVIOUS_FRAGMENT_ENTRY) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else {
            super.onBackPressed();
        }
        // Runs after every back press, so the title returns to the mode's default text, which may
        // not match the screen that is uncovered.
        updateActionBarTitle(null);
    }

    private void replaceContainerWithBaseFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        replaceContainerWithBaseFragment(fragmentClass, true, false, bundle);
    }

    private void replaceContainerWithBaseFragment(Class<? extends Fragment> fragmentClass,
                                                  boolean addToBackStack, boolean popToFirstFragment, Bundle bundle) {

        // Replacing by class lets the FragmentManager create the fragment and attach the bundle as
        // its arguments.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentClass, bundle);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        // Pops everything from the second back stack entry onwards
        if (popToFirstFragment && getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // The pop is requested before the commit, so it is queued ahead of the replace and the
            // new fragment ends up directly above the first entry.
            getSupportFragmentManager().popBackStack(getSupportFragmentManager().getBackStackEntryAt(1).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        lifecycleSafeFragmentTransactionCommit(transaction);
    }

    @Override
    public String getCartId() {
        // getStringExtra gives null when the extra is missing. An empty string is returned only
        // when there is no intent.
        return getIntent() != null ? getIntent().getStringExtra(DRALAVIK_CART_ID) : "";
    }

    @Override
    public void updateActionBarTitle(@Nullable String title) {
        // A null or empty title falls back to the add gift card or add dralavik text, depending on
        // the current mode.
        if (StringUtil.isNullOrEmpty(title)) {
            getSupportActionBar().setTitle(getString(isGiftCardMode
                    ? R.string.add_gift_card : R.string.add_dralavik_button));
        } else {
            getSupportActionBar().setTitle(title);
        }
    }

    private void lifecycleSafeFragmentTransactionCommit(final FragmentTransaction transaction) {

        // When isAppInBackground reports true, the commit waits for the next ON_START or
        // ON_RESUME, because committing after the state has been saved makes
        // FragmentTransaction.commit throw.
        if (isAppInBackground()) {
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event.equals(Lifecycle.Event.ON_START) || event.equals(Lifecycle.Event.ON_RESUME)) {
                        // The observer removes itself before committing, so the transaction is
                        // committed only once even though both events arrive.
                        source.getLifecycle().removeObserver(this);
                        transaction.commit();
                    }
                }
            });
        } else {
            transaction.commit();
        }
    }
}
