package app.cart;

import android.content.Context;

import com.cynorix.mobile.services.bean.checkin.CartDTO;

import java.util.ArrayList;
import java.util.List;

import cart.CartHelper;

/**
 * Puts check-in purchases (such as an eUpgrade) in the stored carts that the purchase summary and
 * the payment take from.
 */
public class ActivityHelper {

    private final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    /** Adds the carts after the ones already stored. */
    public void addToCart(List<CartDTO> carts) {
        List<CartDTO> stored = CartHelper.getCarts(context, false);
        List<CartDTO> all = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
        all.addAll(carts);
        CartHelper.saveCarts(context, all);
    }
}
