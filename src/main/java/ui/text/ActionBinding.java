/*
 * Mutable visibility flag and message for a bound element; ButtonModel flips the flag through
 * setVisible when showing or dismissing.
 */
package ui.text;

public class ActionBinding
{
    private boolean visible;
    private String message;
    private boolean cancelable;

    /**
     * The message is stored as given, null included.
     */
    public ActionBinding(boolean visible, String message)
    {
        this.visible = visible;
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

    public boolean isCancelable()
    {
        return cancelable;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

}
