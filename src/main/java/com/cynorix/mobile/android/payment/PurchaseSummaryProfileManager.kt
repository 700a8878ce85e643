/*
 * Loads a profile for the purchase summary and keeps the latest retrieve and manage responses for
 * the view. fetchProfile shows a loading dialog, asks profileManager for the profile keyed by
 * skyMilesNumber, and subscribes an observer that stores the result and fills the payment and
 * contact controls. ProfileUpdateCallback parses a JSON string into a ManageProfileResponse and
 * hands it to onResponse. ProfileHandler runs on the main looper and pushes phone or email lists
 * from manageProfileResponse to the view.
 */
package com.cynorix.mobile.android.payment

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cynorix.apiclient.StringResponseCallback
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.profile.ProfileDTO
import com.cynorix.mobile.android.profile.ProfileResponseCallback
import com.cynorix.mobile.android.profile.apiclient.ManageProfileAddressClient
import com.cynorix.mobile.services.bean.BaseResponse
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.JSONResponseFactory
import com.cynorix.mobile.services.bean.profile.ManageProfileResponse
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import resources.StringIds
import logging.Logger2
import networkerror.NetworkErrorResolver
import ui.contract.ProfileContactView

class PurchaseSummaryProfileManager(
    private val manageProfileClient: ManageProfileAddressClient,
    private val profileManager: ProfileManager,
    private val displayable: ProfileContactView, var skyMilesNumber: String?
) : ProfileResponseCallback {

    /**
     * Shared state: written by the retrieve observer, onResponse and the update callback, and read
     * by ProfileHandler.
     */
    var retrieveProfileResponse: RetrieveProfileResponse? = null
    var manageProfileResponse: ManageProfileResponse? = null

    private val updateCallback = ProfileUpdateCallback()
    private val profileHandler = ProfileHandler()

    private val context  = DeltaApplication.getAppContext()
    /**
     * Selects the branch in onResponse and ProfileHandler. At -1, onResponse takes the manage
     * branch and ProfileHandler ignores 4864 messages.
     */
    private var requestType = -1

    private fun createRetrieveCallback(): ResponseObserver<RetrieveProfileResponse> =
        object : ResponseObserver<RetrieveProfileResponse>() {
            override fun onError(e: Throwable) {
                val resolve = NetworkErrorResolver.resolve(e)
                if (resolve.isPresent) {
                    // Only a resolved error sets the flag, passing on whether it is a network
                    // failure; the dialog is dismissed either way.
                    setHasIOException(resolve.get().isNetworkFailureError())
                }

                displayable.dismissProgressDialog()
            }

            override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
                this@PurchaseSummaryProfileManager.retrieveProfileResponse = retrieveProfileResponse
                displayable.dismissProgressDialog()
                // The loading dialog is shown while both controls are populated, then dismissed
                // once they are filled.
                displayable.displayProgressDialog(ResourceIds3.loading_profile)

                displayable.populateFOPControl()
                displayable.populateContactsControls()
                displayable.dismissProgressDialog()
            }
        }

    override fun onResponse(response: BaseResponse?) {
        if (requestType == 1803) {
            // Both casts are non-null casts, so a null response or a response of the other type
            // throws here.
            retrieveProfileResponse = response as RetrieveProfileResponse
        } else {
            manageProfileResponse = response as ManageProfileResponse
        }
    }


    inner class ProfileUpdateCallback : StringResponseCallback() {
        override fun onSuccess(result: String?) {

            // A null result keeps the previously stored manageProfileResponse, and that value, if
            // any, is what gets passed on.
            result?.let {
                // A parse result that is not a ManageProfileResponse throws at this cast.
                manageProfileResponse =
                    JSONResponseFactory.parseProfileResponse(it) as ManageProfileResponse
            }
            manageProfileResponse?.let { onResponse(it) }
        }

        override fun onNetworkFailure(response: ErrorResponse) {
            setHasIOException(true)
            displayable.dismissProgressDialog()
        }

        override fun onFailure(response: ErrorResponse) {
            // onFailure only logs at level 6; it leaves the stored response and the progress
            // dialog unchanged.
            Logger2.log(
                LOG_TAG,
                context.getString(
                    ResourceIds3.error_log_format,
                    "Error response from add or update address: Error Code: %s and Error message: %s",
                    response.errorCode,
                    response.errorMessage
                ),
                6
            )
        }
    }

    /**
     * Fetches the profile for the SkyMiles number and populates the payment and contact controls.
     */
    fun fetchProfile() {
        val profile = ProfileDTO()
        // A null skyMilesNumber becomes an empty string, so getProfile always receives a non-null
        // value.
        profile.lastName = skyMilesNumber ?: ""
        displayable.displayProgressDialog(StringIds.loading)

        // Each call subscribes a new observer, so repeated calls each overwrite
        // retrieveProfileResponse when they complete.
        profileManager.getProfile(false, profile.lastName).subscribe(createRetrieveCallback())

    }

    override fun setHasIOException(hasIOException: Boolean) {
        displayable.setHasIOException(hasIOException)
    }

    inner class ProfileHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Only requestType 1807 or 1809 acts on a 4864 message; any other value does
                // nothing.
                4864 -> when (requestType) {
                    1807 -> {
                        val managePhoneResponse = manageProfileResponse?.getManagePhoneProfile()

                        // The comparison ignores case, and a null response or status yields false,
                        // so the phone list stays unchanged.
                        if (context.getString(ResourceIds3.success_status).equals(
                                manageProfileResponse?.status, true
                            )
                        ) {
                            // orEmpty passes an empty list when the phone profile or its list is
                            // null.
                            displayable.setPhoneDataProvider(
                                managePhoneResponse?.getPhoneList().orEmpty()
                            )
                        }
                    }
                    1809 -> {
                        val manageEmailResponse = manageProfileResponse?.getManageEmailProfile()

                        if (context.getString(ResourceIds3.success_status).equals(
                                manageProfileResponse?.status, true
                            )
                        ) {
                            displayable.setEmailDataProvider(
                                manageEmailResponse?.getEmailList().orEmpty()
                            )
                        }
                    }
                }
                // 4865 only reopens the loading dialog; any other message code is ignored.
                4865 -> displayable.displayProgressDialog(StringIds.loading)
            }
        }
    }

    companion object {
        /**
         * Tag for Logger2 entries, which is the class's simple name.
         */
        private val LOG_TAG =
            PurchaseSummaryProfileManager::class.java.simpleName
    }
}
