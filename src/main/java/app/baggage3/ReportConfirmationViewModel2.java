/*
 * Builds the confirmation text for a submitted report. The static paragraphs are joined with blank
 * lines, and every occurrence of each link's text becomes clickable, so a tap opens that link's
 * URL through the navigator. The title and reference number come straight from the confirmation.
 * With no static content, the result is empty and the links are ignored.
 */
package app.baggage3;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.baggage.model.reportConfirmation.ReplaceLinks;
import com.cynorix.mobile.android.baggage.model.reportConfirmation.ReportConfirmation;
import com.cynorix.mobile.android.util.ClickableSpanWithoutUnderline;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import navigation.UrlNavigator;

public class ReportConfirmationViewModel2 {

    private UrlNavigator navigator;
    private ReportConfirmation confirmation;

    public ReportConfirmationViewModel2(UrlNavigator navigator, ReportConfirmation confirmation) {
        this.navigator = navigator;
        this.confirmation = confirmation;
    }

    public SpannableStringBuilder buildLinkedText() {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (confirmation.getStaticContent() != null) {
            // Paragraphs are separated by a blank line; two paragraphs give the first, two
            // newlines, then the second.
            String paragraphs = CollectionUtils2.joinList("\n\n", confirmation.getStaticContent());
            sb.append(paragraphs);

            // A null link list is treated as empty.
            for (final ReplaceLinks link : CollectionUtils2.nullToEmpty(confirmation.getLinks())) {
                // The link text is matched literally against the whole
                // joined text, so one link can mark several places.
                Matcher matcher = Pattern.compile(Pattern.quote(link.getLinkText())).matcher(sb.toString());
                while (matcher.find()) {
                    int pos = matcher.start();
                    // Each span captures its own link, so different links in one text open their
                    // own URLs.
                    ClickableSpanWithoutUnderline span = new ClickableSpanWithoutUnderline() {
                        @Override
                        public void onClick(View widget) {
                            navigator.navigateToUrl(link.getUrl());
                        }
                    };
                    // The span covers exactly the matched text from its start; the inclusive flag
                    // means text inserted at its edges would join the span.
                    sb.setSpan(span, pos, link.getLinkText().length() + pos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }

        return sb;
    }

    public String getReferenceNumber() {
        return confirmation.getReferenceNumToDisplay();
    }

    public String getTitle() {
        return confirmation.getTitle();
    }
}
