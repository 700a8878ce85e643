package com.cynorix.mobile.android;

/**
 * The first six fields hold the largest values, and there are gaps in the sequence, for example
 * 2131755009 to 2131755011. Declaration order does not follow numeric order. None of the fields
 * are final, so they can all be reassigned.
 */
public final class IntegerResourceIds {
    public static int integerResourceExtraA = 2131755065;
    public static int integerResourceExtraB = 2131755066;
    public static int integerResourceExtraC = 2131755067;
    public static int integerResourceExtraD = 2131755068;
    public static int integerResourceExtraE = 2131755069;
    public static int integerResourceExtraF = 2131755070;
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
}
