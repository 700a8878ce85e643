/*
 * Card view for an actionable banner built from a CongratulationsBanner. It shows a coloured
 * header, a call-to-action section with a button, annual fee and terms text with up to three
 * links, an offers and totals block, and two benefit lines with a card image. The constructor
 * inflates the layout into this card and looks the views up, but shows no data.
 * setActionBannerViewModel stores the model and fills each part in a fixed order. Colour strings
 * from the model are parsed with ColorResources, and click listeners are set separately from the
 * model.
 */
package com.cynorix.mobile.android.basemodule.uikit.banners.fastaction;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.basemodule.uikit.ColorResources;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.google.android.material.card.MaterialCardView;

import banner.CongratulationsBanner;

import w2.CommonLayoutIds;
import w2.ViewIds;

public class FastActionBannerView extends MaterialCardView {

    /**
     * Positions in getBenefits() of the primary and secondary benefit lines.
     */
    private final static int FIRST_BENEFIT_INDEX = 0;
    private final static int SECOND_BENEFIT_INDEX = 1;

    private TextView headerView;
    private TextView annualFeeView;
    private TextView termsAndConditionsTextView;
    private TextView termsAndConditionsLinkOne;
    private TextView termsAndConditionsLinkTwo;
    private TextView termsAndConditionsLinkThree;
    private TextView bannerOffersLabel;
    private TextView bannerOffersAmountLabel;
    private TextView bannerTotalLabel;
    private TextView bannerTotalAmount;
    private TextView bannerTotalMiles;
    private TextView callToActionLabel;
    private TextView benefitsDescriptionPrimary;
    private TextView benefitsDescriptionSecondary;

    private ImageFetcherView benefitsCardImage;

    private LinearLayout termsLinkContainer;
    private Button callToActionButton;
    private View callToActionSection;
    private ConstraintLayout bannerOffersContainer;
    private View bannerOffersSeparator;
    private View benefitsDivider;

    /**
     * Stays null until setActionBannerViewModel is called. Every setup method dereferences it, so
     * none of them may run before a model is set.
     */
    private CongratulationsBanner viewModel;

    public FastActionBannerView(Context context) {
        super(context);
        initialize(context);
    }

    public FastActionBannerView(Context context, AttributeSet attr) {
        super(context, attr);
        initialize(context);
    }

    /**
     * Parses a colour string for use as a background. A failed parse and opaque white both yield
     * -1; for example, "#0055AA" gives 0xFF0055AA.
     */
    private int getTintColor(String colorString) {
        int parsedColor = ColorResources.parseColorOrDefault(colorString);
        // Falls back to -1 when the string is not a valid color
        return ColorResources.isValidColor(parsedColor) ? parsedColor : -1;
    }

    private void initialize(@NonNull Context context) {
        // Inflating with this as root attaches the layout directly to the card. The lookups below
        // rely on the layout's ids, and none of the views is filled until a model is set.
        View actionBannerView = LayoutInflater.from(context).inflate(CommonLayoutIds.actionable_banner_view, this);
        headerView = actionBannerView.findViewById(ViewIds.header);
        callToActionSection = actionBannerView.findViewById(ViewIds.call_to_action_section);
        callToActionButton = (Button) actionBannerView.findViewById(ViewIds.call_to_action_button);
        callToActionLabel = (TextView) actionBannerView.findViewById(ViewIds.call_to_action_label);
        annualFeeView = (TextView) actionBannerView.findViewById(ViewIds.annual_fee);
        termsAndConditionsTextView = (TextView) actionBannerView.findViewById(ViewIds.terms_and_conditions_description);
        termsAndConditionsLinkOne = (TextView) actionBannerView.findViewById(ViewIds.link_one);
        termsAndConditionsLinkTwo = (TextView) actionBannerView.findViewById(ViewIds.link_two);
        termsAndConditionsLinkThree = (TextView) actionBannerView.findViewById(ViewIds.link_three);
        termsLinkContainer = (LinearLayout) actionBannerView.findViewById(ViewIds.terms_link_container);
        bannerOffersContainer = (ConstraintLayout) actionBannerView.findViewById(ViewIds.banner_offers_container);
        bannerOffersLabel = (TextView) actionBannerView.findViewById(ViewIds.banner_offers_label);
        bannerOffersAmountLabel = (TextView) actionBannerView.findViewById(ViewIds.banner_offers_amount_label);
        bannerTotalLabel = (TextView) actionBannerView.findViewById(ViewIds.banner_total_label);
        bannerTotalAmount = (TextView) actionBannerView.findViewById(ViewIds.banner_total_amount);
        bannerTotalMiles = (TextView) actionBannerView.findViewById(ViewIds.banner_total_miles);
        bannerOffersSeparator = actionBannerView.findViewById(ViewIds.banner_offers_separator);
        benefitsDivider = actionBannerView.findViewById(ViewIds.benefits_separator);
        benefitsCardImage = actionBannerView.findViewById(ViewIds.benefits_image);
        benefitsDescriptionPrimary = actionBannerView.findViewById(ViewIds.benefits_primary_description);
        benefitsDescriptionSecondary = actionBannerView.findViewById(ViewIds.benefits_secondary_description);
    }

