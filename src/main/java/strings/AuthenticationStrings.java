package strings;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class AuthenticationStrings {
    public static int mfaFailureHeader = R.string.mfaFailureHeader;
    public static int mfaFailureMessage = R.string.mfaFailureMessage;
    public static int negativeResultContentDescription = R.string.negativeResultContentDescription;
}
