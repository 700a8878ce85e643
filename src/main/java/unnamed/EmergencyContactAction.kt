/*
 * Submits an emergency contact phone entered for a passenger, passing the document's trip and
 * passenger ids, the phone info and the changed-number flag to the view model.
 */
package unnamed

import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

internal class EmergencyContactAction(
    private val viewModel: TripRequirementsHubViewModel,
) : (PhoneInfo, Document, Boolean) -> Unit {
    override fun invoke(
        phoneInfo: PhoneInfo,
        document: Document,
        isPhoneNoUpdated: Boolean,
    ) {
        // The argument order differs from invoke's: the ids come first, then the updated flag,
        // then the phone info.
        viewModel.submitEmergencyContact(
            document.tripResourceId,
            document.passengerResourceId,
            isPhoneNoUpdated,
            phoneInfo,
        )
    }
}
