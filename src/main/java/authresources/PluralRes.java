package authresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the plurals resource of that name.
 */
public final class PluralRes {
    public static int otp_minutes_remaining = R.plurals.otp_minutes_remaining;
    public static int otp_seconds_remaining = R.plurals.otp_seconds_remaining;
}
