/*
 * Maps a shop-and-book deep link's search parameters onto link data, together with the stored
 * intent, the type and a fixed JavaScript function name, and reports the result to the listener
 * synchronously. handle percent-decodes the whole URI once before parsing, and falls back to the
 * original URI if UTF-8 decoding is unsupported.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.content.Intent;
import android.net.Uri;

import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ShopBookDeepLinkHandler {
    private final DeepLinkCallback listener;
    private Intent intent;
    private DeepLinkType deepLinkType;

    public ShopBookDeepLinkHandler(DeepLinkCallback listener, Intent intent, DeepLinkType deepLinkType) {
        this.listener = listener;
        this.intent = intent;
        this.deepLinkType = deepLinkType;
    }

    DeepLinkData buildDeepLinkData(Uri uri){

        DeepLinkData data = new DeepLinkData();
        String dpMarketingCampaign = uri.getQueryParameter("MkCpgn");
        String marketingCampaign = uri.getQueryParameter("mkcpgn");
        String tripType = uri.getQueryParameter("tripType");
        String priceSchedule = uri.getQueryParameter("priceSchedule");
        String originCity = uri.getQueryParameter("originCity");
        String destinationCity = uri.getQueryParameter("destinationCity");
        String departureDate = uri.getQueryParameter("departureDate");
        String departureTime = uri.getQueryParameter("departureTime");
        String returnDate = uri.getQueryParameter("returnDate");
        String returnTime = uri.getQueryParameter("returnTime");
        String paxCount = uri.getQueryParameter("paxCount");
        String cabinFareClass = uri.getQueryParameter("cabinFareClass");
        String action = uri.getQueryParameter("action");
        String pageName = uri.getQueryParameter("pageName");
        String meetingEventCode = uri.getQueryParameter("meetingEventCode");
        String awardTravel = uri.getQueryParameter("awardTravel");
        String refundableFlightsOnly = uri.getQueryParameter("refundableFlightsOnly");
        // Both flags default to false when absent; Android's boolean parsing treats "false" and
        // "0", in any case, as false and any other present value as true.
        boolean searchByCabin = uri.getBooleanQueryParameter("searchByCabin", false);
        boolean deltaOnlySearch = uri.getBooleanQueryParameter("deltaOnlySearch", false);

        data.setTripType(tripType);
        data.setPriceSchedule(priceSchedule);
        data.setOrigin(originCity);
        data.setDestination(destinationCity);
        data.setDepartureDate(departureDate);
        data.setDepartureDateTime(departureTime);
        data.setReturnDate(returnDate);
        data.setReturnTime(returnTime);
        data.setPaxCount(paxCount);
        data.setSearchByCabin(searchByCabin);
        data.setCabinFareClass(cabinFareClass);
        data.setDeltaOnlySearch(deltaOnlySearch);
        data.setAction(action);
        // Lowercase mkcpgn takes precedence over MkCpgn.
        data.setMarketingCampaign(marketingCampaign == null ? dpMarketingCampaign : marketingCampaign);
        data.setPageName(pageName);
        data.setMeetingEventCode(meetingEventCode);
        data.setAwardTravel(awardTravel);
        data.setRefundableFlightsOnly(refundableFlightsOnly);
        data.setDeepLinkType(deepLinkType);
        data.setIntent(intent);
        // Every result carries this same function name, regardless of the link.
        data.setJsFunction("delta.startShopBookDeepLinkFlow");
        return data;
    }


    public DeepLinkData handle(Uri uri){
        DeepLinkData data;
        try {
            // Decoding the whole URI before parsing changes how encoded separators split.
            // "originCity=A%26B" becomes "originCity=A&B", so originCity is "A" and "B" becomes a
            // parameter of its own. getQueryParameter then decodes each value once more.
            Uri updatedUri = Uri.parse(URLDecoder.decode(uri.toString(),"UTF-8"));

            if(updatedUri != null){
                data = buildDeepLinkData(updatedUri);
            }
            else{
                data = buildDeepLinkData(uri);
            }

        } catch (UnsupportedEncodingException e) {
            data = buildDeepLinkData(uri);
        }

        // The listener is called directly, before the data is returned to the caller.
        listener.onSuccess(data);
        return data;
    }
}
