/*
 * Callbacks used to show a GPM view model, a comparison built from seat details, an error and a
 * loading indicator.
 */
package galsalio;

import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel;

import java.util.ArrayList;

public interface GalsaLioView {

    void showGPM(GPMViewModel gpmViewModel);

    void showCompareExperience(ArrayList<String> seatDetails);

    void showError();

    void showLoadingIndicator();

    void hideLoadingIndicator();
}
