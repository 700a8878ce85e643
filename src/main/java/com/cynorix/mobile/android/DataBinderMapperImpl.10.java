package com.cynorix.mobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids mapped to ints. SparseIntArray.get returns 0 for a key that is absent, so a stored
   * value of 0 cannot be told apart from a missing layout. The 326 is only the starting capacity,
   * and the array grows when more keys are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(326);

  // Names of the binding variables, keyed by their ids.
  private static class BrIdLookup {
    /**
     * The 736 is only a starting capacity. SparseArray grows past it, so a larger count still
     * works, and up to 736 puts avoid regrowing the backing arrays. The reference is final, but
     * the entries are not, so anything that can reach this field can still put or remove names.
     */
    static final SparseArray<String> names = new SparseArray<String>(736);

    /**
     * Fills the id-to-name table. Each id here must be the same integer the binding code passes
     * for that variable. SparseArray.get returns null for an id that was never put, so a missing
     * id reads as "no name" rather than failing. Putting the same id twice keeps only the last
     * name, so every id must appear once and every name once. The ids are consecutive from 0, and
     * the ids rise with the names in plain character-code order, with "_all" pinned at 0.
     * Uppercase sorts before lowercase, so a name starting with a capital takes a lower id than
     * any lowercase name.
     */
    private static void fillNames() {
      // Uppercase-initial names come first in character-code order, so they take ids 1 to 3, ahead
      // of "_all" and every lowercase name.
      names.put(1, "FspmViewModel");
      names.put(2, "GPMViewModel");
      names.put(3, "LinkMoveMomentMethod");
      // Key 0 goes in after keys 1 to 3 because the entries follow the names in character-code
      // order. "_all" starts with '_' (0x5F), which sorts after the uppercase letters and before
      // the lowercase ones. SparseArray keeps its keys sorted whatever the insertion order, so
      // this put shifts the three existing entries one slot right, giving keys [0, 1, 2, 3]. After
      // that, appending ascending keys costs no shifting.
      names.put(0, "_all");
      // Lowercase names start here at id 4. From this point the ids rise one by one in
      // character-code order of the names.
      names.put(4, "acknowledgeButtonEnabled");
      names.put(5, "actionBannerViewModel");
      names.put(6, "actionBarViewModel");
      names.put(7, "actionButtonsEnabled");
      names.put(8, "activityTitleText");
      names.put(9, "addDralaVikVisibility");
      names.put(10, "addEdocLink");
      names.put(11, "addFlightTextVisibility");
      names.put(12, "addFlightVisibility");
      names.put(13, "addGiftCardString");
      names.put(14, "addGiftCardViewModel");
      names.put(15, "addOrEditInfoLabel");
      names.put(16, "addOrEditInformationLinkVisibility");
      names.put(17, "addPassengerEnabled");
      names.put(18, "addedAnEmergencyContactChecked");
      names.put(19, "addedAnEmergencyContactContainerVisibility");
      names.put(20, "advisoryBannerVisibility");
      names.put(21, "advisoryMessage");
      names.put(22, "advisoryMessageVisibility");
      names.put(23, "ageCategoryDescription");
      names.put(24, "ageCategoryLink");
      names.put(25, "ageCategoryLinkVisibility");
      names.put(26, "ageCategoryType");
      names.put(27, "ageCategoryViewModel");
      names.put(28, "airFareViewModel");
      names.put(29, "aircraftName");
      names.put(30, "alaCarteAmenityViewModel");
      names.put(31, "allDralaVikAppliedLinkVisibility");
      names.put(32, "alphabeticCurrencyCode");
      names.put(33, "amexBannerViewModel");
      names.put(34, "amount");
      names.put(35, "amountDescriptionViewModel");
      names.put(36, "amountStatus");
      names.put(37, "amountType");
      names.put(38, "appliedDralaVikListVisibility");
      names.put(39, "appliedEdocBannerViewModel");
      names.put(40, "appliedEdocItemViewModel");
      names.put(41, "applyToAllBSOCCheckboxVisibility");
      names.put(42, "applyToAllCheckboxVisibility");
      names.put(43, "applyToAllChecked");
      names.put(44, "badge");
      names.put(45, "bagCount");
      names.put(46, "bagCountText");
      names.put(47, "bagDetailsVisibility");
      names.put(48, "bagNumber");
      names.put(49, "bagSelectViewModel");
      names.put(50, "bagSelectionRootViewModel");
      names.put(51, "bagTagViewModel");
      names.put(52, "baggageDelayedIconViewState");
      names.put(53, "baggageFeeLabelVisibility");
      names.put(54, "baggageReceiptDetailsViewModel");
      names.put(55, "bagsTotalText");
      names.put(56, "balanceInfoViewModel");
      names.put(57, "barcodeImageViewState");
      names.put(58, "bestFaresEnabled");
      names.put(59, "biometricConsentViewModel");
      names.put(60, "biometricSettingEnabled");
      names.put(61, "boardingStatusViewModel");
      names.put(62, "boardingTime");
      names.put(63, "body");
      names.put(64, "bodyText");
      names.put(65, "bookAFlightButtonVisibility");
      names.put(66, "bookingClass");
      names.put(67, "bookingMessageVisibility");
      names.put(68, "brandViewModel");
      names.put(69, "bulletSectionText");
      names.put(70, "bulletsViewModel");
      names.put(71, "businessBannerVisibility");
      names.put(72, "businessError");
      names.put(73, "businessErrorVisibility");
      names.put(74, "businessExpenseText");
      names.put(75, "businessExpenseToolImage");
      names.put(76, "businessToggleVisibility");
      names.put(77, "businessTripMandatoryPaymentMessageVisibility");
      names.put(78, "businessTripVisibility");
      names.put(79, "cabin");
      names.put(80, "cabinFareFlightViewModel");
      names.put(81, "cabinHeaderVisibility");
      names.put(82, "cabinName");
      names.put(83, "cabinViewModel");
      names.put(84, "callback");
      names.put(85, "canBookMultiPaxForBusiness");
      names.put(86, "cancelLabel");
      names.put(87, "cancelVerifyButtonVisibility");
      names.put(88, "carReceiptDetailsViewModel");
      names.put(89, "carReceiptViewModel");
      names.put(90, "cardNumber");
      names.put(91, "carrierSurchargeViewModel");
      names.put(92, "centerHeaderVisibility");
      names.put(93, "centerTitleVisibility");
      names.put(94, "changeFeeAndFareDifferenceVisibility");
      names.put(95, "changeFlightDisclaimerViewModel");
      names.put(96, "changeFlightHandler");
      names.put(97, "changeFlightViewModel");
      names.put(98, "checkBoxVisibility");
      names.put(99, "checkinAdvisoryViewModel");
      names.put(100, "checkinPromoViewModel");
      names.put(101, "checkoutActivityViewModel");
      names.put(102, "checkoutAmenityViewModel");
      names.put(103, "checkoutDisclaimerViewModel");
      names.put(104, "checkoutFlightViewModel");
      names.put(105, "checkoutMilesBannerViewModel");
      names.put(106, "checkoutPaymentViewModel");
      names.put(107, "checkoutPresenter");
      names.put(108, "checkoutSelectedSeat");
      names.put(109, "checkoutStaticContentViewModel");
      names.put(110, "zenroTraDialogViewModel");
      names.put(111, "zenroTraTermsViewModel");
      names.put(112, "chinaCheckBoxChecked");
      names.put(113, "claimStatusVisibility");
      names.put(114, "clickHandler");
      names.put(115, "clickableBulletsViewModel");
      names.put(116, "combinationMessageText");
      names.put(117, "combinationMessageVisibility");
      names.put(118, "comfortPlusCabinHeaderDescription");
      names.put(119, "comfortPlusCheckboxText");
      names.put(120, "comfortPlusCheckboxVisibility");
      names.put(121, "comfortPlusCheckedState");
      names.put(122, "comfortPlusLayoutVisibility");
      names.put(123, "comfortPlusMessageVisibility");
      names.put(124, "comfortPlusPreferencesCheckedState");
      names.put(125, "comfortPlusPreferencesLayoutVisibility");
      names.put(126, "comfortPlusSeatPreferenceAisleCheckedState");
      names.put(127, "comfortPlusSeatPreferenceMiddleCheckedState");
      names.put(128, "comfortPlusSeatPreferenceWindowCheckedState");
      names.put(129, "comfortPlusSeatPreferencesErrorVisibility");
      names.put(130, "comfortPlusSeatPreferencesVisibility");
      names.put(131, "companionBannerVisibility");
      names.put(132, "companionCertText");
      names.put(133, "companionCertVisibility");
      names.put(134, "companionSearchViewModel");
      names.put(135, "companionSearchVisibility");
      names.put(136, "companionViewModel");
      names.put(137, "companyIndex");
      names.put(138, "companySpinner");
      names.put(139, "companySpinnerVisibility");
      names.put(140, "compareExperiencesCellViewModel");
      names.put(141, "compareExperiencesHeaderViewModel");
      names.put(142, "compareExperiencesRowViewModel");
      names.put(143, "compareExperiencesTopHeaderViewModel");
      names.put(144, "comparisonContent");
      names.put(145, "comparisonFooter");
      names.put(146, "comparisonHeader");
      names.put(147, "concurVisibility");
      names.put(148, "confirmLabel");
      names.put(149, "confirmationBaggageFeeViewModel");
      names.put(150, "confirmationDisclaimerViewModel");
      names.put(151, "confirmationEcreditViewModel");
      names.put(152, "confirmationReshopPriceSummaryViewModel");
      names.put(153, "confirmationReshopSkyMilesRefundViewModel");
      names.put(154, "confirmationSeatItemViewModel");
      names.put(155, "confirmationViewModel");
      names.put(156, "confirmationVisibility");
      names.put(157, "congratulationsActionBannerViewModel");
      names.put(158, "connectedCabinButtonVisibility");
      names.put(159, "connectionDisplay");
      names.put(160, "contactCountryCode");
      names.put(161, "contactDeviceType");
      names.put(162, "contactEmail");
      names.put(163, "contactEmailState");
      names.put(164, "contactInfoViewModel");
      names.put(165, "contactInfoVisibility");
      names.put(166, "continueAsGuestLinkVisibility");
      names.put(167, "continueAsGuestPurchaseMilesLinkVisibility");
      names.put(168, "continueButtonEnabled");
      names.put(169, "corporateProgramCheckBoxClickable");
      names.put(170, "corporateProgramCheckBoxVisible");
      names.put(171, "corporateProgramInfo");
      names.put(172, "corporateProgramViewState");
      names.put(173, "corporateRewardsVisibility");
      names.put(174, "costPerPaxViewModel");
      names.put(175, "country");
      names.put(176, "countryFocusable");
      names.put(177, "countryOfIssuanceFocusable");
      names.put(178, "countryOfIssuanceState");
      names.put(179, "countryOfResidenceFocusable");
      names.put(180, "countryOfResidenceState");
      names.put(181, "countryState");
      names.put(182, "creditCardEntryPresenter");
      names.put(183, "creditCardEntryViewModel");
      names.put(184, "creditCardExpiryMonthErrorVisibility");
      // The spelling of this name must match the variable name used by the layouts and binding
      // classes exactly. The table stores names as given, so a corrected spelling here alone would
      // no longer match.
      names.put(185, "creditCardExpiryYearErrorVisibility");
      names.put(186, "creditCardImages");
      names.put(187, "creditCardNumber");
      names.put(188, "creditCardNumberErrorVisibility");
      names.put(189, "creditCardSecurityCodeVisibility");
      names.put(190, "creditCardSecurityMessageViewModel");
      names.put(191, "creditCardTextBoxImage");
      names.put(192, "criticalAlertBodyViewModel");
      names.put(193, "criticalAlertViewModel");
      names.put(194, "currencyAmount");
      names.put(195, "currencyCode");
      names.put(196, "currencySelectionVisibility");
      names.put(197, "currencySymbol");
      names.put(198, "customBulletsViewModel");
      names.put(199, "customDialogHandler");
      names.put(200, "customDialogViewModel");
      names.put(201, "customerName");
      names.put(202, "cutomerNameForTermsAndCondition");
      names.put(203, "cvv");
      names.put(204, "cvvErrorVisibility");
      names.put(205, "cvvVisibility");
      names.put(206, "date");
      names.put(207, "dateError");
      names.put(208, "dateHint");
      names.put(209, "dateOfBirthErrorStringText");
      names.put(210, "dateOfBirthErrorText");
      names.put(211, "dateOfBirthFocusable");
      names.put(212, "dateOfBirthState");
      names.put(213, "decreaseButtonEnabled");
      names.put(214, "deleteButtonViewState");
      names.put(215, "departureDate");
      names.put(216, "description");
      names.put(217, "descriptionText");
      names.put(218, "destAirportCode");
      names.put(219, "destination");
      names.put(220, "destinationCode");
      names.put(221, "destinationError");
      names.put(222, "detailViewModel");
      names.put(223, "detailsArrowRotation");
      names.put(224, "detailsViewModel");
      // "eCert..." follows "dynamic..." and precedes "ebpToggle" because the uppercase 'C' (0x43)
      // sorts before the lowercase 'b' (0x62). The order compares raw character codes, not letters
      // regardless of case.
      names.put(225, "detailsVisibility");
      names.put(226, "deviceBiometricViewModel");
      names.put(227, "dialogHeaderVisibility");
      names.put(228, "dialogMessage");
      names.put(229, "dialogTitle");
      names.put(230, "dialogViewModel");
      names.put(231, "displayDate");
      // "ebpToggle" comes after every "eC..." name for the same reason: lowercase letters sort
      // after all uppercase ones.
      names.put(232, "displayIndex");
      names.put(233, "docDetailsViewModel");
      names.put(234, "docHistory");
      names.put(235, "docHistoryVisibility");
      names.put(236, "documentDescription");
      names.put(237, "documentLongDescription");
      names.put(238, "dropdownEnabled");
      names.put(239, "duplicateNamesFocusable");
      names.put(240, "duplicateNamesState");
      names.put(241, "dynamicSeatKeyViewModel");
      names.put(242, "eCertBannerVisibility");
      names.put(243, "eCertificateItemViewModel");
      names.put(244, "eCreditAddActionLinkVisibility");
      names.put(245, "eCreditAddEditActionLinkVisibility");
      names.put(246, "eCreditBannerVisibility");
      names.put(247, "eCreditItemViewModel");
      names.put(248, "eCreditViewModel");
      names.put(249, "ebpToggle");
      names.put(250, "edocPassenger");
      names.put(251, "dralavikDrawerVisibility");
      names.put(252, "dralavikExpandedDrawerVisibility");
      names.put(253, "dralavikLookupLinkVisibility");
      names.put(254, "edpBannerViewModel");
      names.put(255, "emailErrorText");
      names.put(256, "emailFocusable");
      names.put(257, "emergencyContactCheckBoxVisibility");
      names.put(258, "emergencyContactViewState");
      names.put(259, "endDateFormatted");
      names.put(260, "enrollmentBannerText");
      names.put(261, "enrollmentHeaderText");
      names.put(262, "errorDialog");
      names.put(263, "errorMessage");
      names.put(264, "eventHandler");
      names.put(265, "exitRowQualificationAdapterViewModel");
      names.put(266, "exitRowQualificationDialogViewModel");
      names.put(267, "expanded");
      names.put(268, "expiration");
      names.put(269, "expirationDate");
      names.put(270, "expiryDateErrorStringText");
      names.put(271, "expiryDateErrorText");
      names.put(272, "expiryDateFocusable");
      names.put(273, "expiryDateState");
      names.put(274, "expressCheckoutAmenityViewModel");
      names.put(275, "expressCheckoutClickListener");
      names.put(276, "expressCheckoutDisclaimerViewModel");
      names.put(277, "expressCheckoutFlightViewModel");
      names.put(278, "expressCheckoutHandler");
      names.put(279, "expressCheckoutMilesBannerViewModel");
      names.put(280, "expressCheckoutModel");
      names.put(281, "expressCheckoutPassenger");
      names.put(282, "expressCheckoutPaxHandler");
      names.put(283, "expressCheckoutPaxViewModel");
      names.put(284, "expressCheckoutPopupViewModel");
      names.put(285, "expressCheckoutSeatSegment");
      names.put(286, "expressCheckoutTripInsuranceViewModel");
      names.put(287, "expressCheckoutUpsellViewModel");
      // "firstBag" precedes "firstBagCurrencyCodeVisibility" because a string sorts before any
      // longer string it is a prefix of. The same prefix rule places "flight" (323) ahead of every
      // "flight..." name.
      names.put(288, "expressCheckoutViewModel");
      names.put(289, "fabAutoFillPaymentTextVisibility");
      names.put(290, "fareAdapter");
      names.put(291, "fareDetailHandler");
      names.put(292, "fareDetailViewModel");
      names.put(293, "fareError");
      names.put(294, "fareIndex");
      names.put(295, "fareTotalDialogHandler");
      names.put(296, "fileNumber");
      names.put(297, "fileNumberVisibility");
      names.put(298, "fileReportVisibility");
      names.put(299, "fileStatus");
      names.put(300, "fileStatusVisibility");
      names.put(301, "firstAdvisoryMessage");
      names.put(302, "firstAdvisoryMessageSpannable");
      names.put(303, "firstAdvisoryMessageVisibility");
      names.put(304, "firstAndComfortPlusDividerVisibility");
      names.put(305, "firstBag");
      // "flight" is a prefix of the names that follow, so it takes the lowest id of that group. A
      // new "flight..." name would sort inside this run.
      names.put(306, "firstBagCurrencyCodeVisibility");
      names.put(307, "firstBagDiscountMilesVisibility");
      names.put(308, "firstBagDiscountVisibility");
      names.put(309, "firstBagOriginalPriceMiles");
      names.put(310, "firstBagOriginalPriceMoney");
      names.put(311, "firstBagPrice");
      names.put(312, "firstBagPriceCode");
      names.put(313, "firstClassCabinDescription");
      names.put(314, "firstClassCheckboxState");
      names.put(315, "firstClassCheckboxText");
      names.put(316, "firstClassCheckboxVisibility");
      names.put(317, "firstName");
      names.put(318, "firstNameEmergencyContactState");
      names.put(319, "firstNameEmergencyFocusable");
      names.put(320, "firstNameErrorText");
      names.put(321, "firstNameFocusable");
      names.put(322, "firstNameState");
      names.put(323, "flight");
      names.put(324, "flightBookingFlightViewModel");
      names.put(325, "flightBookingViewModel");
      names.put(326, "flightChangeFlightDetailsViewModel");
      names.put(327, "flightChangeHeaderViewModel");
      names.put(328, "flightChangePaymentViewModel");
      names.put(329, "flightContainerVisibility");
      names.put(330, "flightDetailsHandler");
      names.put(331, "flightDetailsViewModel");
      names.put(332, "flightEnabled");
      names.put(333, "flightInfoViewModel");
      names.put(334, "flightItemIndex");
      names.put(335, "flightItemTitleIndex");
      names.put(336, "flightLayoverViewModel");
      names.put(337, "flightLegDetailsViewModel");
      names.put(338, "flightMessagingLinks");
      names.put(339, "flightMessagingProperties");
      names.put(340, "flightMessagingViewModel");
      names.put(341, "flightNumber");
      names.put(342, "flightReceiptViewModel");
      names.put(343, "flightSearchOptionsText");
      names.put(344, "flightSearchOptionsVisibility");
      names.put(345, "flightSearchVisibility");
      names.put(346, "flightSelectable");
      names.put(347, "flightSelected");
      names.put(348, "flightUpgradeRequestViewModels");
      names.put(349, "flightViewModel");
      names.put(350, "fopBillingAddress");
      names.put(351, "forgotLoginAndPasswordVisibility");
      names.put(352, "formOfIdErrorVisibility");
      names.put(353, "formOfTaxId");
      names.put(354, "formattedPrice");
      names.put(355, "formattedSearchDate");
      names.put(356, "fragment");
      names.put(357, "freeBagText");
      names.put(358, "frequentFlyerNumberFocusable");
      names.put(359, "frequentFlyerNumberState");
      names.put(360, "frequentFlyerProgram");
      names.put(361, "fspmClickHandler");
      names.put(362, "fspmPresenter");
      names.put(363, "genderFocusable");
      names.put(364, "genderState");
      names.put(365, "genericEditPassportMessageViewState");
      names.put(366, "genericReceiptDetailsViewModel");
      names.put(367, "giftCardActionLinkVisibility");
      names.put(368, "giftCardAddEditActionLinkVisibility");
      names.put(369, "giftCardLinkVisibility");
      names.put(370, "giftCardSectionHeaderLabel");
      names.put(371, "giftCardViewModel");
      // "iAmNot..." sorts before "iconViewModel" because 'A' (0x41) is below 'c' (0x63), even
      // though 'a' would sort after 'c' ignoring case.
      names.put(372, "giftCardsVisibility");
      names.put(373, "givenNameErrorText");
      names.put(374, "givenNameFocusable");
      names.put(375, "givenNameState");
      names.put(376, "grandTotalText");
      names.put(377, "groupTitle");
      names.put(378, "groupVisibility");
      names.put(379, "handler");
      names.put(380, "hasVideoLoaded");
      names.put(381, "header");
      names.put(382, "headerText");
      names.put(383, "headerVisibility");
      names.put(384, "cybeDexBaseViewModel");
      names.put(385, "holdMessage");
      names.put(386, "holdMessageVisibility");
      names.put(387, "hotelReceiptDetailsViewModel");
      names.put(388, "hotelReceiptViewModel");
      names.put(389, "iAmNotTravelingVisibility");
      // Names starting with "is" keep character-code order among themselves. The uppercase third
      // letters of "isBusinessSearch" through "isVisible" sort before the lowercase 's' of
      // "issuedOnDate", which therefore follows at 414.
      names.put(390, "iconViewModel");
      names.put(391, "idNumberErrorState");
      names.put(392, "imageVisibility");
      names.put(393, "imageWithBadgeLayoutVisibility");
      names.put(394, "increaseButtonEnabled");
      names.put(395, "infantIconVisibility");
      names.put(396, "infantSeatedWith");
      // "issuedOnDate" comes after "isVisible" because 's' (0x73) is above 'V' (0x56).
      names.put(397, "infantSeatedWithFocusable");
      names.put(398, "infantSeatedWithState");
      names.put(399, "infantTextVisibility");
      names.put(400, "inputType");
      names.put(401, "insuranceReceiptDetailsViewModel");
      names.put(402, "internalReferenceNumberContent");
      names.put(403, "internalReferenceNumberLink");
      names.put(404, "internationalFlightVisibility");
      names.put(405, "intlRemark");
      names.put(406, "iropAlternateItineraryViewModel");
      names.put(407, "isBusinessSearch");
      names.put(408, "isDelayedViewState");
      names.put(409, "isMerchOn");
      names.put(410, "isMilesSearch");
      names.put(411, "isRefundableChecked");
      names.put(412, "isStandbyPolicyCheckBoxChecked");
      names.put(413, "isVisible");
      names.put(414, "issuedOnDate");
      names.put(415, "itineraryHeaderInfoViewModel");
      names.put(416, "joinSkyMilesLinkVisibility");
      names.put(417, "knownTravelerInfo");
      names.put(418, "knownTravelerInfoVisibility");
      names.put(419, "knownTravelerNumberVisibility");
      names.put(420, "lastName");
      names.put(421, "lastNameEmergencyContactFocusable");
      names.put(422, "lastNameEmergencyContactState");
      names.put(423, "lastNameErrorText");
      names.put(424, "lastNameFocusable");
      names.put(425, "lastNameState");
      names.put(426, "lastNameVisibility");
      names.put(427, "layoutVisibility");
      names.put(428, "lineItem");
      names.put(429, "link");
      names.put(430, "listPickerViewModel");
      names.put(431, "listViewModel");
      names.put(432, "listener");
      names.put(433, "loaderDialog");
      names.put(434, "loggedInPassengerTravelingCheck");
      names.put(435, "loggedInPassengerTravelingInfoVisibility");
      names.put(436, "loginButtonText");
      names.put(437, "loginTitle");
      names.put(438, "loginToMyDeltaButtonVisibility");
      names.put(439, "longDescription");
      names.put(440, "manageProfileLinkViewState");
      names.put(441, "mandatoryPaymentSapConcurMessageVisibility");
      names.put(442, "mealViewModel");
      names.put(443, "mealsDialogViewModel");
      names.put(444, "mediaInfoModel");
      names.put(445, "memberNumberErrorText");
      names.put(446, "memberNumberFocusable");
      names.put(447, "memberNumberState");
      names.put(448, "middleNameErrorText");
      names.put(449, "middleNameFocusable");
      names.put(450, "middleNameState");
      names.put(451, "mileageDetailsHandler");
      names.put(452, "mileageEstimate");
      names.put(453, "mileageEstimateViewModel");
      names.put(454, "mileageHandler");
      names.put(455, "milesBannerViewModel");
      names.put(456, "milesContainerVisibility");
      names.put(457, "milesOptionsVisibility");
      names.put(458, "militaryLinkVisibility");
      names.put(459, "militaryVisibility");
      names.put(460, "minimalEbpListItemViewModel");
      names.put(461, "minusPassengerEnabled");
      names.put(462, "modifyFlightDisclaimerViewModel");
      names.put(463, "modifyFlightExtraDetailsViewModel");
      names.put(464, "modifyFlightHandler");
      // "number" precedes "numberOfDelayedBagsVisibility" by the prefix rule, and "numberOfMiles"
      // follows because 'D' (0x44) sorts before 'M' (0x4D).
      names.put(465, "modifyFlightViewModel");
      names.put(466, "modifySearchButtonVisibility");
      names.put(467, "moneyMilesToggleEnabled");
      names.put(468, "moreDetailsVisibility");
      names.put(469, "multiCouponsReceiptDetailsViewModel");
      names.put(470, "multiProductReceiptDetailsPassengerViewModel");
      names.put(471, "multiProductReceiptDetailsViewModel");
      names.put(472, "multiProductReceiptViewModel");
      names.put(473, "myTripReceiptDetailsViewModel");
      names.put(474, "namePax");
      names.put(475, "nationalityFocusable");
      names.put(476, "nationalityState");
      names.put(477, "newItineraryVisibility");
      names.put(478, "nextActionText");
      names.put(479, "noRecentSearchViewState");
      // "passenger" is a prefix of the two names after it, so it sorts first.
      // "passengerBaseFareViewModel" precedes "passengerContactInfo" because 'B' comes before 'C'.
      names.put(480, "nonRefundableFareBookingCheckboxChecked");
      names.put(481, "nonRefundableFareBookingEnabled");
      names.put(482, "number");
      names.put(483, "numberOfDelayedBagsVisibility");
      names.put(484, "numberOfMiles");
      names.put(485, "onBoardUpdatesViewModel");
      names.put(486, "origin");
      names.put(487, "originAirportCode");
      names.put(488, "originCode");
      names.put(489, "originError");
      names.put(490, "otherBusinessExpenseToolVisibility");
      names.put(491, "otherPaymentOptionsLinkVisibility");
      names.put(492, "outOfPolicyReasonContent");
      names.put(493, "outOfPolicyReasonErrorVisibility");
      names.put(494, "outOfPolicyReasonLink");
      names.put(495, "pageTitle");
      names.put(496, "paragraphVisibility");
      names.put(497, "passenger");
      names.put(498, "passengerBaseFareViewModel");
      names.put(499, "passengerContactInfo");
    }
  }

}
