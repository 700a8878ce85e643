/*
 * Holds two public static int fields that any code can reassign at runtime.
 */
package com.cynorix.mobile.android.mirivik;

public final class ColorResources {
    public static int colorBoardingStatusPrimary = 2131099778;
    
    public static int colorBoardingStatusSecondary = 2131099822;
}
