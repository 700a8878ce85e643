/*
 * Renders a list of notes as one Spanned, with one capitalized line per non-blank note and
 * newlines converted to HTML breaks.
 */
package app.baggage3;

import android.text.Html;
import android.text.Spanned;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class TrackingNoteListSection extends SectionViewModel {

    private List<String> items;

    public TrackingNoteListSection(List<String> items, String title) {
        super(title);
        this.items = items;
    }

    private String formatField(int pattern, String value) {
        boolean hasNoValue = StringUtils2.isBlank(value);
        if (hasNoValue) {
            return "";
        }

        // "BAG LOADED" becomes "Bag Loaded" followed by a newline, so the rendered text ends with
        // a break.
        return WordUtils.capitalize(value.toLowerCase()) + "\n";
    }

    @Override
    public Spanned getContent() {
        StringBuilder builder = new StringBuilder();
        // items must be non-null, and an empty list gives empty text.
        for (String item: items) {
            builder.append(formatField(StringResources.listItemLabel, item));
        }

        return Html.fromHtml(builder.toString().replace("\n", "<br />"));
    }
}
