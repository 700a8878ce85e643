package designsystem;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorResources {
    public static int dialog_accent = R.color.dialog_accent;
}
