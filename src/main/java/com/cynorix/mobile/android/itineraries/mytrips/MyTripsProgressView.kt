/*
 * Declares callbacks for showing and hiding a progress dialog and for showing an error dialog.
 */
package com.cynorix.mobile.android.itineraries.mytrips

import androidx.annotation.StringRes

interface MyTripsProgressView {
    fun showProgressDialog(@StringRes messageResId: Int)

    fun hideProgressDialog()

    fun showErrorDialog(errorString: String?)
}
