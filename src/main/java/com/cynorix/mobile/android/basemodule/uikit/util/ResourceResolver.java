/*
 * Turns the resource wrappers into concrete values through a Context's resources: colors as ints,
 * dimensions as pixel sizes, strings and plural strings formatted with their stored arguments, and
 * drawables. The color and dimension resolvers reject a null wrapper with
 * IllegalArgumentException, while the string, plural and drawable resolvers return null for it.
 */
package com.cynorix.mobile.android.basemodule.uikit.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resolves resource wrappers against a {@link Context}.
 */
@Deprecated
public class ResourceResolver {
    public static int resolveColor(ColorResource colorResource, Context context) {
        if (colorResource == null)
            throw new IllegalArgumentException("The \"colorResource\" value must be non-null.");

        return context.getResources().getColor(colorResource.getResId());
    }

    public static int resolveDimension(DimensionResource dimensionResource, Context context) {
        if (dimensionResource == null)
            throw new IllegalArgumentException("The \"dimensionResource\" value must be non-null.");

        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density, e.g. 16dp at density 2.0 gives 32.
        return context.getResources().getDimensionPixelSize(dimensionResource.getResId());
    }

    public static String resolveString(StringResource stringResource, Context context) {
        if (stringResource == null)
            return null;

        return context.getString(stringResource.getResId(), stringResource.getArgs());
    }

    public static Drawable resolveDrawable(CardResource cardResource, Context context) {
        if (cardResource == null)
            return null;

        return ContextCompat.getDrawable(context, cardResource.getResId());
    }

    public static String resolveQuantityString(PluralsResource pluralsResource, Context context) {
        if (pluralsResource == null)
            return null;

        // The quantity only picks the plural form; the arguments fill its placeholders separately,
        // so a count shown in the text must also be in args.
        return context.getResources().getQuantityString(pluralsResource.getResId(), pluralsResource.getQuantity(), pluralsResource.getArgs());
    }
}
