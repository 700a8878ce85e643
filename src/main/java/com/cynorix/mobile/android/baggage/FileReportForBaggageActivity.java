/*
 * Runs a form-driven wizard for filing a baggage report and decides which form comes next, rather
 * than always following the wizard's default order. modifyFlow trims the form list. findNextForm
 * and handleBackNavigation then choose forms by name, sharing state through wizardData: PASSENGERS
 * holds the selected bags as a JSON list, and tempList holds the bags still waiting for a
 * description form, head first. When the intent carries InReview, the activity edits one section
 * of an existing report and finishes by returning the merged form data to its caller instead of
 * submitting. Prefill values come either from that earlier data or from the user's profile, which
 * a request fetches and caches in customer.
 */
package com.cynorix.mobile.android.baggage;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.baggage2.BaggageReportPresenter;
import app.form.FormView;
import address.form.AddressTypeControl;
import address.form.DynamicAddressControl;
import json.JsonListUtils;
import resources.CommonStringResources;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.form.builder.WizardActivity;
import com.cynorix.form.builder.model.CustomData;
import com.cynorix.form.builder.model.Form;
import com.cynorix.form.builder.model.FormCollectionViewCellControl;
import com.cynorix.form.builder.model.FormControl;
import com.cynorix.form.builder.model.FormErrorListener;
import com.cynorix.form.builder.model.Wizard;
import com.cynorix.form.builder.model.WizardDismissAlert;
import com.cynorix.form.builder.viewdata.FormControlMetaData;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.IdResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.AddressType;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.baggage.model.CollectionRows;
import com.cynorix.mobile.android.baggage.model.DeliveryType;
import com.cynorix.mobile.android.baggage.model.FormRowsDTO;
import com.cynorix.mobile.android.baggage.model.WizardDataKeys;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.profile.apiclient.ProfileRequest;
import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.Customer;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.Phone;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own WizardFlowHandler, so the wizard asks this activity for the next and previous
 * form positions and for prefill data.
 */
public class FileReportForBaggageActivity extends BaseFileReportForBaggageActivity implements WizardFlowHandler
{
	/**
	 * Sentinel position returned by the navigation methods when no wizard position follows; it is
	 * also what the wizard passes in as position while the last form is shown.
	 */
	public static final int END_FLOW = -1;
	public static final String PERMANENT_ADDRESS = "permanent_address";
	/**
	 * Used both as an intent extra key and as the prefix of per-bag form names such as
	 * baggage_description_2.
	 */
	public static final String BAGGAGE_DESCRIPTION = "baggage_description";

	/**
	 * Used as both the fragment tag and the back-stack entry name of the review screen.
	 */
	private static final String REVIEW_REPORT_NAME = "REVIEW_REPORT";
	private static final String BAGGAGE_CONTACT_INFO = "baggage_contact_information";
	private static final String DELIVERY_ADDRESS = "delivery_address";
	private static final String DYNAMIC_ADDRESS = "dynamicAddress";
	private static final String CHOOSE_BAGS = "choose_bags";
	private static final String CHOOSE_DELIVERY = "choose_delivery";
	/**
	 * Stripped from bag names to build form names, e.g. "Bag #2" gives baggage_description_2.
	 */
	private static final String BAG_NUM_PREFIX = "Bag #";
	/**
	 * Serialized empty list; when tempList equals it, every selected bag has been described.
	 */
	private static final String EMPTY_LIST = "[]";
	/**
	 * wizardData key of the queue of bags still to describe, stored as a JSON list.
	 */
	public static final String TMP_LIST = "tempList";
	private static final int BAG_TYPE_REQUEST_CODE = 0x00001a80;

	/**
	 * Null until the profile request's onSuccess stores it; populatePrefillFromProfile reads it on
	 * a later call.
	 */
	private Customer customer;
	/**
	 * Cache of profile-based prefill values, rebuilt on each call while it is still empty.
	 */
	private Map<String, FormControlMetaData> profileData = new HashMap<>();
	/**
	 * Next form chosen in the delivery flow; profile data is only prefilled for the permanent address form
	 * */
	private String currentForm;

	/**
	 * Static, so the value is shared by all instances of this activity; onActivityResult sets it
	 * and it is handed to populateBagFromForm when a bag form is saved.
	 */
	private static String selectedBagTypeIataCode;
	/**
	 * Set by startCustomDataInputActivity and invoked from onActivityResult with the chosen bag
	 * type.
	 */
	private WizardActivity.SelectionListener selectedSubTypeCallback;

	/**
	 * Passed to ProfileRequest when the profile is fetched.
	 */
	UserSessionManager sessionManager;
	/**
	 * Created in onCreate; the completion callback uses it to record whether a temporary or
	 * permanent report was submitted.
	 */
	private BaggageReportPresenter presenter;

