package unnamed

import androidx.activity.ComponentActivity
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link

class SpokeGovernmentAttestFormScreenAction2(
    private val link: Link?,
    private val activity: ComponentActivity,
) : () -> Unit {
    /**
     * Opens nothing when the link or its url is null.
     */
    override fun invoke() {
        link?.let { l ->
            l.url?.let { openUrl(activity, it) }
        }
    }
}