    /**
     * The section's background follows the header colour, so an unparseable header colour gives
     * this section a -1 (white) background. setupBannerHeader, by contrast, leaves the header's
     * own background unchanged in that case.
     */
    private void setUpCallToAction() {
        setCallToActionLabelText(viewModel.getCallToActionLabel());
        setCallToActionButtonText(viewModel.getCallToActionButtonText());
        callToActionSection.setVisibility(viewModel.getCallToActionVisibility());
        callToActionSection.setBackgroundColor(getTintColor(viewModel.getHeaderColor()));
    }

    /**
     * The separator first gets the header colour. setupBenefits runs afterwards and may replace it
     * with the divider colour.
     */
    private void setUpOffers() {
        setBannerOffersLabel(viewModel.getOffersLabel());
        setBannerOffersAmountLabel(viewModel.getOffersAmount());
        setBannerTotalMiles(viewModel.getTotalMiles());
        setBannerTotalLabel(viewModel.getTotalLabel());
        setBannerTotalAmount(viewModel.getTotalAmount());
        // Total miles visibility comes from the model, while the other offer texts are set
        // unconditionally.
        bannerTotalMiles.setVisibility(viewModel.getTotalMilesVisibility());
        bannerOffersSeparator.setBackgroundColor(getTintColor(viewModel.getHeaderColor()));
    }

    private void setupBenefits() {
        // With an empty benefit list, the texts, image and divider colours are left as they were.
        if (!viewModel.getBenefits().isEmpty()) {
            benefitsDescriptionPrimary.setText(viewModel.getBenefits().get(FIRST_BENEFIT_INDEX));
            benefitsDescriptionSecondary.setText(viewModel.getBenefits().get(SECOND_BENEFIT_INDEX));
            benefitsCardImage.setUrl(viewModel.getCardImageUrl());

            // The string is parsed before it is validated, so an invalid string is also logged by
            // parseColorOrDefault. The drawable is applied only when isValidColor(String) accepts
            // the string, which lets a white divider through.
            int parsedColor = ColorResources.parseColorOrDefault(viewModel.getDividerColor());
            if (ColorResources.isValidColor(viewModel.getDividerColor())) {
                ColorDrawable backgroundColor = new ColorDrawable(parsedColor);
                benefitsDivider.setBackground(backgroundColor);
                // This overrides the header colour that setUpOffers gave the offers separator.
                bannerOffersSeparator.setBackground(backgroundColor);
            }
        }
    }

    private void setupTermsAndConditions() {
        annualFeeView.setText(viewModel.getAnnualFee());
        termsAndConditionsTextView.setText(viewModel.getTermsAndConditions());
        setupTermsLinks();
    }

