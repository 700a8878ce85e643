/*
 * Builds the contact section from up to two emails and two phone numbers. Each value is filled
 * into its label resource in lower case, the results are joined, and newlines are turned into HTML
 * breaks.
 */
package app.baggage3;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.baggage.model.report.PaxContact;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

public class PaxContactSection extends SectionViewModel {

    private PaxContact contact;
    private Context context;

    public PaxContactSection(Context context, PaxContact contact, String sectionTitle) {
        super(sectionTitle);
        this.context = context;
        this.contact = contact;
    }

    /**
     * A field is dropped when its value is blank or when the pattern, formatted once with the
     * has-value flag, comes out empty. Otherwise the pattern is filled with the lower-cased value.
     */
    private String formatField(int pattern, String value) {
        boolean hasValue = !StringUtils2.isEmpty(value);
        String format = context.getString(pattern, hasValue);

        return StringUtils2.isEmpty(format) || StringUtils2.isBlank(value) ? "" : context.getString(pattern, value.toLowerCase());
    }

    @Override
    public Spanned getContent() {
        String contact = (formatField(StringResources.primaryEmailLabel, this.contact.getEmailAddress1())
                       + formatField(StringResources.secondaryEmailLabel, this.contact.getEmailAddress2())
                       + formatField(StringResources.primaryPhoneLabel, this.contact.getPrimaryPhoneNumber())
                       + formatField(StringResources.secondaryPhoneLabel, this.contact.getSecondaryPhoneNumber()))
                       .replace("\n", "<br />");

        return Html.fromHtml(contact);
    }
}
