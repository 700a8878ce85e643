package fonts;

import android.content.Context;

import com.cynorix.mobile.android.util.display.SharedDisplayUtil;

/** Text in the app's fonts; see {@link SharedDisplayUtil}. */
public class FontApplier extends SharedDisplayUtil {

    public FontApplier(Context context) {
        super(context);
    }
}
