/*
 * Card view showing a congratulations banner: header text, copy text, a card image and an optional
 * breakdown of totals and offers. The layout is inflated into this card, and its views are looked
 * up once at construction. setActionBannerViewModel stores a CongratulationsBanner and refreshes
 * both parts from it. The data-binding adapter routes a "viewModel" attribute to that setter and
 * skips null.
 */
package com.cynorix.mobile.android.basemodule.uikit.banners.fastaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.google.android.material.card.MaterialCardView;

import banner.CongratulationsBanner;

import w2.CommonLayoutIds;
import w2.ViewIds;

public class CongratulationsBannerView extends MaterialCardView {

    private TextView doTheMathCreditAmount;
    private TextView doTheMathCreditLabel;
    private TextView doTheMathTotalAmount;
    private TextView doTheMathTotalLabel;
    private TextView doTheMathTotalMiles;
    private TextView congratulationsCopyContent;
    private TextView benefitDescription;
    private ImageFetcherView cardImage;

    private Group doTheMathSubsection;
    private View doTheMathSeparator;
    private ConstraintLayout totalCreditOfferSection;

    /**
     * Null until a model is set. Both setup methods check for null, so the view can be built and
     * shown before any data arrives.
     */
    private CongratulationsBanner viewModel;

    public CongratulationsBannerView(Context context) {
        super(context);
        initialize(context);
    }

    public CongratulationsBannerView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize(context);
    }

    /**
     * All four amount and label fields must be present. Total miles is not required, because its
     * visibility comes from the model.
     */
    private boolean containsMathSubsectionInfo(CongratulationsBanner banner) {
        return banner.getTotalAmount() != null && banner.getTotalLabel() != null && banner.getOffersAmount() != null && banner.getOffersLabel() != null;
    }

    private void initialize(@NonNull Context context) {
        // Inflating with this as root attaches the layout's views directly to the card.
        View fcuBannerView = LayoutInflater.from(context).inflate(CommonLayoutIds.actionable_fcu_banner_view, this);
        benefitDescription = (TextView) fcuBannerView.findViewById(ViewIds.benefit_description);
        congratulationsCopyContent = (TextView) fcuBannerView.findViewById(ViewIds.congratulations_copy_content);
        cardImage = (ImageFetcherView) fcuBannerView.findViewById(ViewIds.card_image);
        doTheMathCreditLabel = (TextView) fcuBannerView.findViewById(ViewIds.credit_section_label);
        doTheMathCreditAmount = (TextView) fcuBannerView.findViewById(ViewIds.credit_amount);
        doTheMathTotalMiles = (TextView) fcuBannerView.findViewById(ViewIds.total_miles);
        doTheMathTotalAmount = (TextView) fcuBannerView.findViewById(ViewIds.total_amount);
        doTheMathTotalLabel = (TextView) fcuBannerView.findViewById(ViewIds.total_section_label);
        // This is a ConstraintLayout Group, so setting its visibility shows or hides every view it
        // references.
        doTheMathSubsection = (Group) fcuBannerView.findViewById(ViewIds.do_the_math_subsection);
        doTheMathSeparator = fcuBannerView.findViewById(ViewIds.middle_separator);
        totalCreditOfferSection = (ConstraintLayout) fcuBannerView.findViewById(ViewIds.total_credit_offer_section);

        // viewModel is still null here, so setupBenefits does nothing. setupDoTheMathSection takes
        // its else branch, leaving the math section and separator hidden.
        setupBenefits();
        setupDoTheMathSection();
    }

    private void setupBenefits() {
        if (viewModel != null) {
            benefitDescription.setText(viewModel.getHeaderText());
            congratulationsCopyContent.setText(viewModel.getCongratulationsCopy());
            congratulationsCopyContent.setVisibility(viewModel.getCongratulationsCopyVisibility());
            cardImage.setUrl(viewModel.getCardImageUrl());
        }
    }

    private void setupDoTheMathSection() {
        // The section is shown only when a model exists, all four math fields are non-null and
        // shouldHideMathSection() is false. For example, a model with a null offers label hides
        // the section even if its totals are set.
        if (viewModel != null && containsMathSubsectionInfo(viewModel) && !viewModel.shouldHideMathSection()) {
            doTheMathSubsection.setVisibility(View.VISIBLE);
            doTheMathSeparator.setVisibility(View.VISIBLE);

            doTheMathTotalLabel.setText(viewModel.getTotalLabel());
            doTheMathTotalMiles.setText(viewModel.getTotalMiles());
            doTheMathTotalMiles.setVisibility(viewModel.getTotalMilesVisibility());
            doTheMathTotalAmount.setText(viewModel.getTotalAmount());
            doTheMathCreditAmount.setText(viewModel.getOffersAmount());
            doTheMathCreditLabel.setText(viewModel.getOffersLabel());
        } else {
            // Hidden views keep whatever text an earlier model set. Those texts are only
            // overwritten in the branch above.
            doTheMathSubsection.setVisibility(View.GONE);
            doTheMathSeparator.setVisibility(View.GONE);
        }
        // Sets the copy visibility from the model whichever branch ran above.
        if (viewModel != null) {
            congratulationsCopyContent.setVisibility(viewModel.getCongratulationsCopyVisibility());
        }

    }

    /**
     * Calling this with null leaves the earlier texts and image in place but hides the math
     * section.
     */
    public void setActionBannerViewModel(CongratulationsBanner viewModel) {
        this.viewModel = viewModel;
        setupBenefits();
        setupDoTheMathSection();
    }

    public static class BindingAdapters {
        @BindingAdapter(requireAll = false, value = {"viewModel"})
        public static void bindViewModel(CongratulationsBannerView view, CongratulationsBanner viewModel) {
            // A null binding value is ignored, so the last model set stays on screen.
            if (viewModel != null) {
                view.setActionBannerViewModel(viewModel);
            }
        }
    }
}
