package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class StringResourceIds {
    public static int allCompletedFooterText = R.string.allCompletedFooterText;
    public static int allCompletedTitle = R.string.allCompletedTitle;
    public static int bannerIconDescription = R.string.bannerIconDescription;
    public static int checkInAllPassengersHeader = R.string.checkInAllPassengersHeader;
    public static int checkInButtonText = R.string.checkInButtonText;
    public static int checkInTitle = R.string.checkInTitle;
    public static int compare_terms_description_tag = R.string.compare_terms_description_tag;
    public static int detail_rows_title = R.string.detail_rows_title;
    public static int dralavik_information_first_title = R.string.dralavik_information_first_title;
    public static int dralavik_information_second_title = R.string.dralavik_information_second_title;
    public static int dralavik_information_third_title = R.string.dralavik_information_third_title;
    public static int formVerificationErrorButtonText = R.string.formVerificationErrorButtonText;
    public static int formVerificationErrorHeader = R.string.formVerificationErrorHeader;
    public static int multiPaxNotCompletedButtonText = R.string.multiPaxNotCompletedButtonText;
    public static int multiPaxNotCompletedTitle = R.string.multiPaxNotCompletedTitle;
    public static int partiallyStartedButtonText = R.string.partiallyStartedButtonText;
    public static int partiallyStartedDescription = R.string.partiallyStartedDescription;
    public static int partiallyStartedTitle = R.string.partiallyStartedTitle;
    public static int payment_rows_title = R.string.payment_rows_title;
    public static int preCheckInFooterText = R.string.preCheckInFooterText;
    public static int productTitleFormat = R.string.productTitleFormat;
    public static int receiptNameLabel = R.string.receiptNameLabel;
    public static int receipt_rows_title = R.string.receipt_rows_title;
    public static int receipts_error_message = R.string.receipts_error_message;
    public static int receipts_loading_message = R.string.receipts_loading_message;
    public static int requiredPillText = R.string.requiredPillText;
    public static int requirementsDescription = R.string.requirementsDescription;
    public static int singlePaxNotStartedButtonText = R.string.singlePaxNotStartedButtonText;
    public static int singlePaxNotStartedDescription = R.string.singlePaxNotStartedDescription;
    public static int singlePaxNotStartedTitle = R.string.singlePaxNotStartedTitle;
    public static int visaApplyDescription = R.string.visaApplyDescription;
    public static int visaApplyDescriptionWithoutGovernmentLink = R.string.visaApplyDescriptionWithoutGovernmentLink;
    public static int visaApplyTitle = R.string.visaApplyTitle;
    public static int visaApplyTitleTestTag = R.string.visaApplyTitleTestTag;
    public static int visaConfirmButton = R.string.visaConfirmButton;
    public static int visaConfirmDescription = R.string.visaConfirmDescription;
    public static int visaConfirmTitle = R.string.visaConfirmTitle;
    public static int visaFormDescription = R.string.visaFormDescription;
    public static int visaGovernmentButton = R.string.visaGovernmentButton;
    public static int visaGovernmentNote = R.string.visaGovernmentNote;
    public static int visaSherpaButton = R.string.visaSherpaButton;
    public static int visaSherpaNote = R.string.visaSherpaNote;
    public static int whatsNewDescription1 = R.string.whatsNewDescription1;
    public static int whatsNewDescription2 = R.string.whatsNewDescription2;
    public static int whatsNewDescription3 = R.string.whatsNewDescription3;
    public static int whatsNewDescription4 = R.string.whatsNewDescription4;
    public static int whatsNewDescription5 = R.string.whatsNewDescription5;
}
