package common;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class SharedStrings {
    public static int accountHelpOption = R.string.accountHelpOption;
    public static int defaultFieldMessage = R.string.defaultFieldMessage;
    public static int eBoardingPass = R.string.eBoardingPass;
}
