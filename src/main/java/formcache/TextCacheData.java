package formcache;

/** The text a form wizard text field held, kept as typed (untrimmed). */
public final class TextCacheData implements FormCacheData {

    private final String text;

    public TextCacheData(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
