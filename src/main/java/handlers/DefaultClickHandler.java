package handlers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * The purchase confirmation's continue button when nothing else is to follow: it closes the
 * screen that holds the button (those screens swallow back, so this is their way out).
 */
public class DefaultClickHandler implements ClickHandler {

    @Override
    public View.OnClickListener getOnButtonClick() {
        return view -> {
            Activity activity = findActivity(view.getContext());
            if (activity != null) {
                activity.finish();
            }
        };
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
