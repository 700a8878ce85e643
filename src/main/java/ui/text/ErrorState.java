/*
 * Plain mutable holder for a dialog title, message and click listener, with no validation.
 * hasTitle is true whenever the title is non-null, and clearTitle resets it to null so hasTitle
 * turns false.
 */
package ui.text;

import android.content.DialogInterface;

public class ErrorState
{
    private String title;
    private String message;
    private DialogInterface.OnClickListener listener;

    public void clearTitle()
    {
        title = null;
    }

    public String getTitle()
    {
        return title;
    }

    public String getMessage()
    {
        return message;
    }

    public DialogInterface.OnClickListener getListener()
    {
        return listener;
    }

    public boolean hasTitle()
    {
        return title != null;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setListener(DialogInterface.OnClickListener listener)
    {
        this.listener = listener;
    }
}
