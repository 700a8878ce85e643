/*
 * Backs the modify-flight screen with values read from the modify-flight content and the itinerary
 * change eligibility, both taken from a ReshopModel at construction. Texts, the background image
 * URL, the disclaimer view model and the bullet rows are read from that content on each call. The
 * only mutable state is isExpanded, which detailsFrameClick flips. The three @Bindable getters
 * derive their text, arrow rotation and visibility from isExpanded.
 */
package com.cynorix.mobile.android.booking.reshop.modifyflight;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModifyScreenModel;
import com.cynorix.mobile.android.booking.reshop.tracking.ReshopOmniture;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.ArrayList;
import java.util.List;

public class ReshopModifyFlightViewModel extends BaseObservable {
    private final ReshopModifyScreenModel modifyScreenModel;
    private final boolean isChangeFlightEligible;
    private final Resources resources;
    private boolean isExpanded;
    private final ServicesConstants servicesConstants;
    private final ReshopOmniture reshopOmniture;

    public ReshopModifyFlightViewModel(ReshopModel reshopModel, Resources resources,
            ServicesConstants servicesConstants, ReshopOmniture reshopOmniture) {
        this.modifyScreenModel = reshopModel.getContent().getModifyFlight();
        this.resources = resources;
        this.isExpanded = false;
        this.servicesConstants = servicesConstants;
        // Eligibility is read once here, so getActionButtonVisibility does not follow later
        // changes to the model. The getter chain throws if any object along it is null.
        this.isChangeFlightEligible = reshopModel.getEligibility().getItinerary()
                .getChangeItineraryEligibility().isEligible();
        this.reshopOmniture = reshopOmniture;
    }

    /**
     * Uses the resources argument rather than the stored field, and builds a new disclaimer view
     * model from the sub-heading on every call.
     */
    public ReshopDisclaimerViewModel getScreenDetailsViewModel(Resources resources, ReshopDisclaimerListener listener) {
        return new ReshopDisclaimerViewModel(modifyScreenModel.getContentSubHeading(), resources, listener);
    }

    public String getButtonText() {
        return modifyScreenModel.getActionBtnLabel();
    }

    public String getScreenTitle() {
        return modifyScreenModel.getTabHeader();
    }

    public int getActionButtonVisibility() {
        return isChangeFlightEligible ? View.VISIBLE : View.GONE;
    }

    /**
     * Returns a fresh list on each call, with one bullet per content body entry in order. A null
     * body yields an empty list instead of failing.
     */
    public List<ClickableBulletViewModel> getBulletViewModelList(Resources resources, ModifyFlightListener listener) {
        List<ClickableBulletViewModel> bulletList = new ArrayList<>();
        if (modifyScreenModel.getContentBody() == null) {
            return bulletList;
        }
        CollectionUtilities.each(contentBody -> bulletList.add(new ClickableBulletViewModel(resources, listener, contentBody)),
                modifyScreenModel
                        .getContentBody());
        return bulletList;
    }

    /**
     * Joins the production CDN base URL with the background image path through resolveServerUrl.
     */
    public String getImage() {
        return ServicesConstants.resolveServerUrl(servicesConstants.getProductionCdnUrl(), modifyScreenModel.getContentBgImg());
    }

    /* Modify Flight Details ViewModel */
    @Bindable
    public String getViewDetailsText() {
       return isExpanded ? resources.getString(R.string.reshop_details_view_less) :
                resources.getString(R.string.reshop_details_view_more);
    }

    @Bindable
    public int getDetailsArrowRotation() {
        return isExpanded ? resources.getInteger(R.integer.arrow_up) :
                resources.getInteger(R.integer.arrow_down);
    }

    @Bindable
    public int getMoreDetailsVisibility() {
        return isExpanded ? View.VISIBLE : View.GONE;
    }

    /**
     * Tracking fires only on the collapsed-to-expanded change. Starting collapsed, a click tracks
     * and expands; the next click collapses without tracking.
     */
    public void detailsFrameClick() {
        if (!isExpanded) {
            reshopOmniture.trackViewMoreDetails();
        }
        setExpanded(!isExpanded);
        // Notification must follow the state change so observers read the new isExpanded value.
        updatePropertyChanges();
    }

    /**
     * Each id tells observers registered for it to re-read that property, and all three are sent
     * on every toggle.
     */
    private void updatePropertyChanges() {
        notifyPropertyChanged(468);
        notifyPropertyChanged(225);
        notifyPropertyChanged(728);
    }

    private void setExpanded(boolean bool) {
        isExpanded = bool;
    }
}
