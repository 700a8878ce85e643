/*
 * Static predicates that classify document type codes, statuses and transfer type codes. Each
 * compares the value, ignoring case, with a fixed string or an EdocType or EdocStatus constant.
 * The constant is the receiver of equalsIgnoreCase, so each single comparison returns false for
 * null. Composites that negate those comparisons, such as isStandard, therefore count a null code
 * as standard. The predicates that take a DralavikResponseModel need a non-null model.
 */
package com.cynorix.mobile.android.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.dralavik.constants.EdocStatus;
import com.cynorix.mobile.android.dralavik.constants.EdocType;

public class DralavikUtils {
    /**
     * Delegates to isEntOrHrd, so ENT and HRD give true in any letter case.
     */
    public static boolean isEntOrHrdCode(String transactionTypeCode) {
        return isEntOrHrd(transactionTypeCode);
    }

    public static boolean isServiceRequest(String documentTypeCode) {
        // CP counts as a service request through isCp, along with SR and TD.
        return "SR".equalsIgnoreCase(documentTypeCode) || "TD".equalsIgnoreCase(documentTypeCode) || isCp(documentTypeCode);
    }

    public static boolean isAccount(String transactionTypeCode) {
        return "ACC".equalsIgnoreCase(transactionTypeCode) || "ACA".equalsIgnoreCase(transactionTypeCode);
    }

    public static boolean isCp(String transactionTypeCode) {
        return "CP".equalsIgnoreCase(transactionTypeCode);
    }

    public static boolean isOtherType(String documentTypeCode) {
        // isStandard already excludes GIF and account codes, so this is true only for ENT and HRD
        // codes: "hrd" gives true and "ECR" gives false.
        return !isGif(documentTypeCode) && !isStandard(documentTypeCode) && !isAccount(documentTypeCode);
    }

    public static boolean isStandard(String documentTypeCode) {
        // Example: "ECR", "GC" and an unknown or null code are standard, while "ENT", "HRD",
        // "ACC", "ACA" and "GIF" are not.
        return !isEntOrHrdCode(documentTypeCode) && !isAccount(documentTypeCode) && !isGif(documentTypeCode);
    }

    public static boolean isEcr(String documentTypeCode) {
        return "ECR".equalsIgnoreCase(documentTypeCode);
    }

    public static boolean isHrd(String documentTypeCode) {
        return "HRD".equalsIgnoreCase(documentTypeCode);
    }

    /**
     * The transfer type predicates read the model's transfer type code, so a null code gives
     * false, but a null model throws.
     */
    public static boolean isFTransfer(DralavikResponseModel document) {
        return "F".equalsIgnoreCase(document.getTransferTypeCode());
    }

    public static boolean isGif(String documentTypeCode) {
        return "GIF".equalsIgnoreCase(documentTypeCode);
    }

    public static boolean isGiftCard(String documentTypeCode) {
        return "GC".equalsIgnoreCase(documentTypeCode);
    }

    public static boolean isNoShow(String status) {
        return "nshw".equalsIgnoreCase(status);
    }

    public static boolean isEnt(String documentTypeCode) {
        return "ENT".equalsIgnoreCase(documentTypeCode);
    }

    public static boolean isEntOrHrd(String transactionTypeCode) {
        return ("ENT".equalsIgnoreCase(transactionTypeCode) || isHrd(transactionTypeCode));
    }

    public static boolean isNTransfer(DralavikResponseModel document) {
        return "N".equalsIgnoreCase(document.getTransferTypeCode());
    }

    public static boolean isOpen(String status) {
        return "open".equalsIgnoreCase(status);
    }

    public static boolean isPTransfer(DralavikResponseModel document) {
        return "P".equalsIgnoreCase(document.getTransferTypeCode());
    }

    /** An Amex companion certificate (EdocType.AMEX_COMPANION_CERTIFICATE). */
    public static boolean isCompanionCertDocument(String documentTypeCode) {
        return "ACC".equalsIgnoreCase(documentTypeCode);
    }

    // An e-document (credit, ticket or voucher) rather than a certificate, account or gift card.
    public static boolean isEdocType(String documentTypeCode) {
        // Example: "ECR" gives true, while "GC" and "HRD" give false.
        return isStandard(documentTypeCode) && !isGiftCard(documentTypeCode);
    }

    public static boolean isVoidedDocument(DralavikResponseModel document) {
        return "void".equalsIgnoreCase(document.getDocumentStatus());
    }

    public static boolean isExpiredDocument(DralavikResponseModel document) {
        // EdocStatus.EXPIRED is compared ignoring case; isInactiveStatus also accepts CLOSED.
        return EdocStatus.EXPIRED.equalsIgnoreCase(document.getDocumentStatus());
    }

    public static boolean isInactiveStatus(String status) {
        return EdocStatus.CLOSED.equalsIgnoreCase(status) || EdocStatus.EXPIRED.equalsIgnoreCase(status);
    }

    // Any status other than open; a document without a status counts as usable.
    public static boolean isUnusableStatus(String status) {
        return status != null && !isOpen(status);
    }

    // Travel support certificates are issued as travel vouchers (DTV).
    public static boolean isTravelSupportCertificate(String documentTypeCode) {
        return EdocType.DELTA_TRAVEL_VOUCHER.equalsIgnoreCase(documentTypeCode);
    }

    // A travel or miscellaneous credit voucher (TCV, MCO), which is entered like an eCredit.
    public static boolean isCreditVoucherType(String documentTypeCode) {
        return EdocType.TRAVEL_CREDIT_VOUCHER.equalsIgnoreCase(documentTypeCode)
                || EdocType.MISCELLANEOUS_CREDIT_VOUCHER.equalsIgnoreCase(documentTypeCode);
    }
}
