package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * A meal entry of a trips brands response brand. The response keeps the list; no screen reads a
 * meal's fields, so none are mapped.
 */
public class MealViewModel implements ProguardJsonMappable {
}
