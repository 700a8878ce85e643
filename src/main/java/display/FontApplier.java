package display;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cynorix.mobile.android.util.display.SharedDisplayUtil;

import java.text.DateFormat;
import java.util.Date;

/** Text in the app's fonts, with a few more helpers; see {@link SharedDisplayUtil}. */
public class FontApplier extends SharedDisplayUtil {

    public FontApplier(Context context) {
        super(context);
    }

    public void setFormattedText(TextView view, CharSequence text) {
        setFontText(view, text);
    }

    /** A date in the locale's medium format; other values as their text. */
    public void setDateText(TextView view, Object date) {
        setFontText(view, date instanceof Date
                ? DateFormat.getDateInstance(DateFormat.MEDIUM).format((Date) date)
                : date == null ? "" : date.toString());
    }

    public void applyFonts(View root, int[] ids) {
        setViewsDefaultTypeFace(root, ids);
    }

    public void applyBoldFonts(View root, int[] ids) {
        setViewsBoldTypeFace(root, ids);
    }
}
