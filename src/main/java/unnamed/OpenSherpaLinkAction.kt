package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link

class OpenSherpaLinkAction(
    private val sherpaLink: Link?,
    private val activity: ComponentActivity,
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when the link or its href is null.
        sherpaLink?.href?.let { openUrl(activity, it) }
    }
}
