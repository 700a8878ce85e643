package devmenu

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.cynorix.mobile.android.DeltaApplication
import requestlog.RequestLogger

/**
 * The developer menu's state, kept in its own preferences file: whether the menu is on (by default
 * only in debuggable builds), the value picked in it, and the network log it shows.
 */
class DevMenuHelper {
    private val context: Context
        get() = DeltaApplication.getInstance()

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = preferences.getBoolean(
        KEY_ENABLED,
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    )

    /** The value picked in the developer menu, or null when none was picked. */
    fun getDevMenuValue(): String? = preferences.getString(KEY_VALUE, null)

    /** True when the developer menu holds settings that [reset] would drop. */
    fun canReset(): Boolean = preferences.all.isNotEmpty()

    /** Drops the developer menu's settings and its network log. */
    fun reset() {
        preferences.edit().clear().apply()
        clear()
    }

    /** Empties the network log. */
    fun clear() {
        RequestLogger.getInstance(context).clear()
    }

    companion object {
        private const val PREFERENCES_NAME = "dev_menu"
        private const val KEY_ENABLED = "dev_menu_enabled"
        private const val KEY_VALUE = "dev_menu_value"
    }
}
