package cart;

import android.content.Context;

import com.cynorix.mobile.services.bean.checkin.CartDTO;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import json.GsonProvider;
import logging.Logger2;

/**
 * The check-in carts (bags, eUpgrade) waiting for payment, kept as JSON in a file of the app's
 * private storage between the check-in screens, the purchase summary and the payment service
 * (DeltaCartService).
 */
public final class CartHelper {

    private static final String TAG = "CartHelper";
    private static final String CARTS_FILE = "checkin_carts.json";

    private CartHelper() {
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), CARTS_FILE);
    }

    /**
     * The stored carts, or null when none are stored (or the file cannot be read). With remove,
     * the stored carts are dropped once read (the caller takes them over, e.g. to save a changed
     * set or to show the purchase made).
     */
    public static synchronized ArrayList<CartDTO> getCarts(Context context, boolean remove) {
        File file = file(context);
        if (!file.exists()) {
            return null;
        }
        ArrayList<CartDTO> carts = null;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            carts = GsonProvider.getGson().fromJson(reader, new TypeToken<ArrayList<CartDTO>>() { }.getType());
        } catch (IOException | RuntimeException e) {
            Logger2.log(TAG, e, 6);
        }
        if (remove) {
            clearCarts(context);
        }
        return carts;
    }

    /** Replaces the stored carts with these (null entries are left out). */
    public static synchronized void saveCarts(Context context, List<CartDTO> carts) {
        ArrayList<CartDTO> toSave = new ArrayList<>();
        if (carts != null) {
            for (CartDTO cart : carts) {
                if (cart != null) {
                    toSave.add(cart);
                }
            }
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file(context)), StandardCharsets.UTF_8)) {
            GsonProvider.getGson().toJson(toSave, writer);
        } catch (IOException | RuntimeException e) {
            Logger2.log(TAG, e, 6);
        }
    }

    /** Drops every stored cart. */
    public static synchronized void clearCarts(Context context) {
        File file = file(context);
        if (file.exists() && !file.delete()) {
            Logger2.log(TAG, new IOException("could not delete " + CARTS_FILE), 6);
        }
    }
}
