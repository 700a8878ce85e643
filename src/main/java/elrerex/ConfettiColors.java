package elrerex;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ConfettiColors {
    public static int coolEnd = R.color.coolEnd;
    public static int coolStart = R.color.coolStart;
    public static int precheckPillBackground = R.color.precheckPillBackground;
    public static int precheckPillGradient = R.color.precheckPillGradient;
    public static int tsaPillBackground = R.color.tsaPillBackground;
    public static int tsaPrecheckBackground = R.color.tsaPrecheckBackground;
    public static int tsaPrecheckBorder = R.color.tsaPrecheckBorder;
    public static int tsaPrecheckDigitalIdBackground = R.color.tsaPrecheckDigitalIdBackground;
    public static int warmEnd = R.color.warmEnd;
    public static int warmStart = R.color.warmStart;
}
