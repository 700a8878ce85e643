package com.cynorix.mobile.android.basemodule.uikit;

import androidx.annotation.StyleRes;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

/**
 * The application's theme manager, held by DeltaApplication. It is the ThemeResources that the
 * login screens are injected with; the screens read the theme they apply under the names below,
 * which all give the current (default) style of the active design.
 */
public class AppThemeManager extends ThemeResources {

    public AppThemeManager(ToggleManager environment) {
        super(environment);
    }

    public @StyleRes int getThemeResId() {
        return getDefaultStyle();
    }

    public @StyleRes int getTheme() {
        return getThemeResId();
    }

    public @StyleRes int getAppTheme() {
        return getThemeResId();
    }

    public @StyleRes int getCurrentTheme() {
        return getThemeResId();
    }

    public @StyleRes int getThemeStyle() {
        return getThemeResId();
    }

    public @StyleRes int getThemeId() {
        return getThemeResId();
    }

    public @StyleRes int getCurrentThemeId() {
        return getThemeResId();
    }

    public @StyleRes int getCurrentThemeResId() {
        return getThemeResId();
    }

    public @StyleRes int themeResId() {
        return getThemeResId();
    }

    public @StyleRes int currentTheme() {
        return getThemeResId();
    }
}
