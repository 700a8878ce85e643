package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.AdditionalPaymentOptionModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBannerModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.viewmodel.BaggagePolicyViewModel
import com.cynorix.mobile.android.booking.viewmodel.BusinessHeaderModel
import com.cynorix.mobile.android.booking.viewmodel.EarningEstimatorViewViewModel
import com.cynorix.mobile.android.booking.viewmodel.PaymentSectionViewModel
import com.cynorix.mobile.android.booking.viewmodel.SeatsViewModel
import com.cynorix.mobile.android.booking.viewmodel.TermsAndConditionsViewModel
import com.cynorix.mobile.android.booking.viewmodel.UpgradeRequestModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel

/**
 * A default-constructed state has isPageLoading true and isCartLoaded false, with every model null
 * and every list empty. appliedDralaVik alone is a nullable list, so null and an empty list are
 * different states and compare unequal. The var properties still take part in equals, hashCode and
 * copy, so reassigning one changes this instance's equality and hash while copies made earlier
 * keep the old value.
 */
data class CheckoutViewState(
    val isCartLoaded: Boolean = false,
    var bannerModels: List<BannerModel> = emptyList(),
    var priorityBannerModels: List<BannerModel> = emptyList(),
    val flightDisplayCardsModel: List<FlightDisplayCardDataModel> = emptyList(),
    val seatsModel: SeatsViewModel? = null,
    val earningEstimatorModelViewModel: EarningEstimatorViewViewModel? = null,
    var earningEstimatorModel: EarningEstimatorModel? = null,
    val internalReferenceNumberModel: InternalReferenceNumberModel? = null,
    val baggagePolicyModel: BaggagePolicyViewModel? = null,
    val termsAndConditionsModel: TermsAndConditionsViewModel? = null,
    val paymentSectionModel: PaymentSectionViewModel? = null,
    val passengers: List<PassengerModel> = emptyList(),
    val populatePassengerResponse: PopulatePassengerResponseModel? = null,
    val appliedDralaVik: List<DralavikResponseModel>? = null,
    val isPageLoading: Boolean = true,
    val isUserEligibleForExpCheckout: Boolean = false,
    val additionalPaymentOptionModel: AdditionalPaymentOptionModel? = null,
    var businessHeaderModel: BusinessHeaderModel? = null,
    var confirmationModel: ConfirmationModel? = null,
    var seatUpsellBannerModelList: List<SeatUpsellBannerModel> = emptyList(),
    val upgradeRequestModel: UpgradeRequestModel? = null,
    var selectedItineraryModel: SelectedItineraryModel? = null,
    val cabinUpgradeRequestModel: CabinUpgradeRequestModel? = null
    )
