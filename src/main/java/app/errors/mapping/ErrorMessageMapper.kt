/*
 * Maps error type codes to string resource IDs so callers can show the matching message for each
 * code.
 */
package app.errors.mapping

import androidx.annotation.StringRes
import com.cynorix.mobile.android.ResourceIds

object ErrorMessageMapper {
    // Unknown or missing types fall back to the default message.
    @StringRes
    fun getErrorMessageRes(type: String?): Int {
        // Matching is exact string equality, so "AXBG" maps to typeAxbg while "axbg" or "AXBG "
        // with a trailing space falls to the default; supporting a new code means adding a branch
        // here.
        return when (type) {
            "AX" -> ResourceIds.typeAx
            "CBJ" -> ResourceIds.typeCbj
            "AXBG" -> ResourceIds.typeAxbg
            "AXBP" -> ResourceIds.typeAxbp
            "AXBV" -> ResourceIds.typeAxbv
            "AXCG" -> ResourceIds.typeAxcg
            "AXCO" -> ResourceIds.typeAxco
            "AXCP" -> ResourceIds.typeAxcp
            "AXCV" -> ResourceIds.typeAxcv
            "AXJC" -> ResourceIds.typeAxjc
            "AXJG" -> ResourceIds.typeAxjg
            "JCBG" -> ResourceIds.typeJcbg
            "JCBJ" -> ResourceIds.typeJcbj
            "JCBT" -> ResourceIds.typeJcbt
            "JCBW" -> ResourceIds.typeJcbw
            "JDCC" -> ResourceIds.typeJdcc
            else -> ResourceIds.typeDefault
        }
    }
}
