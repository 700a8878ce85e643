/*
 * Builds the save companion info text with clickable links, following the same steps as the known
 * traveler text. It reads the string resource and lets LinkTextFormatter split it into plain text
 * and a link-name-to-target map. It then binds each link name to one listener that forwards the
 * matching target to the activity listener.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;
import com.cynorix.mobile.android.StringResources;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import links.LinkClickListener;
import links.LinkTextFormatter;

public class PassengerSaveCompanionInfoViewModel {
    private final PassengerInformationActivityListener clickListener;

    public PassengerSaveCompanionInfoViewModel(PassengerInformationActivityListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    private Map<String, LinkClickListener> getSaveCompanionInfoLinksMap(Map<String, String> savedCompanionInfoLinks) {
        // One listener serves every link; the name of the clicked link selects its target from
        // savedCompanionInfoLinks.
        LinkClickListener linkClickListener = new LinkClickListener() {
            @Override
            public void onLinkClick(String linkName) {
                clickListener.invokePassengerInfoLink(savedCompanionInfoLinks.get(linkName));
            }
        };
        Map<String, LinkClickListener> linkClickListenerMap = new HashMap<>();
        Set<Map.Entry<String, String>> keyToLinkEntrySet = savedCompanionInfoLinks.entrySet();
        for (Map.Entry<String, String> savedCompanionInfoLinkEntrySet :
                keyToLinkEntrySet) {
            linkClickListenerMap.put(savedCompanionInfoLinkEntrySet.getKey(), linkClickListener);
        }

        return linkClickListenerMap;
    }

    /**
     * Returns the unsplit resource string that getSaveCompanionInfoText passes to both
     * LinkTextFormatter calls.
     */
    String getSaveCompanionInfoStringRes(Context context) {
        return context.getString(StringResources.save_companion_info);
    }

    public SpannableString getSaveCompanionInfoText(Context context) {
        String companionInfoTextRes = getSaveCompanionInfoStringRes(context);
        String linkRemovedCompanionInfoText = LinkTextFormatter.getPlainText(companionInfoTextRes);
        Map<String, String> savedCompanionInfoLinksMap = LinkTextFormatter.getLinkMap(companionInfoTextRes);
        // The listener map has one entry per key of the link map, all pointing to the same
        // listener.
        return LinkTextFormatter.createLinkedText(context, linkRemovedCompanionInfoText, getSaveCompanionInfoLinksMap(savedCompanionInfoLinksMap), false);
    }
}