	@Override
	protected void applyTheme()
	{
		setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	@Override
	public FormErrorListener getWizardCompletionCallback()
	{
		return (reportText, formData) -> {
			// A report counts as temporary only when the report text is non-empty and a temporary
			// location type was entered; every other case, including empty text, is tracked as
			// permanent.
			if(!StringUtils2.isEmpty(reportText) && formData.get(WizardDataKeys.TEMP_LOCATION_TYPE.toString()) != null)
				presenter.trackReportSubmitted("temporary");
			else
				presenter.trackReportSubmitted("permanent");

			Intent intent = new Intent(FileReportForBaggageActivity.this, ReportConfirmationActivity.class);
			intent.putExtra("reportConfirmation", reportText);
			// FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the confirmation
			// screen, and finish() removes the wizard so back does not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
			finish();
		};
	}

	@Override
	public String getFormName()
	{
		// This name and the version below identify the wizard definition this activity runs.
		return "bso";
	}

	@Override
	public String getFormVersion()
	{
		return "v4";
	}

	@Override
	public Map<String, String> getAutoFillData()
	{
		// Returns the same fixed sample values on every call, keyed by control name.
		return CollectionUtils2.toMap(
				CollectionUtils2.entry("addressType", "TEMPORARY"),
				CollectionUtils2.entry("locationType", "Hotel"),
				CollectionUtils2.entry("locationName", "Ritz-Carlton"),
				CollectionUtils2.entry("residenceType", "Hotel"),
				CollectionUtils2.entry("residenceDescription", "Ritz-Carlton"),
				CollectionUtils2.entry("deliveryInstruction", "keep upright"),
				CollectionUtils2.entry("addressLine1", "100 Main Street"),
				CollectionUtils2.entry("addressLine2", "Building 2"),
				CollectionUtils2.entry("addressLine4", "Springfield"),
				CollectionUtils2.entry("addressLine7", "IL"),
				CollectionUtils2.entry("addressLine8", "12345"),
				CollectionUtils2.entry("emailAddress", "traveler@mail.example"),
				CollectionUtils2.entry("alternateEmailAddress", "alternate@mail.example"),
				CollectionUtils2.entry("phoneNumber", "5550100000"),
				CollectionUtils2.entry("alternatePhoneNumber", "5550100001"),
				CollectionUtils2.entry("bagType", "Zipper: Garment Bag/Suit Carrier"),
				CollectionUtils2.entry("bagColor", "BK"),
				CollectionUtils2.entry("bagBrand", "Samsonite"),
				CollectionUtils2.entry("departureDate", "January 8, 2019")
		);
	}

	@Override
	public Map<String, String> getApiDataForBody()
	{
		// The intent is expected to carry baggageTrackingDetail whenever it exists, because
		// getLastName is called on it without a null check; with no intent the body is an empty
		// map.
		if (getIntent() != null)
		{
			BaggageTrackingDetailDto trackingDetail = getIntent().getParcelableExtra("baggageTrackingDetail");
			return CollectionUtils2.toMap(
					CollectionUtils2.entry("bagId", getIntent().getStringExtra("fullBagTagId")),
					CollectionUtils2.entry("lastName", trackingDetail.getLastName()));
		}
		return new HashMap<>();
	}

	@Override
	public Object getApiDataForSubmitActionBody(Map<String, String> formData)
	{
		// The confirmation number is null when there is no intent, and it is passed on to the
		// mapper unchanged.
		String bagConfirmationNumber = getIntent() != null ? getIntent().getStringExtra("com.cynorix.mobile.android.bagConfirmationNumber") : null;
		return BaggageWizardMapper.buildClaimCreate(formData, bagConfirmationNumber);
	}

	@Override
	public void triggerSubmission(Map<String, String> formData) {
		// When the wizard defines a review report, submission first shows ReviewReportFragment
		// with the form data, tracking detail and bag tag; without one, the base class submits
		// directly.
		if(getWizardPresenter().getWizardData().getReviewReport() != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("reviewReportForm", getWizardPresenter().getWizardData().getReviewReport());
			// This cast requires the wizard to pass a HashMap at runtime.
			bundle.putSerializable("wizardFormData", (HashMap<String, String>)formData);
			bundle.putParcelable("baggageTrackingDetail", getIntent().getParcelableExtra("baggageTrackingDetail"));
			bundle.putString("fullBagTagId", getIntent().getStringExtra("fullBagTagId"));
			ReviewReportFragment reviewFragment = new ReviewReportFragment();
			reviewFragment.setArguments(bundle);
			// Replacing the container and adding the transaction to the back stack lets back pop
			// the review screen and return to the last form.
			getSupportFragmentManager().beginTransaction().replace(IdResources.fragmentContainer, reviewFragment, REVIEW_REPORT_NAME).addToBackStack(REVIEW_REPORT_NAME).commit();
		}else{
			super.triggerSubmission(formData);
		}
	}

	@Override
	public void enableWizardDismiss(WizardDismissAlert alert) {
		super.enableWizardDismiss(alert);
		// In review mode the options menu entry is removed after the base class has set up
		// dismissal.
		if(isBaggageReportInReview())
			shouldRemoveCancelMenuOption();
	}

	@Override
	public Map<String, Class<? extends FormControl>> getCustomControlMappings()
	{
		// Maps control type names from the form definition to the custom control classes that
		// render them.
		Map<String, Class<? extends FormControl>> controlMappings = new HashMap<>();
		controlMappings.put("addressType", AddressTypeControl.class);
		controlMappings.put(DYNAMIC_ADDRESS, DynamicAddressControl.class);

		return controlMappings;
	}

	@Override
	public Wizard modifyFlow(String formName, Map<String, String> wizardData, Wizard wizard) {
		List<Form> availableForms = wizard.getForms();
		List<Form> chosenForms = new ArrayList<>();

		switch(formName){
			case CHOOSE_BAGS:
				chosenForms.addAll(modifyFlowForChooseBags(availableForms));
				break;
			case BAGGAGE_CONTACT_INFO:
				chosenForms.addAll(modifyFlowForContactInfo(availableForms));
				break;
			case DELIVERY_ADDRESS:
				chosenForms.addAll(modifyFlowForDeliveryAddress(availableForms));
				break;
			case PERMANENT_ADDRESS:
				chosenForms.addAll(modifyFlowForPermanentAddress(availableForms));
				break;
			default:
				break;
		}

		wizard.setForms(CollectionUtils2.isEmpty(availableForms) ? null : chosenForms);
		return wizard;
	}

	private List<Form> modifyFlowForChooseBags(List<Form> availableForms)
	{
		List<Form> chosenForms = new ArrayList<>();
		// Keeps each form whose name contains the bag description passed in the intent, and sets
		// its index and total placeholders to 1, so the form reads as bag 1 of 1.
		String selectedBag = getIntent() != null ? getIntent().getStringExtra(BAGGAGE_DESCRIPTION) : null;

		for(Form form : availableForms)
		{
			if(selectedBag != null && form.getName().contains(selectedBag))
			{
				form.replacePlaceholder(getString(StringResources.bagIndexPlaceholder), "1");
				form.replacePlaceholders(getString(StringResources.bagIndexPlaceholder), getString(StringResources.bagTotalPlaceholder), "1", "1");
				chosenForms.add(form);
			}
		}
		return chosenForms;
	}

	private List<Form> modifyFlowForContactInfo(List<Form> availableForms)
	{
		List<Form> chosenForms = new ArrayList<>();
		for(Form form : availableForms)
		{
			// Keeps only the contact form, matched case-insensitively.
			if(BAGGAGE_CONTACT_INFO.equalsIgnoreCase(form.getName()))
			{
				chosenForms.add(form);
			}
		}
		return chosenForms;
	}

	private List<Form> modifyFlowForDeliveryAddress(List<Form> availableForms)
	{
		// getAddressForms puts the delivery form first, so removing index 1 drops the first
		// permanent form: for example, [delivery, permanent] becomes [delivery]. At least two
		// forms must match or remove throws.
		List<Form> chosenForms = getAddressForms(availableForms);
		chosenForms.remove(1);
		return chosenForms;
	}

	private List<Form> modifyFlowForPermanentAddress(List<Form> availableForms)
	{
		// The earlier form data must be in the intent, because it is read without a null check.
		Map<String, String> formData = (HashMap<String, String>) getIntent().getSerializableExtra("wizardFormData");
		List<Form> chosenForms = getAddressForms(availableForms);

		// With no temporary street, a "Hold at Baggage Service Office" service removes the
		// delivery form (index 0) and keeps the permanent one, while any other service keeps the
		// delivery form. With a temporary street present, the delivery form is removed.
		if(StringUtils2.isEmpty(formData.get(WizardDataKeys.TEMP_ADDRESS_LINE_STREET.getKeyName())))
		{
			String intentValue = formData.get("SINGLE_REQUEST_PARAM");
			if("Hold at Baggage Service Office".equalsIgnoreCase(intentValue))
			{
				chosenForms.remove(0);
			}
			else
			{
				chosenForms.remove(1);
			}
		}
		else
		{
			chosenForms.remove(0);
		}

		return chosenForms;
	}

	private List<Form> getAddressForms(List<Form> forms)
	{
		List<Form> chosenForms = new ArrayList<>();
		for(int i = 0; i < forms.size(); i++)
		{
			Form form = forms.get(i);

			if(chosenForms.isEmpty() && DELIVERY_ADDRESS.equalsIgnoreCase(form.getName()))
			{
				chosenForms.add(form);
				// This restarts the scan. After the loop increment it resumes at index 0, so
				// permanent forms listed before the delivery form are still collected.
				i = -1;
			}
			else if(!chosenForms.isEmpty() && PERMANENT_ADDRESS.equalsIgnoreCase(form.getName()))
			{
				chosenForms.add(form);
			}
		}
		return chosenForms;
	}

	private void shouldRemoveCancelMenuOption(){
		// Removes the menu item with id 1 from the options menu held by the base class.
		optionsMenu.removeItem(1);
	}

	@Override
	public int handleBackNavigation(int position, FormView formView, Map<String, String> wizardData, Wizard wizard) {
		int nextPosition = -1;
		String formName;
		String nextForm = null;

		// While the last form is shown the position is END_FLOW, so the current form name is taken
		// from the end of the wizard's list instead of from the view.
		if(position != END_FLOW){
			formName = formView.getCurrentFormFragment().getCurrentForm().getName();
		}else{
			formName = wizard.getForms().get((wizard.getForms().size()-1)).getName();
		}

		// Going back from a bag form puts the previous bag back at the head of tempList. With
		// PASSENGERS [#1,#2,#3] and tempList [#3], difference = (3-1)-1 = 1, so tempList becomes
		// [#2,#3] and the target is baggage_description_2. When the sizes are equal (first bag),
		// difference stays 0 and the target is permanent_address.
		if(!inReview && formName.startsWith(BAGGAGE_DESCRIPTION)){
			ArrayList<String> passengers = convertWizardDataEntry(WizardDataKeys.PASSENGERS.toString(), wizardData);
			ArrayList<String> tempList = convertWizardDataEntry(TMP_LIST, wizardData);

			if(passengers != null && !passengers.isEmpty() && tempList != null && !tempList.isEmpty())
			{
				int difference = 0;
				// An empty first entry means the queue has run out, so only the last passenger bag
				// is restored (difference = size - 1).
				if(StringUtils2.isEmpty(tempList.get(0)))
				{
					difference = passengers.size() - 1;
				}
				else if(passengers.size() != tempList.size())
				{
					difference = (passengers.size() - tempList.size()) - 1;
				}

				// subList is a view of passengers, but it is serialized immediately, so the view
				// is never kept.
				List<String> newTemp = passengers.subList(difference, passengers.size());
				wizardData.put(TMP_LIST, JsonListUtils.toJson(newTemp));
				if(passengers.size() != newTemp.size())
				{
					nextForm = buildFormDescriptionName(wizardData);
				}
				else
				{
					nextForm = PERMANENT_ADDRESS;
				}
			}
		}
		else if(PERMANENT_ADDRESS.equalsIgnoreCase(formName))
		{
			// Going back from the permanent address form clears the address lines, the temporary
			// fields and blank values, except in review. A hold service returns to
			// choose_delivery, and any other service returns to delivery_address with the address
			// type set to temporary.
			String serviceType = wizardData.get("SINGLE_REQUEST_PARAM");
			if(DeliveryType.HOLD.toString().equalsIgnoreCase(serviceType))
			{
				if(!inReview)
				{
					BaggageWizardMapper.removeAddressLines(wizardData);
					BaggageWizardMapper.clearTemporaryFields(wizardData);
					BaggageWizardMapper.removeBlankValues(wizardData);
				}
				nextForm = CHOOSE_DELIVERY;
			}
			else
			{
				if(!inReview)
				{
					BaggageWizardMapper.removeAddressLines(wizardData);
					BaggageWizardMapper.clearTemporaryFields(wizardData);
					BaggageWizardMapper.removeBlankValues(wizardData);
				}
				wizardData.put(WizardDataKeys.ADDRESS_TYPE.toString(), "temporary");
				nextForm = DELIVERY_ADDRESS;
			}
		}
		else if (BAGGAGE_CONTACT_INFO.equalsIgnoreCase(formName)){
			// Outside review, leaving the contact form rebuilds tempList with only the last
			// selected bag, e.g. PASSENGERS [#1,#2] gives [#2], and returns -1 without looking up
			// a form.
			if(inReview)
			{
				return super.handleBackNavigation(position, formView, wizardData, wizard);
			}
			else
			{
				ArrayList<String> passengers = convertWizardDataEntry(WizardDataKeys.PASSENGERS.toString(), wizardData);
				ArrayList<String> newTemp = new ArrayList<>();
				if(passengers != null && !passengers.isEmpty())
				{
					newTemp.add(passengers.get(passengers.size() - 1));
					wizardData.put(TMP_LIST, JsonListUtils.toJson(newTemp));
				}
				return nextPosition;
			}
		}

		if(!StringUtils2.isEmpty(nextForm))
		{
			// A target chosen by name is resolved through findIndexOfForm. With no target, the
			// base class's default back step applies.
			nextPosition = findIndexOfForm(nextForm, wizard);
		}
		else
		{
			nextPosition = super.handleBackNavigation(position, formView, wizardData, wizard);
		}

		return nextPosition;
	}

	@Override
	public int findNextForm(int position, FormView formView, Map<String, String> wizardData, Wizard wizard)
	{
		// The current form name comes from the view, and the InReview intent flag decides between
		// the normal flow and the edit flow.
		String formName = formView.getCurrentFormFragment().getCurrentForm().getName();

		return !isBaggageReportInReview() ?
				findNextFormInBasicFlow(position, formName, formView, wizardData, wizard)
				: findNextFormInReviewFlow(position, formName, formView, wizardData, wizard);
	}

	/**
	 * Lays the values edited here over the earlier data from the intent, so a key present in both
	 * takes the new value. It then returns the merged map through setResult and finishes.
	 */
	private int handleEditFlowSubmission(Map<String, String> wizardData){
		Intent intent = new Intent();
		HashMap<String, String> previousWizardData = getIntent() != null ?(HashMap<String, String>)getIntent().getSerializableExtra("wizardFormData") : new HashMap<String, String>();
		previousWizardData.putAll(wizardData);
		intent.putExtra("editResults", previousWizardData);
		this.setResult(RESULT_OK,intent);
		// The caller gets the merged data through setResult.
		finish();
		// Passing 0 for both animations closes the screen without a transition animation.
		overridePendingTransition(0, 0);
		return END_FLOW;
	}

	/**
	 * Each case either names the next form or leaves nextForm null, and null falls back to the
	 * base class order. CHOOSE_BAGS always returns null after storing passenger names.
	 */
	private int findNextFormInBasicFlow(int position, String formName, FormView formView, Map<String, String> wizardData, Wizard wizard){
		int nextPosition;
		String nextForm = null;
		switch(formName) {
			case CHOOSE_BAGS:
				nextForm = findNextFormForChooseBagsFlow(formView, wizardData);
				break;
			case CHOOSE_DELIVERY:
				nextForm = findNextFormForChooseDeliveryFlow(wizardData);
				// Recorded so getPrefillValueMappings applies profile data only when the flow is
				// moving to permanent_address.
				currentForm = nextForm;
				break;
			case DELIVERY_ADDRESS:
				nextForm = findNextFormForDeliveryAddressFlow(wizardData);
				currentForm = nextForm;
				break;
			case PERMANENT_ADDRESS:
				nextForm = buildFormDescriptionName(wizardData);
				break;
			case BAGGAGE_CONTACT_INFO:
				// The contact form is the last step of the normal flow, so it submits and ends the
				// flow.
				triggerSubmission(wizardData);
				return END_FLOW;
			default:
				if(formName.startsWith(BAGGAGE_DESCRIPTION))
				{
					nextForm = findNextFormForBaggageDescriptionFlow(formView, wizardData);
				}
				break;

		}

		if(nextForm != null)
		{
			nextPosition = populateNextForm(nextForm, position, wizardData, wizard);
		}
		else{
			nextPosition = super.findNextForm(position, formView, wizardData, wizard);
		}

		return nextPosition;
	}

	private int findNextFormInReviewFlow(int position, String formName, FormView formView, Map<String, String> wizardData, Wizard wizard){
		// Any branch that does not set a position ends the flow.
		int nextPosition = END_FLOW;

		switch(formName){
			case CHOOSE_BAGS:
				nextPosition = showNextBaggageDescriptionForm(wizardData, wizard);
				break;
			case DELIVERY_ADDRESS:
				// ADDRESS_TYPE must be present in wizardData. It is lowercased and matched by
				// substring, so any value containing "permanent" takes the first branch.
				String addressType = wizardData.get(WizardDataKeys.ADDRESS_TYPE.toString()).toLowerCase();
				if(getIntent() != null && addressType.contains("permanent"))
				{
					// Clears the temporary fields in the earlier data taken from the intent, then
					// finishes with the merged result.
					HashMap<String, String> permanentData = (HashMap<String, String>) getIntent().getSerializableExtra("wizardFormData");
					BaggageWizardMapper.clearTemporaryFields(permanentData);
					nextPosition = handleEditFlowSubmission(wizardData);
				}
				else
				{
					// For a temporary address, the mapper rewrites the entered fields. The edit
					// then finishes only if this is the last form in the trimmed wizard; otherwise
					// base navigation continues.
					BaggageWizardMapper.setTemporaryAddressFromPermanent(wizardData);
					BaggageWizardMapper.removeAddressLines(wizardData);
					List<Form> lastForm = wizard.getForms();
					if(!CollectionUtils2.isEmpty(lastForm) && formName.equalsIgnoreCase(lastForm.get(lastForm.size() - 1).getName()))
					{
						nextPosition = handleEditFlowSubmission(wizardData);
					}
					else{
						nextPosition = super.findNextForm(position, formView, wizardData, wizard);
					}
				}
				break;
			case PERMANENT_ADDRESS:
				nextPosition = handleEditFlowSubmission(wizardData);
				break;

			case BAGGAGE_CONTACT_INFO:
				nextPosition = handleEditFlowSubmission(wizardData);
				break;
			default:
				// Bag description forms are handled by name prefix; any other unlisted form ends
				// the flow.
				nextPosition = handleEditBaggageDescriptionFlow(formName, wizardData, formView, wizard);
				break;
		}

		return nextPosition;
	}

	/**
	 * Saves the edited bag, pops its entry from tempList unless this is the last form, and then
	 * either shows the next queued bag form or finishes the edit.
	 */
	private int handleEditBaggageDescriptionFlow(String formName, Map<String, String> wizardData, FormView form, Wizard wizard){
		int nextPosition;

		if(formName.startsWith(BAGGAGE_DESCRIPTION))
		{
			BaggageWizardMapper.populateBagFromForm(form.getCurrentFormFragment().getCurrentForm(), wizardData, getResources(),
					selectedBagTypeIataCode);

			List<Form> forms = wizard.getForms();
			Form lastForm = forms.get(forms.size() - 1);
			if(!lastForm.getName().equalsIgnoreCase(formName))
			{
				modifyDataForNextDescription(form.getCurrentFormFragment().getCurrentForm(), wizardData);
			}

			// A missing tempList, or one equal to "[]", means no bags remain, so the edit result
			// is returned.
			if(wizardData.containsKey(TMP_LIST) && !EMPTY_LIST.equalsIgnoreCase(wizardData.get(TMP_LIST)))
			{
				showNextBaggageDescriptionForm(wizardData, wizard);
				nextPosition = END_FLOW;
			}
			else
			{
				nextPosition = handleEditFlowSubmission(wizardData);
			}
		}
		else
		{
			nextPosition = END_FLOW;
		}

		return nextPosition;
	}

	private String findNextFormForChooseBagsFlow(FormView formView, Map<String, String> wizardData){
		// Takes the first collection control on the current form, which must exist or get(0)
		// throws. Each section carries one passenger, and every row whose value appears in
		// PASSENGERS gets that passenger's first and last name stored under the row key plus the
		// name suffix. PASSENGERS must be present, because contains is called on the parsed list.
		FormCollectionViewCellControl checkBoxCollection = (FormCollectionViewCellControl) CollectionUtils2.filterList(control -> control.getType().equalsIgnoreCase(FormControl.ControlType.COLLECTION.toString()), formView.getCurrentFormFragment().getCurrentForm().getControls()).get(0);
		List<FormRowsDTO> checkBoxSection = checkBoxCollection.getSections();
		ArrayList<String> selectedBags = convertWizardDataEntry(WizardDataKeys.PASSENGERS.toString(), wizardData);
		for(FormRowsDTO item : checkBoxSection)
		{
			List<CollectionRows> checked = CollectionUtils2.filterList(row -> selectedBags.contains(row.getValue()), item.getCollection().getRows());
			for(CollectionRows row : checked)
			{
				wizardData.put(row.getKey() + WizardDataKeys.PASSENGER_FIRST_NAME.toString(), item.getPassenger().getFirstName());
				wizardData.put(row.getKey() + WizardDataKeys.PASSENGER_LAST_NAME.toString(), item.getPassenger().getLastName());
			}
		}
		return null;
	}

	private String findNextFormForChooseDeliveryFlow(Map<String, String> wizardData){
		// A HOLD service goes to permanent_address; any other value, including null, goes to
		// delivery_address.
		String serviceType = wizardData.get("SINGLE_REQUEST_PARAM");
		String nextForm;
		if(DeliveryType.HOLD.toString().equalsIgnoreCase(serviceType))
		{
			nextForm = PERMANENT_ADDRESS;
		}
		else
		{
			nextForm = DELIVERY_ADDRESS;
		}

		return nextForm;
	}

	private String findNextFormForDeliveryAddressFlow(Map<String, String> wizardData){
		// ADDRESS_TYPE must be present in wizardData. A permanent address skips straight to the
		// first bag form, while any other type is rewritten by the mapper and leads to
		// permanent_address.
		String addressType = wizardData.get(WizardDataKeys.ADDRESS_TYPE.toString()).toLowerCase();
		String nextForm;
		if(addressType.contains("permanent"))
		{
			nextForm = buildFormDescriptionName(wizardData);
		}
		else
		{
			BaggageWizardMapper.setTemporaryAddressFromPermanent(wizardData);
			nextForm = PERMANENT_ADDRESS;
		}
		return nextForm;
	}

	private String findNextFormForBaggageDescriptionFlow(FormView formView, Map<String, String> wizardData){
		// Stores the bag, then pops it from tempList. With tempList [#1,#2], the first form leaves
		// [#2] and leads to baggage_description_2; the second leaves "[]" and leads to the contact
		// form.
		BaggageWizardMapper.populateBagFromForm(formView.getCurrentFormFragment().getCurrentForm(), wizardData, getResources(),
				selectedBagTypeIataCode);
		modifyDataForNextDescription(formView.getCurrentFormFragment().getCurrentForm(), wizardData);
		String nextForm;

		nextForm = !EMPTY_LIST.equalsIgnoreCase(wizardData.get(TMP_LIST)) ? buildFormDescriptionName(wizardData)
				: BAGGAGE_CONTACT_INFO;

		return nextForm;
	}

	private String buildFormDescriptionName(Map<String, String> wizardData)
	{
        String nextForm = null;

        ArrayList<String> nextBag = convertWizardDataEntry(TMP_LIST, wizardData);
        if(nextBag != null && !nextBag.isEmpty())
        {
            // For example, "Bag #3" becomes baggage_description_3.
            nextForm = BAGGAGE_DESCRIPTION + "_" + nextBag.get(0).replace(BAG_NUM_PREFIX, "");
        }

        return nextForm;
	}

	private int populateNextForm(String nextForm, int position, Map<String, String> wizardData, Wizard wizard){
		// Fills the bag placeholders of the target form, shows it, and returns END_FLOW when the
		// target is the last form in the wizard; otherwise it returns the target's index.
		int nextPosition;
		int listIndex = findIndexOfForm(nextForm, wizard);
		if(position == END_FLOW && listIndex == (wizard.getForms().size() - 1))
		{
			replacePlaceholdersInForm(wizard.getForms().get(wizard.getForms().size() - 1), wizardData);
		}
		else
		{
			replacePlaceholdersInForm(wizard.getForms().get(listIndex), wizardData);
		}
		showForm(wizard.getForms().get(listIndex));
		nextPosition = listIndex == wizard.getForms().size() - 1 ? END_FLOW : listIndex;
		return nextPosition;
	}

	private int findIndexOfForm(String nextForm, Wizard wizard)
	{
		for(Form form : wizard.getForms())
		{
			if(form.getName().equalsIgnoreCase(nextForm))
			{
				return wizard.getForms().indexOf(form);
			}
		}
		return 0;
	}

	private ArrayList<String> convertWizardDataEntry(String entry, Map<String,String> wizardData)
	{
		String list = wizardData.get(entry);
		// A missing or empty value gives null rather than an empty list. The cast requires
		// JsonListUtils.toList to return an ArrayList.
		return StringUtils2.isEmpty(list) ? null : (ArrayList<String>)JsonListUtils.toList(list);
	}

	private void modifyDataForNextDescription(Form form, Map<String, String> wizardData)
	{
		if(form.getName().startsWith(BAGGAGE_DESCRIPTION))
		{
			ArrayList<String> list = convertWizardDataEntry(TMP_LIST, wizardData);
			if(list != null && !list.isEmpty())
			{
				list.remove(0);
				wizardData.put(TMP_LIST, JsonListUtils.toJson(list));
			}
			wizardData.put(TMP_LIST, JsonListUtils.toJson(list));
		}
	}

	private int showNextBaggageDescriptionForm(Map<String, String> wizardData, Wizard wizard){
		// Works like populateNextForm but always returns the raw index, even for the last form.
		int nextPosition;

		int listIndex = findIndexOfForm(buildFormDescriptionName(wizardData), wizard);
		if(listIndex == wizard.getForms().size() - 1)
		{
			replacePlaceholdersInForm(wizard.getForms().get(wizard.getForms().size() - 1), wizardData);
		}
		else
		{
			replacePlaceholdersInForm(wizard.getForms().get(listIndex), wizardData);
		}
		showForm(wizard.getForms().get(listIndex));
		nextPosition = listIndex;

		return nextPosition;
	}

	private void replacePlaceholdersInForm(Form form, Map<String, String> wizardData)
	{
		if(form.getName().startsWith(BAGGAGE_DESCRIPTION))
		{
			ArrayList<String> list = convertWizardDataEntry(TMP_LIST, wizardData);
			String bagIndexKey = CollectionUtils2.isEmpty(list) ? null : getPassengerForBag(list.get(0), wizardData);
			String nextKey = list.size() > 1 ? getPassengerForBag(list.get(1), wizardData) : null;
			ArrayList<String> nameList = convertWizardDataEntry(bagIndexKey, wizardData);
			if(!CollectionUtils2.isEmpty(nameList))
			{
				// indexOf is zero-based, so 1 is added to give a one-based position.
				int count = CollectionUtils2.isEmpty(nameList) ? 0 : nameList.indexOf(list.get(0)) + 1;
				form.replacePlaceholder(getString(StringResources.bagIndexPlaceholder), Integer.toString(count));
				form.replacePlaceholders(getString(StringResources.bagIndexPlaceholder), getString(StringResources.bagTotalPlaceholder), Integer.toString(count), Integer.toString(nameList.size()));
				determineSubmissionText(bagIndexKey, nextKey, form);
			}
		}
	}

	private void determineSubmissionText(String listName, String nextListName, Form form)
	{
		if(listName.equalsIgnoreCase(nextListName))
		{
			form.getSubmitButton().setButtonText(getString(StringResources.nextBagButtonText));
		}
		else if(nextListName != null && !listName.equalsIgnoreCase(nextListName))
		{
			form.getSubmitButton().setButtonText(getString(StringResources.nextPassengerButtonText));
		}
		else
		{
			form.getSubmitButton().setButtonText(getString(CommonStringResources.finalButtonText));
		}
	}

	@Nullable
	private static String getPassengerForBag(String bagName, Map<String, String> wizardData)
	{
		for(Map.Entry<String, String> entry: wizardData.entrySet())
		{
			if(!InputValidator.isNullOrEmpty(entry.getValue()) && entry.getValue().contains(bagName) && entry.getKey().contains("_SelectedList")
					&& !TMP_LIST.equalsIgnoreCase(entry.getKey()) && !WizardDataKeys.PASSENGERS.toString().equalsIgnoreCase(entry.getKey()))
			{
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public Map<String, FormControlMetaData> getPrefillValueMappings()
	{
		Map<String, FormControlMetaData> prefillFormData = new HashMap<>();

		if(inReview && getIntent() != null)
		{
			HashMap<String, String> wizardData = (HashMap<String, String>) getIntent().getSerializableExtra("wizardFormData");
			String formName = getIntent().getStringExtra("flow");

			switch(formName){
				case CHOOSE_BAGS:
					prefillFormData.putAll(populatePrefillForChooseBagsFlow(wizardData));
					break;
				case BAGGAGE_CONTACT_INFO:
					prefillFormData.putAll(populatePrefillForContactInfoFlow(wizardData));
					break;
				case DELIVERY_ADDRESS:
					prefillFormData.putAll(populatePrefillForDeliveryAddressFlow(wizardData));
					break;
				case PERMANENT_ADDRESS:
					// The permanent form uses the same address prefill as the delivery form; the
					// intent's addressType extra decides which keys are read.
					prefillFormData.putAll(populatePrefillForDeliveryAddressFlow(wizardData));
					break;
				default:

					break;
			}

		}else {
			// The first call usually finds no customer yet, so it returns an empty map and the
			// cache stays empty. A later call rebuilds it once the profile has arrived.
			if(profileData == null || profileData.isEmpty()){
				profileData = populatePrefillFromProfile();
			}
			if(profileData != null && PERMANENT_ADDRESS.equalsIgnoreCase(currentForm))
			{
				prefillFormData.putAll(profileData);
			}
		}

		return prefillFormData;
	}

	private Map<String, FormControlMetaData> populatePrefillForChooseBagsFlow(Map<String, String> wizardData){
		Map<String, FormControlMetaData> prefillChooseBags = new HashMap<>();

		// Bag fields are stored under the bag name plus the field key. Color is the exception: it
		// is read from the plain colorKey entry.
		String bagNameKey = getIntent().getStringExtra(BAGGAGE_DESCRIPTION);
		String colorKey = wizardData.get("colorKey");
		prefillChooseBags.put(WizardDataKeys.BAG_COLOR.getKeyName(), new FormControlMetaData(colorKey));
		prefillChooseBags.put(WizardDataKeys.BAG_BRAND_NAME.getKeyName(), new FormControlMetaData(wizardData.get(bagNameKey + WizardDataKeys.BAG_BRAND_NAME.getKeyName())));
		prefillChooseBags.put("otherBrandName", new FormControlMetaData(wizardData.get(bagNameKey + WizardDataKeys.OTHER_BRAND_NAME_KEY.getKeyName())));
		prefillChooseBags.put(WizardDataKeys.BAG_TYPE.getKeyName(), new FormControlMetaData(wizardData.get( bagNameKey + WizardDataKeys.BAG_TYPE.getKeyName())));
		prefillChooseBags.put(WizardDataKeys.BAG_ADDITIONAL_DESCRIPTION.getKeyName(), new FormControlMetaData(wizardData.get(bagNameKey + WizardDataKeys.BAG_ADDITIONAL_DESCRIPTION.getKeyName())));

		return prefillChooseBags;
	}

	private Map<String, FormControlMetaData> populatePrefillForContactInfoFlow(Map<String, String> wizardData){
		// Maps stored wizard keys back to the contact form's control names.
		Map<String, FormControlMetaData> prefillContactInfoData = new HashMap<>();

		prefillContactInfoData.put("emailAddress", new FormControlMetaData(wizardData.get(WizardDataKeys.EMAIL_ADDRESS.getKeyName())));
		prefillContactInfoData.put("alternateEmailAddress", new FormControlMetaData(wizardData.get(WizardDataKeys.ALTERNATE_EMAIL_ADDRESS.getKeyName())));
		prefillContactInfoData.put("phoneNumber", new FormControlMetaData(wizardData.get(WizardDataKeys.PHONE_NO.getKeyName())));
		prefillContactInfoData.put("alternatePhoneNumber", new FormControlMetaData(wizardData.get(WizardDataKeys.ALTERNATE_PHONE_NO.getKeyName())));

		return prefillContactInfoData;
	}

	private Map<String, FormControlMetaData> populatePrefillForDeliveryAddressFlow(Map<String, String> wizardData){
		Map<String, FormControlMetaData> prefillDeliveryAddress = new HashMap<>();

		// The intent's addressType extra decides whether temporary or permanent keys are read.
		// Only the temporary case also fills location, residence and departure date, the last
		// taken from the raw date value.
		boolean isTemporary = "temporary".equalsIgnoreCase(getIntent() != null ? getIntent().getStringExtra("addressType") : null);
		prefillDeliveryAddress.put(DYNAMIC_ADDRESS, new FormControlMetaData(getPrepopulateAddressData(isTemporary, wizardData)));

		String addressType = (isTemporary ? AddressType.TEMPORARY : AddressType.PERMANENT).toString();
		prefillDeliveryAddress.put("addressType", new FormControlMetaData(addressType));

		String addressKey = isTemporary ? WizardDataKeys.TEMP_DELIVERY_INSTRUCTION.toString()
				: WizardDataKeys.DELIVERY_INSTRUCTION.toString();
		prefillDeliveryAddress.put(WizardDataKeys.DELIVERY_INSTRUCTION.toString(), new FormControlMetaData(wizardData.get(addressKey)));
		if(isTemporary)
		{
			prefillDeliveryAddress.put(WizardDataKeys.LOCATION_NAME.toString(), new FormControlMetaData(wizardData.get(WizardDataKeys.LOCATION_NAME.toString())));
			prefillDeliveryAddress.put(WizardDataKeys.LOCATION_TYPE.toString(), new FormControlMetaData(wizardData.get(WizardDataKeys.LOCATION_TYPE.toString())));

			prefillDeliveryAddress.put("Residence Type", new FormControlMetaData(wizardData.get("Residence Type")));
			prefillDeliveryAddress.put("Residence Description", new FormControlMetaData(wizardData.get("Residence Description")));

			prefillDeliveryAddress.put(WizardDataKeys.DEPARTURE_DATE.toString(), new FormControlMetaData(wizardData.get("rawDateValue")));
		}

		return prefillDeliveryAddress;
	}

	private Map<String, FormControlMetaData> populatePrefillFromProfile()
	{
		Map<String, FormControlMetaData> prefillFormData = new HashMap<>();

		if(customer == null)
		{
			executeRequest(new ProfileRequest(true, true, sessionManager), new StringResponseCallback()
			{
				@Override
				public void onSuccess(String responseString){
					RetrieveProfileResponse response = (RetrieveProfileResponse)JSONResponseFactory.parseProfileResponse(responseString);
					setCustomer(FileReportForBaggageActivity.this, response != null ? response.getCustomer() : null);
				}

				@Override
				public void onFailure(ErrorResponse errorResponse){}
			});
		}
		else
		{
			Map<String, String> addressData = new HashMap<>();
			if(!CollectionUtils2.isEmpty(customer.getAddresses()))
			{
				AddressProfile addresses = customer.getAddresses().get(0);
				addressData.put(WizardDataKeys.ADDRESS_LINE_STREET.getKeyName(), addresses.getAddressLine1());
				addressData.put(WizardDataKeys.ADDRESS_LINE_SECONDARY.getKeyName(), addresses.getAddressLine2());
				addressData.put(WizardDataKeys.ADDRESS_LINE_CITY.getKeyName(), addresses.getAddressLine4());
				addressData.put(WizardDataKeys.ADDRESS_LINE_STATE.getKeyName(), addresses.getAddressLine7());
				addressData.put(WizardDataKeys.ADDRESS_LINE_ZIP.getKeyName(), addresses.getAddressLine9());
				prefillFormData.put(DYNAMIC_ADDRESS, new FormControlMetaData(getPrepopulateAddressData(false, addressData)));
			}

			ArrayList<Email> emails = customer.getEmails();
			if(!CollectionUtils2.isEmpty(emails))
			{
				// The primary email fills the main field. The alternate is the first non-primary
				// email, or null.
				prefillFormData.put("emailAddress", new FormControlMetaData(getPrimaryEmail(emails).getEmailAddress()));
				Email secondaryEmail = getSecondaryEmail(emails);
				prefillFormData.put("alternateEmailAddress", new FormControlMetaData(secondaryEmail != null ? secondaryEmail.getEmailAddress() : null));
			}
			ArrayList<Phone> phones = customer.getPhones();
			if(!CollectionUtils2.isEmpty(phones))
			{
				// The first phone becomes the main number and the second, if any, the alternate.
				prefillFormData.put("phoneNumber", new FormControlMetaData(phones.get(0).getPhoneNumber()));
				prefillFormData.put("alternatePhoneNumber", new FormControlMetaData(phones.size() > 1 ? phones.get(1).getPhoneNumber() : null));
			}
		}
		return prefillFormData;
	}

	/**
	 * Called from the profile callback. It may store null, which makes the next prefill call
	 * request the profile again.
	 */
	static void setCustomer(FileReportForBaggageActivity baggageReportForm, Customer customer)
	{
		baggageReportForm.customer = customer;
	}

	private Map<String, String> getPrepopulateAddressData(boolean isTemporary, Map<String, String> wizardData){
		// Source keys switch between temporary and permanent, but the output always uses the
		// permanent key names, so the address control receives the same keys either way.
		Map<String, String> prefillDynamicAddressData = new HashMap<>();

		String addressLine1Key = isTemporary ? WizardDataKeys.TEMP_ADDRESS_LINE_STREET.getKeyName()
				: WizardDataKeys.ADDRESS_LINE_STREET.getKeyName();
		String addressLine2Key = isTemporary ? WizardDataKeys.TEMP_ADDRESS_LINE_SECONDARY.getKeyName()
				: WizardDataKeys.ADDRESS_LINE_SECONDARY.getKeyName();
		String addressLine4Key = isTemporary ? WizardDataKeys.TEMP_ADDRESS_LINE_CITY.getKeyName()
				: WizardDataKeys.ADDRESS_LINE_CITY.getKeyName();
		String addressLine7Key = isTemporary ? WizardDataKeys.TEMP_ADDRESS_LINE_STATE.getKeyName()
				: WizardDataKeys.ADDRESS_LINE_STATE.getKeyName();
		String addressLine9Key = isTemporary ? WizardDataKeys.TEMP_ADDRESS_LINE_ZIP.getKeyName()
				: WizardDataKeys.ADDRESS_LINE_ZIP.getKeyName();

		prefillDynamicAddressData.put(WizardDataKeys.ADDRESS_LINE_STREET.getKeyName(),
				wizardData.get(addressLine1Key));
		prefillDynamicAddressData.put(WizardDataKeys.ADDRESS_LINE_SECONDARY.getKeyName(),
				wizardData.get(addressLine2Key));
		prefillDynamicAddressData.put(WizardDataKeys.ADDRESS_LINE_CITY.getKeyName(),
				wizardData.get(addressLine4Key));
		prefillDynamicAddressData.put(WizardDataKeys.ADDRESS_LINE_STATE.getKeyName(),
				wizardData.get(addressLine7Key));
		prefillDynamicAddressData.put(WizardDataKeys.ADDRESS_LINE_ZIP.getKeyName(),
				wizardData.get(addressLine9Key));

		return prefillDynamicAddressData;
	}

	private Email getPrimaryEmail(@NonNull ArrayList<Email> emails)
	{
		List<Email> primaryEmail = CollectionUtils2.filterList(email ->
				email != null && email.isPrimaryAddress(), emails);
		return !primaryEmail.isEmpty() ? primaryEmail.get(0) : emails.get(0);
	}

	private Email getSecondaryEmail(@NonNull ArrayList<Email> emails)
	{
		List<Email> secondaryEmail;

		if(emails.size() > 1)
		{
			secondaryEmail = CollectionUtils2.filterList(email ->
					email != null && !email.isPrimaryAddress(), emails);
			return !secondaryEmail.isEmpty() ? secondaryEmail.get(0) : null;
		}
		return null;
	}

	/**
	 * Captures the result and passes the selected bag type to the subtype callback
	 * @param requestCode request code used to present the subtype control
	 * @param resultCode 0 for result code canceled, RESULT_OK for selection made
	 * @param data Intent containing the value for the picker that was chosen
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are left to the base class.
		if(requestCode == BAG_TYPE_REQUEST_CODE){
			// On cancel or an empty SelectedBagType the listener receives null, and
			// selectedBagTypeIataCode keeps its previous value.
			if(resultCode == RESULT_CANCELED || (data == null || data.getExtras() == null || StringUtils2.isEmpty(data.getExtras().getString("SelectedBagType")))){
				if(selectedSubTypeCallback != null)
				{
					selectedSubTypeCallback.selectionUpdate(null);
				}
			}else if(selectedSubTypeCallback != null){
				// The IATA code is replaced when a new one comes back, and cleared when none does.
				if(!StringUtils2.isEmpty(data.getExtras().getString("SelectedBagIata")))
				{
					selectedBagTypeIataCode = data.getExtras().getString("SelectedBagIata");
				}
				else
				{
					selectedBagTypeIataCode = null;
				}
				selectedSubTypeCallback.selectionUpdate(data.getExtras().getString("SelectedBagType"));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist before the completion callback runs, because that callback
		// calls it without a null check.
		BaggageTracker baggageTracker = new BaggageTracker(this.getApplication());
		presenter = new BaggageReportPresenter(baggageTracker);
	}

	/**
	 * Saves the information to be used after subtype/category has been set
	 * @param baggageType bag types that are applicable for the bso call
	 * @param selectedSubBagTypeCallback callback to bso control for setting the selected bag subtype
	 * */
	@Override
	public void startCustomDataInputActivity(CustomData baggageType, WizardActivity.SelectionListener selectedSubBagTypeCallback) {
		// The listener is kept before launching so onActivityResult can deliver the choice. A
		// later call replaces it.
		selectedSubTypeCallback = selectedSubBagTypeCallback;
		Intent intent = new Intent(FileReportForBaggageActivity.this, BagTypeSelectionActivity.class);
		intent.putExtra("BagTypeData", baggageType);
		startActivityForResult(intent, BAG_TYPE_REQUEST_CODE);
	}

	private boolean isBaggageReportInReview()
	{
		// True only when the launching intent sets InReview; it defaults to false.
		return getIntent() != null && getIntent().getBooleanExtra("InReview", false);
	}
}
