/*
 * Chooses drawable resource ids by the "5_0_redesign" toggle, read on each call, and loads
 * drawables that get the redesign icon tint while the toggle is on. getDividerDrawableId ignores
 * the toggle.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import w2.ColorIds;
import w2.DrawableIds;

public class DrawableResources {

    private ToggleManager environment;

    DrawableResources(ToggleManager environment) {
        this.environment = environment;
    }

    /**
     * A null drawable is returned as is, untinted. With the toggle off, any drawable is returned
     * untouched.
     */
    public Drawable loadTintedDrawable(Context context, @DrawableRes int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (environment.isToggleOn("5_0_redesign") && drawable != null) {
            // wrap lets DrawableCompat tint drawables on older platforms. mutate gives this
            // drawable its own state, so the tint does not spread to other drawables loaded from
            // the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            // The tint colour id is resolved against the given context, so that context's
            // resources choose the actual colour value.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, ColorIds.redesign_icon_tint));
        }
        return drawable;
    }

    /**
     * Like the getters below, this returns the redesign_ id when the toggle is on and the plain id
     * of the same name otherwise.
     */
    public @DrawableRes int getIconDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_icon : DrawableIds.icon;
    }

    public @DrawableRes int getLogoDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_logo : DrawableIds.logo;
    }

    public @DrawableRes int getBannerDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_banner : DrawableIds.banner;
    }

    public @DrawableRes int getBadgeDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_badge : DrawableIds.badge;
    }

    public @DrawableRes int getPlaceholderDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_placeholder : DrawableIds.placeholder;
    }

    public @DrawableRes int getBackgroundDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_background : DrawableIds.background;
    }

    public @DrawableRes int getChevronDrawable() {
        return environment.isToggleOn("5_0_redesign") ? DrawableIds.redesign_chevron : DrawableIds.chevron;
    }

    /** The divider between grid cells: the divider colour, which a drawable lookup turns into a solid fill. */
    public int getDividerDrawableId() {
        return ColorIds.redesign_divider;
    }
}
