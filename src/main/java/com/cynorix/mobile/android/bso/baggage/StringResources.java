package com.cynorix.mobile.android.bso.baggage;

/**
 * String resource ids of the bag-service screens, read under these names; each is the string resource
 * of the same name.
 */
public final class StringResources {
    public static final int additionalBagDescriptionFormat = R.string.additionalBagDescriptionFormat;
    public static final int addressLine1Format = R.string.addressLine1Format;
    public static final int addressLine1Label = R.string.addressLine1Label;
    public static final int addressLine2Format = R.string.addressLine2Format;
    public static final int addressLine2Label = R.string.addressLine2Label;
    public static final int airportLocationFormat = R.string.airportLocationFormat;
    public static final int airportRouteFormat = R.string.airportRouteFormat;
    public static final int alternateCountryCodeHint = R.string.alternateCountryCodeHint;
    public static final int alternateEmailAddressFormat = R.string.alternateEmailAddressFormat;
    public static final int alternatePhoneFormat = R.string.alternatePhoneFormat;
    public static final int alternatePhoneNumberFormat = R.string.alternatePhoneNumberFormat;
    public static final int alternatePhoneNumberHint = R.string.alternatePhoneNumberHint;
    public static final int backToBaggageSearch = R.string.backToBaggageSearch;
    public static final int bagBrandFormat = R.string.bagBrandFormat;
    public static final int bagColorFormat = R.string.bagColorFormat;
    public static final int bagIdFormat = R.string.bagIdFormat;
    public static final int bagEventsTitle = R.string.bagEventsTitle;
    public static final int bagPositionFormat = R.string.bagPositionFormat;
    public static final int bagTagHint = R.string.bagTagHint;
    public static final int bagTypeFormat = R.string.bagTypeFormat;
    public static final int bagTypeImageDescription = R.string.bagTypeImageDescription;
    public static final int bagTypeImageUrl = R.string.bagTypeImageUrl;
    public static final int bagsTitle = R.string.bagsTitle;
    public static final int cityFormat = R.string.cityFormat;
    public static final int cityLabel = R.string.cityLabel;
    public static final int contactInfoTitle = R.string.contactInfoTitle;
    public static final int countryFormat = R.string.countryFormat;
    public static final int countryLabel = R.string.countryLabel;
    public static final int countryRegionHint = R.string.countryRegionHint;
    public static final int countryWithPhoneCode = R.string.countryWithPhoneCode;
    public static final int delayedBag = R.string.delayedBag;
    public static final int delayedBagCount = R.string.delayedBagCount;
    public static final int delayedBagIds = R.string.delayedBagIds;
    public static final int deleteRecentSearches = R.string.deleteRecentSearches;
    public static final int deliveryAddressTitle = R.string.deliveryAddressTitle;
    public static final int deliveryInfoMessage = R.string.deliveryInfoMessage;
    public static final int deliveryInfoTitle = R.string.deliveryInfoTitle;
    public static final int deliveryInstructionsFormat = R.string.deliveryInstructionsFormat;
    public static final int deliveryInstructionsLabel = R.string.deliveryInstructionsLabel;
    public static final int deliveryOptionErrorMessage = R.string.deliveryOptionErrorMessage;
    public static final int deliveryOptionValue = R.string.deliveryOptionValue;
    public static final int deliveryTypePrompt = R.string.deliveryTypePrompt;
    public static final int departureDateFormat = R.string.departureDateFormat;
    public static final int departureDateLabel = R.string.departureDateLabel;
    public static final int editAction = R.string.editAction;
    public static final int emailAddressFormat = R.string.emailAddressFormat;
    public static final int emailFormat = R.string.emailFormat;
    public static final int emailPlaceholder = R.string.emailPlaceholder;
    public static final int errorDialogButton = R.string.errorDialogButton;
    public static final int fileDetailsHeading = R.string.fileDetailsHeading;
    public static final int fileDelayedBagReport = R.string.fileDelayedBagReport;
    public static final int fileReferenceHint = R.string.fileReferenceHint;
    public static final int lastNameHint = R.string.lastNameHint;
    public static final int lastNameLabel = R.string.lastNameLabel;
    public static final int locationFormat = R.string.locationFormat;
    public static final int locationNameFormat = R.string.locationNameFormat;
    public static final int locationNameLabel = R.string.locationNameLabel;
    public static final int locationTypeLabel = R.string.locationTypeLabel;
    public static final int permanentAddressTitle = R.string.permanentAddressTitle;
    public static final int phoneNumberFormat = R.string.phoneNumberFormat;
    public static final int phoneNumberHint = R.string.phoneNumberHint;
    public static final int phoneNumberPlaceholder = R.string.phoneNumberPlaceholder;
    public static final int postalCodeFormat = R.string.postalCodeFormat;
    public static final int postalCodeLabel = R.string.postalCodeLabel;
    public static final int primaryPhoneFormat = R.string.primaryPhoneFormat;
    public static final int recentSearchesTitle = R.string.recentSearchesTitle;
    public static final int reportConfirmationDone = R.string.reportConfirmationDone;
    public static final int reportConfirmationFileReference = R.string.reportConfirmationFileReference;
    public static final int reportConfirmationTitle = R.string.reportConfirmationTitle;
    public static final int reportStatusFormat = R.string.reportStatusFormat;
    public static final int reviewSubmitButtonText = R.string.reviewSubmitButtonText;
    public static final int searchButton = R.string.searchButton;
    public static final int searchTypeBagTag = R.string.searchTypeBagTag;
    public static final int searchTypeFileReference = R.string.searchTypeFileReference;
    public static final int searchTypeLabel = R.string.searchTypeLabel;
    public static final int stateFormat = R.string.stateFormat;
    public static final int stateLabel = R.string.stateLabel;
    public static final int submitButtonLabel = R.string.submitButtonLabel;
    public static final int temporaryAddressType = R.string.temporaryAddressType;
    public static final int trackerArrived = R.string.trackerArrived;
    public static final int trackerChecked = R.string.trackerChecked;
    public static final int trackerDelayed = R.string.trackerDelayed;
    public static final int trackerEnroute = R.string.trackerEnroute;
    public static final int waitForMyBag = R.string.waitForMyBag;
    public static final int waitingForBag = R.string.waitingForBag;
    public static final int webLinkText = R.string.webLinkText;
    public static final int worldTracerNumberFormat = R.string.worldTracerNumberFormat;

    private StringResources() {
    }
}
