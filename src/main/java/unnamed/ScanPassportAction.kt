/*
 * Starts passport scanning for a document by recording the selected passenger and document status
 * in the view model, then passing the passenger's name, id and emergency-contact flag to the scan
 * callback.
 */
package unnamed

import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import kotlin.collections.first

internal class ScanPassportAction(
    private val viewModel: TripRequirementsHubViewModel,
    private val scanPassportClick: (String, String, Boolean) -> Unit,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        // The looked-up emergency contact is not used further.
        document.selectedPassenger
            ?.advancePassengerInformation
            ?.first()
            ?.emergencyContact
        viewModel.setCheckInPassenger(
            document.selectedPassenger,
            document.documentStatus,
        )
        // Unlike EditPassportAction, the callback also receives the passenger name, as the first
        // argument.
        scanPassportClick.invoke(
            document.passengerName,
            document.passengerResourceId,
            document.isEmergencyContactFilled,
        )
    }
}