    private void setupTermsLinks() {
        // The divider colour also becomes the drawable the LinearLayout draws between the link
        // views. An unparseable string leaves the existing divider drawable in place.
        int parsedColor = ColorResources.parseColorOrDefault(viewModel.getDividerColor());
        if (ColorResources.isValidColor(viewModel.getDividerColor())) {
            ColorDrawable backgroundColor = new ColorDrawable(parsedColor);
            termsLinkContainer.setDividerDrawable(backgroundColor);
        }
        // Fills as many links as the model has, up to three. With two links, links one and two get
        // text and link three is hidden. With none, the whole container is hidden, and entries
        // past the third are not shown.
        if (!viewModel.getTermsLinks().isEmpty()) {
            termsAndConditionsLinkOne.setText(viewModel.getTermsLinks().get(0).getText());
            if (viewModel.getTermsLinks().size() > 1) {
                termsAndConditionsLinkTwo.setText(viewModel.getTermsLinks().get(1).getText());
            } else {
                termsAndConditionsLinkTwo.setVisibility(View.GONE);
            }
            if (viewModel.getTermsLinks().size() > 2) {
                termsAndConditionsLinkThree.setText(viewModel.getTermsLinks().get(2).getText());
            } else {
                termsAndConditionsLinkThree.setVisibility(View.GONE);
            }
        } else {
            termsLinkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: setUpOffers colours the offers separator from the header, then setupBenefits
     * may recolour it with the divider colour. A null model throws NullPointerException in
     * setupBannerHeader.
     */
    public void setActionBannerViewModel(CongratulationsBanner viewModel) {
        this.viewModel = viewModel;
        setupBannerHeader();
        setUpCallToAction();
        setupTermsAndConditions();
        setUpOffers();
        setupBenefits();
    }

    /**
     * A null listener clears any earlier one.
     */
    public void setActionButtonListener(@Nullable View.OnClickListener buttonListener) {
        callToActionButton.setOnClickListener(buttonListener);
    }

    /**
     * Each of these setters writes one text and can be called directly to override a value from
     * the model until the next setActionBannerViewModel.
     */
    public void setBannerOffersAmountLabel(String bannerOffersAmountLabel) {
        this.bannerOffersAmountLabel.setText(bannerOffersAmountLabel);
    }

    public void setBannerOffersLabel(String bannerOffersLabel) {
        this.bannerOffersLabel.setText(bannerOffersLabel);
    }

    public void setBannerTotalAmount(String bannerTotalAmount) {
        this.bannerTotalAmount.setText(bannerTotalAmount);
    }

    public void setBannerTotalLabel(String bannerTotalLabel) {
        this.bannerTotalLabel.setText(bannerTotalLabel);
    }

    public void setBannerTotalMiles(String bannerTotalMiles) {
        this.bannerTotalMiles.setText(bannerTotalMiles);
    }

    public void setCallToActionButtonText(String callToActionButtonText) {
        this.callToActionButton.setText(callToActionButtonText);
    }

    public void setCallToActionLabelText(String callToActionLabelText) {
        this.callToActionLabel.setText(callToActionLabelText);
    }

    public void setTermsAndConditionsListener(@Nullable View.OnClickListener termsClickListener) {
        // A null listener is ignored, so earlier listeners stay. One listener serves all three
        // links and receives the clicked link view as its argument.
        if (termsClickListener != null) {
            termsAndConditionsLinkOne.setOnClickListener(termsClickListener);
            termsAndConditionsLinkTwo.setOnClickListener(termsClickListener);
            termsAndConditionsLinkThree.setOnClickListener(termsClickListener);
        }
    }

    /**
     * This is public and independent of the other setup steps, but it needs a model already
     * stored. The background changes only for a colour string that parses, and the header text is
     * set either way.
     */
    public void setupBannerHeader() {
        int parsedColor = ColorResources.parseColorOrDefault(viewModel.getHeaderColor());
        if (ColorResources.isValidColor(viewModel.getHeaderColor())) {
            headerView.setBackgroundColor(parsedColor);
        }
        headerView.setText(viewModel.getHeaderText());
    }

    public static class BindingAdapters {
        @BindingAdapter(requireAll = false, value = {"viewModel"})
        public static void bindViewModel(FastActionBannerView view, CongratulationsBanner viewModel) {
            // A null binding value is ignored, keeping the banner as it was last filled.
            if (viewModel != null) {
                view.setActionBannerViewModel(viewModel);
            }
        }
    }
}
