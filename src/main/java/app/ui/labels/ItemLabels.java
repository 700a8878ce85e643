/*
 * Supplies fixed label text and visibility for an item view. Each text getter reads a string
 * resource from the passed Context, and each visibility getter returns a constant. Title, body,
 * icon and hint are visible, while subtitle, footer and caption are gone. isEnabled always returns
 * true.
 */
package app.ui.labels;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.StringResources;

public class ItemLabels {
    public String getTitle(Context context) {
        return context.getString(StringResources.item_title);
    }

    public int getTitleVisibility() {
        return View.VISIBLE;
    }

    /**
     * Subtitle text is still resolved even though getSubtitleVisibility hides it, and the same
     * holds for footer and caption.
     */
    public String getSubtitle(Context context) {
        return context.getString(StringResources.item_subtitle);
    }

    public int getSubtitleVisibility() {
        return View.GONE;
    }

    public String getBody(Context context) {
        return context.getString(StringResources.item_body);
    }

    public int getBodyVisibility() {
        return View.VISIBLE;
    }

    public String getFooter(Context context) {
        return context.getString(StringResources.item_footer);
    }

    public int getFooterVisibility() {
        return View.GONE;
    }

    public int getIconVisibility() {
        return View.VISIBLE;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getHint(Context context) {
        return context.getString(StringResources.item_hint);
    }

    public int getHintVisibility() {
        return View.VISIBLE;
    }

    public String getCaption(Context context) {
        return context.getString(StringResources.item_caption);
    }

    public int getCaptionVisibility() {
        return View.GONE;
    }
}
