/*
 * Builds the secure flight info text with clickable links. The showCanadianTravelNumber flag,
 * fixed at construction, chooses which of two string resources is used. LinkTextFormatter then
 * splits the text into plain text and a link-name-to-target map, and each link name is bound to
 * one listener that forwards its target to the activity listener.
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

public class PassengerSecureFlightInfoViewModel {

    private final PassengerInformationActivityListener clickListener;
    /**
     * Set only in the constructor and read each time the text is built, so the chosen resource
     * stays the same for the object's life.
     */
    private boolean showCanadianTravelNumber;

    public PassengerSecureFlightInfoViewModel(PassengerInformationActivityListener clickListener, boolean showCanadianTravelNumber) {
        this.clickListener = clickListener;
        this.showCanadianTravelNumber = showCanadianTravelNumber;
    }

    @NonNull
    private Map<String, LinkClickListener> getSecureFlightInfoLinksMap(Map<String, String> savedCompanionInfoLinks) {
        // Shared by all links; the parameter savedCompanionInfoLinks here holds the links parsed
        // from the secure flight text.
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

    public SpannableString getSecureFlightInfoText(Context context) {
        String secureFlightInfoTextRes = getSecureFlightInfoTextStringRes(context);
        String linkRemovedSecureFlightInfoText = LinkTextFormatter.getPlainText(secureFlightInfoTextRes);
        Map<String, String> savedCompanionInfoLinksMap = LinkTextFormatter.getLinkMap(secureFlightInfoTextRes);
        return LinkTextFormatter.createLinkedText(context, linkRemovedSecureFlightInfoText, getSecureFlightInfoLinksMap(savedCompanionInfoLinksMap), false);
    }

    String getSecureFlightInfoTextStringRes(Context context) {
        // For example, with showCanadianTravelNumber true the
        // secure_flight_info_canadian_travel_number string is used, otherwise secure_flight_info;
        // links in either are parsed the same way.
        return showCanadianTravelNumber ? context.getString(StringResources.secure_flight_info_canadian_travel_number) : context.getString(StringResources.secure_flight_info);
    }
}
