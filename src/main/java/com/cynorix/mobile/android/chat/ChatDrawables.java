package com.cynorix.mobile.android.chat;

public final class ChatDrawables {
    /**
     * Like ChatColors, these are mutable static ints. Callers read them at run time rather than
     * having them inlined, and any code can reassign them.
     */
    public static int drawable_7f080098 = 2131230872;
    public static int drawable_7f080099 = 2131230873;
    public static int drawable_7f080109 = 2131230985;
    public static int drawable_7f080197 = 2131231127;
    public static int drawable_7f08019c = 2131231132;
    public static int drawable_7f08019d = 2131231133;
    public static int drawable_7f08019e = 2131231134;
    public static int drawable_7f08056c = 2131232108;
    public static int drawable_7f0805a4 = 2131232164;
    public static int drawable_7f0805e3 = 2131232227;
    public static int drawable_7f080618 = 2131232280;
    public static int drawable_7f080639 = 2131232313;
    public static int drawable_7f08063a = 2131232314;
    public static int drawable_7f08063d = 2131232317;
    public static int drawable_7f08063e = 2131232318;
}
