package app.dorlenor;

/**
 * One change of a watched input field: when it happened (uptime millis), the text recorded for it,
 * which field it was and what kind of change it was.
 */
public class TimingEvent {

    private final long time;
    private final String text;
    private final int fieldId;
    private final int type;

    public TimingEvent(long time, String text, int fieldId, int type) {
        this.time = time;
        this.text = text;
        this.fieldId = fieldId;
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getType() {
        return type;
    }
}
