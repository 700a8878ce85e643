/*
 * Assigns each of 736 names a distinct int id, 0 through 735, rising by one per declaration in the
 * order listed, so that other code can name a property or variable by number rather than by
 * string. The class has no methods and keeps no state. Every member is a public static final int
 * with a literal initializer, which makes each one a compile-time constant that Java inlines into
 * any class that reads it. Callers therefore depend on the exact numbers, and a changed value
 * reaches a calling class only when that class is recompiled.
 */
package com.cynorix.mobile.android.core.analytics;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would carry
 * nothing, and all use goes through the static fields; for example, BR.amount reads as 34.
 */
public class BR {
  /**
   * Zero belongs to this name alone, since every other id lies between 1 and 735. An int that
   * still holds its default of zero therefore reads as _all rather than as any named property.
   * This is also the only name here that starts with an underscore.
   */
  public static final int _all = 0;

  /**
   * The three names that start with an upper-case letter take ids 1 to 3, and every later name
   * starts with a lower-case letter. FspmViewModel and fspmPresenter (362) differ in the case of
   * their first letter, and Java treats them as two unrelated fields with unrelated ids.
   */
  public static final int FspmViewModel = 1;

  public static final int GPMViewModel = 2;

  public static final int LinkMoveMomentMethod = 3;

  /**
   * Each id is the previous one plus one, so a field's id equals its position in the list,
   * counting _all as position zero. acknowledgeButtonEnabled is the fifth declaration and
   * therefore holds 4. Keeping that rule when a field is inserted means raising every later
   * literal by one by hand, since nothing here computes the values.
   */
  public static final int acknowledgeButtonEnabled = 4;

  /**
   * Because each value is a constant expression, these fields can serve as case labels in a
   * switch. If two fields were ever given the same literal, a switch naming both would fail to
   * compile with a duplicate label, while plain comparisons with == would silently match both.
   */
  public static final int actionBannerViewModel = 5;

  public static final int actionBarViewModel = 6;

  public static final int actionButtonsEnabled = 7;

  public static final int activityTitleText = 8;

  public static final int addDralaVikVisibility = 9;

  public static final int addEdocLink = 10;

  public static final int addFlightTextVisibility = 11;

  public static final int addFlightVisibility = 12;

  /**
   * addGiftCardString (13) and addGiftCardViewModel (14) are neighbours only through their
   * spelling, while giftCardViewModel is 371. No id can be reached from a related one by adding a
   * fixed offset, so code must name each field it needs.
   */
  public static final int addGiftCardString = 13;

  public static final int addGiftCardViewModel = 14;

  public static final int addOrEditInfoLabel = 15;

  public static final int addOrEditInformationLinkVisibility = 16;

  public static final int addPassengerEnabled = 17;

  public static final int addedAnEmergencyContactChecked = 18;

  public static final int addedAnEmergencyContactContainerVisibility = 19;

  public static final int advisoryBannerVisibility = 20;

  public static final int advisoryMessage = 21;

  public static final int advisoryMessageVisibility = 22;

  public static final int ageCategoryDescription = 23;

  public static final int ageCategoryLink = 24;

  public static final int ageCategoryLinkVisibility = 25;

  public static final int ageCategoryType = 26;

  public static final int ageCategoryViewModel = 27;

  public static final int airFareViewModel = 28;

  public static final int aircraftName = 29;

  public static final int alaCarteAmenityViewModel = 30;

  public static final int allDralaVikAppliedLinkVisibility = 31;

  public static final int alphabeticCurrencyCode = 32;

  public static final int amexBannerViewModel = 33;

  /**
   * A short generic name stands for one id wherever it is used: any two classes that refer to
   * amount both get 34. The same holds for body (63), date (206), title (683) and value (721).
   * Distinct meanings need distinct names here, since the id comes from the name alone.
   */
  public static final int amount = 34;

  public static final int amountDescriptionViewModel = 35;

  public static final int amountStatus = 36;

  public static final int amountType = 37;

  public static final int appliedDralaVikListVisibility = 38;

  public static final int appliedEdocBannerViewModel = 39;

  public static final int appliedEdocItemViewModel = 40;

  public static final int applyToAllBSOCCheckboxVisibility = 41;

  public static final int applyToAllCheckboxVisibility = 42;

  public static final int applyToAllChecked = 43;

  public static final int badge = 44;

  /**
   * A name and its Text form are separate ids, as bagCount 45 and bagCountText 46 show. Nothing in
   * this class ties one to the other, so code that refers to both must name both.
   */
  public static final int bagCount = 45;

  public static final int bagCountText = 46;

  public static final int bagDetailsVisibility = 47;

  public static final int bagNumber = 48;

  public static final int bagSelectViewModel = 49;

  public static final int bagSelectionRootViewModel = 50;

  public static final int bagTagViewModel = 51;

  public static final int baggageDelayedIconViewState = 52;

  public static final int baggageFeeLabelVisibility = 53;

  public static final int baggageReceiptDetailsViewModel = 54;

  public static final int bagsTotalText = 55;

  public static final int balanceInfoViewModel = 56;

  public static final int barcodeImageViewState = 57;

  public static final int bestFaresEnabled = 58;

  public static final int biometricConsentViewModel = 59;

  public static final int biometricSettingEnabled = 60;

  public static final int boardingStatusViewModel = 61;

  public static final int boardingTime = 62;

  public static final int body = 63;

