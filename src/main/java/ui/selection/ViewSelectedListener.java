package ui.selection;

import android.view.View;

/**
 * Callback for when a view is selected.
 */
public interface ViewSelectedListener
{
    /**
     * Called with the view that became selected; implementers receive the view itself, not its id.
     */
    void onSelected(View view);
}
