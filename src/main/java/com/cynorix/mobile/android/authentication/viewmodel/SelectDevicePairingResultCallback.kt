/*
 * Gates navigation on a Boolean result: true starts viewModel.poll with the navigation callback,
 * while false is passed straight on to navigation.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal class SelectDevicePairingResultCallback (private val viewModel: MfaViewModel, private val navigationCallBack: (Boolean) -> Unit): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            viewModel.poll(navigationCallBack)
        } else {
            navigationCallBack(result)
        }
    }

}
