/*
 * Names BottomNavigationBarActivity as the home screen for Java callers. It supplies the class,
 * the class's simple name, and an intent carrying the bottomBarItemBook extra and the navigate
 * action.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity

/** Java-facing entry points for launching the bottom navigation home activity. */
object HomeActivityLauncher {
    private object Contract {
        const val HOME_TAB_EXTRA_KEY = "bottomBarItem"
        const val HOME_TAB_EXTRA_VALUE = "bottomBarItemBook"
        const val NAVIGATE_ACTION = "actionNavigateToBottomBarItem"
    }

    val homeActivitySimpleName: String
        get() = getHomeActivityClass().simpleName

    @JvmStatic
    fun getHomeActivityClass(): Class<out Activity> = BottomNavigationBarActivity::class.java

    @JvmStatic
    fun createIntent(context: Context): Intent =
        Intent(context, BottomNavigationBarActivity::class.java).apply {
            putExtra(Contract.HOME_TAB_EXTRA_KEY, Contract.HOME_TAB_EXTRA_VALUE)
            action = Contract.NAVIGATE_ACTION
            // With CLEAR_TOP and SINGLE_TOP together, an existing instance on the back stack is
            // reused and the activities above it are finished, so the intent reaches onNewIntent.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
}
