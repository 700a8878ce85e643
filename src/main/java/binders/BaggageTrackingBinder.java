package binders;

import android.view.View;
import android.widget.AdapterView;

import app.baggage2.BagStatusDetailPresenter;
import app.baggage3.BaggageTrackingViewModel2;

/**
 * The handler of the bag tracking screen (fragment_baggage_tracking): picking another bag in the
 * bag spinner selects it through the presenter.
 */
public class BaggageTrackingBinder {

    private final BagStatusDetailPresenter presenter;

    public BaggageTrackingBinder(BagStatusDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public AdapterView.OnItemSelectedListener getBagSelectedListener(BaggageTrackingViewModel2 viewModel) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.onItemClicked(viewModel, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }
}
