/*
 * Holds color resource ids as public static ints: four are fixed integer literals, and three are
 * copied from the generated R class when the class is first initialised.
 */
package com.cynorix.mobile.android.chat;

import com.cynorix.mobile.android.R;

public final class ChatColors {
    public static int color_7f0600a3 = 2131099811;
    public static int color_7f0600a4 = 2131099812;
    public static int color_7f0600ac = 2131099820;
    public static int color_7f0600da = 2131099866;

    public static int chipBorderShadow = R.color.chipBorderShadow;
    public static int glowBlue = R.color.glowBlue;
    public static int glowPink = R.color.glowPink;
}
