// Stand-in for Caldroid (com.roomorama:caldroid), which no registry here serves: a month calendar shown as a dialog.
// The calendar's own resources, by the positional names that the app uses; framework colours stand in for them.
package com.roomorama.caldroid;

public final class d {
    /** Text colour of a plain date. */
    public static final int a = android.R.color.black;
    /** Background of a date inside a selected range. */
    public static final int d = android.R.color.holo_blue_light;
    /** Background of a selected date. */
    public static final int e = android.R.color.holo_blue_dark;
    /** The highlight colour. */
    public static final int f = android.R.color.holo_blue_dark;
    /** Background of today. */
    public static final int h = android.R.color.darker_gray;

    private d() {
    }
}
