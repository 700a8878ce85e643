package com.cynorix.mobile.android;

/**
 * The values skip numbers, for example 2131820546 to 2131820549, and jump from 2131820552 to
 * 2131821043. All of these fields are static and not final.
 */
public final class LayoutResourceIds {
    public static int layoutResourceA = 2131820545;
    public static int layoutResourceB = 2131820546;
    public static int layoutResourceC = 2131820549;
    public static int layoutResourceD = 2131820550;
    public static int layoutResourceE = 2131820552;
    public static int layoutResourceF = 2131821043;
    public static int layoutResourceG = 2131821044;
    public static int layoutResourceH = 2131821046;
    public static int layoutResourceI = 2131821050;
    public static int layoutResourceJ = 2131821051;
    public static int layoutResourceK = 2131821052;
    public static int layoutResourceL = 2131821053;
    public static int layoutResourceM = 2131821054;
    public static int layoutResourceN = 2131821055;
    public static int layoutResourceO = 2131821056;
    public static int layoutResourceP = 2131821057;
    public static int layoutResourceQ = 2131821058;
}
