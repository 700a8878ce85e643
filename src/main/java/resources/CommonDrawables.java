package resources;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class CommonDrawables {
    public static int defaultGradientDrawable = R.drawable.default_gradient_drawable;
}
