package binders;

import android.view.View;
import android.widget.AdapterView;

import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;

import app.baggage2.BagTagSearchPresenter;
import app.baggage3.BagSearchViewModel;

/**
 * The listeners of the bag search form (fragment_bags_search's passengerClickHandler): each one
 * hands the user's action to the search presenter with the form's view model.
 */
public class BagsSearchBinder {

    private final BagTagSearchPresenter presenter;

    public BagsSearchBinder(BagTagSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /** The barcode button opens the scanner. */
    public View.OnClickListener getImageClickListener() {
        return view -> presenter.openBarcodeScanner();
    }

    /** The last-name field. */
    public EditTextControl.OnEditTextListener getEditTextListener(BagSearchViewModel viewModel) {
        return text -> presenter.setLastName(viewModel, text == null ? null : text.toString());
    }

    /** The search button. */
    public View.OnClickListener getSearchClickListener(BagSearchViewModel viewModel) {
        return view -> presenter.search(viewModel);
    }

    /** The search type spinner: the selected position picks bag tag or file reference. */
    public AdapterView.OnItemSelectedListener getItemSelectedListener(BagSearchViewModel viewModel) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectSearchType(viewModel, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }
}
