/*
 * Reads a travel-document submit result, either as a typed TravelDocsResponse or as a raw JSON
 * string. A SUCCESS or PARTIAL status becomes alert navigation or an inline error on the passport
 * view model; other statuses become advisory alerts. The two entry points walk the per-document
 * responses differently. onTravelDocsResponse checks an error info, then ESTA, EVUS, visa and
 * onward date. onTravelDocsJson checks ESTA and EVUS, then I-94 and visa alerts for eligible
 * entries, then error lists. Passenger completion and the traveler list change on the
 * CheckInManager singleton.
 */
package app.checkin.flow2;

import app.analytics.AnalyticsFacade;
import app.checkin.flow3.CheckInNavigator;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.apiclient.response.TravelDocsResponse;
import com.cynorix.mobile.android.checkin.viewmodel.DefaultPassportViewModel;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.checkin.OCIResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.AddTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.ErrorInfo;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.List;

/**
 * Turns a travel-document submit result into one navigation step or error display. It reads and
 * updates the current passenger through the CheckInManager singleton.
 */
public class TravelDocsPresenter {
	private final AnalyticsFacade analytics;
	private final DefaultPassportViewModel viewModel;
	private final CheckInNavigator navigator;

	public TravelDocsPresenter(CheckInNavigator navigator, DefaultPassportViewModel viewModel, AnalyticsFacade analytics) {
		this.navigator = navigator;
		this.viewModel = viewModel;
		this.analytics = analytics;
	}

	// Keeps the message of the last error info.
	private String extractErrorMessage(AddTravelDocumentsResponse response) {
		// Example: infos with messages A then B give B; an empty list gives the empty string.
		// getErrorInfos() must not be null.
		String message = "";
		for (ErrorInfo info : response.getErrorInfos()) {
			message = info.getMessage();
		}
		return message;
	}

	/**
	 * Returns an empty header when getErrorInfos() holds no entry. The header comes from the first entry
	 * but the message from the last, so with several entries they can belong to different errors.
	 */
	private String extractErrorHeader(AddTravelDocumentsResponse response) {
		if (response.getErrorInfos().isEmpty()) {
			return "";
		}
		// get() on the first element cannot fail here because the empty case returned above.
		return CollectionUtilities.first(response.getErrorInfos()).get().getHeader();
	}

	private void showTravelDocErrors(OCIResponse response) {
		// With no per-document responses, the top-level title and message are shown once.
		if (response.getAddTravelDocumentResponses() == null || response.getAddTravelDocumentResponses().isEmpty()) {
			String errorMessage = response.getErrorMessage();
			String errorTitle = response.getErrorTitle();
			navigator.showAdvisoryAlert(errorTitle, errorMessage, false);
			return;
		}
		String errorMessage = "";
		String errorTitle = "";
		// One alert per document response; an entry with null error infos reuses the title and
		// message of the entry before it, or empty strings if it is the first.
		for (AddTravelDocumentsResponse travelDocsResponse : response.getAddTravelDocumentResponses()) {
			if (travelDocsResponse.getErrorInfos() != null) {
				errorMessage = extractErrorMessage(travelDocsResponse);
				errorTitle = extractErrorHeader(travelDocsResponse);
			}
			navigator.showAdvisoryAlert(errorTitle, errorMessage, false);
		}
	}

	private void showSingleError(AddTravelDocumentsResponse response) {
		String errorMessage = extractErrorMessage(response);
		String errorHeader = extractErrorHeader(response);
		showErrorMessage(viewModel, errorMessage, errorHeader);
	}


	private void completePassenger(AddTravelDocumentsResponse response) {
		Passenger currentPassenger = getSession().getCurrentPassenger();
		// The TSA consent flag is set before either branch, so both navigation paths carry it.
		getSession().setRequiresTsaConsent(true);

		// With an alert, the passenger is appended to the traveler list without being marked
		// complete; without one, the passenger is marked complete and the navigator goes back.
		if (response.getAlert() != null) {
			List<Passenger> passengers = getSession().getTravelers();
			if (passengers != null) {
				passengers.add(currentPassenger);
			}
			navigator.navigateToVisaAlert();
		} else {
			currentPassenger.setHasCompletedDocs(true);
			navigator.navigateBack();
		}
	}

