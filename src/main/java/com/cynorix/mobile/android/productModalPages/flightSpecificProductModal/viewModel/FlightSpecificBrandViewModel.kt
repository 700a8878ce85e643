package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel

import com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel
import com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel
import com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel
import com.google.gson.annotations.Expose

/**
 * A brand page of the flight-specific product modal. It is read with Gson from a trips brands
 * (or shop FSPM) brand object, whose name, description and picture come under their own keys;
 * the id, super header, disclaimer and experiences fill the product modal brand's fields.
 */
class FlightSpecificBrandViewModel(
    id: String,
    superHeader: String?,
    disclaimer: String?,
    seatExperience: SeatExperienceViewModel?,
    mediaExperience: MediaExperienceViewModel?,
    @Expose val shortBrandPrimaryName: String?,
    @Expose val shortBrandDescription: String?,
    @Expose val heroImageUrl: String?,
) : ProductModalBrandViewModel(
    id, superHeader, shortBrandPrimaryName, shortBrandDescription, disclaimer, heroImageUrl,
    seatExperience, mediaExperience,
)
