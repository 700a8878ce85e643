/*
 * Fetches the signed-in user's profile and fans the answer out to the profile screens it was built
 * with. refreshProfile returns early without a session, otherwise asks ProfileManager for the
 * profile and observes it on the main thread. A response goes to each supplied fragment, then to
 * the Rhino JS context, then into the session's Lyft affiliation flag. A failure becomes an
 * ErrorResponse and goes to the same screens except ProfileFragment, which only hears about
 * successes.
 */
package profile.refresh

import android.content.Context
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.profile.ProfileFragment
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragment
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragment
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment
import com.cynorix.mobile.android.profile.MyProfileFragment
import com.cynorix.mobile.services.ProfileAgreementUtils
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import json.GsonProvider
import networkerror.NetworkErrorParser
import org.apache.commons.lang3.StringEscapeUtils

/**
 * Only myWalletFragment is required; each nullable fragment is skipped by the ?. calls when null.
 */
class ProfileRefresher(
  private val context: Context,
  private val profileManager: ProfileManager,
  private val skyMilesAccountComposeFragment: SkyMilesAccountComposeFragment?,
  private val daldaRaFragment: DaldaRaFragment?,
  private val myWalletFragment: MyWalletFragment,
  private val myProfileFragment: MyProfileFragment?,
  private val profileFragment: ProfileFragment?,
  private val sessionManager: UserSessionManager
) {

  fun refreshProfile(refreshRequest: Boolean) {
    // With no session nothing is fetched, so no fragment is told of success or failure.
    if (!sessionManager.isUserSessionAvailable()) {
      return
    }
    // A null SkyMiles number is passed to getProfile as is when userSession is null.
    // The answer comes on the request's thread; the fragments show it on the main one.
    profileManager.getProfile(true, sessionManager.userSession?.smNumber)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(createProfileObserver(refreshRequest))
  }

  /**
   * refreshRequest is captured here so onNext can pass it to the wallet and profile screens.
   */
  private fun createProfileObserver(refreshRequest: Boolean): Observer<RetrieveProfileResponse> =
    object : ResponseObserver<RetrieveProfileResponse>() {
      override fun onNext(retrieveProfileResponse: RetrieveProfileResponse) {
        applyProfile(retrieveProfileResponse, refreshRequest)
      }

      override fun onError(e: Throwable) {
        showError(e)
      }
    }

  private fun showError(e: Throwable) {
    val error = e.toErrorResponse()
    skyMilesAccountComposeFragment?.setProfileErrorResponse(error)
    daldaRaFragment?.setProfileErrorResponse(error)
    myWalletFragment.setProfileErrorResponse(error)
    // The wallet is the only target explicitly re-rendered on failure, and only after its error is
    // set.
    myWalletFragment.renderInfo()
    // ProfileFragment is not given the error.
    myProfileFragment?.renderError(error)
  }

  private fun Throwable.toErrorResponse(): ErrorResponse {
    val networkError = NetworkErrorParser.resolve(this)
    // A parsed network error builds the response with the app's resources; otherwise the
    // throwable's message is paired with the generic technical difficulty text.
    return if (networkError.isPresent) {
      ErrorResponse.createErrorResponse(networkError.get(), context.resources)
    } else {
      buildGenericErrorResponse()
    }
  }

  private fun Throwable.buildGenericErrorResponse(): ErrorResponse =
    ErrorResponse(message, context.getString(R.string.tech_diff_error))

  private fun applyProfile(retrieveProfileResponse: RetrieveProfileResponse?, refreshRequest: Boolean) {
    skyMilesAccountComposeFragment?.setRetrieveProfileResponse(retrieveProfileResponse)
    daldaRaFragment?.setRetrieveProfileResponse(retrieveProfileResponse)
    myWalletFragment.setRetrieveProfileResponse(retrieveProfileResponse, refreshRequest)
    myProfileFragment?.setRetrieveProfileResponse(retrieveProfileResponse, refreshRequest)
    profileFragment?.setRetrieveProfileResponse(retrieveProfileResponse)

    // Runs after every fragment has the response, even when that response is null.
    sendCorporateAgreementInfo(retrieveProfileResponse)
    // A null response stores false, the same as no affiliation.
    sessionManager.setHasLyftAffiliation(retrieveProfileResponse?.hasLyftAffiliation() ?: false)
  }

  // Hands the profile's corporate agreement info as escaped JSON to the Rhino JS context.
  private fun sendCorporateAgreementInfo(retrieveProfileResponse: RetrieveProfileResponse?) {
    // initializeRhino is called on each successful refresh, before the JS function is invoked.
    DeltaApplication.getInstance().initializeRhino(context).callJsFunction(
      "delta.setCorporateAgreementInfo",
      arrayOf<String>(
        StringEscapeUtils.escapeEcmaScript(
          GsonProvider.getGson().toJson(ProfileAgreementUtils.getAgreementInfo(retrieveProfileResponse))
        )
      )
    )
  }

  companion object
}
