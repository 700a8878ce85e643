package widgets;

import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import java.util.List;

/** Spinners in the app's fonts; see {@link ui.text.FontApplier}. */
public final class FontApplier {

    private FontApplier() {
    }

    public static Spinner createSpinner(View root, Context context, int id, List<String> values) {
        return ui.text.FontApplier.setupSpinner(root, context, id, values);
    }
}
