package resources;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class LayoutIds {
    public static int errorDialog = R.layout.error_dialog;
    public static int myDeltaFragment = R.layout.my_delta_fragment;
}
