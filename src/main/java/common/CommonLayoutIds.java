package common;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int spinnerItem = R.layout.spinner_item;
}
