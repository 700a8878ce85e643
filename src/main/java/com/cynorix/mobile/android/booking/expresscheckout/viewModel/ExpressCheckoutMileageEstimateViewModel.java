package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutMileageEstimateModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.MileageEstimateViewModel;

/**
 * The express checkout's mileage estimate (the same panel as the checkout's): the miles and
 * qualifying amounts the trip earns for the SkyMiles member. Without an estimate every figure is
 * empty and the panel is hidden; so it is without a member number.
 */
public class ExpressCheckoutMileageEstimateViewModel extends MileageEstimateViewModel {

    private final ExpressCheckoutMileageEstimateModel mileageEstimateModel;

    public ExpressCheckoutMileageEstimateViewModel(ExpressCheckoutMileageEstimateModel mileageEstimateModel) {
        this.mileageEstimateModel = mileageEstimateModel;
    }

    @Override
    public String getMQSs() {
        return mileageEstimateModel != null ? StringUtils2.nullToEmpty(mileageEstimateModel.getMqss()) : "";
    }

    @Override
    public String getMQDs() {
        return mileageEstimateModel != null ? StringUtils2.nullToEmpty(mileageEstimateModel.getMqds()) : "";
    }

    @Override
    public String getMQMs() {
        return mileageEstimateModel != null ? StringUtils2.nullToEmpty(mileageEstimateModel.getMqms()) : "";
    }

    @Override
    public String getMiles() {
        return mileageEstimateModel != null ? StringUtils2.nullToEmpty(mileageEstimateModel.getTotalMiles()) : "";
    }

    @Override
    public String getBonusMiles() {
        return mileageEstimateModel != null ? StringUtils2.nullToEmpty(mileageEstimateModel.getBonusMiles()) : "";
    }

    @Override
    public String getBaseMiles() {
        return mileageEstimateModel != null ? StringUtils2.nullToEmpty(mileageEstimateModel.getBaseMiles()) : "";
    }

    @Override
    public String getSkymileNumber(Context context) {
        return hasMember() ? context.getString(ResourceIds3.skymiles_number_text, mileageEstimateModel.getSkyMilesNumber()) : "";
    }

    @Override
    public String getUserName(Context context) {
        if (mileageEstimateModel == null || StringUtils2.isNullOrEmpty(mileageEstimateModel.getFirstName())) {
            return "";
        }
        return context.getString(ResourceIds3.passenger_name_text, mileageEstimateModel.getFirstName(),
                mileageEstimateModel.getLastName());
    }

    @Override
    public int getVisibility() {
        return hasMember() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMQSsVisibility() {
        return hasMember() && !StringUtils2.isNullOrEmpty(getMQSs()) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMQMsVisibility() {
        return hasMember() && !StringUtils2.isNullOrEmpty(getMQMs()) ? View.VISIBLE : View.GONE;
    }

    private boolean hasMember() {
        return mileageEstimateModel != null && !StringUtils2.isNullOrEmpty(mileageEstimateModel.getSkyMilesNumber());
    }
}
