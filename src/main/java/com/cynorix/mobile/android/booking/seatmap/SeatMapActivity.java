/*
 * Shows the interactive seat map for a booking and hands the user's choice back to the caller as
 * an activity result. onLoadSeatMap reads the intent extras into fields, builds the seat map
 * service and presenter, and asks the presenter for the first map. The presenter answers through
 * the success, save and error callbacks below. Whether requestedPath is null decides the endpoint
 * version of the API clients and, at save time, whether seats go through the flight change request
 * or the plain one. Seats picked on one leg are stored per segment index so they survive loading
 * the next leg.
 */
package com.cynorix.mobile.android.booking.seatmap;

import apiclient.ApiClientFactory;

import android.content.Intent;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow;
import com.cynorix.mobile.android.booking.seatmap.presenter.SeatMapPresenter;
import com.cynorix.mobile.android.booking.seatmap.services.SeatMapService;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.booking.seatmap.services.apiclient.SaveSeatsApiClient;
import com.cynorix.mobile.android.booking.seatmap.services.apiclient.SeatMapApiClient;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsFlightChangeRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatsRequestModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapActivityViewModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapTransformer;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;


import resources.StringIds;

/**
 * Activity to render the interactive seatmap
 */
public class SeatMapActivity extends Hilt_SeatMapActivity {

  /**
   * Request sent for the current leg, kept so renderNextFlightLeg can change its flight index and
   * send it again.
   */
  private SeatMapRequestPayload seatMapRequestPayload;
  /**
   * Path taken from the seat map link. It is null unless the caller asked for the href to be used,
   * and it stays null when the payload extra is absent. A non-null value selects V4 clients and
   * the flight change save request.
   */
  private String requestedPath;
  /**
   * True only for the reshop and same-day travel booking flows; it is sent with every load and to
   * tracking.
   */
  private boolean isFlightChange;
  /**
   * Read from the intent and used only when tracking the save event.
   */
  private boolean isEligibleForExpressCheckout;
  private static final String SEAT_MAP_TAG = "SeatMapActivity";
  /**
   * Prefix removed from requestedPath when the feature toggle checked in getSeatMapApiClient is
   * on.
   */
  public static final String SHIM_2_PROXY = "shim2/proxy";
  public static final String EXTRAS_BOOKING_FLOW = "BOOKING_FLOW";
  public static final String EXTRAS_SEAT_MAP_PAYLOAD = SeatMapActivity.class.getSimpleName() + ".EXTRA_SEAT_MAP_PAYLOAD";
  public static final String EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD = SeatMapActivity.class.getSimpleName() + ".EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD";
  /**
   * Key for the link put in the result after a flight change save.
   */
  public static final String EXTRAS_SEAT_MAP_LINK = SeatMapActivity.class.getSimpleName() + ".EXTRAS_SEAT_MAP_LINK_FROM_RESPONSE";
  public static final String EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT = SeatMapActivity.class.getSimpleName() + ".EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT";

  /**
   * Script bridge for this activity, taken from the application; the non-recoverable error dialog
   * uses it to start a new flight search.
   */
  private RhinoService getRhino() {
    return ((DeltaApplication) getApplication()).getRhino(this);
  }

  private SaveSeatsApiClient getSaveSeatsApiClient() {
    RequestType saveSeatsRequestType;
    // Must run after requestedPath is set, since it picks V4 for a known path and V3 otherwise.
    if (this.requestedPath != null) {
      saveSeatsRequestType = RequestType.V4;
    } else {
      saveSeatsRequestType = RequestType.V3;
    }
    // The extra argument 5 is passed to the factory only for this save client; the seat map
    // clients are built without it.
    return ApiClientFactory.build(this, saveSeatsRequestType, appInterceptors, 5)
        .create(SaveSeatsApiClient.class);
  }

  /**
   * Based on the feature toggle "zulu_seatmap_bff" the api client class is initialized.
   * If the toggle is on the shim2/proxy is removed from the requested path.
   */
  private SeatMapApiClient getSeatMapApiClient() {
    // With the toggle on, the field itself is rewritten, so later loads and the save branch see
    // the stripped path; for example "shim2/proxy/seats" becomes "/seats". The WEB_SERVER client
    // is used whether or not a path exists.
    if(togglesManager.isFeatureEnabled("zulu_seatmap_bff")) {
      if (this.requestedPath != null) {
        this.requestedPath = this.requestedPath.replace(SHIM_2_PROXY, "");
      }
      return ApiClientFactory.build(this, RequestType.WEB_SERVER,appInterceptors).create(SeatMapApiClient.class);
    } else {
      RequestType seatMapRequestType;
      if (this.requestedPath != null) {
        seatMapRequestType = RequestType.V4;
      } else {
        seatMapRequestType = RequestType.V3;
      }
      return ApiClientFactory.build(this, seatMapRequestType, appInterceptors).create(SeatMapApiClient.class);
    }
  }

