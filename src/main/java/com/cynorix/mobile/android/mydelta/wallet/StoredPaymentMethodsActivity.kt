/*
 * Entry screen for stored payment methods. When the intent carries a serialized FormOfPayment
 * under FORM_OF_PAYMENT, AddEditPaymentFragment opens in edit mode with all the launching extras.
 * Otherwise StoredPaymentMethodsFragment opens with only the isNavigateFromReshop flag. The
 * toolbar home button is handled as back.
 */
package com.cynorix.mobile.android.mydelta.wallet

import android.os.Bundle
import android.view.MenuItem
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.payment.FormOfPayment

/**
 * The activity for actions regarding [FormOfPayment] Reponsible for launching applicable fragments when called.
 */
class StoredPaymentMethodsActivity : BaseActivity() {

    /**
     * Replaces whatever is in R.id.container with a new instance of the given class, tagged by its
     * simple name. commitNow applies the change synchronously inside onCreate.
     */
    private fun launchFragment(
        fragmentClass: Class<out BaseFragment?>,
        bundle: Bundle?
    ) {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                fragmentClass,
                bundle,
                fragmentClass.simpleName
            ).commitNow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_method_container)

        // A missing extras bundle or a missing key yields null, which selects the list screen
        // below.
        val existingPayment: FormOfPayment? = intent.extras?.getSerializable("FORM_OF_PAYMENT") as FormOfPayment?

        val isNavigateFromReshop = intent.extras?.getBoolean("isNavigateFromReshop", false) ?: false

        existingPayment?.let {
            // intent.extras returns a copy, so the flag is set on the bundle that is passed on
            val extras = intent.extras
            extras?.putBoolean("IS_EDIT", true)
            launchFragment(AddEditPaymentFragment::class.java, extras)
        } ?: let {

            // A fresh bundle, so only the reshop flag reaches the list fragment and no other
            // launching extras do.
            val args = Bundle()
            args.putBoolean("isNavigateFromReshop", isNavigateFromReshop)

            launchFragment(StoredPaymentMethodsFragment::class.java, args)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) item is treated as back and reported as handled; every other item goes to
        // the superclass.
        return if (android.R.id.home == item.itemId) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
