package com.cynorix.mobile.android;

/**
 * Ids of the app's bindable properties, as the data-binding compiler numbers them (the names
 * table of DataBinderMapperImpl). Names that the table lacks (their binding classes are not in
 * this tree) follow after it, in name order.
 */
public class BR {
  public static final int _all = 0;

  public static final int addDralaVikVisibility = 9;

  public static final int addFlightVisibility = 12;

  public static final int addGiftCardString = 13;

  public static final int bestFaresEnabled = 58;

  public static final int biometricSettingEnabled = 60;

  public static final int businessError = 72;

  public static final int businessToggleVisibility = 76;

  public static final int canBookMultiPaxForBusiness = 85;

  public static final int carrierSurchargeViewModel = 91;

  public static final int checkoutFlightViewModel = 104;

  public static final int companyIndex = 137;

  public static final int companySpinner = 138;

  public static final int connectionDisplay = 159;

  public static final int contactEmailState = 163;

  public static final int countryFocusable = 176;

  public static final int currencySelectionVisibility = 196;

  public static final int dateError = 207;

  public static final int deleteButtonViewState = 214;

  public static final int destinationCode = 220;

  public static final int destinationError = 221;

  public static final int dialogViewModel = 230;

  public static final int displayDate = 231;

  public static final int emailErrorText = 255;

  public static final int emailFocusable = 256;

  public static final int fareAdapter = 290;

  public static final int fareError = 293;

  public static final int fareIndex = 294;

  public static final int flightSearchOptionsText = 343;

  public static final int flightSearchOptionsVisibility = 344;

  public static final int giftCardsVisibility = 372;

  public static final int givenNameFocusable = 374;

  public static final int infantSeatedWithFocusable = 397;

  public static final int infantSeatedWithState = 398;

  public static final int isBusinessSearch = 407;

  public static final int isMilesSearch = 410;

  public static final int isRefundableChecked = 411;

  public static final int mandatoryPaymentSapConcurMessageVisibility = 441;

  public static final int milesOptionsVisibility = 457;

  public static final int moneyMilesToggleEnabled = 467;

  public static final int nonRefundableFareBookingCheckboxChecked = 480;

  public static final int nonRefundableFareBookingEnabled = 481;

  public static final int originCode = 488;

  public static final int originError = 489;

  public static final int passengerBaseFareViewModel = 498;

  public static final int passengerCount = 501;

  public static final int passengerSelectionVisibility = 513;

  public static final int passportStatusViewModel = 522;

  public static final int paymentOptionsLinkVisibility = 537;

  public static final int phoneNumberFocusable = 542;

  public static final int phoneNumberState = 543;

  public static final int promoCode = 557;

  public static final int promoCodeEnabled = 558;

  public static final int refundableFaresEnabled = 571;

  public static final int saveButtonViewState = 599;

  public static final int seatRestrictionsAdapterViewModel = 617;

  public static final int securityCodeArg = 631;

  public static final int securityCodeErrorVisibility = 632;

  public static final int surnameFocusable = 662;

  public static final int verifyEmail = 722;

  public static final int verifyEmailErrorText = 723;

  public static final int verifyEmailState = 724;

  public static final int checkoutHandler = 736;

  public static final int checkoutPaxViewModel = 737;

  public static final int checkoutSelectedSeatsViewModel = 738;

  public static final int dynamicSeatKeyItemViewModel = 739;

  public static final int exitRowQualificationsDialogAdapterViewModel = 740;

  public static final int flightBookingMultiFlightViewModel = 741;

  public static final int onBoardUpdatesAdapterViewModel = 742;

  public static final int taxTotalLineItemsViewModel = 743;
}
