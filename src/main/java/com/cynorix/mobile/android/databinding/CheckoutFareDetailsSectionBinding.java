package com.cynorix.mobile.android.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;

/**
 * The fare details section of the legacy checkout screen in layout activity_checkout: its links
 * (fare rules, cancel/change, baggage information and estimate), the Plan It total price (layout
 * plan_it_total_price_section, bound by its own binding) and the static content inside it, and the
 * variables the screen gives it: the fare view model's passenger fare, taxes and fees (a tap opens their
 * breakdown), seats, upgrades, trip protection and total (a tap opens the total's details), the eCredit left, and the
 * links' words as the fare and the toggles allow.
 */
public class CheckoutFareDetailsSectionBinding extends app.databinding.ObservingLayoutBinding {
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
        super(null, root, 0);
        this.fareRulesLink = new CheckoutSectionBinding<>(root.findViewById(R.id.fare_rules_link));
        this.cancelChangeLink = new CheckoutSectionBinding<>(root.findViewById(R.id.cancel_change_link));
        this.baggageInfoLink = new CheckoutSectionBinding<>(root.findViewById(R.id.baggage_info_link));
        this.baggageEstimateLink = new CheckoutSectionBinding<>(root.findViewById(R.id.baggage_estimate_link));
        this.planItTotalPriceSection = new app.databinding.PlanItTotalPriceSectionBinding(null, root.findViewById(R.id.plan_it_total_price_section));
        this.staticContentSection = new CheckoutSectionBinding<>(root.findViewById(R.id.static_content_section));
        root.findViewById(R.id.fare_taxes_and_fees).setOnClickListener(v -> {
            FareDetailView fareDetailView = mFareDetailView;
            if (fareDetailView != null) {
                fareDetailView.taxesAndFeesLinkClick();
            }
        });
        root.findViewById(R.id.fare_total_price).setOnClickListener(v -> {
            FareDetailView fareDetailView = mFareDetailView;
            if (fareDetailView != null) {
                fareDetailView.showFareTotalDetailsDialog();
            }
        });
    }

    public void setFareDetailViewModel(@Nullable CheckoutFareDetailViewModel fareDetailViewModel) {
        mFareDetailViewModel = fareDetailViewModel;
        invalidateAll();
    }

    public void setFareDetailView(@Nullable FareDetailView fareDetailView) {
        mFareDetailView = fareDetailView;
    }

    public void setStaticContentViewModel(@Nullable CheckoutStaticContentViewModel staticContentViewModel) {
        mStaticContentViewModel = staticContentViewModel;
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    private static void showLink(TextView link, String words, boolean visible) {
        TextViewBindingAdapter.setText(link, words);
        link.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindViews() {
        CheckoutFareDetailViewModel viewModel = mFareDetailViewModel;
        if (viewModel == null) {
            return;
        }
        Context context = getRoot().getContext();
        TextViewBindingAdapter.setText(text(R.id.fare_passenger_types), viewModel.getPassengerTypes(context));
        text(R.id.fare_passenger_types).setVisibility(viewModel.getPassengerTypesVisibility());
        TextViewBindingAdapter.setText(text(R.id.fare_pax_fare), viewModel.getPaxFare(context));
        TextViewBindingAdapter.setText(text(R.id.fare_taxes_and_fees), viewModel.getTaxesAndFees(context));
        TextViewBindingAdapter.setText(text(R.id.fare_seats_total), viewModel.getSeatsTotalAmount(context));
        text(R.id.fare_seats_total).setVisibility(viewModel.getSeatsTotalVisibility());
        TextViewBindingAdapter.setText(text(R.id.fare_upgrade_total), viewModel.getUpgradeTotalAmount(context));
        text(R.id.fare_upgrade_total).setVisibility(viewModel.getUpgradeTotalAmountVisibility());
        TextViewBindingAdapter.setText(text(R.id.fare_trip_protection), viewModel.getTripProtectionAmount(context));
        text(R.id.fare_trip_protection).setVisibility(viewModel.getTripProtectionVisibility());
        TextViewBindingAdapter.setText(text(R.id.fare_total_price_label), viewModel.getTotalPriceLabel(context));
        TextViewBindingAdapter.setText(text(R.id.fare_total_price), viewModel.getTotalPrice(context));
        TextViewBindingAdapter.setText(text(R.id.dralavik_amount_remaining_total), viewModel.getDralavikAmountRemainingTotal());
        text(R.id.dralavik_amount_remaining_total).setVisibility(viewModel.getAppliedECreditsRemainingVisibility());
        showLink(text(R.id.fare_rules_link), viewModel.getFareConditionsLabel(context), viewModel.getFareConditionsLabelVisibility());
        showLink(text(R.id.cancel_change_link), viewModel.getRefundableLabel(context), viewModel.getRefundableLabelVisibility());
        showLink(text(R.id.baggage_info_link), viewModel.getContractOfCarriageLabel(context), viewModel.getContractOfCarriageLabelVisibility());
        showLink(text(R.id.baggage_estimate_link), viewModel.getCalculateBaggageEstimateLabel(context), viewModel.isCalculateBaggageEstimateLabelVisible());
    }
}
