package dialogmodels;

/**
 * The texts of a two-button confirmation dialog (title, message, positive and negative button), which the
 * data-bound dialog layout shows.
 */
public class DialogTextModel {
    private final String title;
    private final String message;
    private final String positiveButtonText;
    private final String negativeButtonText;

    public DialogTextModel(String title, String message, String positiveButtonText, String negativeButtonText) {
        this.title = title;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }
}
