package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOfferFormatModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ViewModel containing details for displaying trip insurance information and fetching selection states.
 * The insuranceOfferFormatModel details the textual information from trip insurance service,
 * while the selectedTripProtectionOption defines the user's options state as saved, allowing
 * for NO_SELECTION in the case that the user has not provided explicit selection for or against
 * accepting the provided trip insurance offer.
 */
public class CheckoutTripInsuranceViewModel extends TripInsuranceViewModel {
    /**
     * Stored selection states. Zero means the user has made no explicit choice either way.
     */
    public static final int NO_SELECTION = 0;
    public static final int OPT_IN = 1;
    public static final int OPT_OUT = 2;

    private boolean isConcur;
    private InsuranceOfferFormatModel insuranceOfferFormatModel;
    private int selectedTripProtectionOption;
    private PaymentHandler paymentHandler;

    /**
     * Must equal the function name declared in SELECT_TRIP_PROTECTION_OPTION_JS_FUNCTION.
     */
    private static final String SELECT_PROTECTION_OPTION_JS_FUNCTION_NAME = "selectTripProtectionOption";
    /**
     * These equal the label "for" values that TRIP_INSURANCE_JS compares against.
     */
    private static final String YES_PROTECTION_OPTION = "protectTrip";
    private static final String NO_PROTECTION_OPTION = "noProtectTrip";
    private static final String TRIP_INSURANCE_SELECTED_FALSE = "false";
    private static final String TRIP_INSURANCE_SELECTED_TRUE = "true";

    /**
     * The offer HTML fills the %s unchanged through String.format.
     */
    private static final String TRIP_PROTECTION_HTML = "<html><head>" +
            "<meta charset='UTF-8'> <meta content='width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1' name='viewport'> <link href='app.css' media='all' rel='stylesheet' type='text/css'><link href='https://gateway.americas.allianz-assistance.com/css/allianz-stylesDelta.min.css' rel='stylesheet' type='text/css'>" +
            "</head><body>" +
            "<div class='sections side-padded trip-protection-bff' id='trip_protection_content'>" +
            "<div id='trip-protection-bff'>%s</div></div></body></html>";

    /**
     * Clears 'checked' from every label and adds it back only to the label whose for attribute
     * equals the argument, so one option looks selected.
     */
    private static final String SELECT_TRIP_PROTECTION_OPTION_JS_FUNCTION = "javascript:function selectTripProtectionOption(elementName) {\n" +
            "const labels = window.document.querySelectorAll('label');\n" +
            "for(let j = 0; j < labels.length; j++) {\n" +
            "const currentLabel = labels[j];\n" +
            "currentLabel.classList.remove('checked');\n" +
            "if(currentLabel.getAttribute('for') == elementName) {\n" +
            "currentLabel.classList.add('checked');\n" +
            "}\n" +
            "}" + "\n" +
            "}\n";

    /**
     * Runs 100 ms after injection so the labels exist. A label click restyles and reports 'true'
     * for protectTrip or 'false' for noProtectTrip through tripProtectionJSBridge. Anchor clicks
     * are cancelled and passed to handleLinkPressed instead of navigating.
     */
    private static final String TRIP_INSURANCE_JS = "javascript:(function() { setTimeout(() => {const labels = window.document.querySelectorAll('label');\nfor (let i = 0; i < labels.length; i++ ) {\nconst currentLabel = labels[i];\ncurrentLabel.addEventListener('click', function() {\nfor(let j = 0; j < labels.length; j++) {\nlabels[j].classList.remove('checked');\n}\n\nif(event.target == currentLabel) {\ncurrentLabel.classList.add('checked');\n}\n\nif (currentLabel.getAttribute(\"for\") === \"protectTrip\") {\ntripProtectionJSBridge.onTripProtectionSelected('true');\n} else if (currentLabel.getAttribute(\"for\") === \"noProtectTrip\") {\ntripProtectionJSBridge.onTripProtectionSelected('false');\n}\n});\n}\n\nvar elements = document.getElementsByTagName('a');\nfor (var i = 0, j = elements.length; i < j; i++) {\nconst url = elements[i].getAttribute('href');\nelements[i].onclick = function() {\nevent.preventDefault();\ntripProtectionJSBridge.handleLinkPressed(url);\n};\n}\n\n}, 100); })()";

    public CheckoutTripInsuranceViewModel(InsuranceOfferFormatModel insuranceOfferFormatModel, @TripProtectionOptionDef int protectionOption,
                                          @NonNull PaymentHandler paymentHandler) {
        this.insuranceOfferFormatModel = insuranceOfferFormatModel;
        selectedTripProtectionOption = protectionOption;
        this.paymentHandler = paymentHandler;
    }

