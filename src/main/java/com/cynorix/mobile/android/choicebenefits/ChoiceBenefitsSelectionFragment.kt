/*
 * Hosts the choice-benefits selection screen as a fragment that builds its UI with Compose. It
 * obtains its view model through Hilt inside composition and hands it to the selection view. It
 * also sets the top app bar to the shared title, with an action that pops the navigation back
 * stack.
 */
package com.cynorix.mobile.android.choicebenefits

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.cynorix.mobile.android.AppResources
import com.cynorix.mobile.android.choicebenefits.composables.ChoiceBenefitsSelectionView
import com.cynorix.mobile.android.choicebenefits.viewmodel.ChoiceBenefitSelectionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChoiceBenefitsSelectionFragment : Hilt_ChoiceBenefitsSelectionFragment() {
    /**
     * Assigned only in CreateHiltViewModel. RootViewComposable reads it, so that method must run
     * first, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var choiceBenefitSelectionViewModel: ChoiceBenefitSelectionViewModel

    @Composable
    override fun CreateHiltViewModel() {
        // If the composition supplies no ViewModelStoreOwner, checkNotNull throws
        // IllegalStateException with this message instead of passing null on to hiltViewModel.
        val viewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        choiceBenefitSelectionViewModel = hiltViewModel<ChoiceBenefitSelectionViewModel>(viewModelStoreOwner)
    }

    @Composable
    override fun RootViewComposable() {
        ChoiceBenefitsSelectionView(choiceBenefitSelectionViewModel)
    }

    override fun onHiltViewModelCreated() {
        super.onHiltViewModelCreated()
        // When the lambda is invoked, it pops one entry off the app-level navController's back
        // stack.
        updateTopAppBarState(AppResources.topAppBarTitle) {
            appStateViewModel.navController.popBackStack()
        }
    }
}
