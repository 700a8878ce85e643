package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;

/**
 * The fare details section of the legacy checkout screen in layout activity_checkout: its links
 * (fare rules, cancel/change, baggage information and estimate), the Plan It total price (layout
 * plan_it_total_price_section, bound by its own binding) and the static content inside it, and the
 * variables the screen gives it.
 */
public class CheckoutFareDetailsSectionBinding extends app.databinding.LayoutRootBinding {
    @NonNull
    public final CheckoutSectionBinding<String> fareRulesLink;

    @NonNull
    public final CheckoutSectionBinding<String> cancelChangeLink;

    @NonNull
    public final CheckoutSectionBinding<String> baggageInfoLink;

    @NonNull
    public final CheckoutSectionBinding<String> baggageEstimateLink;

    @NonNull
    public final app.databinding.PlanItTotalPriceSectionBinding planItTotalPriceSection;

    @NonNull
    public final CheckoutSectionBinding<CheckoutStaticContentViewModel> staticContentSection;

    @Nullable
    protected CheckoutFareDetailViewModel mFareDetailViewModel;

    @Nullable
    protected FareDetailView mFareDetailView;

    @Nullable
    protected CheckoutStaticContentViewModel mStaticContentViewModel;

    public CheckoutFareDetailsSectionBinding(@NonNull View root) {
        super(null, root);
        this.fareRulesLink = new CheckoutSectionBinding<>(root.findViewById(R.id.fare_rules_link));
        this.cancelChangeLink = new CheckoutSectionBinding<>(root.findViewById(R.id.cancel_change_link));
        this.baggageInfoLink = new CheckoutSectionBinding<>(root.findViewById(R.id.baggage_info_link));
        this.baggageEstimateLink = new CheckoutSectionBinding<>(root.findViewById(R.id.baggage_estimate_link));
        this.planItTotalPriceSection = new app.databinding.PlanItTotalPriceSectionBinding(null, root.findViewById(R.id.plan_it_total_price_section));
        this.staticContentSection = new CheckoutSectionBinding<>(root.findViewById(R.id.static_content_section));
    }

    public void setFareDetailViewModel(@Nullable CheckoutFareDetailViewModel fareDetailViewModel) {
        mFareDetailViewModel = fareDetailViewModel;
    }

    public void setFareDetailView(@Nullable FareDetailView fareDetailView) {
        mFareDetailView = fareDetailView;
    }

    public void setStaticContentViewModel(@Nullable CheckoutStaticContentViewModel staticContentViewModel) {
        mStaticContentViewModel = staticContentViewModel;
    }
}
