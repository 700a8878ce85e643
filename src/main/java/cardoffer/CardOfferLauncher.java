package cardoffer;

import android.app.Activity;
import android.content.Intent;

import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

/**
 * Opens the card application page once the card offer service accepted the request (status
 * "SUCCESS"). The page runs in the embedded web view under request code 5150; its close URL comes
 * back to the checkout screen, which reads the application status from it and reloads the cart.
 */
public class CardOfferLauncher {

    /** The request code the checkout screen's onActivityResult matches for the application page. */
    public static final int CARD_OFFER_REQUEST_CODE = 5150;

    private final Activity activity;

    public CardOfferLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launchCardOffer(CardOfferResponseModel cardOfferResponseModel, CheckoutModel checkoutModel) {
        Intent intent = new Intent(activity, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, DeltaEmbeddedWeb.WEB_VIEW_TYPE_OPEN_AMEX_APPLY_NOW_LINK);
        intent.putExtra("cartId", checkoutModel.getCartId());
        activity.startActivityForResult(intent, CARD_OFFER_REQUEST_CODE);
    }
}