  private void handleBookingFlowExtra() {
    if (getIntent().hasExtra(EXTRAS_BOOKING_FLOW)) {
      // valueOf throws if the string is not the exact name of a BookingFlow constant; without the
      // extra, isFlightChange keeps its default of false.
      BookingFlow bookingFlow = BookingFlow.valueOf(getIntent().getStringExtra(EXTRAS_BOOKING_FLOW));
      isFlightChange = (bookingFlow.equals(BookingFlow.RESHOP) || bookingFlow.equals(BookingFlow.SAME_DAY_TRAVEL));
    }
  }

  private void handleChannelNameExtra() {
    if (getIntent().hasExtra(EXTRAS_SEAT_MAP_CHANNEL_NAME)) {
      channelName = getIntent().getStringExtra(EXTRAS_SEAT_MAP_CHANNEL_NAME);
    }
  }

  private void handleSeatMapExpressCheckoutEligibleExtra() {
    if (getIntent().hasExtra(EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT)) {
      isEligibleForExpressCheckout = getIntent().getBooleanExtra(EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT, false);
    }
  }

  private void handleSeatMapPayloadExtra() {
    // Without this extra nothing is loaded: no service, presenter or request is created.
    SeatMapLink seatMapLink = getIntent().getParcelableExtra(EXTRAS_SEAT_MAP_PAYLOAD);

    if (seatMapLink != null) {
      boolean isHrefExtracted = getIntent().getBooleanExtra(EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD, false);

      // When the flag is false, requestedPath keeps its earlier value, which is null on the first
      // load.
      if (isHrefExtracted) {
        this.requestedPath = seatMapLink.getHref();
      }

      // Arguments are evaluated left to right, so getSeatMapApiClient may strip the proxy prefix
      // before getSaveSeatsApiClient runs. Both only test the path for null, which stripping does
      // not change. The stripped path is what loadSeatMap then receives.
      SeatMapService seatMapService = new SeatMapService(getSeatMapApiClient(), getSaveSeatsApiClient(),
          new SeatMapDataSource(togglesManager), environmentsManager);
      seatMapPresenter = new SeatMapPresenter(seatMapService, this);

      loadSeatMap(seatMapLink.getPayload(), this.requestedPath);
    }
  }

  private void loadSeatMap(@NonNull SeatMapRequestPayload seatMapRequestPayload, @Nullable String requestedPath) {
    this.seatMapRequestPayload = seatMapRequestPayload;
    this.requestedPath = requestedPath;
    // Device type is set on the stored payload before the request; renderNextFlightLeg repeats
    // this for later legs.
    this.seatMapRequestPayload.setDeviceType(DeltaAndroidUIUtils.getDeviceType(this));

    seatMapPresenter.loadSeatMap(isFlightChange, this.seatMapRequestPayload, channelName, requestedPath);
  }

  @Override
  protected void handleDoneClicked() {
    // In the shopping channel, Done only closes the screen and sets no result here; other channels
    // use the inherited handling.
    if (SeatMapConstants.EXTRAS_SEATMAP_PAGE_SHOPPING_FLOW.equals(channelName)) {
      finish();
    } else {
      super.handleDoneClicked();
    }
  }

  @Override
  public void onBackPressedAction() {
    // This code lets the caller tell a back exit from the two save result codes.
    setResult(SeatMapConstants.SEATMAP_BACK_CODE);
    finish();
  }

  @Override
  public void onLoadSeatMap() {
    // Order matters: the channel name and booking flow must be read before the payload handler,
    // which starts the load with channelName and isFlightChange.
    handleChannelNameExtra();
    handleBookingFlowExtra();
    handleSeatMapPayloadExtra();
    handleSeatMapExpressCheckoutEligibleExtra();
  }

  @Override
  public void onLoadSeatMapSuccessCallback(@NonNull SeatMapResponseModel seatMapResponseModel) {
    // A response with no main deck but with both an advisory code and an advisory shows only the
    // advisory. The view model binding, icon preloading, pending seat merge and advisory dialog
    // below are skipped. If the transformer returns null, nothing is rendered.
    if (seatMapResponseModel.getSeatMapDetailsModel().getMainDeckModel() == null &&
        seatMapResponseModel.getBookingInformationModel().getAdvisoryMessageCode() != null &&
        seatMapResponseModel.getBookingInformationModel().getAdvisory() != null) {
      SeatMap seatMapModel = seatMapTransformer.getSeatMapModel(seatMapResponseModel, channelName);
      if (seatMapModel != null) {
        seatMapModel.setAdvisoryDetails(seatMapResponseModel.getBookingInformationModel().getAdvisory());
        renderSeatMapWithAdvisoryMessage(seatMapResponseModel, seatMapModel);
      }
      return;
    }

    activitySeatMapBinding.setViewModel(new SeatMapActivityViewModel(seatMapResponseModel, this));

    if (seatMapResponseModel.getSeatMapContentMessages() != null) {
      // Icons are preloaded only when content messages are present.
      seatMapViewLayout.preloadSeatIconUrls(seatMapResponseModel.getSeatMapContentMessages().getSeatMapMobileIconsMapping());
    }
    seatMapTransformer.setSeatMapActivityViewListener(this);
    SeatMap seatMapModel = seatMapTransformer.getSeatMapModel(seatMapResponseModel, channelName);
    if (seatMapModel != null) {
      // Seats that renderNextFlightLeg stored for earlier legs are merged back into the
      // transformer before rendering.
      seatMapTransformer.updateSelectedSeatsWhenPendingSeatsAvailable(getFlightIndexSelectedSeatHashMap());
      seatMapViewLayout.setFareBrandId(seatMapTransformer.getFareBrandId());
      seatMapViewLayout.setFareBrandDescription(seatMapTransformer.getFareBrandDescription());
      renderSeatMapWithAdvisoryMessage(seatMapResponseModel, seatMapModel);
      showZenroTraAdvisoryDialog(seatMapResponseModel.getSeatMapContentMessages());
    }
  }

