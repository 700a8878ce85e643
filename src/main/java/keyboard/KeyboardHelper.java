package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper for screens that leave a text field.
 */
public final class KeyboardHelper {

    private KeyboardHelper() {
    }

    /** Hides the soft keyboard from the activity's focused view (or its window when none has focus). */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : activity.getWindow().getDecorView();
        inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