  /**
   * If ids are used as bit positions, a single long covers only 0 to 63, so bodyText at 64 is the
   * first id that needs a second word. 736 ids divided by 64 is 11.5, so twelve longs, or a BitSet
   * of 736 bits, hold them all.
   */
  public static final int bodyText = 64;

  public static final int bookAFlightButtonVisibility = 65;

  public static final int bookingClass = 66;

  public static final int bookingMessageVisibility = 67;

  public static final int brandViewModel = 68;

  public static final int bulletSectionText = 69;

  public static final int bulletsViewModel = 70;

  public static final int businessBannerVisibility = 71;

  public static final int businessError = 72;

  public static final int businessErrorVisibility = 73;

  public static final int businessExpenseText = 74;

  public static final int businessExpenseToolImage = 75;

  public static final int businessToggleVisibility = 76;

  public static final int businessTripMandatoryPaymentMessageVisibility = 77;

  public static final int businessTripVisibility = 78;

  public static final int cabin = 79;

  public static final int cabinFareFlightViewModel = 80;

  public static final int cabinHeaderVisibility = 81;

  public static final int cabinName = 82;

  public static final int cabinViewModel = 83;

  /**
   * Handler-like names are not grouped: callback 84, clickHandler 114, eventHandler 264, handler
   * 379 and listener 432 lie far apart by spelling. No range test can select all of them.
   */
  public static final int callback = 84;

  public static final int canBookMultiPaxForBusiness = 85;

  public static final int cancelLabel = 86;

  public static final int cancelVerifyButtonVisibility = 87;

  public static final int carReceiptDetailsViewModel = 88;

  public static final int carReceiptViewModel = 89;

  public static final int cardNumber = 90;

  public static final int carrierSurchargeViewModel = 91;

  public static final int centerHeaderVisibility = 92;

  public static final int centerTitleVisibility = 93;

  public static final int changeFeeAndFareDifferenceVisibility = 94;

  public static final int changeFlightDisclaimerViewModel = 95;

  public static final int changeFlightHandler = 96;

  public static final int changeFlightViewModel = 97;

  public static final int checkBoxVisibility = 98;

  public static final int checkinAdvisoryViewModel = 99;

  public static final int checkinPromoViewModel = 100;

  public static final int checkoutActivityViewModel = 101;

  public static final int checkoutAmenityViewModel = 102;

  public static final int checkoutDisclaimerViewModel = 103;

  public static final int checkoutFlightViewModel = 104;

  public static final int checkoutMilesBannerViewModel = 105;

  public static final int checkoutPaymentViewModel = 106;

  public static final int checkoutPresenter = 107;

  public static final int checkoutSelectedSeat = 108;

  public static final int checkoutStaticContentViewModel = 109;

  public static final int zenroTraDialogViewModel = 110;

  public static final int zenroTraTermsViewModel = 111;

  public static final int chinaCheckBoxChecked = 112;

  public static final int claimStatusVisibility = 113;

  public static final int clickHandler = 114;

  public static final int clickableBulletsViewModel = 115;

  public static final int combinationMessageText = 116;

  public static final int combinationMessageVisibility = 117;

  public static final int comfortPlusCabinHeaderDescription = 118;

  public static final int comfortPlusCheckboxText = 119;

  public static final int comfortPlusCheckboxVisibility = 120;

  public static final int comfortPlusCheckedState = 121;

  public static final int comfortPlusLayoutVisibility = 122;

  public static final int comfortPlusMessageVisibility = 123;

  public static final int comfortPlusPreferencesCheckedState = 124;

  public static final int comfortPlusPreferencesLayoutVisibility = 125;

  public static final int comfortPlusSeatPreferenceAisleCheckedState = 126;

  public static final int comfortPlusSeatPreferenceMiddleCheckedState = 127;

  /**
   * The aisle, middle and window ids run 126, 127, 128, so a loop from 126 to 128 covers the three
   * today but would pick up any field later inserted between them. 127 is also the largest value a
   * signed byte holds: casting window's 128 to byte gives -128, so storing these ids needs at
   * least a short.
   */
  public static final int comfortPlusSeatPreferenceWindowCheckedState = 128;

  public static final int comfortPlusSeatPreferencesErrorVisibility = 129;

  public static final int comfortPlusSeatPreferencesVisibility = 130;

  public static final int companionBannerVisibility = 131;

  public static final int companionCertText = 132;

  public static final int companionCertVisibility = 133;

  public static final int companionSearchViewModel = 134;

  public static final int companionSearchVisibility = 135;

  public static final int companionViewModel = 136;

  /**
   * companyIndex holds the property id 137, not an index value. The same holds for displayIndex
   * (232), fareIndex (294) and flightItemIndex (334), whose numbers mean only their place in this
   * list.
   */
  public static final int companyIndex = 137;

  public static final int companySpinner = 138;

  public static final int companySpinnerVisibility = 139;

  public static final int compareExperiencesCellViewModel = 140;

  public static final int compareExperiencesHeaderViewModel = 141;

  public static final int compareExperiencesRowViewModel = 142;

  public static final int compareExperiencesTopHeaderViewModel = 143;

  public static final int comparisonContent = 144;

  public static final int comparisonFooter = 145;

  public static final int comparisonHeader = 146;

  public static final int concurVisibility = 147;

  public static final int confirmLabel = 148;

  public static final int confirmationBaggageFeeViewModel = 149;

  public static final int confirmationDisclaimerViewModel = 150;

  public static final int confirmationEcreditViewModel = 151;

  public static final int confirmationReshopPriceSummaryViewModel = 152;

