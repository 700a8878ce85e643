/*
 * Opens passport editing for a document by recording the selected passenger and document status in
 * the view model, then passing the passenger id and emergency-contact flag to the click callback.
 */
package unnamed

import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

internal class EditPassportAction(
    private val viewModel: TripRequirementsHubViewModel,
    private val editPassportClick: (String, Boolean) -> Unit,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // This is set first, so the check-in passenger is already in the view model when the
        // callback runs.
        viewModel.setCheckInPassenger(
            document.selectedPassenger,
            document.documentStatus,
        )
        editPassportClick.invoke(
            document.passengerResourceId,
            document.isEmergencyContactFilled,
        )
    }
}
