package com.cynorix.mobile.android.basemodule.uikit;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

/**
 * The application's theme manager, held by DeltaApplication. It is the ThemeResources that the
 * login screens are injected with; screens apply its getDefaultStyle() (the active design's
 * default theme) and read colours through getColorResources().
 */
public class AppThemeManager extends ThemeResources {

    public AppThemeManager(ToggleManager environment) {
        super(environment);
    }
}