  public static final int confirmationReshopSkyMilesRefundViewModel = 153;

  public static final int confirmationSeatItemViewModel = 154;

  public static final int confirmationViewModel = 155;

  public static final int confirmationVisibility = 156;

  public static final int congratulationsActionBannerViewModel = 157;

  public static final int connectedCabinButtonVisibility = 158;

  public static final int connectionDisplay = 159;

  public static final int contactCountryCode = 160;

  public static final int contactDeviceType = 161;

  public static final int contactEmail = 162;

  public static final int contactEmailState = 163;

  public static final int contactInfoViewModel = 164;

  public static final int contactInfoVisibility = 165;

  public static final int continueAsGuestLinkVisibility = 166;

  public static final int continueAsGuestPurchaseMilesLinkVisibility = 167;

  public static final int continueButtonEnabled = 168;

  public static final int corporateProgramCheckBoxClickable = 169;

  public static final int corporateProgramCheckBoxVisible = 170;

  public static final int corporateProgramInfo = 171;

  public static final int corporateProgramViewState = 172;

  public static final int corporateRewardsVisibility = 173;

  public static final int costPerPaxViewModel = 174;

  public static final int country = 175;

  public static final int countryFocusable = 176;

  public static final int countryOfIssuanceFocusable = 177;

  public static final int countryOfIssuanceState = 178;

  public static final int countryOfResidenceFocusable = 179;

  public static final int countryOfResidenceState = 180;

  /**
   * countryState is 181 while countryFocusable is 176, because the issuance and residence pairs
   * sit in the four ids between them. A State id is therefore not always its Focusable id plus
   * one, though it is for duplicateNames (239, 240).
   */
  public static final int countryState = 181;

  public static final int creditCardEntryPresenter = 182;

  public static final int creditCardEntryViewModel = 183;

  /**
   * The expiry month and year error ids, 184 and 185, are distinct from each other and from
   * cvvErrorVisibility (204). Each must be named on its own; none can be reached from
   * creditCardNumber (187) by arithmetic.
   */
  public static final int creditCardExpiryMonthErrorVisibility = 184;

  public static final int creditCardExpiryYearErrorVisibility = 185;

  public static final int creditCardImages = 186;

  public static final int creditCardNumber = 187;

  public static final int creditCardNumberErrorVisibility = 188;

  public static final int creditCardSecurityCodeVisibility = 189;

  public static final int creditCardSecurityMessageViewModel = 190;

  public static final int creditCardTextBoxImage = 191;

  public static final int criticalAlertBodyViewModel = 192;

  public static final int criticalAlertViewModel = 193;

  public static final int currencyAmount = 194;

  public static final int currencyCode = 195;

  public static final int currencySelectionVisibility = 196;

  public static final int currencySymbol = 197;

  public static final int customBulletsViewModel = 198;

  public static final int customDialogHandler = 199;

  public static final int customDialogViewModel = 200;

  public static final int customerName = 201;

  public static final int cutomerNameForTermsAndCondition = 202;

  public static final int cvv = 203;

  public static final int cvvErrorVisibility = 204;

  public static final int cvvVisibility = 205;

  public static final int date = 206;

  /**
   * Error-named ids are scattered by spelling: dateError 207, destinationError 221, fareError 293,
   * originError 489 and taxError 668. The number gives no hint that a field concerns an error.
   */
  public static final int dateError = 207;

  public static final int dateHint = 208;

  public static final int dateOfBirthErrorStringText = 209;

  public static final int dateOfBirthErrorText = 210;

  public static final int dateOfBirthFocusable = 211;

  public static final int dateOfBirthState = 212;

  public static final int decreaseButtonEnabled = 213;

  public static final int deleteButtonViewState = 214;

  public static final int departureDate = 215;

  public static final int description = 216;

  public static final int descriptionText = 217;

  public static final int destAirportCode = 218;

  public static final int destination = 219;

  public static final int destinationCode = 220;

  public static final int destinationError = 221;

  public static final int detailViewModel = 222;

  public static final int detailsArrowRotation = 223;

  public static final int detailsViewModel = 224;

  public static final int detailsVisibility = 225;

  public static final int deviceBiometricViewModel = 226;

  public static final int dialogHeaderVisibility = 227;

  public static final int dialogMessage = 228;

  public static final int dialogTitle = 229;

  public static final int dialogViewModel = 230;

  public static final int displayDate = 231;

  public static final int displayIndex = 232;

  public static final int docDetailsViewModel = 233;

  public static final int docHistory = 234;

  public static final int docHistoryVisibility = 235;

  public static final int documentDescription = 236;

  public static final int documentLongDescription = 237;

  public static final int dropdownEnabled = 238;

  public static final int duplicateNamesFocusable = 239;

  public static final int duplicateNamesState = 240;

  public static final int dynamicSeatKeyViewModel = 241;

  public static final int eCertBannerVisibility = 242;

  public static final int eCertificateItemViewModel = 243;

  public static final int eCreditAddActionLinkVisibility = 244;

  public static final int eCreditAddEditActionLinkVisibility = 245;

  public static final int eCreditBannerVisibility = 246;

  public static final int eCreditItemViewModel = 247;

  public static final int eCreditViewModel = 248;

  public static final int ebpToggle = 249;

  public static final int edocPassenger = 250;

  public static final int dralavikDrawerVisibility = 251;

  public static final int dralavikExpandedDrawerVisibility = 252;

  public static final int dralavikLookupLinkVisibility = 253;

  public static final int edpBannerViewModel = 254;

