/*
 * Hosts Delta360MembershipCardFragment in the skymiles card layout and passes it the launching
 * intent's extras as its arguments. The fragment reads the member details from those arguments and
 * renders the card.
 */
package com.cynorix.mobile.android.mydelta.wallet

import android.os.Bundle
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity

class Delta360MembershipCardActivity: BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skymiles_card)
        if (savedInstanceState == null) { // This prevents loading multiple instances of the fragment
            val delta360MembershipCardFragment = Delta360MembershipCardFragment()
            // These extras feed renderView; when the intent has none, arguments is null and the
            // fragment skips rendering entirely.
            delta360MembershipCardFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.delta_360_card_container,
                    delta360MembershipCardFragment,
                    "delta360CardFragment"
                ).commit()
        }
    }
}
