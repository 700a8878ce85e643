/*
 * Exposes resource references as public static ints: twenty-four fixed literals, then fields
 * copied from R when the class is first initialized. Despite the class name, several R-backed
 * entries are color resources, so check the R subclass on each line before looking a value up as a
 * string. No field is final, so reassigning one changes it for every later reader.
 */
package com.cynorix.mobile.android;

public final class StringIds {

  /**
   * Fixed literals that keep these numbers even when R is regenerated; unlike the fields below,
   * nothing ties them to a named resource.
   */
  public static int stringOne = 2131099922;

  public static int stringTwo = 2131099923;

  /**
   * stringThree jumps from 2131099923 to 2131099975, so the literals cannot be computed from their
   * position.
   */
  public static int stringThree = 2131099975;

  public static int stringFour = 2131100010;

  public static int stringFive = 2131100011;

  public static int stringSix = 2131100019;

  public static int stringSeven = 2131100020;

  public static int stringEight = 2131100057;

  /**
   * stringNine through stringTwenty are consecutive, 2131100744 up to 2131100755, twelve values
   * one apart; the literals before and after skip.
   */
  public static int stringNine = 2131100744;

  public static int stringTen = 2131100745;

  public static int stringEleven = 2131100746;

  public static int stringTwelve = 2131100747;

  public static int stringThirteen = 2131100748;

  public static int stringFourteen = 2131100749;

  public static int stringFifteen = 2131100750;

  public static int stringSixteen = 2131100751;

  public static int stringSeventeen = 2131100752;

  public static int stringEighteen = 2131100753;

  public static int stringNineteen = 2131100754;

  public static int stringTwenty = 2131100755;

  /**
   * stringTwentyOne and stringTwentyTwo, 2131100779 and 2131100780, form another adjacent pair, as
   * do the last two literals.
   */
  public static int stringTwentyOne = 2131100779;

  public static int stringTwentyTwo = 2131100780;

  public static int stringTwentyThree = 2131100999;

  public static int stringTwentyFour = 2131101000;

