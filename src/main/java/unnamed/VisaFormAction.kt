/*
 * Opens the visa form for a document by passing it to navigateToVisaForm along with the view
 * model, nav controller and context. It is the only document action here that also holds a
 * Context.
 */
package unnamed

import android.content.Context
import androidx.navigation.NavHostController
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel

internal class VisaFormAction(
    private val viewModel: TripRequirementsHubViewModel,
    private val navController: NavHostController,
    private val context: Context,
) : (Document) -> Unit {
    override fun invoke(document: Document) {
        navigateToVisaForm(
            document = document,
            viewModel = viewModel,
            navController = navController,
            context = context,
        )
    }
}
