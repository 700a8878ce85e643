/*
 * Callback that takes a selected code and asks the view model to fetch states for it, passing the
 * same initial state list on every call.
 */
package unnamed

import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

private class OfacFormStateSelected(
    private val viewModel: TripRequirementsHubViewModel,
    private val initialStateList: List<AddressFieldLineValues>
) : (String) -> Unit {
    /**
     * The list is the one given at construction and is never replaced.
     */
    override fun invoke(code: String) {
        viewModel.fetchStates(code, initialStateList)
    }
}
