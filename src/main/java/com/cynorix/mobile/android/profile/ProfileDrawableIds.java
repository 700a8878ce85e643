/*
 * Holds drawable resource ids as public static ints, to be resolved through Android Resources. The
 * eleven numbered fields are fixed int literals, and the named fields copy R.drawable values when
 * the class initializes. No field is final, so an assignment made anywhere changes the value every
 * reader sees.
 */
package com.cynorix.mobile.android.profile;

/**
 * Drawable resource ids of the profile module.
 */
public final class ProfileDrawableIds {

    /**
     * These literals run in ascending order and do not follow changes made to R.
     */
    public static int drawableId1 = 2131230874;
    public static int drawableId2 = 2131230931;
    public static int drawableId3 = 2131231220;
    public static int drawableId4 = 2131231238;
    public static int drawableId5 = 2131231413;
    public static int drawableId6 = 2131231453;
    public static int drawableId7 = 2131231458;
    public static int drawableId8 = 2131231474;
    public static int drawableId9 = 2131231969;
    public static int drawableId10 = 2131231971;
    public static int drawableId11 = 2131232300;

    /**
     * Each named field maps a camelCase name onto the snake_case R.drawable entry; if that entry
     * is renamed or removed, this line stops compiling.
     */
    public static int communicationPreferencesIcon = R.drawable.communication_preferences_icon;
    public static int loyaltyEnrollmentIcon = R.drawable.loyalty_enrollment_icon;
    public static int loyaltyProgramsIcon = R.drawable.loyalty_programs_icon;
    public static int seatBackPreferenceIcon = R.drawable.seat_back_preference_icon;
    public static int travelPreferencesIcon = R.drawable.travel_preferences_icon;
}
