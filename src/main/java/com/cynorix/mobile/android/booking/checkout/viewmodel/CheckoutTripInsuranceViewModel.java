/*
 * Holds the trip-protection offer and the user's opt-in choice for checkout, and supplies the HTML
 * and JavaScript that a WebView shows. The offer model decides visibility: a null model hides the
 * section and gives empty text and script. The injected script reports label clicks through a
 * tripProtectionJSBridge object as 'true' or 'false' and sends link taps the same way. After the
 * page loads, tripProtectionLoaded re-applies a stored choice. The stored choice is one of three
 * int states, and it is finally turned into an optional boolean for purchase, where the payment
 * handler can force false.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripInsuranceViewModel;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.IntDef;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOfferFormatModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CheckoutTripInsuranceViewModel extends TripInsuranceViewModel {

    /**
     * The label 'for' value that both scripts treat as opting out. Only labels whose for attribute
     * equals this exact string send 'false' to the bridge.
     */
    private static final String NO_PROTECTION_OPTION = "noProtectTrip";

    /**
     * Source-only annotation, so lint can check that ints passed to setTripProtectionSelected are
     * 0, 1 or 2. It adds no check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NO_SELECTION, OPT_IN, OPT_OUT})
    public @interface TripProtectionOptionDef {

    }

    public static final int NO_SELECTION = 0;
    public static final int OPT_IN = 1;
    public static final int OPT_OUT = 2;

    private static final String SELECT_PROTECTION_OPTION_JS_FUNCTION_NAME = "selectTripProtectionOption";
    /**
     * Defines a page function that removes 'checked' from every label and adds it back only to the
     * label whose for attribute equals the argument. tripProtectionLoaded appends the call to this
     * function.
     */
    private static final String SELECT_TRIP_PROTECTION_OPTION_JS_FUNCTION = "javascript:function " + SELECT_PROTECTION_OPTION_JS_FUNCTION_NAME + "(elementName) {\n" +
                    "const labels = window.document.querySelectorAll('label');\n" +
                    "for(let j = 0; j < labels.length; j++) {\n" +
                    "const currentLabel = labels[j];\n" +
                    "currentLabel.classList.remove('checked');\n" +
                    "if(currentLabel.getAttribute('for') == elementName) {\n" +
                    "currentLabel.classList.add('checked');\n" +
                    "}\n" +
                    "}\n" +
                    "}\n";
    /**
     * Page template whose single %s receives the offer HTML. Because the offer is passed as a
     * format argument, any % inside it is not read as a specifier.
     */
    private static final String TRIP_PROTECTION_HTML = "<html><head><meta charset='UTF-8'> " +
            "<meta content='width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1' name='viewport'> " +
            "<link href='app.css' media='all' rel='stylesheet' type='text/css'>" +
            "<link href='https://gateway.americas.allianz-assistance.com/css/allianz-stylesDelta.min.css' rel='stylesheet' type='text/css'>" +
            "</head>" +
            "<body><div class='sections side-padded trip-protection-bff' id='trip_protection_content'>" +
            "<div id='trip-protection-bff'>%s</div></div></body></html>";

    private static final String YES_PROTECTION_OPTION = "protectTrip";
    /**
     * Runs its setup after a 100 ms delay. It makes each label click mark only that label, then
     * tell the bridge 'true' for the yes option or 'false' for the no option; other labels send
     * nothing. It also cancels the default navigation of every anchor and hands the anchor's href
     * to the bridge instead.
     */
    private static final String TRIP_INSURANCE_JS = "javascript:(function() { setTimeout(() => {const labels = window.document.querySelectorAll('label');\n" +
            "for (let i = 0; i < labels.length; i++ ) {\n" +
            "const currentLabel = labels[i];\n" +
            "currentLabel.addEventListener('click', function() {\n" +
            "for(let j = 0; j < labels.length; j++) {\n" +
            "labels[j].classList.remove('checked');\n" +
            "}\n" +
            "\n" +
            "if(event.target == currentLabel) {\n" +
            "currentLabel.classList.add('checked');\n" +
            "}\n" +
            "\n" +
            "if (currentLabel.getAttribute(\"for\") === \"" + YES_PROTECTION_OPTION + "\") {\n" +
            "tripProtectionJSBridge.onTripProtectionSelected('true');\n" +
            "} else if (currentLabel.getAttribute(\"for\") === \"" + NO_PROTECTION_OPTION + "\") {\n" +
            "tripProtectionJSBridge.onTripProtectionSelected('false');\n" +
            "}\n" +
            "});\n" +
            "}\n" +
            "\n" +
            "var elements = document.getElementsByTagName('a');\n" +
            "for (var i = 0, j = elements.length; i < j; i++) {\n" +
            "const url = elements[i].getAttribute('href');\n" +
            "elements[i].onclick = function() {\n" +
            "event.preventDefault();\n" +
            "tripProtectionJSBridge.handleLinkPressed(url);\n" +
            "};\n" +
            "}\n\n" +
            "}, 100); })()";

    private static final String TRIP_INSURANCE_SELECTED_TRUE = "true";
    private static final String TRIP_INSURANCE_SELECTED_FALSE = "false";

    private PaymentHandler paymentHandler;
    private InsuranceOfferFormatModel insuranceOfferFormatModel;
    /**
     * One of NO_SELECTION, OPT_IN or OPT_OUT. The constructor stores its plain int argument
     * without checking it.
     */
    private @TripProtectionOptionDef
    int selectedTripProtectionOption;
    /**
     * Set by setInsuranceOfferFormatModel; when it is true, that method drops the offer.
     */
    private boolean isConcur;

    public CheckoutTripInsuranceViewModel(final InsuranceOfferFormatModel insuranceOfferFormatModel, final int tripProtectionSelected, final PaymentHandler paymentHandler) {
        this.insuranceOfferFormatModel = insuranceOfferFormatModel;
        this.selectedTripProtectionOption = tripProtectionSelected;
        this.paymentHandler = paymentHandler;
    }

    @Override
    public int getTripInsuranceVisibility() {
        // Any non-null offer model shows the section, whether it came from the constructor or from
        // setInsuranceOfferFormatModel.
        return insuranceOfferFormatModel == null ? View.GONE : View.VISIBLE;
    }

    String getTripInsuranceText() {
        return insuranceOfferFormatModel == null ? "" : String.format(TRIP_PROTECTION_HTML,insuranceOfferFormatModel.getOfferHtmlText());
    }

    String getTripInsuranceJs() {
        return insuranceOfferFormatModel == null ? "" : TRIP_INSURANCE_JS;
    }

    public int getTripProtectionSelected() {
        return selectedTripProtectionOption;
    }

    public String getTripProtectionSelectedEventValue() {
        // Any state other than OPT_IN, NO_SELECTION included, maps to "false".
        return getTripProtectionSelected() == OPT_IN ? TRIP_INSURANCE_SELECTED_TRUE : TRIP_INSURANCE_SELECTED_FALSE;
    }

    public void setTripProtectionSelected(@TripProtectionOptionDef int tripProtectionSelected) {
        this.selectedTripProtectionOption = tripProtectionSelected;
    }

    public void tripProtectionLoaded(WebView webView) {
        // With no stored choice nothing is injected, and the page keeps its own marking.
        if (selectedTripProtectionOption == NO_SELECTION) {
            return;
        }

        // Builds one javascript: URL that first defines the function and then calls it. OPT_IN
        // ends in selectTripProtectionOption('protectTrip'); OPT_OUT passes 'noProtectTrip'.
        webView.loadUrl(String.format("%s%s('%s')", SELECT_TRIP_PROTECTION_OPTION_JS_FUNCTION, SELECT_PROTECTION_OPTION_JS_FUNCTION_NAME, selectedTripProtectionOption == OPT_IN ? YES_PROTECTION_OPTION : NO_PROTECTION_OPTION));
    }

    public void setInsuranceOfferFormatModel(boolean isConcur, final InsuranceOfferFormatModel insuranceOfferFormatModel) {
        this.isConcur = isConcur;

        // When isConcur is true the offer is dropped, so visibility becomes GONE. The inherited
        // tripInsuranceText and tripInsuranceJs then keep whatever values they held before.
        this.insuranceOfferFormatModel = isConcur ? null : insuranceOfferFormatModel;
        if (getTripInsuranceVisibility() == View.VISIBLE) {
            // Reads the parameter rather than the field. Here both are the same non-null object,
            // because this branch runs only when isConcur is false and the model is non-null.
            tripInsuranceText = String.format(TRIP_PROTECTION_HTML, insuranceOfferFormatModel.getOfferHtmlText());
            tripInsuranceJs = TRIP_INSURANCE_JS;
        }
    }

    public InsuranceOfferFormatModel getInsuranceOfferFormatModel() {
        return insuranceOfferFormatModel;
    }

    /**
     * Maps a nullable choice to the int states: null gives 0 (NO_SELECTION), true gives 1
     * (OPT_IN), false gives 2 (OPT_OUT).
     */
    public static int fromBoolean(Boolean selectedTripInsurance) {
        if (selectedTripInsurance == null) {
            return NO_SELECTION;
        }

        return selectedTripInsurance ? OPT_IN : OPT_OUT;
    }

    public boolean isConcur() {
        return isConcur;
    }

    public Optional<Boolean> getPurchaseAllTripSelectionValue() {
        // Absent only when nothing was chosen and the handler does not require the bypass call.
        if (selectedTripProtectionOption == NO_SELECTION && !paymentHandler.shouldDoTripInsuranceBypassCall()) {
            return Optional.absent();
        }

        // The bypass flag overrides any choice, so OPT_IN with bypass still yields false. Without
        // bypass, OPT_IN gives true and OPT_OUT gives false, parsed from the event string.
        return paymentHandler.shouldDoTripInsuranceBypassCall() ? Optional.fromNullable(false) : Optional.fromNullable(Boolean.valueOf(getTripProtectionSelectedEventValue()));
    }


}
