package uikit;

/** The weights of the app's text font. */
public enum FontStyles {
    REGULAR,
    BOLD
}