  public static final int emailErrorText = 255;

  public static final int emailFocusable = 256;

  public static final int emergencyContactCheckBoxVisibility = 257;

  public static final int emergencyContactViewState = 258;

  public static final int endDateFormatted = 259;

  public static final int enrollmentBannerText = 260;

  public static final int enrollmentHeaderText = 261;

  public static final int errorDialog = 262;

  public static final int errorMessage = 263;

  public static final int eventHandler = 264;

  public static final int exitRowQualificationAdapterViewModel = 265;

  public static final int exitRowQualificationDialogViewModel = 266;

  public static final int expanded = 267;

  public static final int expiration = 268;

  /**
   * expiration (268), expirationDate (269) and the four expiryDate fields (270 to 273) are six
   * separate ids. The spellings expiration and expiry are different names and never share a
   * number.
   */
  public static final int expirationDate = 269;

  public static final int expiryDateErrorStringText = 270;

  public static final int expiryDateErrorText = 271;

  public static final int expiryDateFocusable = 272;

  public static final int expiryDateState = 273;

  /**
   * The fifteen expressCheckout-prefixed ids run from 274 to 288 without a gap, while the
   * checkout-prefixed ones sit at 101 to 109. The word checkout alone does not pick out one range.
   */
  public static final int expressCheckoutAmenityViewModel = 274;

  public static final int expressCheckoutClickListener = 275;

  public static final int expressCheckoutDisclaimerViewModel = 276;

  public static final int expressCheckoutFlightViewModel = 277;

  public static final int expressCheckoutHandler = 278;

  public static final int expressCheckoutMilesBannerViewModel = 279;

  public static final int expressCheckoutModel = 280;

  public static final int expressCheckoutPassenger = 281;

  public static final int expressCheckoutPaxHandler = 282;

  public static final int expressCheckoutPaxViewModel = 283;

  public static final int expressCheckoutPopupViewModel = 284;

  public static final int expressCheckoutSeatSegment = 285;

  public static final int expressCheckoutTripInsuranceViewModel = 286;

  public static final int expressCheckoutUpsellViewModel = 287;

  public static final int expressCheckoutViewModel = 288;

  public static final int fabAutoFillPaymentTextVisibility = 289;

  public static final int fareAdapter = 290;

  public static final int fareDetailHandler = 291;

  public static final int fareDetailViewModel = 292;

  public static final int fareError = 293;

  public static final int fareIndex = 294;

  public static final int fareTotalDialogHandler = 295;

  public static final int fileNumber = 296;

  public static final int fileNumberVisibility = 297;

  public static final int fileReportVisibility = 298;

  public static final int fileStatus = 299;

  public static final int fileStatusVisibility = 300;

  public static final int firstAdvisoryMessage = 301;

  public static final int firstAdvisoryMessageSpannable = 302;

  public static final int firstAdvisoryMessageVisibility = 303;

  public static final int firstAndComfortPlusDividerVisibility = 304;

  /**
   * firstBag itself has no second-bag twin. The seven matched pairs, from
   * firstBagCurrencyCodeVisibility 306 with secondBagCurrencyCodeVisibility 622 to
   * firstBagPriceCode 312 with secondBagPriceCode 628, are each 316 apart today. That gap is not a
   * rule: firstAdvisoryMessage (301) and secondAdvisoryMessage (620) differ by 319, and any field
   * inserted between the two groups shifts it.
   */
  public static final int firstBag = 305;

  public static final int firstBagCurrencyCodeVisibility = 306;

  public static final int firstBagDiscountMilesVisibility = 307;

  public static final int firstBagDiscountVisibility = 308;

  public static final int firstBagOriginalPriceMiles = 309;

  public static final int firstBagOriginalPriceMoney = 310;

  public static final int firstBagPrice = 311;

  public static final int firstBagPriceCode = 312;

  public static final int firstClassCabinDescription = 313;

  public static final int firstClassCheckboxState = 314;

  public static final int firstClassCheckboxText = 315;

  public static final int firstClassCheckboxVisibility = 316;

  public static final int firstName = 317;

  public static final int firstNameEmergencyContactState = 318;

  public static final int firstNameEmergencyFocusable = 319;

  public static final int firstNameErrorText = 320;

  public static final int firstNameFocusable = 321;

  public static final int firstNameState = 322;

  /**
   * flight opens a run of 27 flight-prefixed names that ends with flightViewModel at 349. A range
   * test from 323 to 349 would still miss flight-related names spelt otherwise, such as
   * addFlightVisibility (12) or cabinFareFlightViewModel (80).
   */
  public static final int flight = 323;

  public static final int flightBookingFlightViewModel = 324;

  public static final int flightBookingViewModel = 325;

  public static final int flightChangeFlightDetailsViewModel = 326;

  public static final int flightChangeHeaderViewModel = 327;

  public static final int flightChangePaymentViewModel = 328;

  public static final int flightContainerVisibility = 329;

  public static final int flightDetailsHandler = 330;

  public static final int flightDetailsViewModel = 331;

  public static final int flightEnabled = 332;

  public static final int flightInfoViewModel = 333;

  public static final int flightItemIndex = 334;

  public static final int flightItemTitleIndex = 335;

  public static final int flightLayoverViewModel = 336;

  public static final int flightLegDetailsViewModel = 337;

  public static final int flightMessagingLinks = 338;

  public static final int flightMessagingProperties = 339;

  public static final int flightMessagingViewModel = 340;

  public static final int flightNumber = 341;

  public static final int flightReceiptViewModel = 342;

