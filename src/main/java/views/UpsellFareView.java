package views;

/**
 * The screen an upsell fare is loaded for (the flight-specific product modal after purchase): a
 * progress dialog while the cabin's brands load, and an error when they cannot be loaded.
 */
public interface UpsellFareView {

    void showProgressDialog();

    void hideProgressDialog();

    void showError();
}
