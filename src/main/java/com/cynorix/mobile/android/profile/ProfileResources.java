package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.R;

/**
 * Resource ids of the profile pages' containers, read under these names.
 */
public final class ProfileResources {

    private ProfileResources() {
    }

    public static final class Drawables {
        public static int containerBackground = R.drawable.container_background;
    }

    public static final class Colors {
        public static int headerTitleColor = R.color.container_header_title;
    }
}
