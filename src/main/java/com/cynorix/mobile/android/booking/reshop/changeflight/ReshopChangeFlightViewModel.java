/*
 * Observable state for the change-flight screen's data binding. Most getters read headings,
 * labels, visibility flags and links straight from the ReshopModel each time they are called.
 * Three properties, add-flight visibility, the refundable check and action-button enablement, live
 * in fields and notify the binding when they change. Checking the refundable box is also reported
 * to the tracker.
 */
package com.cynorix.mobile.android.booking.reshop.changeflight;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;

import java.util.Locale;

/**
 * Only the three field-backed properties raise change notifications, so the values read from the
 * model are fixed at the moment they are bound.
 */
public class ReshopChangeFlightViewModel extends BaseObservable {

	/**
	 * The info URL gets the literal "Android" appended; for example, "/info/" becomes
	 * "/info/Android".
	 */
	private static final String REFUNDABLE_URL_FORMAT = "%sAndroid";
	private boolean isRefundableChecked;
	private boolean addFlightVisible;
	private boolean isActionButtonsEnabled;
	private final ReshopModel reshopModel;
	private final ReshopOmniture reshopOmniture;

	public ReshopChangeFlightViewModel(ReshopModel reshopModel, ReshopOmniture reshopOmniture) {
		this.reshopModel = reshopModel;
		// Buttons start disabled and stay that way until the presenter checks the flights and
		// enables them. The checkbox begins with the model's checked state.
		isActionButtonsEnabled = false;
		isRefundableChecked = reshopModel.getInputControls().isRefundableOptionChecked();
		addFlightVisible = true;
		this.reshopOmniture = reshopOmniture;
	}

	public String getChangeFlightTitle() {
		return reshopModel.getContent().getChangeFlight().getContentHeading();
	}

	public int getRefundableCheckBoxVisibility() {
		// The fragment also reads this to decide whether the checked state applies to the offers
		// search.
		return reshopModel.getInputControls().showRefundableOption() ? View.VISIBLE : View.GONE;
	}

	public String getActionButtonText() {
		return reshopModel.getContent().getChangeFlight().getActionBtnLabel();
	}

	public String getExitButtonText() {
		return reshopModel.getContent().getChangeFlight().getExitBtnLabel();
	}

	public String getChangeFlightDetails() {
		return reshopModel.getContent().getChangeFlight().getContentSubHeading();
	}

	public String getRefundableText() {
		return reshopModel.getContent().getChangeFlight().getAdditionalData().getRefundableFlightLabel();
	}

	public String getRefundableUrl() {
		return String.format(Locale.US, REFUNDABLE_URL_FORMAT, reshopModel.getContent().getChangeFlight().getAdditionalData().getRefundableFlightInfoUrl());
	}

	public String getAdvisoryMessage() {
		return StringUtils.neverNull(reshopModel.getContent().getChangeFlight().getAdditionalData().getReShopAdvisoryMessage());
	}

	public int getAdvisoryMessageVisibility() {
		return reshopModel.getInputControls().showReShopAdvisory() ? View.VISIBLE : View.GONE;
	}

	@SuppressWarnings("WeakerAccess")
	@Bindable
	public int getAddFlightTextVisibility() {
		return addFlightVisible ? View.VISIBLE : View.GONE;
	}

	public void setAddFlightTextVisible(boolean visible) {
		addFlightVisible = visible;
		// binding id of addFlightTextVisibility
		notifyPropertyChanged(13);
	}

	@SuppressWarnings("WeakerAccess")
	@Bindable
	public boolean isRefundableChecked() {
		return isRefundableChecked;
	}

	/**
	 * Toggles the check. Tracking fires only when the box becomes checked, not when it is cleared.
	 */
	public void onRefundableChecked() {
		setRefundableChecked(!isRefundableChecked);
	}

	private void setRefundableChecked(boolean refundableChecked) {
		isRefundableChecked = refundableChecked;
		// binding id of refundableChecked
		notifyPropertyChanged(566);
		if (refundableChecked) {
			reshopOmniture.trackRefundablesFaresOnlyCheckbox();
		}
	}

	@SuppressWarnings("WeakerAccess")
	@Bindable
	public boolean isActionButtonsEnabled() {
		return isActionButtonsEnabled;
	}

	public void setActionButtonsEnabled(boolean enabled) {
		isActionButtonsEnabled = enabled;
		// binding id of actionButtonsEnabled
		notifyPropertyChanged(9);
	}

}
