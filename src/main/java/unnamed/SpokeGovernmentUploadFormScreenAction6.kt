/*
 * Clears the view model's upload state through resetUploadState. It does no navigation or tracking
 * of its own.
 */
package unnamed

import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class SpokeGovernmentUploadFormScreenAction6(
    private val viewModel: TripRequirementsHubViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetUploadState()
    }
}
