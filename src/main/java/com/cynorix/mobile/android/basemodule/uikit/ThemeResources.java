/*
 * Groups colour, style and drawable lookups that share one ToggleManager, and picks the default
 * and alternate theme ids by the "5_0_redesign" toggle. The three helpers are built once in the
 * constructor, and every getter call returns those same instances.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import androidx.annotation.StyleRes;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import w2.BaseModuleThemeIds;

public class ThemeResources {

    private ColorResources colorResources;

    private StyleResources styleResources;

    private DrawableResources drawableResources;

    private ToggleManager environment;

    /**
     * The helpers' constructors are package-private, so code in other packages obtains them
     * through this class.
     */
    public ThemeResources(ToggleManager environment) {
        this.environment = environment;
        this.colorResources = new ColorResources(environment);
        this.styleResources = new StyleResources(environment);
        this.drawableResources = new DrawableResources(environment);
    }

    public ColorResources getColorResources() {
        return colorResources;
    }

    public DrawableResources getDrawableResources() {
        return drawableResources;
    }

    public @StyleRes int getDefaultStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_default_theme : BaseModuleThemeIds.default_theme;
    }

    public StyleResources getStyleResources() {
        return styleResources;
    }

    public @StyleRes int getAlternateStyle() {
        return environment.isToggleOn("5_0_redesign") ? BaseModuleThemeIds.redesign_alternate_theme : BaseModuleThemeIds.alternate_theme;
    }

    public @StyleRes int getFixedStyle() {
        // Same id whether the toggle is on or off.
        return BaseModuleThemeIds.fixed_theme;
    }
}
