/*
 * Exposes one à la carte upsell fare for display. It provides route endpoints and a route count
 * from the fare's upsold route list, two caller-supplied prices formatted in the fare's base
 * currency, promo text and image URL, a fare class label and the seat map channel. The two prices
 * and the alternate-text flag are fixed at construction; every other value is read from the fare
 * on each call.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.IntegerResourceIds;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.basemodule.uikit.util.PluralsResource;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import formatting.CurrencyFormatter;

public abstract class AbstractUpsellViewModel {
    protected final AlaCarteUpsellFare fare;
    /**
     * Raw amounts, formatted on demand with the fare's base currency code.
     */
    private final double priceA;
    private final double priceB;
    private final boolean useAlternateText;
    UserSessionManager sessionManager;

    public AbstractUpsellViewModel(AlaCarteUpsellFare fare,
                                   double priceA, double priceB,
                                   boolean useAlternateText, UserSessionManager userSessionManager) {
        this.fare = fare;
        this.priceA = priceA;
        this.priceB = priceB;
        this.useAlternateText = useAlternateText;
        this.sessionManager = userSessionManager;
    }

    private String formatCurrency(double amount, String currencyCode) {
        // CurrencyFormatter.format takes the currency code first and the amount second.
        return CurrencyFormatter.format(currencyCode, amount);
    }

    public String getDestination2() {
        // Reads the first upsold route, so the route list must be non-empty; getOrigin2 does the
        // same.
        return fare.getUpsoldRoutes().getUpsoldRouteList().get(0).getDestination();
    }

    public String getPriceBFormatted() {
        return formatCurrency(priceB, fare.getBaseCurrencyCode());
    }

    public String getPriceAFormatted() {
        return formatCurrency(priceA, fare.getBaseCurrencyCode());
    }

    public PluralsResource getRouteCountMessage() {
        int count = fare.getUpsoldRoutes().getUpsoldRouteList().size();
        // The route count fills both numeric arguments, so three routes gives (upsellRouteCount,
        // 3, 3).
        return new PluralsResource(IntegerResourceIds.upsellRouteCount, count, count);
    }

    public String getOrigin2() {
        return fare.getUpsoldRoutes().getUpsoldRouteList().get(0).getOrigin();
    }

    public AlaCarteUpsellFare getFare() {
        return fare;
    }

    public String getPromoDescription() {
        return fare.getPromoDescription();
    }

    public String getIntroText() {
        return fare.getIntroText();
    }

    public String getPromoImageUrl() {
        return ListUtils.resolveUrl(fare.getPromoImage());
    }

    public String getFareClassText(Context context) {
        // When useAlternateText is set, the fixed alternateFareClass string replaces the fare's
        // own description.
        return useAlternateText ? context.getString(StringResources.alternateFareClass) :
                fare.getFareClassDescription();
    }

    public SeatMapChannel getSeatMapChannel() {
        return SeatMapChannel.getUpsellChannel(fare.isWUpsell());
    }
}
