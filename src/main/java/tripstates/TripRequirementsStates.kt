package tripstates

import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.response.TripRequirementError
import com.cynorix.mobile.android.triprequirement.model.TripRequirement

/**
 * States of the trip requirements hub, its contact information form, its document upload and its
 * submits, as TripRequirementsHubViewModel publishes them and the hub's screens draw them.
 */
sealed class TripRequirementsUiState {
    /** The trips and their requirements; null until they are loaded. */
    open val tripRequirements: List<TripRequirement>? get() = null
}

/** Nothing loaded yet: the hub shows its redacted placeholder. */
object TripRequirementsInitialState : TripRequirementsUiState()

/** The requirements could not be loaded. */
object TripRequirementsErrorUiState : TripRequirementsUiState()

data class TripRequirementsLoaded(
    override val tripRequirements: List<TripRequirement>?
) : TripRequirementsUiState()

/** The states or provinces offered by the contact information form. */
sealed class ContactInformationViewState

object ContactInformationFormLoading : ContactInformationViewState()

data class ContactInformationFormLoaded(
    val states: List<AddressFieldLineValues>
) : ContactInformationViewState()

/** The file picked for a government form upload. */
sealed class UploadUiState

/** No file is picked: the form offers the file picker. */
object UploadSuccessState : UploadUiState()

/** The upload failed or the picked file could not be read: the form offers a retry. */
object UploadNoFileState : UploadUiState()

/** A file is picked and waits to be submitted; [message] is the file name shown. */
data class UploadErrorState(val message: String) : UploadUiState()

/** The progress and outcome of a form submit. */
sealed class SubmitEvent

object SubmitLoadingState : SubmitEvent()

object SubmitSuccessState : SubmitEvent()

object SubmitFailedState : SubmitEvent()

/** A failed submit whose error the service explained. */
data class TripRequirementErrorState(val networkError: TripRequirementError?) : SubmitEvent()
