/*
 * Holds integer resource ids as public static fields: a block of literal values, then fields
 * copied from the generated R class, nearly all from R.plurals. Every field is non-final and is
 * assigned during class initialization. The literal block never follows changes to R, while the
 * second block takes R's values when this class loads.
 */
package com.cynorix.mobile.android;

public final class IntegerResourceIds {
    /**
     * The Extra fields are listed first, but their values come after integerResourceZ and run in
     * step from 2131755065 to 2131755070.
     */
    public static int integerResourceExtraA = 2131755065;
    public static int integerResourceExtraB = 2131755066;
    public static int integerResourceExtraC = 2131755067;
    public static int integerResourceExtraD = 2131755068;
    public static int integerResourceExtraE = 2131755069;
    public static int integerResourceExtraF = 2131755070;
    /**
     * Values rise with the letter but are not contiguous; for example, 2131755010 lies between B
     * and C and has no field here.
     */
    public static int integerResourceA = 2131755008;
    public static int integerResourceB = 2131755009;
    public static int integerResourceC = 2131755011;
    public static int integerResourceD = 2131755012;
    public static int integerResourceE = 2131755013;
    public static int integerResourceF = 2131755014;
    public static int integerResourceG = 2131755015;
    public static int integerResourceH = 2131755016;
    public static int integerResourceI = 2131755017;
    public static int integerResourceJ = 2131755018;
    public static int integerResourceK = 2131755020;
    public static int integerResourceL = 2131755021;
    public static int integerResourceM = 2131755022;
    public static int integerResourceN = 2131755023;
    public static int integerResourceO = 2131755048;
    public static int integerResourceP = 2131755049;
    public static int integerResourceQ = 2131755051;
    public static int integerResourceR = 2131755052;
    public static int integerResourceS = 2131755053;
    public static int integerResourceT = 2131755054;
    public static int integerResourceU = 2131755055;
    public static int integerResourceV = 2131755056;
    public static int integerResourceW = 2131755057;
    public static int integerResourceX = 2131755059;
    public static int integerResourceY = 2131755062;
    public static int integerResourceZ = 2131755064;

    /**
     * Field names keep the R.plurals entry names, including upper-case and snake-case spellings,
     * so STOP_COUNT and stop_count are two distinct plurals entries.
     */
    public static int Make_as_many_choices_as_you_wish = R.plurals.Make_as_many_choices_as_you_wish;
    public static int STOP_COUNT = R.plurals.STOP_COUNT;
    public static int checkInCompleteButtonText = R.plurals.checkInCompleteButtonText;
    public static int checkInCompleteTitle = R.plurals.checkInCompleteTitle;
    public static int check_in_days = R.plurals.check_in_days;
    public static int check_in_hours = R.plurals.check_in_hours;
    public static int checkedInHeader = R.plurals.checkedInHeader;
    public static int edocItemCount = R.plurals.edocItemCount;
    public static int future_boarding_days_away = R.plurals.future_boarding_days_away;
    public static int future_boarding_hours_away = R.plurals.future_boarding_hours_away;
    public static int giftCardItemCount = R.plurals.giftCardItemCount;
    public static int itemCount = R.plurals.itemCount;
    public static int number_of_stops = R.plurals.number_of_stops;
    public static int openItemCount = R.plurals.openItemCount;
    public static int readyToCheckInHeader = R.plurals.readyToCheckInHeader;
    public static int remainingItinerariesTitle = R.plurals.remainingItinerariesTitle;
    public static int stop_count = R.plurals.stop_count;
    /**
     * The only field here read from R.id rather than R.plurals, so it holds a view id, not a
     * quantity-string id.
     */
    public static int stops = R.id.stops;
    public static int upsellRouteCount = R.plurals.upsellRouteCount;
}
