package actions;

/**
 * Shortens a name (for example an activity's class name) for display in lifecycle records.
 */
public interface NameShortener {

    String shorten(String name);
}
