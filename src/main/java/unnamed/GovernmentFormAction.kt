/*
 * Opens the government form for a document by delegating to navigateToGovernmentForm with the view
 * model and nav controller it holds. The route building happens in that function, not here.
 */
package unnamed

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

internal class GovernmentFormAction(
    private val viewModel: TripRequirementsHubViewModel,
    private val navController: NavHostController,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        navigateToGovernmentForm(
            document = document,
            viewModel = viewModel,
            navController = navController,
        )
    }
}