	private void handleAlerts(OCIResponse response) {
		if (response.getAddTravelDocumentResponses() == null || response.getAddTravelDocumentResponses().isEmpty()) {
			return;
		}
		// hasOnwardDate carries over between entries: after an eligible entry needs an onward
		// date, later entries' errors stay hidden until another eligible entry resets it.
		boolean hasOnwardDate = false;
		for (AddTravelDocumentsResponse travelDocumentsResponse : response.getAddTravelDocumentResponses()) {
			// ESTA and EVUS are checked before eligibility, and break only ends the loop; the I-94
			// and visa branches below return instead.
			if (travelDocumentsResponse.isEstaAlert()) {
				navigator.navigateToEstaAlert();
				break;
			}
			if (travelDocumentsResponse.isEvusAlert()) {
				navigator.navigateToEvusAlert();
				break;
			}
			if (travelDocumentsResponse.isEligibleForCheckin()) {
				if (travelDocumentsResponse.isI94Alert()) {
					completePassenger(travelDocumentsResponse);
					return;
				}
				if (travelDocumentsResponse.getAlert() != null) {
					handleVisaAlert();
					return;
				}
				hasOnwardDate = handleOnwardTravelDate(travelDocumentsResponse);
			}
			// Ineligible entries show their error infos; so do eligible entries that did not need
			// an onward date, after their navigation has already run.
			if (travelDocumentsResponse.getErrorInfos() != null && !hasOnwardDate) {
				showSingleError(travelDocumentsResponse);
			}
		}
	}


	private void handleOciResponse(OCIResponse response) {
		if (response.getAddTravelDocumentResponses() != null && !response.getAddTravelDocumentResponses().isEmpty()) {
			for (AddTravelDocumentsResponse travelDocumentsResponse : response.getAddTravelDocumentResponses()) {
				// The first entry with an error info, ESTA, EVUS or visa alert stops the loop;
				// every entry before it runs the onward-date step, so several entries can each
				// navigate.
				if (travelDocumentsResponse.getErrorInfo() != null) {
					showErrorMessage(viewModel, travelDocumentsResponse.getErrorInfo().getMessage(), travelDocumentsResponse.getErrorInfo().getHeader());
					break;
				}
				if (travelDocumentsResponse.isEstaAlert()) {
					navigator.navigateToEstaAlert();
					break;
				}
				if (travelDocumentsResponse.isEvusAlert()) {
					navigator.navigateToEvusAlert();
					break;
				}
				if (travelDocumentsResponse.isVisaAlert()) {
					handleVisaAlert();
					break;
				}
				handleOnwardTravelDate(travelDocumentsResponse);
			}
		}
	}

	private CheckInManager getSession() {
		return CheckInManager.getInstance();
	}

	/**
	 * Returns true when the return-date page was opened; otherwise the current passenger is marked
	 * done and the navigator goes back.
	 */
	private boolean handleOnwardTravelDate(AddTravelDocumentsResponse response) {
		if (response.isOnwardTravelDateRequired()) {
			navigator.navigateToReturnDatePage();
		} else {
			getSession().getCurrentPassenger().setHasCompletedDocs(true);
			navigator.navigateBack();
		}

		return response.isOnwardTravelDateRequired();
	}

	private void showErrorMessage(DefaultPassportViewModel defaultPassportViewModel, String errorMessage, String errorHeader) {
		// The message and header go to the view model through updateLoyaltyAccount, and the
		// message is recorded under "check-in".
		defaultPassportViewModel.updateLoyaltyAccount(errorMessage, errorHeader);
		analytics.trackErrorMessage("check-in", errorMessage);
	}

	private void handleVisaAlert() {
		Passenger currentPassenger = getSession().getCurrentPassenger();
		List<Passenger> passengers = getSession().getTravelers();
		if (passengers != null) {
			passengers.add(currentPassenger);
		}
		// Unlike completePassenger, this path marks the passenger complete before opening the visa
		// alert.
		currentPassenger.setHasCompletedDocs(true);
		navigator.navigateToVisaAlert();
	}

	public void onTravelDocsResponse(TravelDocsResponse travelDocsResponse) {
		// A new response is built from only the status and document responses; error fields are
		// copied only on the non-success branch.
		OCIResponse ociResponse = new OCIResponse();
		ociResponse.setStatus(travelDocsResponse.getOciResponse().getStatus());
		ociResponse.setAddTravelDocumentResponses(travelDocsResponse.getOciResponse().getAddTravelDocumentsResponse());

		// The match is case-sensitive, so a lower-case "success" takes the error path.
		if ("SUCCESS".equals(ociResponse.getStatus()) || "PARTIAL".equals(ociResponse.getStatus())) {
			handleOciResponse(ociResponse);
		} else {
			ociResponse.setErrorCode(travelDocsResponse.getOciResponse().getErrorCode());
			ociResponse.setErrorHeader(travelDocsResponse.getOciResponse().getErrorHeader());
			ociResponse.setErrorMessage(travelDocsResponse.getOciResponse().getErrorMessage());
			showTravelDocErrors(ociResponse);
		}
	}

	public void onTravelDocsJson(String travelDocsJson) {
		OCIResponse ociResponse = JSONResponseFactory.parseOCIResponse(travelDocsJson);
		if ("SUCCESS".equals(ociResponse.getStatus()) || "PARTIAL".equals(ociResponse.getStatus())) {
			handleAlerts(ociResponse);
		} else {
			showTravelDocErrors(ociResponse);
		}
	}
}
