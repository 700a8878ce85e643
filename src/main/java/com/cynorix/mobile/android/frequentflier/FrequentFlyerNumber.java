/*
 * Screen that adds, changes or removes a loyalty program number for one passenger on a booked
 * trip, then refreshes that trip. onCreate reads the passenger and trip details from the intent
 * and picks add or edit/delete mode. The program list is either fetched, with progress reported to
 * progressHandler, or built straight away. A button press fills the shared string fields, setData
 * picks the action, and submitFFNRequest hands the request and progressHandler to
 * FrequentFlierListener; handler case 800 then runs handleFFNResult. On success the trip is looked
 * up again through PnrApi, saved to TripsStore and the screen finishes; a failure at either step
 * ends in an alert dialog.
 */
package com.cynorix.mobile.android.frequentflier;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import component.AppComponentProvider;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.network.apiclient.APIClientFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import app.trips.cache.TripsStore;
import app.loyalty2.LoyaltyProgramCallback;
import com.cynorix.mobile.android.itineraries.TripActivity;
import itinerary.api.PnrApi;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import app.loyalty.LoyaltyProgramCatalog;
import app.checkin.storage.GcmDeviceIdStore;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.android.util.display.SharedDisplayUtil;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.errors.frequentflier.FFNError;
import com.cynorix.mobile.services.bean.errors.itinerary.ItineraryError;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierDTO;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierResponse;
import com.cynorix.mobile.services.bean.info.InfoDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrData;
import com.cynorix.mobile.services.util.NetworkUtil;
import com.cynorix.mobile.util.tracking.Omniture;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class FrequentFlyerNumber extends Hilt_FrequentFlyerNumber {
	/**
	 * Held so the delete confirmation can build its dialog from it;
	 * cleanUpMemberLevelObjectsWithContext sets it to null.
	 */
	private Context context = this;

	/**
	 * Number from the intent for the account being edited or deleted; it fills the input in edit
	 * mode and, unlike the typed text, is what a delete request sends.
	 */
	private String ffNum;
	private String confirmationNumber;
	private String action;
	private String firstNIN;
	private String firstName;
	/**
	 * Whitespace-stripped input text, set on each add or edit press and sent with add and edit
	 * requests.
	 */
	private String frequentFlyerNumber;
	private String lastNIN;
	private String lastName;
	private String frequentFlyerLineNumber;
	/**
	 * Starts as the intent's code for the passenger's current program. Add mode replaces it with
	 * the first spinner entry's code, and each add or edit press overwrites it with the selected
	 * entry's code.
	 */
	private String programCode;
	
	private EditTextControl loyaltyNumberET;
	/**
	 * Mode values read from the intent extra in onCreate; they decide which buttons show and which
	 * request is sent.
	 */
	public static final int ADD_SKYMILES = 1100;
	public static final int EDIT_DELETE_SKYMILES = 1101;
	/**
	 * Set by the edit and delete buttons; in edit/delete mode they choose the action name and the
	 * request code.
	 */
	private boolean isEdit = false;
	private boolean isDelete = false;
	/**
	 * Static, so the mode belongs to the class and the value from the latest onCreate applies to
	 * every instance.
	 */
	private static int code;
	/**
	 * Captured once in onCreate and read only by the error dialogs; submitFFNRequest asks
	 * DeltaApplication again at send time.
	 */
	private boolean isConnectedToInternet; 
	/**
	 * Passed into FFNError and ItineraryError; the lookup observer sets it when reading the
	 * response body throws IOException.
	 */
	private boolean isHasIOException;
	private Button add_ffn_btn,edit_ffn_btn,delete_ffn_btn;
	private Spinner loyalty_program;
	/**
	 * Submit outcome, read through getFFNResponse when handleFFNResult builds ffnError.
	 */
	private FrequentFlierResponse ffnResponse;
	private FFNError ffnError;
	private Omniture trackingObject;
	private ItineraryError itineraryError;
	
	
	/**
	 * Maps between spinner names and program codes; null until initializeLoyaltyProgramSpinner
	 * runs, and still null if building it throws JSONException.
	 */
	LoyaltyProgramCatalog loyalityProgramJSON;
	
	/**
	 * All extras are read before initializeViews, because that method may call setupForAddAndEdit
	 * at once, which needs code, programCode and ffNum. The cached trip loaded into pnrResponse
	 * here is where submitFFNRequest later finds the encrypted confirmation number.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freq_flyer_number);
		
		Intent intent = getIntent();
		setConfirmationNumber(intent.getStringExtra("com.cynorix.mobile.android.pnr"));	
		setFirstName(intent.getStringExtra("com.cynorix.mobile.android.firstName"));
		setLastName(intent.getStringExtra("com.cynorix.mobile.android.lastName"));
		setFirstNIN(intent.getStringExtra("com.cynorix.mobile.android.itineraries.passenger.firstNIN"));
		setLastNIN(intent.getStringExtra("com.cynorix.mobile.android.itineraries.passenger.lastNIN"));
		setFrequentFlyerLineNumber(intent.getStringExtra("com.cynorix.mobile.android.pnr.SkymilesLineNumber"));
		programCode =  intent.getStringExtra("com.cynorix.mobile.android.itineraries.passenger.loyaltyinfo");
		ffNum =  intent.getStringExtra("com.cynorix.mobile.android.itineraries.passenger.SkymilesNumber");
		// A missing extra means add mode.
		code = intent.getIntExtra("com.cynorix.mobile.android.itineraries.passenger.addSkymiles", ADD_SKYMILES);
		
		initializeViews();
		
		setTrackingObject(new Omniture(getApplication()));
		setConnectedToInternet(DeltaApplication.isConnectedToInternet());
		pnrResponse = TripsStore.create(this).getCachedPnr(confirmationNumber);
		
		trackingObject.trackMyTripsAddEditFrequetFlyerAccount();
	}

	/**
	 * Binds all three buttons to one shared listener, then either hides the program section and
	 * starts the fetch, or builds the spinner and mode at once. On the fetch path, spinner and
	 * mode setup wait for handler case 402.
	 */
	private void initializeViews() {
		add_ffn_btn = (Button) findViewById(R.id.add_ffn_btn);
		add_ffn_btn.setOnClickListener(buttonClickListener);
		
		edit_ffn_btn = (Button) findViewById(R.id.edit_ffn_btn);
		edit_ffn_btn.setOnClickListener(buttonClickListener);
		
		delete_ffn_btn = (Button) findViewById(R.id.delete_ffn_btn);
		delete_ffn_btn.setOnClickListener(buttonClickListener);
		
		loyaltyNumberET = (EditTextControl) findViewById(R.id.loyalty_number_edit_text_add_ffn);

		loyalty_program=(Spinner)findViewById(R.id.spinner_program_add_ffn);

		// Loyalty programs are fetched again when no timestamp is stored or it has passed
		long lastFFUpdateTimestamp = sharedPrefsUtil().getLong("KEY_LAST_FF_UPDATE_TIME_STAMP", 0l);
		if(lastFFUpdateTimestamp == 0 || System.currentTimeMillis() > lastFFUpdateTimestamp) {
			DeltaAndroidUIUtils.setElementVisibility(findViewById(R.id.loyalty_program_content_wrapper),View.GONE);
			InfoDTO infodto = new InfoDTO();
			infodto.addInfo("LOYALTYPROGRAMS");
			new LoyaltyProgramCallback().fetchInfo(1910, infodto, progressHandler, FrequentFlyerNumber.this);
		} else {
			initializeLoyaltyProgramSpinner();
			setupForAddAndEdit();
		}

	}

	/**
	 * Must run after initializeLoyaltyProgramSpinner, since it reads loyalityProgramJSON and the
	 * spinner entries. Add mode hides edit and delete, takes the first program as the default code
	 * and retitles the screen; edit/delete mode selects the passenger's program and pre-fills the
	 * number. Any other code value changes nothing.
	 */
	private void setupForAddAndEdit() {
		if(code==ADD_SKYMILES){
			edit_ffn_btn.setVisibility(View.GONE);
			delete_ffn_btn.setVisibility(View.GONE);
			programCode = loyalityProgramJSON.getCodeByName((String) loyalty_program.getItemAtPosition(0));
			TextView titleTextView = (TextView) findViewById(R.id.ffn_text_title);
			titleTextView.setText(titleTextView.getContext().getString(R.string.add_loyalty_program_caps));
		}
		else if(code == EDIT_DELETE_SKYMILES){

			// If the code has no name in the catalog the loop is skipped and the spinner keeps its
			// first entry. Names match ignoring case and the first match wins: with three names
			// where the second matches, setSelection(1) is called.
			String loyaltyProgramName = loyalityProgramJSON.getNameForCode(programCode);
			if(loyaltyProgramName != null)
			{
				for(int i=0; i < loyalityProgramJSON.getNames().size();i++)
				{
					if(loyaltyProgramName.equalsIgnoreCase(loyalityProgramJSON.getNames().get(i)))
					{
						loyalty_program.setSelection(i);
						break;
					}
				}
			}
			edit_ffn_btn.setVisibility(View.VISIBLE);
			delete_ffn_btn.setVisibility(View.VISIBLE);
			add_ffn_btn.setVisibility(View.GONE);
			loyaltyNumberET.setText(ffNum);
		}

	}

	/**
	 * Bound to the looper of the thread that creates the activity; it receives progress codes from
	 * both the program fetch and the submit, and unlisted codes go to the default Handler
	 * handling.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 400:
				showLoadingDialog(R.string.loading_fetch_info);
				break;
			// End of the program fetch: shows the section and runs the spinner and mode setup
			// deferred by initializeViews.
			case 402:
				dismissDialog();
				DeltaAndroidUIUtils.setElementVisibility(findViewById(R.id.loyalty_program_content_wrapper),View.VISIBLE);
				initializeLoyaltyProgramSpinner();
				setupForAddAndEdit();
				break;
			case 801:
				showLoadingDialog(R.string.loading_saving);
				break;
			// Hands this handler, the running count from AppComponentProvider and the code 800 to
			// NetworkUtil; the result itself is processed only in case 800.
			case 802:
				NetworkUtil.sendProgressMessage(this, AppComponentProvider.getInstance().getRunningCount(), 800);
				break;
			// The saving dialog is removed before handleFFNResult, which may open a new loading
			// dialog or an alert.
			case 800:
				dismissDialog();
				handleFFNResult();
				break;

			default:
				super.handleMessage(msg);
			}
		}

		
	};
	
			/**
			 * Rebuilds the catalog on each call. If it cannot be built or has no names, null is
			 * passed to setupSpinner; loyalty_program is then replaced by the spinner setupSpinner
			 * returns, so later reads use that reference.
			 */
			private void initializeLoyaltyProgramSpinner() {

				try{
					
					loyalityProgramJSON = new LoyaltyProgramCatalog(getApplicationContext(), false);
				}
				catch(JSONException e)
				{  
					DLog.log(TAG, e, android.util.Log.ERROR);
				}	
				ArrayList<String> loyalityAirlinesName = null;
				if (loyalityProgramJSON != null && loyalityProgramJSON.getNames() != null)
					loyalityAirlinesName = loyalityProgramJSON.getNames();
				loyalty_program=ui.text.FontApplier.setupSpinner(getWindow().getDecorView(), 
						this, R.id.spinner_program_add_ffn, loyalityAirlinesName);
			}

	/**
	 * Add and edit strip all whitespace from the input, store the selected program's code and
	 * submit only if validation passes; delete asks first and submits through setData only on YES.
	 * Example: typing "12 34 567" stores "1234567".
	 */
	private android.view.View.OnClickListener buttonClickListener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.add_ffn_btn:
				setFrequentFlyerNumber(loyaltyNumberET.getText().toString().replaceAll("\\s", ""));
				// String.valueOf turns a null selection into the text "null", which is then looked
				// up as a name.
				setProgramCode(loyalityProgramJSON.getCodeByName((String.valueOf(loyalty_program.getSelectedItem()))));
				if(isFFNDataValid())
					setData();
				break;
			case R.id.edit_ffn_btn:
				isEdit = true;
				setFrequentFlyerNumber(loyaltyNumberET.getText().toString().replaceAll("\\s", ""));
				setProgramCode(loyalityProgramJSON.getCodeByName((String.valueOf(loyalty_program.getSelectedItem()))));

				if(isFFNDataValid())
					setData();
				break;
			case R.id.delete_ffn_btn:
				// Clearing isEdit makes setData and submitFFNRequest take the delete branch; NO
				// closes the dialog without sending anything.
				isEdit = false;
				isDelete = true;
				trackingObject.trackMyTripsRemoveFrequetFlyerAccount();
				TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder((Activity) context);
				builder.setTitle(R.string.loyatly_remove_question_caps);
				builder.setMessage(R.string.loyalty_remove_question);
				builder.setCancelable(false);

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					setData();
				}		

				};
				builder.setPositiveButton("YES", listener);
				builder.setNegativeButton("NO", null);
				builder.show();

				break;
			}

		} 
	};


	
	/**
	 * Turns the mode and flags into an action name and submits. In edit/delete mode the submit
	 * runs whichever flag is set, and the action changes only if one is true. Example: a delete
	 * press with code EDIT_DELETE_SKYMILES sets "delete" and submitFFNRequest sends request 601.
	 */
	private void setData() {
		switch (code) {
		case ADD_SKYMILES:
			setAction("add");
			setFrequentFlyerNumber(frequentFlyerNumber);
			setProgramCode(programCode);
			submitFFNRequest();
			break;
		case EDIT_DELETE_SKYMILES:
			if(isEdit)
				setAction("Edit");
			else if(isDelete)
				setAction("delete");
				setFrequentFlyerNumber(frequentFlyerNumber);
				setProgramCode(programCode);
				submitFFNRequest();
				break;
			
		}
		
	}

	/**
	 * Builds the request from the stored passenger fields, action and program code, then sends it
	 * with a code per mode: 600 add, 602 edit, 601 delete. pnrResponse must be non-null because
	 * getPnrData is called on it; without PnrData the confirmation number stays unset. Add is
	 * chosen by code alone, so the flags only matter in edit/delete mode, and if neither is set
	 * nothing is sent.
	 */
	public void submitFFNRequest() {
		FrequentFlierDTO ffDTO = new FrequentFlierDTO();
		ffDTO.setAction(getAction());
		Optional<PnrData> pnrdata = Optional.fromNullable(pnrResponse.getPnrData());
		if(pnrdata.isPresent())
			ffDTO.setConfirmationNumber(pnrdata.get().getEncryptedConfirmationNumber());
		ffDTO.setFirstNIN(getFirstNIN());
		ffDTO.setFirstName(getFirstName());
		ffDTO.setLastNIN(getLastNIN());
		ffDTO.setLastName(getLastName());
		ffDTO.setProgramecode(getProgramCode());
		ffDTO.setFrequentFlyerLineNumber(getFrequentFlyerLineNumber());
		if(DeltaApplication.isConnectedToInternet() == true)
		{
			if(code==ADD_SKYMILES){
				ffDTO.setFrequentFlyerNumber(getFrequentFlyerNumber());
				new FrequentFlierListener().submitFrequentFlierRequest(600, ffDTO, this.progressHandler,FrequentFlyerNumber.this);
			}
			else if(isEdit == true)
			{
				ffDTO.setFrequentFlyerNumber(getFrequentFlyerNumber());
				new FrequentFlierListener().submitFrequentFlierRequest(602, ffDTO, this.progressHandler,FrequentFlyerNumber.this);
			}
			else if (isDelete == true)
			{
				// Delete sends the intent's number, so text typed into the field before deleting
				// is not used.
				ffDTO.setFrequentFlyerNumber(ffNum);
				new FrequentFlierListener().submitFrequentFlierRequest(601, ffDTO, this.progressHandler,FrequentFlyerNumber.this);
			}
		}
		else{
			// Offline, only a dialog is shown and no request is sent.
			DialogUtils.showNoInternetConnectionMessage(this);
		}
	}

	/**
	 * Runs from handler case 800. FFNError is built from the stored response and the IOException
	 * flag; without an error the trip is reloaded, otherwise an alert is shown.
	 */
	public void handleFFNResult() {

		setFFNError(new FFNError(this, getFFNResponse(), isHasIOException()));
		if (!getFFNError().isHasError()) 
			findMyTripsSearch();
		else
			handleFFNError();
	}

	/**
	 * Looks the trip up again by confirmation number and passenger name so the saved copy reflects
	 * the change; the loading dialog stays up until the observer dismisses it.
	 */
	private void findMyTripsSearch() {
		GetPNRRequestDTO getPNRRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confirmationNumber, firstName, lastName);
		showLoadingDialog(R.string.loading_saving_info);
		GetPnrRequest getPnrRequest=createFindMyTripsRequest(getPNRRequestDTO);
		getPnrNotNeedingSession(getPnrRequest);		
	}
	
	/**
	 * An open progress dialog gets its message changed instead, so successive steps never stack
	 * dialogs.
	 */
	public void showLoadingDialog(int notifResource) {
		if (!CustomProgress.isShowing())
			CustomProgress.showProgressDialog(this, getString(notifResource), false);
		else
			CustomProgress.setViewMessage(this, getString(notifResource));	
	}

	/**
	 * Bundles the lookup details with app info, device info and the stored GCM device id.
	 */
	private GetPnrRequest createFindMyTripsRequest(GetPNRRequestDTO getPNRRequestDTO) {
		GcmDeviceIdStore fcmRepository = new GcmDeviceIdStore(this);
		String deviceId = fcmRepository.getGcmDeviceId();
		AppInfo appInfo = AppInfo.get(this);
		DeviceInfo deviceInfo = DeviceInfo.get();
		RequestInfo requestInfo = RequestInfo.create(appInfo, deviceInfo);
		return new GetPnrRequest(getPNRRequestDTO, requestInfo, deviceId);
	}

	/**
	 * The getPnr call without the session check header: the trip is looked up by its own details.
	 */
	private void getPnrNotNeedingSession(GetPnrRequest getPnrRequest) {
		// All result handling happens in the observer from getSingleObserver, which receives the
		// raw body.
		PnrApi pnrApi = APIClientFactory.get(this, RequestType.V2).create(PnrApi.class);
		pnrApi.getPnr(getPnrRequest)
				.subscribe(getSingleObserver());
	}

	/**
	 * Success parses the body into a GetPNRResponse, stores it, then saves and closes the screen.
	 * A failed call, or a body that cannot be read, dismisses the dialog and shows an itinerary
	 * error; only the IOException path sets the IOException flag first.
	 */
	private DisposableSingleObserver<ResponseBody> getSingleObserver() {
		return new DisposableSingleObserver<ResponseBody>() {
			@Override
			public void onError(Throwable exception) {
				dismissDialog();
				handleItineraryLookupResultsErrors(exception);
			}

			@Override
			public void onSuccess(ResponseBody value) {
				try {
					setPNRResponse(PNRSerializer.deSerializePNR(value.string()), false);
					handleSuccessCallback();
				} catch (IOException exception) {
					dismissDialog();
					setHasIOException(true);
					handleItineraryLookupResultsErrors(exception);
				}
			}
		};
	}

	/**
	 * Alert for a failed submit, chosen by the connection state from onCreate: online shows the
	 * error's title and message with a null message shown as empty text, offline shows the
	 * no-internet text. Both paths record the message through trackingObject.
	 */
	protected void handleFFNError() {
		if (isConnectedToInternet) {
			trackingObject.trackErrorMessage("my_trips", getFFNError().getErrorMessage());
			String message = getFFNError().getErrorMessage() == null ? "" : getFFNError().getErrorMessage();
			new TitleCaseAlertDialog.Builder(this)
					.setTitle(getFFNError().getErrorTitle())
					.setMessage(message)
					.setPositiveButton(R.string.ok, null)
					.show();
		} else {
			trackingObject.trackErrorMessage("my_trips", getString(R.string.uikit_no_internet_error));
			TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
			builder.setMessage(R.string.uikit_no_internet_error)
					.setPositiveButton(R.string.ok, null);
			builder.show();
		}
	}

	/**
	 * Only emptiness is checked. Example: input "  " becomes "" after stripping, fails and sets
	 * state 2; input "12 3" passes as "123" and sets state 1.
	 */
	private boolean isFFNDataValid() {
		boolean isFFNValid = true;
		// Checks the whitespace-stripped number set just before; when it passes, the field is
		// rewritten with that number.
		if (InputValidator.isNullOrEmpty(getFrequentFlyerNumber())) {
			isFFNValid = false;
			loyaltyNumberET.setState(2);
		} else {
			loyaltyNumberET.setState(1);
			loyaltyNumberET.setText(getFrequentFlyerNumber());
		}
		return isFFNValid;
	}
	
	private void handleSuccessCallback() {
		dismissDialog();
		handleItineraryLookupResults();
	}
	
	/**
	 * Saves the refreshed trip to TripsStore and closes the screen without setting a result here.
	 */
	public void handleItineraryLookupResults() {
		TripsStore.create(this).saveResponse(getPNRResponse(), false);
		finish();
	}
	
	/**
	 * Only the exception's message goes into ErrorResponse, so ItineraryError sees that text plus
	 * the IOException flag; the dialog choice matches handleFFNError.
	 */
	private void handleItineraryLookupResultsErrors(Throwable exception) {
		ErrorResponse errorResponse = new ErrorResponse(exception.getMessage());
		itineraryError = new ItineraryError(this, errorResponse, isHasIOException());
		if (isConnectedToInternet) {
			trackingObject.trackErrorMessage("my_trips", itineraryError.getErrorMessage());
			String message = itineraryError.getErrorMessage() == null ? "" : itineraryError.getErrorMessage();
			new TitleCaseAlertDialog.Builder(this)
					.setTitle(itineraryError.getErrorTitle())
					.setMessage(message)
					.setPositiveButton(R.string.ok, null)
					.show();
		} else {
			trackingObject.trackErrorMessage("my_trips", getString(R.string.uikit_no_internet_error));
			TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(this);
			builder.setMessage(R.string.uikit_no_internet_error)
					.setPositiveButton(R.string.ok, null);
			builder.show();
		}
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getFirstNIN() {
		return firstNIN;
	}

	public void setFirstNIN(String firstNIN) {
		this.firstNIN = firstNIN;
	}

	public String  getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getFrequentFlyerNumber() {
		return frequentFlyerNumber;
	}

	public void setFrequentFlyerNumber(String frequentFlyerNumber) {
		this.frequentFlyerNumber = frequentFlyerNumber;
	}

	public String getLastNIN() {
		return lastNIN;
	}

	public void setLastNIN(String lastNIN) {
		this.lastNIN = lastNIN;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFrequentFlyerLineNumber() {
		return frequentFlyerLineNumber;
	}

	public void setFrequentFlyerLineNumber(String frequentFlyerLineNumber) {
		this.frequentFlyerLineNumber = frequentFlyerLineNumber;
	}


	public String getProgramCode() {
		return this.programCode;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	/**
	 * Returns the value captured in onCreate, not a live check.
	 */
	@Override
	public boolean isConnectedToInternet() {
		return isConnectedToInternet;
	}

	public void setConnectedToInternet(boolean isConnectedToInternet) {
		this.isConnectedToInternet = isConnectedToInternet;
	}
	
	@Override
	public void setHasIOException(boolean isHasIOException) {
		this.isHasIOException = isHasIOException;
	}
	
	public boolean isHasIOException() {
		return isHasIOException;
	}
	
	public FrequentFlierResponse getFFNResponse() {
		return this.ffnResponse;
	}
	
	public void setFFNResponse(FrequentFlierResponse ffNResponse) {
		this.ffnResponse = ffNResponse;
	}
	
	public FFNError getFFNError() {
		return ffnError;
	}

	public void setFFNError(FFNError ffNError) {
		this.ffnError = ffNError;
	}
	
	public GetPNRResponse getPNRResponse() {
		return pnrResponse;
	}
	
	public void setTrackingObject(Omniture trackingObject) {
		this.trackingObject = trackingObject;
	}
	
	public void dismissDialog() {
		CustomProgress.removeProgressDialog();
	}
	
	/**
	 * Drops the references tied to this activity: both error objects were built with it and
	 * context points to it.
	 */
	@Override
	protected void cleanUpMemberLevelObjectsWithContext() {
		itineraryError = null;
		context = null;
		ffnError = null;
	}

	@Override
	protected int getParentContainerResourceId() {
		return R.id.parent_container;
	}
	
	@Override
	protected void applyTheme() {
		this.setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	/**
	 * Returns false; after a successful save this screen reloads its trip itself through
	 * findMyTripsSearch.
	 */
	@Override
	protected boolean shouldRefreshPNR() {
		return false;
	}
}
