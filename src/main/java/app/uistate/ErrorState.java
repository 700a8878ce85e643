package app.uistate;

/**
 * An error dialog a screen asks its view to show once: the service's error code, message and title.
 * It shows until clear() is called, which the binding does right after opening the dialog.
 */
public class ErrorState {

    private final String code;
    private final String message;
    private final String title;
    private boolean showing;

    public ErrorState(String code, String message, String title) {
        this.code = code;
        this.message = message;
        this.title = title;
        this.showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void clear() {
        showing = false;
    }
}
