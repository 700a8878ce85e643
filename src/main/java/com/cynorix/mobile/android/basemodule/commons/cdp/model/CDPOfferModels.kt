package com.cynorix.mobile.android.basemodule.commons.cdp.model

import com.google.gson.annotations.Expose

/** The customer data platform's propositions for the member. */
class CDPOfferModels(
    @Expose
    val propositions: List<CDPOfferModel>? = null
)

/** One proposition: its id and what shows it (image, link, more-info panel). */
class CDPOfferModel(
    @Expose
    val id: String? = null,
    @Expose
    val image: Image? = null,
    @Expose
    val link: Link? = null,
    @Expose
    val moreInfo: MoreInfoModel? = null
)