  public static final int flightSearchOptionsText = 343;

  public static final int flightSearchOptionsVisibility = 344;

  public static final int flightSearchVisibility = 345;

  public static final int flightSelectable = 346;

  public static final int flightSelected = 347;

  public static final int flightUpgradeRequestViewModels = 348;

  public static final int flightViewModel = 349;

  public static final int fopBillingAddress = 350;

  public static final int forgotLoginAndPasswordVisibility = 351;

  public static final int formOfIdErrorVisibility = 352;

  public static final int formOfTaxId = 353;

  public static final int formattedPrice = 354;

  public static final int formattedSearchDate = 355;

  public static final int fragment = 356;

  public static final int freeBagText = 357;

  public static final int frequentFlyerNumberFocusable = 358;

  public static final int frequentFlyerNumberState = 359;

  public static final int frequentFlyerProgram = 360;

  public static final int fspmClickHandler = 361;

  public static final int fspmPresenter = 362;

  public static final int genderFocusable = 363;

  public static final int genderState = 364;

  public static final int genericEditPassportMessageViewState = 365;

  public static final int genericReceiptDetailsViewModel = 366;

  public static final int giftCardActionLinkVisibility = 367;

  public static final int giftCardAddEditActionLinkVisibility = 368;

  public static final int giftCardLinkVisibility = 369;

  public static final int giftCardSectionHeaderLabel = 370;

  public static final int giftCardViewModel = 371;

  public static final int giftCardsVisibility = 372;

  public static final int givenNameErrorText = 373;

  public static final int givenNameFocusable = 374;

  public static final int givenNameState = 375;

  public static final int grandTotalText = 376;

  public static final int groupTitle = 377;

  public static final int groupVisibility = 378;

  public static final int handler = 379;

  public static final int hasVideoLoaded = 380;

  public static final int header = 381;

  public static final int headerText = 382;

  public static final int headerVisibility = 383;

  public static final int cybeDexBaseViewModel = 384;

  public static final int holdMessage = 385;

  public static final int holdMessageVisibility = 386;

  public static final int hotelReceiptDetailsViewModel = 387;

  public static final int hotelReceiptViewModel = 388;

  public static final int iAmNotTravelingVisibility = 389;

  public static final int iconViewModel = 390;

  public static final int idNumberErrorState = 391;

  public static final int imageVisibility = 392;

  public static final int imageWithBadgeLayoutVisibility = 393;

  public static final int increaseButtonEnabled = 394;

  public static final int infantIconVisibility = 395;

  public static final int infantSeatedWith = 396;

  public static final int infantSeatedWithFocusable = 397;

  public static final int infantSeatedWithState = 398;

  public static final int infantTextVisibility = 399;

  /**
   * The value 400 is only this name's id and carries no input-type flags of its own.
   */
  public static final int inputType = 400;

  public static final int insuranceReceiptDetailsViewModel = 401;

  public static final int internalReferenceNumberContent = 402;

  public static final int internalReferenceNumberLink = 403;

  public static final int internationalFlightVisibility = 404;

  public static final int intlRemark = 405;

  public static final int iropAlternateItineraryViewModel = 406;

  public static final int isBusinessSearch = 407;

  public static final int isDelayedViewState = 408;

  public static final int isMerchOn = 409;

  public static final int isMilesSearch = 410;

  public static final int isRefundableChecked = 411;

  public static final int isStandbyPolicyCheckBoxChecked = 412;

  /**
   * The is-prefixed names take 407 to 413 because they share a prefix. The stored value is always
   * an id and never a boolean, so isVisible being 413 says nothing about whether anything is
   * shown.
   */
  public static final int isVisible = 413;

  public static final int issuedOnDate = 414;

  public static final int itineraryHeaderInfoViewModel = 415;

  public static final int joinSkyMilesLinkVisibility = 416;

  public static final int knownTravelerInfo = 417;

  public static final int knownTravelerInfoVisibility = 418;

  public static final int knownTravelerNumberVisibility = 419;

  /**
   * lastName starts a run from 420 to 426 that mixes the main last-name fields with
   * lastNameEmergencyContactFocusable 421 and lastNameEmergencyContactState 422. A range test over
   * 420 to 426 would catch both kinds of field.
   */
  public static final int lastName = 420;

  public static final int lastNameEmergencyContactFocusable = 421;

  public static final int lastNameEmergencyContactState = 422;

  public static final int lastNameErrorText = 423;

  public static final int lastNameFocusable = 424;

  public static final int lastNameState = 425;

  public static final int lastNameVisibility = 426;

  public static final int layoutVisibility = 427;

  public static final int lineItem = 428;

  public static final int link = 429;

  public static final int listPickerViewModel = 430;

  public static final int listViewModel = 431;

  public static final int listener = 432;

  public static final int loaderDialog = 433;

  public static final int loggedInPassengerTravelingCheck = 434;

  public static final int loggedInPassengerTravelingInfoVisibility = 435;

  public static final int loginButtonText = 436;

  public static final int loginTitle = 437;

  public static final int loginToMyDeltaButtonVisibility = 438;

  public static final int longDescription = 439;

  public static final int manageProfileLinkViewState = 440;

  public static final int mandatoryPaymentSapConcurMessageVisibility = 441;

  public static final int mealViewModel = 442;

  public static final int mealsDialogViewModel = 443;

  public static final int mediaInfoModel = 444;

  public static final int memberNumberErrorText = 445;

  public static final int memberNumberFocusable = 446;

  public static final int memberNumberState = 447;

