/*
 * Wraps presenter actions as Android click listeners: the continue listener calls onContinue, and
 * each document listener passes its own view model to onSeatMapSelected.
 */
package app.checkin.flow2;

import app.checkin.flow.AlaCarteUpsellPresenter;
import com.cynorix.mobile.android.checkin.viewmodel.UpsellViewModel;

import android.view.View;

public class CheckInClickListeners {

	private AlaCarteUpsellPresenter presenter;

	public CheckInClickListeners(AlaCarteUpsellPresenter presenter) {
		this.presenter = presenter;
	}

	private void onContinueClick(View view) {
		presenter.onContinue();
	}

	private void onDocumentClick(UpsellViewModel documentViewModel, View view) {
		presenter.onSeatMapSelected(documentViewModel);
	}

	public View.OnClickListener createContinueListener() {
		return this::onContinueClick;
	}

	public View.OnClickListener createDocumentListener(UpsellViewModel documentViewModel) {
		// Each call captures its own documentViewModel, so every listener reports the model it was
		// built with.
		return view -> onDocumentClick(documentViewModel, view);
	}
}