  public static int airportTitle = R.string.airportTitle;
  /**
   * Link and rationale are two separate strings; the sky_club_location_permission_link and
   * rationale pair further down has the same shape but its own resources, so editing one pair
   * leaves the other as it was.
   */
  public static int airport_location_permission_link = R.string.airport_location_permission_link;
  public static int airport_location_permission_rationale = R.string.airport_location_permission_rationale;
  public static int android_yr_app_settings_skyMiles_tab = R.string.android_yr_app_settings_skyMiles_tab;
  public static int boardingPassNotAvailableText = R.string.boardingPassNotAvailableText;
  public static int booking_additional_payment_options_add = R.string.booking_additional_payment_options_add;
  public static int booking_seat_hint = R.string.booking_seat_hint;
  /**
   * cancelText, ok and okay_all_caps are three separate resources; none aliases another.
   */
  public static int cancelText = R.string.cancelText;
  public static int checkInAtKioskText = R.string.checkInAtKioskText;
  public static int checkInButtonText = R.string.checkInButtonText;
  public static int checkInNotAvailableText = R.string.checkInNotAvailableText;
  public static int checkInOtherPassengersText = R.string.checkInOtherPassengersText;
  public static int checkedInText = R.string.checkedInText;
  public static int checkpax_default = R.string.checkpax_default;
  public static int cityCenterDistanceTitle = R.string.cityCenterDistanceTitle;
  public static int consent_dialog_button = R.string.consent_dialog_button;
  public static int content_desc_million_miler_logo = R.string.content_desc_million_miler_logo;
  public static int countryOfResidenceHint = R.string.countryOfResidenceHint;
  public static int datePickerCalendarButtonLabel = R.string.datePickerCalendarButtonLabel;
  public static int datePickerCalendarIconLabel = R.string.datePickerCalendarIconLabel;
  public static int datePickerCalendarTitle = R.string.datePickerCalendarTitle;
  public static int datePickerHeading = R.string.datePickerHeading;
  public static int datePickerMonthOptionsLabel = R.string.datePickerMonthOptionsLabel;
  public static int datePickerTitle = R.string.datePickerTitle;
  /**
   * These four come from R.color, not R.string, and are named as End and Start pairs, so read them
   * with a color lookup.
   */
  public static int defaultGradientEnd = R.color.defaultGradientEnd;
  public static int defaultGradientStart = R.color.defaultGradientStart;
  public static int dmGradientEnd = R.color.dmGradientEnd;
  public static int dmGradientStart = R.color.dmGradientStart;
  /**
   * Back to R.string after the color block.
   */
  public static int do_health_declaration_qr_code = R.string.do_health_declaration_qr_code;
  public static int editPaymentHeaderText = R.string.editPaymentHeaderText;
  /**
   * Six emergency-contact strings: one checkbox label, one Error and four Hint entries, each its
   * own resource.
   */
  public static int emergencyContactCheckboxLabel = R.string.emergencyContactCheckboxLabel;
  public static int emergencyContactCountryError = R.string.emergencyContactCountryError;
  public static int emergencyContactCountryHint = R.string.emergencyContactCountryHint;
  public static int emergencyContactFirstNameHint = R.string.emergencyContactFirstNameHint;
  public static int emergencyContactLastNameHint = R.string.emergencyContactLastNameHint;
  public static int emergencyContactPhoneHint = R.string.emergencyContactPhoneHint;
  public static int emptyPrice = R.string.emptyPrice;
  public static int enterPaymentHeaderText = R.string.enterPaymentHeaderText;
  public static int error_dialog_button = R.string.error_dialog_button;
  public static int excludeBasicFaresLabel = R.string.excludeBasicFaresLabel;
  /**
   * The firstName and lastName Invalid and Required errors are distinct from the passport-prefixed
   * versions further down, so editing one set leaves the other unchanged.
   */
  public static int firstNameInvalidError = R.string.firstNameInvalidError;
  public static int firstNameRequiredError = R.string.firstNameRequiredError;
  public static int flightDisplayCardClickLabel = R.string.flightDisplayCardClickLabel;
  public static int flightInfoFormat = R.string.flightInfoFormat;
  /**
   * These nineteen fields copy their long resource names verbatim, repeated segment included;
   * renaming a field only changes references to the field, while the R name stays as it is.
   */
  public static int flight_booking_additional_payment_options_additional_payment_options_appliedTo = R.string.flight_booking_additional_payment_options_additional_payment_options_appliedTo;
  public static int flight_booking_additional_payment_options_additional_payment_options_appliedTo_name = R.string.flight_booking_additional_payment_options_additional_payment_options_appliedTo_name;
  public static int flight_booking_additional_payment_options_additional_payment_options_body = R.string.flight_booking_additional_payment_options_additional_payment_options_body;
  public static int flight_booking_additional_payment_options_additional_payment_options_body_applied_delta_certificate = R.string.flight_booking_additional_payment_options_additional_payment_options_body_applied_delta_certificate;
  public static int flight_booking_additional_payment_options_additional_payment_options_body_applied_ecredit = R.string.flight_booking_additional_payment_options_additional_payment_options_body_applied_ecredit;
  public static int flight_booking_additional_payment_options_additional_payment_options_body_giftcards = R.string.flight_booking_additional_payment_options_additional_payment_options_body_giftcards;
  public static int flight_booking_additional_payment_options_additional_payment_options_certificate_error_msg = R.string.flight_booking_additional_payment_options_additional_payment_options_certificate_error_msg;
  public static int flight_booking_additional_payment_options_additional_payment_options_certificate_text = R.string.flight_booking_additional_payment_options_additional_payment_options_certificate_text;
  public static int flight_booking_additional_payment_options_additional_payment_options_eCredit_error_msg = R.string.flight_booking_additional_payment_options_additional_payment_options_eCredit_error_msg;
  public static int flight_booking_additional_payment_options_additional_payment_options_eCredit_text = R.string.flight_booking_additional_payment_options_additional_payment_options_eCredit_text;
  public static int flight_booking_additional_payment_options_additional_payment_options_eCreditsContentDescription = R.string.flight_booking_additional_payment_options_additional_payment_options_eCreditsContentDescription;
  public static int flight_booking_additional_payment_options_additional_payment_options_edit = R.string.flight_booking_additional_payment_options_additional_payment_options_edit;
  public static int flight_booking_additional_payment_options_additional_payment_options_edit_Accessibility = R.string.flight_booking_additional_payment_options_additional_payment_options_edit_Accessibility;
  public static int flight_booking_additional_payment_options_additional_payment_options_giftCardsContentDescription = R.string.flight_booking_additional_payment_options_additional_payment_options_giftCardsContentDescription;
  public static int flight_booking_additional_payment_options_additional_payment_options_giftcard_text = R.string.flight_booking_additional_payment_options_additional_payment_options_giftcard_text;
  public static int flight_booking_additional_payment_options_additional_payment_options_item_title = R.string.flight_booking_additional_payment_options_additional_payment_options_item_title;
  public static int flight_booking_additional_payment_options_additional_payment_options_section = R.string.flight_booking_additional_payment_options_additional_payment_options_section;
  public static int flight_booking_additional_payment_options_additional_payment_options_title = R.string.flight_booking_additional_payment_options_additional_payment_options_title;
  public static int flight_booking_additional_payment_options_herobannerEcredits = R.string.flight_booking_additional_payment_options_herobannerEcredits;
  /**
   * Another End and Start pair read from R.color.
   */
  public static int foGradientEnd = R.color.foGradientEnd;
  public static int foGradientStart = R.color.foGradientStart;
  public static int genderError = R.string.genderError;
  public static int genderHint = R.string.genderHint;
  /**
   * R.color again for the gm pair; the next field returns to R.string.
   */
  public static int gmGradientEnd = R.color.gmGradientEnd;
  public static int gmGradientStart = R.color.gmGradientStart;
  public static int groundTransportationTitle = R.string.groundTransportationTitle;
  public static int headerImageDescription = R.string.headerImageDescription;
  public static int image360Description = R.string.image360Description;
  public static int invalidDateError = R.string.invalidDateError;
  public static int issuingCountryError = R.string.issuingCountryError;
  public static int issuingCountryHint = R.string.issuingCountryHint;
  public static int label_skymiles_balance = R.string.label_skymiles_balance;
  public static int lastNameInvalidError = R.string.lastNameInvalidError;
  public static int lastNameRequiredError = R.string.lastNameRequiredError;
  public static int lbl_available = R.string.lbl_available;
  /**
   * lbl_upcoming_status_miler and its _description variant are separate resources, as is
   * upcomingStatusLabel further down.
   */
  public static int lbl_upcoming_status_miler = R.string.lbl_upcoming_status_miler;
  public static int lbl_upcoming_status_miler_description = R.string.lbl_upcoming_status_miler_description;
  public static int loadingMessage = R.string.loadingMessage;
  /**
   * Two separate strings; Bottom sits before Top only because of the ASCII ordering of names.
   */
  public static int milesAvailableLabelBottom = R.string.milesAvailableLabelBottom;
  public static int milesAvailableLabelTop = R.string.milesAvailableLabelTop;
  public static int millionMilerLogoDescription = R.string.millionMilerLogoDescription;
  public static int mobileInstructionsFormat = R.string.mobileInstructionsFormat;
  public static int modifyFlightText = R.string.modifyFlightText;
  public static int nationalityError = R.string.nationalityError;
  public static int nationalityHint = R.string.nationalityHint;
  public static int noPriceDifference = R.string.noPriceDifference;
  public static int no_internet_connection_message = R.string.no_internet_connection_message;
  public static int ok = R.string.ok;
  public static int okay_all_caps = R.string.okay_all_caps;
  public static int originalTripLabel = R.string.originalTripLabel;
  /**
   * The passport block holds sixteen separate R.string fields, from passportDescriptionText to
   * passportVectorIconDescription.
   */
  public static int passportDescriptionText = R.string.passportDescriptionText;
  public static int passportErrorDialogMessage = R.string.passportErrorDialogMessage;
  public static int passportErrorDialogTitle = R.string.passportErrorDialogTitle;
  public static int passportFirstNameHint = R.string.passportFirstNameHint;
  public static int passportFirstNameInvalidError = R.string.passportFirstNameInvalidError;
  public static int passportFirstNameRequiredError = R.string.passportFirstNameRequiredError;
  public static int passportHeaderUnverifiedText = R.string.passportHeaderUnverifiedText;
  public static int passportHeaderVerifiedText = R.string.passportHeaderVerifiedText;
  public static int passportIconDescription = R.string.passportIconDescription;
  public static int passportLastNameHint = R.string.passportLastNameHint;
  public static int passportLastNameInvalidError = R.string.passportLastNameInvalidError;
  public static int passportLastNameRequiredError = R.string.passportLastNameRequiredError;
  public static int passportNumberHint = R.string.passportNumberHint;
  public static int passportPrimaryButtonText = R.string.passportPrimaryButtonText;
  public static int passportSecondaryButtonText = R.string.passportSecondaryButtonText;
  public static int passportVectorIconDescription = R.string.passportVectorIconDescription;
  /**
   * pinMessage, pinMessageLinkDescription and pinPhoneNumber are three separate strings.
   */
  public static int pinMessage = R.string.pinMessage;
  public static int pinMessageLinkDescription = R.string.pinMessageLinkDescription;
  public static int pinPhoneNumber = R.string.pinPhoneNumber;
  /**
   * The pm pair, also from R.color.
   */
  public static int pmGradientEnd = R.color.pmGradientEnd;
  public static int pmGradientStart = R.color.pmGradientStart;
  public static int qh_content_desc_brand_super_graphic = R.string.qh_content_desc_brand_super_graphic;
  public static int referenceExistsError = R.string.referenceExistsError;
  public static int refundableFaresLabel = R.string.refundableFaresLabel;
  public static int reshopModifyFlightText = R.string.reshopModifyFlightText;
  public static int residenceCountryError = R.string.residenceCountryError;
  public static int sdcPillText = R.string.sdcPillText;
  public static int sdsbPillText = R.string.sdsbPillText;
  public static int seatsLinkText = R.string.seatsLinkText;
  public static int sec_your_621_mile_plus_status = R.string.sec_your_621_mile_plus_status;
  public static int shopWithMilesLabel = R.string.shopWithMilesLabel;
  public static int sky_club_location_permission_link = R.string.sky_club_location_permission_link;
  public static int sky_club_location_permission_rationale = R.string.sky_club_location_permission_rationale;
  public static int special_future_tier_description = R.string.special_future_tier_description;
  public static int status360Text = R.string.status360Text;
  public static int the_qr_id_provided = R.string.the_qr_id_provided;
  /**
   * The last R.color pair; every field after it is R.string.
   */
  public static int tier360GradientEnd = R.color.tier360GradientEnd;
  public static int tier360GradientStart = R.color.tier360GradientStart;
  public static int totalLabel = R.string.totalLabel;
  public static int trainConnectionIconDescription = R.string.trainConnectionIconDescription;
  public static int trainConnectionPillText = R.string.trainConnectionPillText;
  public static int upcomingStatusLabel = R.string.upcomingStatusLabel;
  public static int validatingPin = R.string.validatingPin;
  /**
   * Distinct from boardingPassNotAvailableText near the top; the two unavailable messages are
   * separate resources.
   */
  public static int viewBoardingPassText = R.string.viewBoardingPassText;
  public static int viewBoardingPassUnavailableText = R.string.viewBoardingPassUnavailableText;
  /**
   * voiceOver360Description is separate from image360Description; each string is looked up on its
   * own.
   */
  public static int voiceOver360Description = R.string.voiceOver360Description;
  public static int voiceOverSkyMilesNumber = R.string.voiceOverSkyMilesNumber;
  public static int walletLinkText = R.string.walletLinkText;
  public static int watchFlightsTitle = R.string.watchFlightsTitle;
  public static int webViewLinkText = R.string.webViewLinkText;
  public static int what_to_upload = R.string.what_to_upload;
  /**
   * what_to_upload and this longer-named field are two resources; the shared prefix links nothing.
   */
  public static int what_to_upload_minus_3_months_warning = R.string.what_to_upload_minus_3_months_warning;
  public static int your_qr_id_image = R.string.your_qr_id_image;
}
