/*
 * Builds the known traveler info text with clickable links. LinkTextFormatter splits the string
 * resource into plain text and a map from link name to target. Every link name is bound to one
 * shared listener, which looks up its target in that map and forwards it to the activity listener.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;
import com.cynorix.mobile.android.StringResources;

import java.util.HashMap;
import java.util.Map;

import links.LinkClickListener;
import links.LinkTextFormatter;

public class PassengerKnownTravelerViewModel {
    private final PassengerInformationActivityListener clickListener;

    public PassengerKnownTravelerViewModel(PassengerInformationActivityListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    private Map<String, LinkClickListener> getKnownTravelerLinksMap(Map<String, String> savedCompanionInfoLinks) {
        LinkClickListener linkClickListener = new LinkClickListener() {
            @Override
            public void onLinkClick(String linkName) {
                clickListener.invokePassengerInfoLink(savedCompanionInfoLinks.get(linkName));
            }
        };
        Map<String, LinkClickListener> linkClickListenerMap = new HashMap<>();
        for (Map.Entry<String, String> savedCompanionInfoLinkEntrySet :
                savedCompanionInfoLinks.entrySet()) {
            linkClickListenerMap.put(savedCompanionInfoLinkEntrySet.getKey(), linkClickListener);
        }

        return linkClickListenerMap;
    }

    public String getKnownTravelerInfoStringRes(Context context) {
        return context.getString(StringResources.known_traveler_info);
    }

    public SpannableString getKnownTravelerInfoText(Context context) {
        String knownTravelerStringRes = getKnownTravelerInfoStringRes(context);
        String noLinkString = LinkTextFormatter.getPlainText(knownTravelerStringRes);
        Map<String, String> linkMap = LinkTextFormatter.getLinkMap(knownTravelerStringRes);
        // Plain text and link map both come from the same resource string, and the listener map is
        // keyed by that link map's keys.
        return LinkTextFormatter.createLinkedText(context, noLinkString, getKnownTravelerLinksMap(linkMap), false);
    }
}
