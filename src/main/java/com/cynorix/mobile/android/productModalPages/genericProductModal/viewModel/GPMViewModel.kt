package com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel

import com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel
import com.google.gson.annotations.Expose

/**
 * The generic product modal's content as the brands services answer it: the brands it pages
 * through and the index of the one shown first.
 */
class GPMViewModel {
    @Expose
    var brands: List<ProductModalBrandViewModel> = emptyList()

    @Expose
    var brandIndex: Int = 0
}
