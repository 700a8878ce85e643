package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel
import com.google.gson.annotations.Expose

/**
 * The generic product modal's content: the brands it pages through and the index of the one shown
 * first (the brand the user opened the modal from).
 */
class GPMModel {
    @Expose
    var brands: List<ProductModalBrandViewModel> = emptyList()

    @Expose
    var brandIndex: Int = 0
}
