package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the anim resource of that name.
 */
public final class AnimResources {
    public static int close_enter = R.anim.close_enter;
    public static int close_exit = R.anim.close_exit;
    public static int slide_in_left = R.anim.slide_in_left;
    public static int slide_in_right = R.anim.slide_in_right;
    public static int slide_out_left = R.anim.slide_out_left;
    public static int slide_out_right = R.anim.slide_out_right;
}
