package designsystem;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class Styles {
    public static int status_text_cancelled = R.style.status_text_cancelled;
    public static int status_text_yellow = R.style.status_text_yellow;
}
