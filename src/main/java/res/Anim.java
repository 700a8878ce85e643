package res;

import com.cynorix.mobile.android.R;

/**
 * Animation resource ids read under these names; each is the anim resource of the same name.
 */
public final class Anim {
    public static int close_enter = R.anim.close_enter;
    public static int close_exit = R.anim.close_exit;
    public static int out_to_left = R.anim.out_to_left;
    public static int scanner_enter = R.anim.scanner_enter;
}
