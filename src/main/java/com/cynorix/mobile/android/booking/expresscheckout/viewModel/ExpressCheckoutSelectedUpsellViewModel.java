/*
 * Formats a chosen or offered cabin upsell for display, reading every value from the upsells model
 * given at construction. The upsell type switches the price and miles rows, and the availability
 * and hidden flags switch the available and selected blocks. The cabin label is the model's
 * description in upper case, unless an upsell has already been taken on a mix-and-match trip; then
 * one label per segment is joined instead.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.Formats;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSelectedUpsellDetailModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpsellsModel;
import com.cynorix.mobile.android.ResourceIds3;

import java.util.List;

public class ExpressCheckoutSelectedUpsellViewModel {


    private static final String AWARD_UPSELL_TYPE = "AWARD";
    private static final String REVENUE_UPSELL_TYPE = "REVENUE";
    private ExpressCheckoutUpsellsModel upsellsModel;
    private Resources resources;

    public ExpressCheckoutSelectedUpsellViewModel(ExpressCheckoutUpsellsModel upsellsModel,
                                                  Resources resources){
        this.upsellsModel = upsellsModel;
        this.resources = resources;
    }

    private String getUpsellType() {
        return upsellsModel.getUpsellType();
    }

    public int getAvailableVisible() {
        // The available and selected blocks exclude each other, so at most one shows, and both are
        // hidden when the model is hidden.
        return (upsellsModel.isUpsellAvailable() && !upsellsModel.isHidden()) ? View.VISIBLE : View.GONE;
    }

    public String getCabinName() {
        if (!upsellsModel.isUpsellAvailable()) {
            // Only a taken upsell on a mix-and-match itinerary gets the per-segment label; every
            // other case uses the plain description.
            if(isRoundOrMultiTrip()){
                return getRoundORMultiTripCabinName();
            } else {
                return upsellsModel.getDescription().toUpperCase(Formats.LOCALE);
            }
        } else {
            return upsellsModel.getDescription().toUpperCase(Formats.LOCALE);
        }
    }

    public String getCurrencyCode() {
        return upsellsModel.getCurrencyCode();
    }

    public String getCurrencySymbol() {
        return upsellsModel.getCurrencySymbol();
    }

    public int getMilesVisibility() {
        // The constant is the receiver, so a null upsell type yields false and hides the miles row
        // rather than throwing; the price row behaves the same way.
        return AWARD_UPSELL_TYPE.equalsIgnoreCase(getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public String getPrice() {
        return upsellsModel.getPriceDifference();
    }

    public int getPriceVisibility() {
        return REVENUE_UPSELL_TYPE.equalsIgnoreCase(getUpsellType()) ?
                View.VISIBLE : View.GONE;
    }

    public String getRoundORMultiTripCabinName(){
        List<ExpressCheckoutSelectedUpsellDetailModel> upsellDetailsmodel = upsellsModel.getUpsellDetails();
        StringBuilder stringBuilder = new StringBuilder();
        for(ExpressCheckoutSelectedUpsellDetailModel upsellDetailModel : upsellDetailsmodel){
            String flightDirection = upsellDetailModel.getFlightDirection();
            String cabinName = upsellDetailModel.getCabinName();
            // The separator goes before each entry except the first, so for two details A and B
            // the output is format(A), separator, format(B), and the whole string is upper-cased
            // at the end.
            if(stringBuilder.toString().length() != 0){
                stringBuilder.append(resources.getString(ResourceIds3.upsell_separator));
            }

            stringBuilder.append(resources.getString(ResourceIds3.upsell_cabin_format,flightDirection ,cabinName));
        }
        return stringBuilder.toString().toUpperCase(Formats.LOCALE);
    }

    public int getSelectedVisible() {
        return (!upsellsModel.isUpsellAvailable() && !upsellsModel.isHidden()) ? View.VISIBLE : View.GONE;
    }

    public String getTotalMiles() {
        return upsellsModel.getTotalMiles();
    }

    public String getTotalPrice() {
        return upsellsModel.getTotalFare();
    }

    public ExpressCheckoutUpsellsModel getUpsellsModel() {
        return upsellsModel;
    }

    public boolean isRoundOrMultiTrip(){
        return upsellsModel.isMixAndMatch();
    }

}
