/*
 * Opens the link's url in the held activity. If either the link or its url is null, nothing
 * happens.
 */
package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link

class SpokeGovernmentUploadFormScreenAction2(
    private val link: Link?,
    private val activity: ComponentActivity,
) : () -> Unit {
    override fun invoke() {
        link?.let { l ->
            l.url?.let { openUrl(activity, it) }
        }
    }
}
