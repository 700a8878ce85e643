/*
 * Product code constants; the first seven match ProductCode.AMEX_BENEFITS strings.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class ProductCodes {
    COA,
    CGA,
    CPA,
    DRC,
    DRB,
    BPA,
    BGA,
    JCG,
    JCC,
    JDC,
    JCB,
    CON
}