  public static final int middleNameErrorText = 448;

  public static final int middleNameFocusable = 449;

  public static final int middleNameState = 450;

  public static final int mileageDetailsHandler = 451;

  public static final int mileageEstimate = 452;

  public static final int mileageEstimateViewModel = 453;

  public static final int mileageHandler = 454;

  public static final int milesBannerViewModel = 455;

  public static final int milesContainerVisibility = 456;

  public static final int milesOptionsVisibility = 457;

  public static final int militaryLinkVisibility = 458;

  public static final int militaryVisibility = 459;

  public static final int minimalEbpListItemViewModel = 460;

  public static final int minusPassengerEnabled = 461;

  public static final int modifyFlightDisclaimerViewModel = 462;

  public static final int modifyFlightExtraDetailsViewModel = 463;

  public static final int modifyFlightHandler = 464;

  public static final int modifyFlightViewModel = 465;

  public static final int modifySearchButtonVisibility = 466;

  public static final int moneyMilesToggleEnabled = 467;

  public static final int moreDetailsVisibility = 468;

  public static final int multiCouponsReceiptDetailsViewModel = 469;

  public static final int multiProductReceiptDetailsPassengerViewModel = 470;

  public static final int multiProductReceiptDetailsViewModel = 471;

  public static final int multiProductReceiptViewModel = 472;

  public static final int myTripReceiptDetailsViewModel = 473;

  public static final int namePax = 474;

  public static final int nationalityFocusable = 475;

  public static final int nationalityState = 476;

  public static final int newItineraryVisibility = 477;

  public static final int nextActionText = 478;

  public static final int noRecentSearchViewState = 479;

  public static final int nonRefundableFareBookingCheckboxChecked = 480;

  public static final int nonRefundableFareBookingEnabled = 481;

  public static final int number = 482;

  public static final int numberOfDelayedBagsVisibility = 483;

  public static final int numberOfMiles = 484;

  public static final int onBoardUpdatesViewModel = 485;

  public static final int origin = 486;

  public static final int originAirportCode = 487;

  public static final int originCode = 488;

  public static final int originError = 489;

  public static final int otherBusinessExpenseToolVisibility = 490;

  public static final int otherPaymentOptionsLinkVisibility = 491;

  public static final int outOfPolicyReasonContent = 492;

  public static final int outOfPolicyReasonErrorVisibility = 493;

  public static final int outOfPolicyReasonLink = 494;

  public static final int pageTitle = 495;

  public static final int paragraphVisibility = 496;

  public static final int passenger = 497;

  public static final int passengerBaseFareViewModel = 498;

  public static final int passengerContactInfo = 499;

  public static final int passengerContactInfoVisibility = 500;

  /**
   * passengerCount (501) and paxCount (523) are separate ids with no link in this class. Using one
   * where the other is expected changes which property is named.
   */
  public static final int passengerCount = 501;

  public static final int passengerDobDetails = 502;

  public static final int passengerInfoActivityListener = 503;

  public static final int passengerInfoErrorVisibility = 504;

  public static final int passengerInfoFullErrorVisibility = 505;

  /**
   * passengerInfoVM (506) and passengerInfoViewModel (507) are likewise two fields with two ids,
   * adjacent only because of their spelling. A reference must use the exact name to reach the
   * intended number.
   */
  public static final int passengerInfoVM = 506;

  public static final int passengerInfoViewModel = 507;

  public static final int passengerInfoVisibility = 508;

  public static final int passengerInitials = 509;

  public static final int passengerIsTraveling = 510;

  public static final int passengerName = 511;

  public static final int passengerNumber = 512;

  public static final int passengerSelectionVisibility = 513;

  public static final int passengerSelectorViewModel = 514;

  public static final int passengerSkyMiles = 515;

  public static final int passengerTypesContainer = 516;

  public static final int passengerViewModel = 517;

  public static final int passport = 518;

  public static final int passportNumberErrorText = 519;

  public static final int passportNumberFocusable = 520;

  public static final int passportNumberState = 521;

  public static final int passportStatusViewModel = 522;

  public static final int paxCount = 523;

  public static final int paxDOB = 524;

  public static final int paxEmail = 525;

  public static final int paxFullName = 526;

  public static final int paxGenderFullString = 527;

  public static final int paxHeader = 528;

  public static final int paxKTN = 529;

  public static final int paxPhone = 530;

  public static final int paxSkymiles = 531;

  public static final int paymentHandler = 532;

  public static final int paymentInfoForPurchaserViewModel = 533;

  public static final int paymentInfoMessageText = 534;

  public static final int paymentInfoMessageVisibility = 535;

  public static final int paymentMessageNonMandatoryVisibility = 536;

  public static final int paymentOptionsLinkVisibility = 537;

  public static final int paymentSectionVisibility = 538;

  public static final int paymentViewModel = 539;

  public static final int phoneAndEmailLayoutVisibility = 540;

  public static final int phoneNumberErrorText = 541;

  public static final int phoneNumberFocusable = 542;

  public static final int phoneNumberState = 543;

  public static final int planItTotalPriceSectionViewModel = 544;

  public static final int planItVisiblity = 545;

  public static final int pnrFetcherCallback = 546;

  public static final int policyViewModel = 547;

  public static final int populatePassengers = 548;

  public static final int preSelectMealMenuViewModel = 549;

  public static final int preselectMealPassengerViewModel = 550;

  public static final int presenter = 551;

  public static final int priceInfoViewModel = 552;

