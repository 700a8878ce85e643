/*
 * Builds short analytics label strings from a card code and a document type code: "cc:" labels for
 * card types, "ec:" labels for ecert or ecredit documents and "gc:" labels for gift cards. Card
 * codes are upper-cased and looked up in a fixed map; an unmapped code is echoed as given, and a
 * null or empty code becomes "unknown". formatDralavikLabel checks for a gift card first, then
 * hands off to formatGcLabel or formatEcertLabel, where hasAllEc reduces the label to the document
 * kind alone. hasBothDocumentTypes scans a list for at least one ecert and one ecredit.
 */
package app.analytics;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Formats labels for describing Dralavik for logging to analytics.
 */
public class DralavikLabelFormatter {

    /**
     * Keys are upper-case two-letter codes, and every lookup upper-cases with Locale.US first, so
     * "vi" and "VI" both map to "visa".
     */
    private static final Map<String, String> CARD_CODE_LABELS = CollectionUtils2.toMap(
            CollectionUtils2.pair("AX", "amex"),
            CollectionUtils2.pair("CA", "mastercard"),
            CollectionUtils2.pair("DC", "diners club"),
            CollectionUtils2.pair("DS", "discover"),
            CollectionUtils2.pair("VI", "visa"),
            CollectionUtils2.pair("TP", "uatp"),
            CollectionUtils2.pair("JC", "JCB"));

    public static String formatCardType(String cardCode) {
        if (StringUtils2.isNullOrEmpty(cardCode)) {
            return String.format(Locale.US, "cc:%s", "unknown");
        }

        // An unmapped code keeps its original case in the label, so "zz" gives "cc:zz" rather than
        // "cc:ZZ".
        final String cardType = CARD_CODE_LABELS.get(cardCode.toUpperCase(Locale.US));
        // If there is no card type, return the originally passed value to be included in the analytics
        return cardType == null ? String.format(Locale.US, "cc:%s", cardCode) : String.format(Locale.US, "cc:%s", cardType);
    }

    /**
     * hasAllEc wins over any card information; otherwise the mapped card name is used, or the raw
     * code when the map has no entry, e.g. ecert with "AX" gives "ec:amex ecert".
     */
    private static String formatEcertLabel(boolean isEcert, boolean hasAllEc, String cardType, String cardCode) {
        final String docType = isEcert ? "ecert" : "ecredit";

        if (hasAllEc) {
            return String.format(Locale.US, "ec:%s", docType);
        }

        if (cardType == null) {
            return String.format(Locale.US, "ec:%s %s", cardCode, docType);
        }

        return String.format(Locale.US, "ec:%s %s", cardType, docType);
    }

    public static String formatAllEcLabel() {
        // Always yields "ec:amex ecert ecredit".
        return String.format(Locale.US, "ec:%s %s", CARD_CODE_LABELS.get("AX"), "ecert ecredit");
    }

    public static String formatDralavikLabel(String cardCode, DralavikResponseModel dralavikResponse, boolean hasAllEc) {
        final String documentType = dralavikResponse.getDocumentTypeCode();
        final boolean giftCard = DralavikUtils.isGiftCard(documentType);

        // Handled before the lookup so toUpperCase is never called on null; gives "gc:unknown" or
        // "ec:unknown".
        if (StringUtils2.isNullOrEmpty(cardCode)) {
            return String.format(Locale.US, giftCard ? "gc:%s" : "ec:%s", "unknown");
        }

        final String cardType = CARD_CODE_LABELS.get(cardCode.toUpperCase(Locale.US));
        // Gift cards are checked first, so a gift-card type never reaches the ecert or ecredit
        // labelling.
        if (giftCard) {
            return formatGcLabel(hasAllEc, cardType, cardCode);
        }

        // Any non-gift document for which isEntOrHrdCode is false is labelled "ecredit".
        final boolean isEcert = DralavikUtils.isEntOrHrdCode(documentType);
        return formatEcertLabel(isEcert, hasAllEc, cardType, cardCode);
    }

    private static String formatGcLabel(boolean hasAllGc, String cardType, String cardCode) {
        if (hasAllGc) {
            // Receives the caller's hasAllEc flag.
            return "gc:gc";
        }

        return cardType == null ? String.format(Locale.US, "gc:%s", cardCode) : String.format(Locale.US, "gc:%s", cardType);
    }

    /**
     * Returns true if a list of DralavikResponseModels contains both at least one ECERT and at least one ECREDIT document.
     */
    public static Boolean hasBothDocumentTypes(List<DralavikResponseModel> dralavik) {
        // An ecert is an ENT or HRD document, an ecredit an ECR one. An empty list gives false.
        final Optional<DralavikResponseModel> dralavikResponseModelOptional = CollectionUtils2.firstOptional(CollectionUtils2.filterList(DralavikLabelFormatter::isEcertDocument, dralavik));
        // Each filter runs over the whole list; only whether a first match exists is used.
        final Optional<DralavikResponseModel> dralavikResponseModelOptional1 = CollectionUtils2.firstOptional(CollectionUtils2.filterList(DralavikLabelFormatter::isEcreditDocument, dralavik));

        return dralavikResponseModelOptional.isPresent() && dralavikResponseModelOptional1.isPresent();
    }

    private static boolean isEcertDocument(DralavikResponseModel model) {
        return DralavikUtils.isEntOrHrd(model.getDocumentTypeCode());
    }

    private static boolean isEcreditDocument(DralavikResponseModel model) {
        return DralavikUtils.isEcr(model.getDocumentTypeCode());
    }
}
