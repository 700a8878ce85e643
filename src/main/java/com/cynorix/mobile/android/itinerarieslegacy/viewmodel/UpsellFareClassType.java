/*
 * Names the two cabins an upsell can target, first or business.
 */
package com.cynorix.mobile.android.itinerarieslegacy.viewmodel;

public enum UpsellFareClassType
{
    UPSELL_FIRST,
    UPSELL_BUSINESS
}