  public static final int privacyPolicyLinkVisibility = 553;

  public static final int productModalBrand = 554;

  public static final int productOfService = 555;

  public static final int productViewModel = 556;

  public static final int promoCode = 557;

  public static final int promoCodeEnabled = 558;

  public static final int promoViewModel = 559;

  public static final int purchaseConfirmationPresenter = 560;

  public static final int purchaseConfirmationViewModel = 561;

  /**
   * reShopContactDisclaimerViewModel (562) is spelt with a capital S. It lies 19 ids before the
   * reshop-prefixed run that starts at reshopCardTripItemViewModel (581) and ends at 594, so a
   * search or range that expects one spelling misses it.
   */
  public static final int reShopContactDisclaimerViewModel = 562;

  public static final int receiptDetailViewModel = 563;

  public static final int receiptViewModel = 564;

  public static final int recentlySearchedBagsViewModels = 565;

  public static final int redeemByDate = 566;

  public static final int redeemTextVisibility = 567;

  public static final int redeemTextVisibilityForECredits = 568;

  public static final int redemptionCode = 569;

  public static final int referenceCode = 570;

  public static final int refundableFaresEnabled = 571;

  public static final int reissueFarePresent = 572;

  public static final int remainingRemainingPriceForPassengerValue = 573;

  public static final int remainingTripTotalCostVisibility = 574;

  public static final int rememberMeVisibility = 575;

  public static final int removeLabelVisibility = 576;

  public static final int removeVisibility = 577;

  public static final int renderEmergencyContactViewModel = 578;

  public static final int renderNewItineraryViewModel = 579;

  public static final int renderSapConcurViewModel = 580;

  public static final int reshopCardTripItemViewModel = 581;

  public static final int reshopCardViewModel = 582;

  public static final int reshopEmergencyContactPaxViewModel = 583;

  public static final int reshopNewItineraryFlightItemViewModel = 584;

  public static final int reshopNewItineraryPassengerItemViewModel = 585;

  public static final int reshopSavePrefChecked = 586;

  public static final int reshopUpgradeComfortPlusCheck = 587;

  public static final int reshopUpgradeComfortPlusVisibility = 588;

  public static final int reshopUpgradeFirstClassCheck = 589;

  public static final int reshopUpgradeFirstClassVisibility = 590;

  public static final int reshopUpgradeRequestViewModel = 591;

  public static final int reshopUpgradeVisibility = 592;

  public static final int reshopVerifyDescriptionVisibility = 593;

  public static final int reshopVerifySkyMilesLoginHelpVisibility = 594;

  public static final int reviewAndPurchaseViewModel = 595;

  public static final int sameAsPasengerLabelVisibility = 596;

  public static final int sameInfoFromFirstPassenger = 597;

  public static final int sapConcurVisibility = 598;

  public static final int saveButtonViewState = 599;

  public static final int saveCompanionCheckBoxChecked = 600;

  public static final int saveCompanionInfo = 601;

  public static final int saveCreditCard = 602;

  public static final int saveCreditCardVisibility = 603;

  public static final int saveToProfileOptionVisibility = 604;

  public static final int searchDestination = 605;

  public static final int searchEnabled = 606;

  public static final int searchHint = 607;

  public static final int searchOrigin = 608;

  public static final int searchResultsViewModel = 609;

  public static final int seatDetailItemViewModel = 610;

  public static final int seatExperienceModel = 611;

  public static final int seatHandler = 612;

  public static final int seatMapActivityViewModel = 613;

  public static final int seatMapListener = 614;

  public static final int seatNumber = 615;

  /**
   * seatNumber (615) and seatNumberToDisplay (616) are ids of those names, not seat numbers. Each
   * is a fixed constant, identical for every caller.
   */
  public static final int seatNumberToDisplay = 616;

  public static final int seatRestrictionsAdapterViewModel = 617;

  public static final int seatRestrictionsDialogHandler = 618;

  public static final int seatRestrictionsDialogViewModel = 619;

  public static final int secondAdvisoryMessage = 620;

  public static final int secondAdvisoryMessageVisibility = 621;

  public static final int secondBagCurrencyCodeVisibility = 622;

  public static final int secondBagDiscountMilesVisibility = 623;

  public static final int secondBagDiscountVisibility = 624;

  public static final int secondBagOriginalPriceMiles = 625;

  public static final int secondBagOriginalPriceMoney = 626;

  public static final int secondBagPrice = 627;

  public static final int secondBagPriceCode = 628;

  public static final int secureFlightInfoViewModel = 629;

  public static final int secureFlightPassengerData = 630;

  public static final int securityCodeArg = 631;

  public static final int securityCodeErrorVisibility = 632;

  public static final int segmentViewModel = 633;

  public static final int selectSeatListener = 634;

  public static final int selected = 635;

  public static final int selectedBagStatusViewModel = 636;

  public static final int selectedDralavikTextVisibility = 637;

  public static final int selectedFlightPosition = 638;

  public static final int selectedFlightUpgradeViewModel = 639;

  /**
   * selectedItemId is the property id 640, not the id of any selected item. Likewise trackingId
   * (691) and referenceCode (570) are only this list's numbers for those names.
   */
  public static final int selectedItemId = 640;

  public static final int selectedItemVisibility = 641;

  public static final int serviceFeeDetailsItemViewModel = 642;

  public static final int shortText = 643;

  public static final int shouldNavigateToConnectedCabin = 644;

  public static final int showUpgradeRequestLinkVisibility = 645;

  public static final int peltaNiaCardViewModel = 646;

