/*
 * Passes the CTC request information from the form to the hub view model's submitDorveVex. It does
 * not check or change the data first.
 */
package unnamed

import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

class SpokeDorveVexFormScreenAction4(private val viewModel: TripRequirementsHubViewModel) :
    (CTCRequestInformation) -> Unit {
    override fun invoke(ctcRequestInformation: CTCRequestInformation) {
        viewModel.submitDorveVex(ctcRequestInformation)
    }
}
