/*
 * Turns a disclaimer string into tappable text for a review screen. Each named link in it is
 * routed to a listener, and phone numbers are linkified. An empty or null disclaimer hides the
 * view and yields empty text. The static openLink resolves a URL against the configured web base
 * and opens it with an ACTION_VIEW intent.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.disclaimer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.HashMap;
import java.util.Map;

import ui.text.LinkTextFormatter;
import ui.text.LinkClickListener;

public class ReshopDisclaimerViewModel extends DisclaimerViewModel {

    private final ReshopDisclaimerListener clickListener;
    private final Resources resources;

    public ReshopDisclaimerViewModel(String disclaimer, Resources resources, ReshopDisclaimerListener clickListener) {
        this.clickListener = clickListener;
        this.resources = resources;
        // disclaimer is a field inherited from DisclaimerViewModel.
        this.disclaimer = disclaimer;
    }

    /**
     * Any exception from resolving the URL or starting the activity, such as no app able to handle
     * it, is logged under the tag rather than thrown.
     */
    public static void openLink(@NonNull String tag, @NonNull Context context, @NonNull String url) {
        try{
            String impactedUrl =
                    ServicesConstants.resolveServerUrl(
                            ServicesConstants.getInstance().getWebUrl(), url);
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(impactedUrl)));
        }catch (Exception exception){
            ErrorLogger.logException(tag, exception);
        }
    }

    public int disclaimerVisibility() {
        return StringUtils2.isNullOrEmpty(disclaimer) ? View.GONE : View.VISIBLE;
    }

    public SpannableString getDisclaimerText() {
        if (disclaimerVisibility() == View.VISIBLE) {
            String disclaimer = getDisclaimer();
            Map<String, String> disclaimerLinksMap = getDisclaimerLinks();
            SpannableString spannableString =
                    LinkTextFormatter.buildSpannableFromResources(resources, disclaimer.replace("\n", "\n\n"),
                            getDisclaimerLinksMap(disclaimerLinksMap), false);
            // Phone-number links are added on top of the named-link spans already built.
            Linkify.addLinks(spannableString, Linkify.PHONE_NUMBERS);
            return spannableString;
        }
        // Returns empty text rather than null when the disclaimer is hidden.
        return new SpannableString("");
    }

    @NonNull
    @VisibleForTesting
    Map<String, LinkClickListener> getDisclaimerLinksMap(Map<String, String> linkKeyValue) {
        // One shared listener looks up the URL by link name at click time, so each key maps to the
        // same listener object.
        LinkClickListener linkClickListener =
                linkName -> clickListener.invokeDisclaimerLink(linkKeyValue.get(linkName));
        Map<String, LinkClickListener> disclaimerLinks = new HashMap<>();
        for (Map.Entry<String, String> entry : linkKeyValue.entrySet()) {
            disclaimerLinks.put(entry.getKey(), linkClickListener);
        }
        return disclaimerLinks;
    }


}
