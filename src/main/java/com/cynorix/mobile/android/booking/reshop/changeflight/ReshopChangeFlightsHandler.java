package com.cynorix.mobile.android.booking.reshop.changeflight;

/**
 * Data-binding click target for the screen. Each method only forwards to the listener.
 */
public class ReshopChangeFlightsHandler {

	private ChangeFlightScreenListener screenListener;

	/**
	 * Creates a handler that forwards screen actions to the given listener.
	 */
	public ReshopChangeFlightsHandler(ChangeFlightScreenListener screenListener) {
		this.screenListener = screenListener;
	}

	/**
	 * Called when the exit button is clicked.
	 */
	public void exitReShop() {
		screenListener.onExitReShop();
	}

	/**
	 * Called when the find flights action button is clicked.
	 */
	public void editReShopOffers() {
		screenListener.onEditReShopOffers();
	}

	/**
	 * Called when the refundable icon is clicked.
	 */
	public void openRefundableFlightsInfo() {
		screenListener.onRefundableFlightIconClick();
	}

	/**
	 * Called when the Add New Flights text is clicked.
	 */
	public void addNewFlight() {
		screenListener.onAddNewFlight();
	}
}
