/*
 * Abstract data-binding base for one passenger step of a form; subclasses supply titles, labels
 * and visibilities, while this class holds the passenger list, the current index, the content and
 * the callbacks. Header and footer text are each built by formatting every content model through
 * the same string resource and joining the results; the link markup is then stripped for display
 * and each link key gets a click listener that reports the linked value through the callbacks.
 * Setting the opt-in state updates the field, notifies data binding and informs the callbacks.
 */
package app.cybedex;

import android.content.Context;
import android.text.SpannableString;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.cybedex.model.CybeDexContent;
import com.cynorix.mobile.android.cybedex.model.CybeDexContentModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel;
import cybedex.CybeDexCallbacks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.text.LinkClickListener;
import ui.text.LinkTextFormatter;

abstract public class CybeDexItem extends BaseObservable {

    protected List<CybeDexPassengerModel> passengers;
    /**
     * Zero-based position in passengers; getPassengerName reads passengers.get(index), so it must
     * be in range whenever the list is non-empty.
     */
    protected int index;
    protected boolean optedIn;
    protected CybeDexCallbacks listener;
    protected CybeDexContent content;

    public CybeDexItem(List<CybeDexPassengerModel> passengers,
                          int index,
                          CybeDexCallbacks listener,
                          CybeDexContent contents) {
        this.passengers = passengers;
        this.index = index;
        this.listener = listener;
        this.content = contents;
    }

    private static void appendHeader(StringBuilder build, Context context, CybeDexContentModel contentModel) {
        build.append(context.getString(StringResources.health_form_content_format, contentModel.getContentText()));
    }

    /**
     * Serves header and footer links alike, since buildLinkMap is shared; it passes on the value
     * stored under the clicked key.
     */
    private void onFooterLink(Map linkMap, String link) {
        listener.onFooterLinkClick((String) linkMap.get(link));
    }

    private static void putLinkEntry(Map map, LinkClickListener listener, Map.Entry entry) {
        map.put((String) entry.getKey(), listener);
    }

    /**
     * Every key is registered with one shared listener, which looks up the clicked key's value at
     * click time; keys "a" and "b" both map to that same listener.
     */
    private Map<String, LinkClickListener> buildLinkMap(Map<String, String> links) {
        final LinkClickListener listener = link -> onFooterLink(links, link);
        Map<String, LinkClickListener> listenerMap = new HashMap<>();
        CollectionUtils2.forEach(entry ->
              putLinkEntry(listenerMap, listener, entry), links.entrySet());

        return listenerMap;
    }

    private static void appendFooter(StringBuilder build, Context context, CybeDexContentModel contentModel) {
        build.append(context.getString(StringResources.health_form_content_format, contentModel.getContentText()));
    }

    /**
     * The field is set before the change notification so bound getters read the new value, and the
     * callbacks then receive that same state.
     */
    @Bindable
    public void setOptedIn(boolean optedIn) {
        this.optedIn = optedIn;
        notifyPropertyChanged(716);
        listener.useContactInfoCheckBox(optedIn);
    }

    public abstract int getViewType();

    public String getPassengerName(Context context) {
        // An empty list gives "" so get is never called on it.
        if(!passengers.isEmpty()) {
            return context.getString(StringResources.passenger_name_format, passengers.get(index).getGivenNames(), passengers.get(index).getSurname());
        }
        else return "";
    }

    public abstract String getSubtitle();

    public abstract String getTitle(Context context);
    public abstract String getProgressText(Context context);
    public abstract String getNextButtonLabel(Context context);

    public boolean isOptedIn() {
        return optedIn;
    }

    public abstract int getOptOutVisibility();

    public abstract String getSkipButtonText(Context context);

    public abstract int getSkipVisibility();

    public SpannableString getFooterSpannable(Context context) {
        // The link map is parsed from the unstripped text, while the displayed text is the
        // stripped copy.
        String footerText = buildFooterText(context);
        return LinkTextFormatter.buildSpannableText(context,
                LinkTextFormatter.stripLinkTags(footerText),
                buildLinkMap(LinkTextFormatter.parseLinkMap(footerText)),
                false);
    }

    public String buildFooterText(Context context) {
        // Each footer model is formatted with the shared content format and appended in turn, with
        // no separator added here.
        StringBuilder build = new StringBuilder();
        CollectionUtils2.forEachInList(contentModel ->
            appendFooter(build, context, contentModel), content.getFooters());
        return build.toString();
    }

    public SpannableString getHeaderSpannable(Context context) {
        String headerText = buildHeaderText(context);
        return LinkTextFormatter.buildSpannableText(context,
                LinkTextFormatter.stripLinkTags(headerText),
                buildLinkMap(LinkTextFormatter.parseLinkMap(headerText)),
                false);
    }

    public String buildHeaderText(Context context) {
        // Built the same way as the footer text, from the content's header models.
        StringBuilder build = new StringBuilder();
        CollectionUtils2.forEachInList(contentModel ->
                appendHeader(build, context, contentModel), content.getHeaders());
        return build.toString();
    }
}
