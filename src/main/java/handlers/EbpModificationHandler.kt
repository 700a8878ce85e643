package handlers

import app.mirivik.MiriVikBoardingPassRepository
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikFragmentViewModel

/**
 * Listens to the boarding-pass repository while the today screen is resumed: once the passes are
 * (re)loaded, the trip on show is rendered again so that its boarding passes follow.
 */
class EbpModificationHandler(
    private val viewModel: MiriVikFragmentViewModel
) : MiriVikBoardingPassRepository.MiriVikBoardingPassCallback {

    override fun onSuccess() {
        viewModel.refreshPnrStatus(false)
    }

    override fun onFailure(errorMessage: String?) {
        // The passes already on show stay; the next load tries again.
    }
}
