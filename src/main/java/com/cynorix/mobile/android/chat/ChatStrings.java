package com.cynorix.mobile.android.chat;

public final class ChatStrings {
    /**
     * Mutable static ints, not compile-time constants, so they can't serve as switch case labels
     * or annotation values. Entries are not in numeric order, so nothing should rely on their
     * order.
     */
    public static int string_7f120402 = 2131887106;
    public static int string_7f120403 = 2131887107;
    public static int string_7f120404 = 2131887108;
    public static int string_7f12043a = 2131887162;
    public static int string_7f120a8a = 2131888778;
    public static int string_7f1212f0 = 2131890928;
    public static int string_7f120406 = 2131887110;
    public static int string_7f120407 = 2131887111;
    public static int string_7f120408 = 2131887112;
    public static int string_7f12040a = 2131887114;
    public static int string_7f12040e = 2131887118;
    public static int string_7f120412 = 2131887122;
    public static int string_7f120413 = 2131887123;
    public static int string_7f120414 = 2131887124;
    public static int string_7f120415 = 2131887125;
    public static int string_7f120416 = 2131887126;
    public static int string_7f120417 = 2131887127;
    public static int string_7f12041a = 2131887130;
    public static int string_7f12041b = 2131887131;
    public static int string_7f120425 = 2131887141;
    public static int string_7f120426 = 2131887142;
    public static int string_7f120427 = 2131887143;
    public static int string_7f120433 = 2131887155;
    public static int string_7f120434 = 2131887156;
    public static int string_7f120435 = 2131887157;
    public static int string_7f120436 = 2131887158;
    public static int string_7f120437 = 2131887159;
    public static int string_7f120438 = 2131887160;
    public static int string_7f120439 = 2131887161;
}
