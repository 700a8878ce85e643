/*
 * Builds a rotating carousel of upsell offers on top of PromoView. setupUI inflates one data-bound
 * page per ExpressCheckoutUpsellModel into a ViewFlipper, and each page holds a vertical list of
 * its own amenities. The number of pages decides the dots and the auto-flipping: with one page the
 * dots are hidden and flipping stops, otherwise both are on. Swipes handled by PromoView call the
 * two swipe overrides, which set slide animations, move the flipper and keep the dot selection in
 * step. Taps on a page are forwarded by position to the ExpressCheckoutOnClickListener passed to
 * setupUI.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpsellModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutUpsellViewModel;
import com.cynorix.mobile.android.view.PromoView;

import java.util.List;

import ColorResources.AnimResources;

public class ExpressCheckoutCarousel extends PromoView {
    /**
     * Assigned only in setupUI, and only when the model list is non-empty; promoClick forwards
     * taps to it.
     */
    private ExpressCheckoutOnClickListener expressCheckoutOnClickListener;

    public ExpressCheckoutCarousel(Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void promoClick(int adapterPosition) {
        // The adapter position reported by PromoView is passed through unchanged.
        expressCheckoutOnClickListener.expressCheckoutUpsellPromoOnClick(adapterPosition);
    }

    public void setupUI(List<ExpressCheckoutUpsellModel> models,
                 ExpressCheckoutOnClickListener listener) {
        if (hasPromo(models)) {
            expressCheckoutOnClickListener = listener;
            promoViewFlipper = setPromoViewFlipper(AppResourceIds.promoFlipper);
            // Clears pages from any earlier setupUI call, so calling setupUI again replaces the
            // offers instead of appending to them.
            promoViewFlipper.removeAllViews();
            setupPromoCarouselView(AppResourceIds.promoCarousel);
            setRotatingTripPromos(promoViewFlipper, models);
            // Dots are created after the pages are added, so their count matches the flipper's
            // children; three models give three dots.
            radioGroup.setupCarouselDots(promoViewFlipper.getChildCount());
            // With a single page there is nothing to rotate to, so the dots are hidden and
            // auto-flip is turned off.
            if (hasOnePromoIn()) {
                radioGroup.setVisibility(GONE);
                promoViewFlipper.setAutoStart(false);
                promoViewFlipper.stopFlipping();
            } else {
                radioGroup.setVisibility(VISIBLE);
                promoViewFlipper.setAutoStart(true);
                promoViewFlipper.startFlipping();
            }
            this.setVisibility(VISIBLE);
        } else {
            // A null or empty list hides the whole carousel and leaves the listener and flipper as
            // they were.
            this.setVisibility(GONE);
        }
    }

    private void setRotatingTripPromos(ViewFlipper viewFlipper, List<ExpressCheckoutUpsellModel> models) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int index = 0; index < models.size(); index++) {
            // Each page is inflated without attaching and is added by addView below, so pages
            // appear in model order.
            ViewDataBinding itemBinding = DataBindingUtil.bind(inflater.inflate(ResourceIds2.item_express_checkout_upsell_promo, viewFlipper, false));
            ExpressCheckoutUpsellViewModel model = new ExpressCheckoutUpsellViewModel(models.get(index),
                    getResources(), isFive0Redesign());
            itemBinding.setVariable(287, model);
            RecyclerView recyclerView = itemBinding.getRoot().findViewById(AppResourceIds.amenitiesRecycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    getContext(), RecyclerView.VERTICAL, false));
            // The amenity rows come from this page's view model, so each page lists only its own
            // offer's amenities.
            recyclerView.setAdapter(new RecyclerAdapter(null, model.getAmenityList()));
            viewFlipper.addView(itemBinding.getRoot());
        }
    }

    @Override
    protected void swipeFromLeftToRight(int displayedChild) {
        promoViewFlipper.setInAnimation(promoViewFlipper.getContext(), AnimResources.slide_in_left);
        promoViewFlipper.setOutAnimation(promoViewFlipper.getContext(), AnimResources.slide_out_right);
        promoViewFlipper.showPrevious();
        // The dot index is derived from the child shown before the swipe; with displayedChild 2, a
        // left-to-right swipe checks dot 1.
        radioGroup.setChecked(displayedChild - 1);
    }

    @Override
    protected void swipeFromRightToLeft(int displayedChild) {
        promoViewFlipper.setInAnimation(promoViewFlipper.getContext(), AnimResources.slide_in_right);
        promoViewFlipper.setOutAnimation(promoViewFlipper.getContext(), AnimResources.slide_out_left);
        promoViewFlipper.showNext();
        // With displayedChild 2, a right-to-left swipe checks dot 3.
        radioGroup.setChecked(displayedChild + 1);
    }

    /** Whether there is any upsell offer to show. */
    private boolean hasPromo(List<ExpressCheckoutUpsellModel> models) {
        return models != null && !models.isEmpty();
    }

    private boolean isFive0Redesign() {
        // The flag is read again for every page and passed into each
        // ExpressCheckoutUpsellViewModel.
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("5_0_redesign");
    }
}
