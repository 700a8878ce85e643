package com.cynorix.mobile.android.booking.checkout.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.SpannableString;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.FareDetailView;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.util.display.SpanBehaviour;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.CollectionUtils;

/**
 * ViewModel implementation that contains input data for the miles-banner layout
 * which includes, miles-banner text and miles-banner links.
 */
public class CheckoutMilesBannerViewModel {

    private static final int LINK_TEXT_DETAILS_POS = 0;

    private static final int LINK_EVENT_POS = 1;

    private static final int LINK_TEXT_POS = 2;

    protected String milesBanner;

    protected Map<String,String> links = new HashMap<>();

    /**
     * Non-greedy groups: group 0 is the whole tag, group 1 the event and group 2 the link text.
     * The event stops at the first "|" in the tag.
     */
    protected Pattern linkPattern = Pattern.compile("<_link>(.+?)\\|(.+?)</_link>");

    private final FareDetailView fareDetailView;

    private boolean insufficientMiles;

    public CheckoutMilesBannerViewModel(FareDetailView presenter, boolean insufficientMiles) {
        this.fareDetailView = presenter;
        this.insufficientMiles = insufficientMiles;
    }

    /**
     * The insufficient-miles banner and the payment section are always shown in opposite states.
     */
    public int getInsufficientMilesBannerVisibility(){
        return insufficientMiles ? VISIBLE : GONE;
    }

    public int getPaymentSectionVisibility() {
        return insufficientMiles ? GONE : VISIBLE;
    }

    /**
     * Processes miles banner text and replaces every link template with its link text,
     * dropping the template tags and the link event.
     * @return banner text to display.
     */
    private String getMilesBannerText() {
        // For example, "Use <_link>open|your miles</_link> now" becomes "Use your miles now".
        // Because replace changes every copy of a tag, repeated tags are replaced in one pass.
        String milesBannerText = milesBanner;

        if(!StringUtils.isNullOrEmpty(milesBannerText)) {
            Matcher matcher = linkPattern.matcher(milesBannerText);

            while (matcher.find()) {
                String linkNode = matcher.group(LINK_TEXT_DETAILS_POS);
                String linkText = matcher.group(LINK_TEXT_POS);
                milesBannerText = milesBannerText.replace(linkNode, linkText);
            }
        }
        return milesBannerText;
    }

    /**
     * Creates map which contains miles-banner link text as a key and miles-banner link event as value.
     * @return returns a map containing miles-banner-links.
     */
    public Map<String, String> getMilesBannerLinks(String milesBanner){
        // Links are built only while the map is empty. Later calls with different text return the
        // earlier links.
        if(CollectionUtils.isEmpty(links))
            createLinks(milesBanner);
        return links;
    }

    /**
     * Process miles banner text and extract links . Miles-banner links have information about the link event and the link text.
     * Link text contains the text that is going to be shown in the link anchor click-able text view.
     *
     * Current template is:
     *                      <_link>link_event|link_text</_link>
     */
    private void createLinks(String milesBanner) {

        if (!StringUtils.isNullOrEmpty(milesBanner)) {
            Matcher matcher = linkPattern.matcher(milesBanner);
            while (matcher.find()) {
                String linkEvent = matcher.group(LINK_EVENT_POS);
                String linkText = matcher.group(LINK_TEXT_POS);
                // Link text is the key, so two links with the same text keep only the last event.
                links.put(linkText, linkEvent);
            }
        }
    }

    /**
     * Puts together spanned string to display
     * @return spannable string containing miles-banner settings to display.
     */
    public SpannableString getMilesBannerSpannableString(Context context) {
        // The field must be set first, because getMilesBannerText reads it. The local variable
        // below holds the stripped text, while this.milesBanner keeps the tags that link
        // extraction needs.
        milesBanner = getMilesBannerStringRes(context);
        String milesBanner = getMilesBannerText();
        Map<String, String> milesBannerLinks = getMilesBannerLinks(this.milesBanner);
        // Each newline is doubled, so every line break shows as a blank line between paragraphs.
        return ClickableSpanTextViewUtil.getLinkSpannable(context, milesBanner.replace("\n","\n\n")
                 ,getMilesBannerLinksMap(milesBannerLinks), false);
    }

    /**
     * Puts together links to display
     * @return map of link text to the behaviour invoked when the link is clicked
     */
    public Map<String, SpanBehaviour> getMilesBannerLinksMap(final Map<String, String> milesBannerLinks) {
        // One behaviour is shared by all links. It looks up the event by the clicked link text at
        // click time.
        SpanBehaviour milesLinksBehaviour = linkKey -> fareDetailView.invokeMilesBannerLinkEvent(milesBannerLinks.get(linkKey));
        Map<String, SpanBehaviour> linksMap = new HashMap<>();
        for(Map.Entry<String, String> entry : milesBannerLinks.entrySet())
            linksMap.put(entry.getKey(), milesLinksBehaviour);
        return linksMap;
    }

    public String getMilesBannerStringRes(Context context) {
        return context.getString(R.string.checkout_miles_banner);
    }
}
