/*
 * Builds the HTML body of a bag-description section and parses it into a Spanned. The body is a
 * colored header carrying the bag title, followed by one formatted line for each of the type,
 * color, brand and details fields. A null description yields empty text.
 */
package app.baggage3;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.report.BagDescription;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import org.apache.commons.lang3.text.WordUtils;

import res.ColorIds;

public class BagDescriptionSection extends SectionViewModel {

    private final Context context;
    private final BagDescription description;

    public BagDescriptionSection(Context context, @Nullable BagDescription description, String sectionTitle) {
        super(sectionTitle);
        this.context = context;
        this.description = description;
    }

    /**
     * Fills a string pattern with the value lower-cased and then word-capitalized, so "BLACK
     * leather" becomes "Black Leather". An empty value is replaced by the not-available string, so
     * each field line still appears.
     */
    private String formatField(int pattern, String value) {

        String defaultValue = context.getString(StringResources.notAvailable);
        String fieldValue = StringUtils2.isEmpty(value) ? defaultValue : WordUtils.capitalize(value.toLowerCase());
        return context.getString(pattern, fieldValue);
    }

    @Override
    public Spanned getContent() {
        if (description == null) {
            return Html.fromHtml("");
        }

        StringBuilder builder = new StringBuilder();
        // The redesign feature flag picks the header color resource, which is resolved to a color
        // int and passed as the header pattern's first argument.
        int textColor = DeltaApplication.getEnvironmentsManager().isFeatureEnabled("5_0_redesign") ?
                ColorIds.redesignTextColor : ColorIds.textColor;
        // Any newline in the formatted patterns is turned into a br tag, because Html.fromHtml
        // would otherwise render it as a space.
        String description = builder.append(context.getString(StringResources.bagDescriptionHeader, ContextCompat.getColor(context, textColor), this.description.getTitle()))
                                    .append(formatField(StringResources.bagTypeLabel, this.description.getType()))
                                    .append(formatField(StringResources.bagColorLabel, this.description.getColor()))
                                    .append(formatField(StringResources.bagBrandLabel, this.description.getBrand()))
                                    .append(formatField(StringResources.bagDetailsLabel, this.description.getDetails()))
                                    .toString()
                                    .replace("\n", "<br />");

        return Html.fromHtml(description);
    }
}