    /**
     * Maps an optional selection to NO_SELECTION, OPT_IN or OPT_OUT.
     */
    public static int fromBoolean(@Nullable Boolean selected) {
        // For example, null gives 0, TRUE gives 1 and FALSE gives 2.
        if (selected == null) {
            return NO_SELECTION;
        }
        return selected.booleanValue() ? OPT_IN : OPT_OUT;
    }

    public InsuranceOfferFormatModel getInsuranceOfferFormatModel() {
        return insuranceOfferFormatModel;
    }

    /**
     * Gets the trip insurance selected state to be sent with the purchase.
     * If there is a selected option, or in the case of requiring a default
     * opt out declination, respond with a value.
     *
     * @return - Optional value of the selected state for trip insurance, Absent when not to be sent
     */
    public Optional<Boolean> getPurchaseAllTripSelectionValue() {
        // Absent only when nothing is chosen and no bypass is required.
        if (selectedTripProtectionOption == NO_SELECTION && !paymentHandler.shouldDoTripInsuranceBypassCall()) {
            return Optional.absent();
        }

        // The bypass overrides the stored choice: false is sent even when OPT_IN was selected.
        if (paymentHandler.shouldDoTripInsuranceBypassCall()) {
            return Optional.fromNullable(false);
        }

        // OPT_IN maps to true; any other value, including an unknown int, maps to false.
        return Optional.fromNullable(Boolean.valueOf(getTripProtectionSelectedEventValue()));
    }

    /**
     * Empty when there is no offer, which is always the case for concur users.
     */
    String getTripInsuranceJs() {
        return insuranceOfferFormatModel == null ? "" : TRIP_INSURANCE_JS;
    }

    String getTripInsuranceText() {
        return insuranceOfferFormatModel == null ? "" : String.format(TRIP_PROTECTION_HTML, insuranceOfferFormatModel.getOfferHtmlText());
    }

    @Override
    public int getTripInsuranceVisibility() {
        return insuranceOfferFormatModel == null ? View.GONE : View.VISIBLE;
    }

    public int getTripProtectionSelected() {
        return selectedTripProtectionOption;
    }

    public String getTripProtectionSelectedEventValue() {
        return getTripProtectionSelected() == OPT_IN ? TRIP_INSURANCE_SELECTED_TRUE : TRIP_INSURANCE_SELECTED_FALSE;
    }

    public boolean isConcur() {
        return isConcur;
    }

    /**
     * Concur users always get a null model, so visibility becomes GONE and the stored text and
     * script are left as they were.
     */
    public void setInsuranceOfferFormatModel(boolean isConcurVisiable, InsuranceOfferFormatModel insuranceModel) {
        isConcur = isConcurVisiable;
        // Set model to null, so that the trip insurance is not visible for concur users.
        insuranceOfferFormatModel = isConcur ? null : insuranceModel;

        // Visible only when the field was set from insuranceModel, so both refer to the same model
        // here.
        if (getTripInsuranceVisibility() == View.VISIBLE) {
            tripInsuranceText = String.format(TRIP_PROTECTION_HTML, insuranceModel.getOfferHtmlText());
            tripInsuranceJs = TRIP_INSURANCE_JS;
        }
    }

    public void setTripProtectionSelected(int tripProtectionSelected) {
        this.selectedTripProtectionOption = tripProtectionSelected;
    }

    /**
     * Once the trip protection has loaded onto the webview, this method will
     * checks to see if there was a previous opt in/out offer selected, and then calls
     * appropriate javascript which triggers the visuals of the data stored above.
     */
    public void tripProtectionLoaded(final WebView tripInsuranceWebView) {
        // Nothing to highlight until the user has chosen.
        if (selectedTripProtectionOption == NO_SELECTION) {
            return;
        }

        String optionToInject = selectedTripProtectionOption == OPT_IN ? YES_PROTECTION_OPTION : NO_PROTECTION_OPTION;
        // Declares the function and then calls it, e.g.
        // selectTripProtectionOption('noProtectTrip') for OPT_OUT.
        final String injectingHighlightingSetupScript = SELECT_TRIP_PROTECTION_OPTION_JS_FUNCTION + String.format("%s('%s')",
                SELECT_PROTECTION_OPTION_JS_FUNCTION_NAME,
                optionToInject);

        tripInsuranceWebView.loadUrl(injectingHighlightingSetupScript);
    }

    /**
     * Source retention only; nothing of it remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TripProtectionOptionDef {
    }
}
