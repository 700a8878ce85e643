/*
 * Data-binding model that pairs a caller-supplied ActionBinding with an ErrorState it creates and
 * owns. show and dismiss toggle the ActionBinding's visibility. Changes made through show, dismiss
 * and setContent notify observers, so bound views refresh.
 */
package ui.text;

import android.content.DialogInterface;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ButtonModel extends BaseObservable
{
    private final ActionBinding state;
    private final ErrorState content;

    public ButtonModel(ActionBinding state)
    {
        this.state = state;
        content = new ErrorState();
    }

    private void applyVisibility(boolean isVisible)
    {
        state.setVisible(isVisible);
        notifyPropertyChanged(433);
    }

    /**
     * Returns the owned ErrorState for chaining; unlike setContent, it fires no change
     * notification.
     */
    public ErrorState setListener(DialogInterface.OnClickListener listener)
    {
        content.setListener(listener);
        return content;
    }

    @Bindable
    public ErrorState getContent()
    {
        return content;
    }

    @Bindable
    public ActionBinding getState()
    {
        return state;
    }

    public void dismiss()
    {
        applyVisibility(false);
    }

    /**
     * message becomes the title, and content becomes the body text.
     */
    public void setContent(String message, String content)
    {
        this.content.setTitle(message);
        this.content.setMessage(content);
        notifyPropertyChanged(262);
    }

    public void show()
    {
        applyVisibility(true);
    }
}
