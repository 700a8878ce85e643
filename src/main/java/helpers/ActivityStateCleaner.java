package helpers;

import android.view.View;
import android.view.ViewGroup;

/**
 * Brings a form control's drawn state in line with the state just set on it: the control and every view
 * inside it refresh their drawable state (state-list backgrounds follow the activated/error flag) and redraw.
 */
public final class ActivityStateCleaner {

    private ActivityStateCleaner() {
    }

    public static void update(View control) {
        control.refreshDrawableState();
        if (control instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) control;
            for (int i = 0; i < group.getChildCount(); i++) {
                update(group.getChildAt(i));
            }
        }
        control.invalidate();
    }
}
