/*
 * Shows a Concierge fragment on demand, only when the feature toggle is on and a user session
 * exists. launch calls isConciergeSupported first. If the check passes, showConciergeFragment
 * dismisses the previously shown fragment, opens a transaction with custom enter and exit
 * animations, and shows a new fragment built from the experience type and context. The launcher
 * holds the last fragment it showed, so each successful launch replaces the one before it.
 */
package concierge

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.concierge.ConciergeFragment
import com.cynorix.mobile.android.core.commons.concierge.ConciergeContext
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import resources.AnimResources

/**
 * A concrete [ConciergeService] which loads the Concierge on demand when something on the host
 * app calls [launch].
 */
class ConciergeLauncher(
  private val environments: ToggleManager,
  private val sessionManager: UserSessionManager
) : ConciergeService {

  /**
   * Null until the first successful launch; afterwards it is read so that the next launch can
   * dismiss the old fragment.
   */
  private var activeFragment: ConciergeFragment? = null

  private fun showConciergeFragment(
    fragmentManager: FragmentManager,
    experienceType: ConciergeExperienceType,
    conciergeContext: ConciergeContext?
  ) {
    // dismiss active fragment, if needed
    activeFragment?.dismiss()

    // show new fragment
    val transaction: FragmentTransaction =
        fragmentManager.beginTransaction()
            .setCustomAnimations(AnimResources.enterAnim, AnimResources.exitAnim)
    activeFragment = ConciergeFragment.createFragment(experienceType, conciergeContext)
    activeFragment?.show(transaction, FRAGMENT_TAG)
  }

  override fun isConciergeSupported(): Boolean {
    // Because of &&, the session is only checked when the toggle is on.
    return environments.isToggleOn(FEATURE_FLAG) &&
        sessionManager.isUserSessionAvailable()
  }

  override fun launch(
    fragmentManager: FragmentManager,
    type: ConciergeExperienceType,
    launchContext: ConciergeContext?
  ) {
    // An unsupported launch returns without a trace and leaves any fragment already shown in
    // place.
    if (!isConciergeSupported()) {
      return
    }
    showConciergeFragment(fragmentManager, type, launchContext)
  }

  companion object {
    private const val FEATURE_FLAG = "concierge_chat"
    private const val FRAGMENT_TAG = "ConciergeFragment"
  }
}
