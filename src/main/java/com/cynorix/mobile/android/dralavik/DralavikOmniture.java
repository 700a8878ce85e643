/*
 * Builds string maps of analytics values for the dralaVik screens and sends them through the
 * doTrack or doTrackAction methods inherited from TrackingContext. A document is described as
 * "type:designator", where the type is eCert for ENT or HRD codes and ec for any other, and a
 * missing designator becomes "none". Lists of documents are joined with commas.
 * trackStringResource takes its page name from a string resource and adds the presented, landing
 * page and no-show error keys only when the list calls for them.
 */
package com.cynorix.mobile.android.dralavik;

import android.content.Context;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DralavikOmniture extends TrackingContext {
    public DralavikOmniture(Context context, TrackingConfig trackingConfig, OmnitureTracker betterTracker) {
        super(context, trackingConfig, betterTracker);
    }

    /**
     * A null or empty designator code falls back to "none", so the described value always has two
     * parts.
     */
    private String ticketDesignator(DralavikResponseModel document) {
        String ticketDesignator = document.getTicketDesignatorCode();
        return StringUtils2.isNullOrEmpty(ticketDesignator) ? "none" : ticketDesignator;
    }

    /**
     * Example: an HRD document with designator "ABC" gives "eCert:ABC", and an ECR document with
     * no designator gives "ec:none".
     */
    private String describeModel(DralavikResponseModel document) {
        return String.format("%s:%s", documentTypeLabel(document), ticketDesignator(document));
    }

    /**
     * Two documents give, for example, "eCert:ABC,ec:none", with the parts in list order.
     */
    private String joinLandingPages(List<DralavikResponseModel> documents) {
        return CollectionUtils2.joinList(",", CollectionUtils2.mapList((document) -> describeModel(document), documents));

    }

    /**
     * trackDocumentOpen uses the same text both as the link name and as the action name.
     */
    private String addTapAction(String documentTypeCode) {
            return DralavikUtils.isEntOrHrdCode(documentTypeCode) ? "Add Certificate : link tap" : "Add eCredit Tap";
    }

    /**
     * An empty list adds no presented or landing page keys. The no-show key is added whenever any
     * document has the status nshw, in any letter case.
     */
    private Map<String, String> buildTrackingMap(List<DralavikResponseModel> documents) {
        Map<String, String> map = new HashMap<>();
        if (!CollectionUtils2.isEmpty(documents)) {
            map.put("edoctype.presented", "1");
            map.put("edoctype.landingpage", joinLandingPages(documents));
        }
        if (hasNoShowError(documents)) {
            map.put("edoctype.errorname", "No Show Policy Error");
        }
        return map;
    }

    private String documentTypeLabel(DralavikResponseModel model) {
        return DralavikUtils.isEntOrHrdCode(model.getDocumentTypeCode()) ? "eCert" : "ec";
    }

    /**
     * True as soon as findOptional finds at least one document whose status matches nshw, ignoring
     * case.
     */
    private boolean hasNoShowError(List<DralavikResponseModel> documents) {
        return CollectionUtils2.findOptional(DralavikOmniture::isNoShow, documents).isPresent();
    }

    private static boolean isNoShow(DralavikResponseModel model) {
        return DralavikUtils.isNoShow(model.getDocumentStatus());
    }

    /**
     * Counts one opened document. The tap name depends only on whether its type code is ENT or
     * HRD.
     */
    public void trackDocumentOpen(DralavikResponseModel document) {
        Map<String, String> map = new HashMap<>();
        map.put("edoc.count", "1");
        map.put("edoctype.landingpage", describeModel(document));
        map.put(TrackingContext.KEY_LINK_NAME, addTapAction(document.getDocumentTypeCode()));
        doTrackAction(addTapAction(document.getDocumentTypeCode()), map);
    }

    public void trackCameraTap() {
        Map<String, String> map = new HashMap<>();
        map.put(TrackingContext.KEY_LINK_NAME, "Add Gift Card Camera Button tap");
        doTrackAction("Add Gift Card Camera Button tap", map);
    }

    /**
     * cardCount is sent as a decimal string, so 3 becomes "3".
     */
    public void trackGiftCardContinue(int cardCount) {
        Map<String, String> map = new HashMap<>();
        String pageName = "Add Gift Card : continue tap";
        map.put(TrackingContext.KEY_LINK_NAME, pageName);
        map.put("edoctype.landingpage", "gc");
        map.put("edoctype.count", Integer.toString(cardCount));
        doTrackAction(pageName, map);
    }

    public void trackGiftCardScanSuccess() {
        Map<String, String> map = new HashMap<>();
        map.put("giftcard.scansuccess", "1");
        doTrackAction("Gift Card Scan Success", map);
    }

    public void trackGiftCardDetails() {
        Map<String, String> map = new HashMap<>();
        doTrack("Gift Card Details", map);
    }

    /** The add eCredit (or eCredit and certificate) page, named by its on-screen title. */
    public void trackAddEdocPage(String pageTitle) {
        doTrack(pageTitle, new HashMap<>());
    }

    /**
     * pageNameResId must name a string resource. It is resolved through the inherited context
     * before the document map is built.
     */
    public void trackStringResource(@StringRes int pageNameResId, List<DralavikResponseModel> documents) {
        String pageName = this.context.getString(pageNameResId);
        Map<String, String> map = buildTrackingMap(documents);
        doTrack(pageName, map);
    }

    /**
     * trackingEvent is sent unchanged as the lookup type, together with a fixed lookup tap flag
     * and link name.
     */
    public void trackLookupTap(String trackingEvent) {
        Map<String, String> map = new HashMap<>();
        map.put("edoc.lookuptype", trackingEvent);
        map.put("edoc.lookuptap", "1");
        map.put(TrackingContext.KEY_LINK_NAME, "lookup certificates & ecredits cta tap");
        doTrackAction("lookup certificates & ecredits cta tap", map);

    }

    public void trackLookupCertificatesTap() {
        Map<String, String> map = new HashMap<>();
        map.put(TrackingContext.KEY_LINK_NAME, "lookup certificates & ecredits tap");
        doTrackAction("lookup certificates & ecredits tap", map);
    }

    public void trackErrorMessage(String errorMessage) {
        // Uses the inherited overload with the fixed "dralaVik" label.
        this.trackErrorMessage("dralaVik", errorMessage);
    }

    /**
     * The eDoc part of a purchase's payment label: "ecert" for a certificate (ENT or HRD document),
     * "ecredit" for any other, as DralavikLabelFormatter labels them.
     */
    public static String getEdocPaymentTrackingType(String documentTypeCode) {
        return DralavikUtils.isEntOrHrdCode(documentTypeCode) ? "ecert" : "ecredit";
    }
}
