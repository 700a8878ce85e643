package handlers;

import android.view.View;

/**
 * The clickHandler variable of the purchase confirmation layouts: what the screen's continue
 * button does.
 */
public interface ClickHandler {

    View.OnClickListener getOnButtonClick();
}
