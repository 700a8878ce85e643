package com.cynorix.mobile.android.core.commons.navigation

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * What a nav-graph destination shows when its screen is still a fragment: the fragment class,
 * its arguments and the tag it is added under (the destination's route).
 */
data class FragmentReplace(
    val fragmentClass: Class<out Fragment>,
    val args: Bundle?,
    val tag: String,
)

fun getFragmentReplace(fragmentClass: Class<out Fragment>, route: String, args: Bundle? = null): FragmentReplace =
    FragmentReplace(fragmentClass, args, route)

fun getFragmentReplace(fragmentClass: Class<out Fragment>, bundle: Bundle?, screenName: String): FragmentReplace =
    FragmentReplace(fragmentClass, bundle, screenName)

fun getFragmentReplace(bundle: Bundle?, clazz: Class<out Fragment>, fragmentTag: String): FragmentReplace =
    FragmentReplace(clazz, bundle, fragmentTag)

fun getFragmentReplace(tag: String, fragment: Class<out Fragment>): FragmentReplace =
    FragmentReplace(fragment, null, tag)

inline fun <reified T : Fragment> getFragmentReplace(bundle: Bundle?, route: String): FragmentReplace =
    FragmentReplace(T::class.java, bundle, route)

/** The arguments of the current destination, handed on to the fragment it hosts. */
fun NavController.getDestinationBundle(): Bundle? = currentBackStackEntry?.arguments

@JvmName("destinationBundleOf")
fun getDestinationBundle(navController: NavController): Bundle? = navController.getDestinationBundle()

/** The optional arguments a start destination accepts when its graph is opened (deep links). */
fun getStartDestinationArguments(): List<NamedNavArgument> =
    listOf(
        CommonNavArgConstants.SCREEN_TYPE,
        CommonNavArgConstants.LOOK_UP,
        CommonNavArgConstants.MORE_CHILD_DESTINATION,
    ).map { name ->
        navArgument(name) {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
    }

/**
 * Hosts a fragment inside Compose: a FragmentContainerView whose content is replaced by the
 * given fragment, removed again when the destination leaves the composition.
 */
@Composable
fun FragmentContainerComposable(
    fragmentReplace: FragmentReplace? = null,
    fragmentTransaction: FragmentReplace? = null,
    fragment: FragmentReplace? = null,
    modifier: Modifier = Modifier,
) {
    val replace = fragmentReplace ?: fragmentTransaction ?: fragment ?: return
    val containerId = rememberSaveable { View.generateViewId() }
    val fragmentManager = LocalContext.current.findFragmentActivity().supportFragmentManager
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->
            FragmentContainerView(context).apply {
                id = containerId
                if (fragmentManager.findFragmentById(containerId) == null) {
                    fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .replace(containerId, replace.fragmentClass, replace.args, replace.tag)
                        .commit()
                }
            }
        },
    )
    DisposableEffect(containerId) {
        onDispose {
            fragmentManager.findFragmentById(containerId)?.let {
                if (!fragmentManager.isStateSaved) {
                    fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }
}

private fun Context.findFragmentActivity(): FragmentActivity {
    var context: Context = this
    while (context !is FragmentActivity) {
        context = (context as ContextWrapper).baseContext
    }
    return context
}
