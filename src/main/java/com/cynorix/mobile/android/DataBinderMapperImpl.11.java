package com.cynorix.mobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Keeps its lookups in static sparse tables keyed by int ids, which store the keys unboxed, unlike
 * a HashMap with Integer keys.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * 326 is only the initial capacity of the layout id table. A SparseIntArray grows past it if
   * more entries are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(326);

  // Maps binding resource ids to their property names.
  private static class BrIdLookup {
    /**
     * Capacity 736 gives one slot per id from 0 through 735, the highest key stored below, so the
     * backing arrays need not grow once those ids are present. It is only a sizing hint; more
     * entries still fit.
     */
    static final SparseArray<String> names = new SparseArray<String>(736);

    /**
     * Keys go in strictly ascending order, so each SparseArray.put lands past the current last key
     * and appends without shifting earlier entries. Inserting out of order would still work, but
     * each put would then move elements to keep the keys sorted. A repeated key replaces the
     * earlier name rather than adding a second one. SparseArray is not synchronized, so this fill
     * has to finish before any other thread reads names.
     */
    private static void fillPropertyNames() {
      // Ids here run from 500 through 735 without gaps. That is 735 - 500 + 1 = 236 entries, each
      // mapped to exactly one name.
      names.put(500, "passengerContactInfoVisibility");
      names.put(501, "passengerCount");
      names.put(502, "passengerDobDetails");
      names.put(503, "passengerInfoActivityListener");
      names.put(504, "passengerInfoErrorVisibility");
      names.put(505, "passengerInfoFullErrorVisibility");
      names.put(506, "passengerInfoVM");
      names.put(507, "passengerInfoViewModel");
      names.put(508, "passengerInfoVisibility");
      names.put(509, "passengerInitials");
      names.put(510, "passengerIsTraveling");
      names.put(511, "passengerName");
      names.put(512, "passengerNumber");
      names.put(513, "passengerSelectionVisibility");
      names.put(514, "passengerSelectorViewModel");
      names.put(515, "passengerSkyMiles");
      names.put(516, "passengerTypesContainer");
      names.put(517, "passengerViewModel");
      names.put(518, "passport");
      names.put(519, "passportNumberErrorText");
      names.put(520, "passportNumberFocusable");
      names.put(521, "passportNumberState");
      names.put(522, "passportStatusViewModel");
      names.put(523, "paxCount");
      names.put(524, "paxDOB");
      names.put(525, "paxEmail");
      names.put(526, "paxFullName");
      names.put(527, "paxGenderFullString");
      names.put(528, "paxHeader");
      names.put(529, "paxKTN");
      names.put(530, "paxPhone");
      names.put(531, "paxSkymiles");
      names.put(532, "paymentHandler");
      names.put(533, "paymentInfoForPurchaserViewModel");
      names.put(534, "paymentInfoMessageText");
      names.put(535, "paymentInfoMessageVisibility");
      names.put(536, "paymentMessageNonMandatoryVisibility");
      names.put(537, "paymentOptionsLinkVisibility");
      names.put(538, "paymentSectionVisibility");
      names.put(539, "paymentViewModel");
      names.put(540, "phoneAndEmailLayoutVisibility");
      names.put(541, "phoneNumberErrorText");
      names.put(542, "phoneNumberFocusable");
      names.put(543, "phoneNumberState");
      names.put(544, "planItTotalPriceSectionViewModel");
      names.put(545, "planItVisiblity");
      names.put(546, "pnrFetcherCallback");
      names.put(547, "policyViewModel");
      names.put(548, "populatePassengers");
      names.put(549, "preSelectMealMenuViewModel");
      names.put(550, "preselectMealPassengerViewModel");
      names.put(551, "presenter");
      names.put(552, "priceInfoViewModel");
      names.put(553, "privacyPolicyLinkVisibility");
      names.put(554, "productModalBrand");
      names.put(555, "productOfService");
      names.put(556, "productViewModel");
      names.put(557, "promoCode");
      names.put(558, "promoCodeEnabled");
      names.put(559, "promoViewModel");
      names.put(560, "purchaseConfirmationPresenter");
      names.put(561, "purchaseConfirmationViewModel");
      names.put(562, "reShopContactDisclaimerViewModel");
      names.put(563, "receiptDetailViewModel");
      names.put(564, "receiptViewModel");
      names.put(565, "recentlySearchedBagsViewModels");
      names.put(566, "redeemByDate");
      names.put(567, "redeemTextVisibility");
      names.put(568, "redeemTextVisibilityForECredits");
      names.put(569, "redemptionCode");
      names.put(570, "referenceCode");
      names.put(571, "refundableFaresEnabled");
      names.put(572, "reissueFarePresent");
      names.put(573, "remainingRemainingPriceForPassengerValue");
      names.put(574, "remainingTripTotalCostVisibility");
      names.put(575, "rememberMeVisibility");
      names.put(576, "removeLabelVisibility");
      names.put(577, "removeVisibility");
      names.put(578, "renderEmergencyContactViewModel");
      names.put(579, "renderNewItineraryViewModel");
      names.put(580, "renderSapConcurViewModel");
      names.put(581, "reshopCardTripItemViewModel");
      names.put(582, "reshopCardViewModel");
      names.put(583, "reshopEmergencyContactPaxViewModel");
      names.put(584, "reshopNewItineraryFlightItemViewModel");
      names.put(585, "reshopNewItineraryPassengerItemViewModel");
      names.put(586, "reshopSavePrefChecked");
      names.put(587, "reshopUpgradeComfortPlusCheck");
      names.put(588, "reshopUpgradeComfortPlusVisibility");
      names.put(589, "reshopUpgradeFirstClassCheck");
      names.put(590, "reshopUpgradeFirstClassVisibility");
      names.put(591, "reshopUpgradeRequestViewModel");
      names.put(592, "reshopUpgradeVisibility");
      names.put(593, "reshopVerifyDescriptionVisibility");
      names.put(594, "reshopVerifySkyMilesLoginHelpVisibility");
      names.put(595, "reviewAndPurchaseViewModel");
      names.put(596, "sameAsPasengerLabelVisibility");
      names.put(597, "sameInfoFromFirstPassenger");
      names.put(598, "sapConcurVisibility");
      names.put(599, "saveButtonViewState");
      names.put(600, "saveCompanionCheckBoxChecked");
      names.put(601, "saveCompanionInfo");
      names.put(602, "saveCreditCard");
      names.put(603, "saveCreditCardVisibility");
      names.put(604, "saveToProfileOptionVisibility");
      names.put(605, "searchDestination");
      names.put(606, "searchEnabled");
      names.put(607, "searchHint");
      names.put(608, "searchOrigin");
      names.put(609, "searchResultsViewModel");
      names.put(610, "seatDetailItemViewModel");
      names.put(611, "seatExperienceModel");
      names.put(612, "seatHandler");
      names.put(613, "seatMapActivityViewModel");
      names.put(614, "seatMapListener");
      names.put(615, "seatNumber");
      names.put(616, "seatNumberToDisplay");
      names.put(617, "seatRestrictionsAdapterViewModel");
      names.put(618, "seatRestrictionsDialogHandler");
      names.put(619, "seatRestrictionsDialogViewModel");
      names.put(620, "secondAdvisoryMessage");
      names.put(621, "secondAdvisoryMessageVisibility");
      names.put(622, "secondBagCurrencyCodeVisibility");
      names.put(623, "secondBagDiscountMilesVisibility");
      names.put(624, "secondBagDiscountVisibility");
      names.put(625, "secondBagOriginalPriceMiles");
      names.put(626, "secondBagOriginalPriceMoney");
      names.put(627, "secondBagPrice");
      names.put(628, "secondBagPriceCode");
      names.put(629, "secureFlightInfoViewModel");
      names.put(630, "secureFlightPassengerData");
      names.put(631, "securityCodeArg");
      names.put(632, "securityCodeErrorVisibility");
      names.put(633, "segmentViewModel");
      names.put(634, "selectSeatListener");
      names.put(635, "selected");
      names.put(636, "selectedBagStatusViewModel");
      names.put(637, "selectedDralavikTextVisibility");
      names.put(638, "selectedFlightPosition");
      names.put(639, "selectedFlightUpgradeViewModel");
      names.put(640, "selectedItemId");
      names.put(641, "selectedItemVisibility");
      names.put(642, "serviceFeeDetailsItemViewModel");
      names.put(643, "shortText");
      names.put(644, "shouldNavigateToConnectedCabin");
      names.put(645, "showUpgradeRequestLinkVisibility");
      names.put(646, "peltaNiaCardViewModel");
      names.put(647, "skyMilesCardViewModel");
      names.put(648, "skyMilesControl");
      names.put(649, "skyMilesNumberErrorText");
      names.put(650, "skyMilesUserNumberHint");
      names.put(651, "skyMilesVisibility");
      names.put(652, "skyPriorityVisibility");
      names.put(653, "specialInstructionVisibility");
      names.put(654, "specialItemCheck");
      names.put(655, "specialItemsVisibility");
      names.put(656, "spinnerAdapter");
      names.put(657, "standbyRequestPolicyErrorMessageVisibility");
      names.put(658, "startDateFormatted");
      names.put(659, "status");
      names.put(660, "summaryReviewVisibility");
      names.put(661, "surnameErrorText");
      names.put(662, "surnameFocusable");
      names.put(663, "surnameState");
      names.put(664, "tax");
      names.put(665, "taxBreakdownList");
      names.put(666, "taxBreakdownViewModel");
      names.put(667, "taxDetailsViewModel");
      names.put(668, "taxError");
      names.put(669, "taxIdNumber");
      names.put(670, "taxIdViewModels");
      names.put(671, "taxInfoViewModel");
      names.put(672, "taxItemViewModel");
      names.put(673, "taxTotalLineItemViewModel");
      names.put(674, "temperature");
      names.put(675, "termsAndCondition");
      names.put(676, "termsAndConditionListItem");
      names.put(677, "termsAndConditionsBoxChecked");
      names.put(678, "termsAndConditionsErrorVisibility");
      names.put(679, "termsArrow");
      names.put(680, "termsViewModel");
      names.put(681, "time");
      names.put(682, "timeVisibility");
      names.put(683, "title");
      names.put(684, "titleVisibility");
      names.put(685, "total");
      names.put(686, "totalAmount");
      names.put(687, "totalFare");
      names.put(688, "totalFareViewModel");
      names.put(689, "totalLineItemViewModel");
      names.put(690, "totalPrice");
      names.put(691, "trackingId");
      names.put(692, "transferability");
      names.put(693, "transferabilityVisibility");
      names.put(694, "travelerInformation");
      names.put(695, "travelerInformationListener");
      names.put(696, "travellerInfo");
      names.put(697, "travellerInfoViewModel");
      names.put(698, "tripTypeViewModel");
      names.put(699, "tsaBiometricBadgeVisibility");
      names.put(700, "tsaPreCheckVisibility");
      names.put(701, "tsaPrecheckDrawable");
      names.put(702, "type");
      names.put(703, "upgradeCertificateRequestTitle");
      names.put(704, "upgradePreferenceView");
      names.put(705, "upgradePreferenceViewModel");
      names.put(706, "upgradePricing");
      names.put(707, "upgradePricingItem");
      names.put(708, "upgradeRequestText");
      names.put(709, "upgradeSuggestionModal");
      names.put(710, "upsellMilesUnavailableFlightViewModel");
      names.put(711, "upsellViewModel");
      names.put(712, "url");
      names.put(713, "urlAddrText");
      names.put(714, "useContactForAllPassengersChecked");
      names.put(715, "useContactForAllPassengersLabelVisibility");
      names.put(716, "useContactInfoCheckBoxChecked");
      names.put(717, "vacationReceiptViewModel");
      names.put(718, "validCreditCardImages");
      names.put(719, "validOn");
      names.put(720, "validThru");
      names.put(721, "value");
      names.put(722, "verifyEmail");
      names.put(723, "verifyEmailErrorText");
      names.put(724, "verifyEmailState");
      names.put(725, "videoLoadingVisibility");
      names.put(726, "videoVisibility");
      names.put(727, "viewDetailsText");
      // "viewModel" here and "viewmodel" at id 730 are separate properties whose names differ only
      // in case. Lookup goes by id, so both stay distinct and neither overwrites the other.
      names.put(728, "viewModel");
      names.put(729, "viewMyTripButtonVisibility");
      names.put(730, "viewmodel");
      names.put(731, "waitingForBag");
      names.put(732, "whatsNewViewModel");
      names.put(733, "wifiHelperViewModel");
      names.put(734, "wifiReceiptDetailsViewModel");
      names.put(735, "zone");
    }
  }
}
