package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link

class OpenSherpaLinkAction(
    private val sherpaLink: Link?,
    private val activity: ComponentActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when the link or its url is null.
        sherpaLink?.url?.let { openUrl(activity, it) }
    }
}