  @Override
  public void onSaveSeatMapFlightChangeSuccessCallback(SaveSeatMapFlightChangeResponseModel saveSeatMapResponseModel) {
    Intent intent = new Intent();
    // The returned link goes back under EXTRAS_SEAT_MAP_LINK with the save-and-return code, while
    // the plain save below sets no data.
    intent.putExtra(EXTRAS_SEAT_MAP_LINK, saveSeatMapResponseModel.getLink());
    setResult(SeatMapConstants.SEATMAP_SAVE_AND_RETURN_CODE, intent);
    finish();
  }

  @Override
  public void onSaveSeatMapSuccessCallback(SaveSeatMapResponseModel saveSeatMapResponseModel) {
    setResult(SeatMapConstants.SEATMAP_SAVE_CODE);
    finish();
  }

  @Override
  public void onSaveSeats() {
    // Without a transformer, no map has been processed and saving does nothing, including
    // tracking.
    if (seatMapTransformer != null) {
      SaveSeatsRequestModel saveSeatsRequestModel = seatMapTransformer.getSaveSeatMapRequestModel(getFlightIndexSelectedSeatHashMap());
      seatMapOmniture.trackSaveSeatsEvent(isEligibleForExpressCheckout, isFlightChange);

      // This is the same null test that chose the V4 clients. A path means the flight change
      // request, built from the plain request plus the loaded response.
      if (this.requestedPath != null) {
        SaveSeatsFlightChangeRequestModel saveSeatsFlightChangeRequestModel =
            seatMapTransformer.getSaveSeatFlightChangeMapRequestModel(saveSeatsRequestModel, seatMapResponseModel);
        seatMapPresenter.saveInteractiveSeats(saveSeatsFlightChangeRequestModel);
      } else {
        seatMapPresenter.saveSeats(saveSeatsRequestModel);
      }
    }
  }

  @Override
  public void renderNextFlightLeg(int flightIndex) {
    // Before switching legs, the current leg's seats are stored under its segment index. For
    // example, leaving segment 0 for leg 1 stores entry 0 and sends flightIndex "1".
    // onLoadSeatMapSuccessCallback merges these back in.
    getFlightIndexSelectedSeatHashMap().put(seatMapTransformer.getFlightSegmentIndex(),
        seatMapViewLayout.getSelectedSeatModelLinkedHashMap());
    seatMapRequestPayload.setFlightIndex(String.valueOf(flightIndex));
    seatMapRequestPayload.setDeviceType(DeltaAndroidUIUtils.getDeviceType(this));
    seatMapPresenter.loadSeatMap(isFlightChange, seatMapRequestPayload, channelName, requestedPath);
  }

  @Override
  public void showErrorDialog(@Nullable NetworkError networkError) {
    // Recoverable errors use the inherited dialog. Null or non-recoverable errors show a message,
    // with default texts when the error is null, and its button runs the script function that
    // starts a new flight search.
    if (networkError != null && networkError.isRecoverable()) {
      super.showErrorDialog(networkError);

    } else {
      Resources resources = getResources();
      String errorMessage = networkError != null ? networkError.getErrorMessage(resources) : resources.getString(StringResources.default_error_message);
      String errorTitle = networkError != null ? networkError.getErrorTitle(getResources()) : getResources().getString(StringIds.default_error_title);

      DialogHelper.showMessageDialog(this, errorMessage, errorTitle,
          StringResources.dialog_button_label, result -> getRhino().callJsFunction("delta.startFlightSearch"));
    }
  }

  @Override
  protected void trackSeatMapPageEvent() {
    seatMapOmniture.trackSeatMapPageEvent(channelName,
        isFlightChange);
  }

  /** Told when the cabin's amenity bar is tapped (AmenityIconBar). */
  public interface ContainerClickListener {
    void onContainerClick();
  }
}
