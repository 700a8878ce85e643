package topbar

import androidx.annotation.StringRes
import com.cynorix.mobile.android.R

/**
 * Top app bar titles a screen shows before its data is bound: the trip details screen sets
 * [INITIAL] on attach and replaces it with the trip's airports once its PNR is bound.
 */
object TopBarStates {
    @StringRes
    val INITIAL: Int = R.string.trip_details
}
