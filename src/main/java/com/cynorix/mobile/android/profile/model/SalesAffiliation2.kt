/*
 * Pairs an optional account number with an optional SalesAffiliationType; toString prints the
 * class as SalesAffiliation, without the 2, while equality stays generated.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.android.core.domain.profile.model.SalesAffiliationType

data class SalesAffiliation2(val accountNumber: String?, val type: SalesAffiliationType?){
    override fun toString(): String {
        return "SalesAffiliation(accountNumber=$accountNumber, type=$type)"
    }
}