  public static final int skyMilesCardViewModel = 647;

  public static final int skyMilesControl = 648;

  public static final int skyMilesNumberErrorText = 649;

  public static final int skyMilesUserNumberHint = 650;

  public static final int skyMilesVisibility = 651;

  public static final int skyPriorityVisibility = 652;

  public static final int specialInstructionVisibility = 653;

  public static final int specialItemCheck = 654;

  public static final int specialItemsVisibility = 655;

  public static final int spinnerAdapter = 656;

  public static final int standbyRequestPolicyErrorMessageVisibility = 657;

  public static final int startDateFormatted = 658;

  public static final int status = 659;

  public static final int summaryReviewVisibility = 660;

  public static final int surnameErrorText = 661;

  public static final int surnameFocusable = 662;

  public static final int surnameState = 663;

  /**
   * tax opens a run of ten tax-prefixed ids that ends at taxTotalLineItemViewModel (673), with
   * taxIdNumber at 669 inside it. formOfTaxId is 353, so a range from 664 to 673 does not catch
   * every name containing tax.
   */
  public static final int tax = 664;

  public static final int taxBreakdownList = 665;

  public static final int taxBreakdownViewModel = 666;

  public static final int taxDetailsViewModel = 667;

  public static final int taxError = 668;

  public static final int taxIdNumber = 669;

  public static final int taxIdViewModels = 670;

  public static final int taxInfoViewModel = 671;

  public static final int taxItemViewModel = 672;

  public static final int taxTotalLineItemViewModel = 673;

  public static final int temperature = 674;

  public static final int termsAndCondition = 675;

  public static final int termsAndConditionListItem = 676;

  public static final int termsAndConditionsBoxChecked = 677;

  public static final int termsAndConditionsErrorVisibility = 678;

  public static final int termsArrow = 679;

  public static final int termsViewModel = 680;

  public static final int time = 681;

  public static final int timeVisibility = 682;

  /**
   * title (683) and titleVisibility (684) are adjacent because no other name falls between them.
   * For header, the Text form 382 sits between header 381 and headerVisibility 383, so a
   * Visibility id is not always its base id plus one.
   */
  public static final int title = 683;

  public static final int titleVisibility = 684;

  public static final int total = 685;

  public static final int totalAmount = 686;

  public static final int totalFare = 687;

  public static final int totalFareViewModel = 688;

  public static final int totalLineItemViewModel = 689;

  public static final int totalPrice = 690;

  public static final int trackingId = 691;

  public static final int transferability = 692;

  public static final int transferabilityVisibility = 693;

  public static final int travelerInformation = 694;

  public static final int travelerInformationListener = 695;

  /**
   * travellerInfo (696), spelt with two l's, is a different name from travelerInformation (694).
   * Each spelling has its own ids, and a reference must match the spelling exactly to reach the
   * intended id.
   */
  public static final int travellerInfo = 696;

  public static final int travellerInfoViewModel = 697;

  public static final int tripTypeViewModel = 698;

  public static final int tsaBiometricBadgeVisibility = 699;

  public static final int tsaPreCheckVisibility = 700;

  public static final int tsaPrecheckDrawable = 701;

  /**
   * type (702) is a separate id from ageCategoryType (26) and amountType (37), which lie 676 and
   * 665 below it. No arithmetic relates them, so code keyed to one is not reached through the
   * others.
   */
  public static final int type = 702;

  public static final int upgradeCertificateRequestTitle = 703;

  public static final int upgradePreferenceView = 704;

  public static final int upgradePreferenceViewModel = 705;

  public static final int upgradePricing = 706;

  public static final int upgradePricingItem = 707;

  public static final int upgradeRequestText = 708;

  public static final int upgradeSuggestionModal = 709;

  public static final int upsellMilesUnavailableFlightViewModel = 710;

  public static final int upsellViewModel = 711;

  public static final int url = 712;

  public static final int urlAddrText = 713;

  public static final int useContactForAllPassengersChecked = 714;

  public static final int useContactForAllPassengersLabelVisibility = 715;

  public static final int useContactInfoCheckBoxChecked = 716;

  public static final int vacationReceiptViewModel = 717;

  public static final int validCreditCardImages = 718;

  /**
   * validOn (719) and validThru (720) are adjacent ids for two separate names. Neither value holds
   * a date.
   */
  public static final int validOn = 719;

  public static final int validThru = 720;

  public static final int value = 721;

  public static final int verifyEmail = 722;

  public static final int verifyEmailErrorText = 723;

  public static final int verifyEmailState = 724;

  public static final int videoLoadingVisibility = 725;

  public static final int videoVisibility = 726;

  public static final int viewDetailsText = 727;

  /**
   * viewModel differs from viewmodel (730) only in the case of one letter. Java keeps them as two
   * fields with ids two apart, and a reference written in the wrong case compiles against the
   * other id without any warning.
   */
  public static final int viewModel = 728;

  public static final int viewMyTripButtonVisibility = 729;

  public static final int viewmodel = 730;

  public static final int waitingForBag = 731;

  public static final int whatsNewViewModel = 732;

  public static final int wifiHelperViewModel = 733;

  public static final int wifiReceiptDetailsViewModel = 734;

  /**
   * This is the last id. With 736 values from 0 to 735 and none missing, an int array of length
   * 736 has one slot per id, with zone at index 735. A field added after this one must be given
   * 736 by hand to keep the sequence free of gaps, and such an array would then need one more
   * slot.
   */
  public static final int zone = 735;
}
