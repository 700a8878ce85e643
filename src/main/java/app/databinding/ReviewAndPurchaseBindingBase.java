package app.databinding;

/**
 * Views and variables of layout review_and_purchase, which ReviewAndPurchaseBinding binds.
 */
public abstract class ReviewAndPurchaseBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout addOnDetailsContainer;

    @androidx.annotation.NonNull
    public final android.widget.Button cancelButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linksContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView edpBannerView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout reviewBottomSection;

    @androidx.annotation.NonNull
    public final android.widget.TextView reviewTitleText;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding fareConditionsLink;

    @androidx.annotation.NonNull
    public final android.widget.TextView fareNoteView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout reviewTopSection;

    @androidx.annotation.NonNull
    public final android.widget.TextView feeRestrictionFareNoteView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout reviewMiddleSection;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding paymentOptionsLink;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding refundLink;

    @androidx.annotation.NonNull
    public final android.widget.TextView tipsAndRestrictions;

    @androidx.annotation.NonNull
    public final android.widget.TextView travelerOptionalProtectionMessage;

    @androidx.annotation.NonNull
    public final android.widget.TextView travelerOptionalProtectionCta;

    @androidx.annotation.NonNull
    public final android.widget.TextView travelerOptionalProtectionError;

    @androidx.annotation.NonNull
    public final android.widget.TextView reviewNoticeText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout travelerOptionalProtectionErrorView;

    @androidx.annotation.NonNull
    public final android.widget.TextView travelerOptionalProtectionInfo;

    @androidx.annotation.NonNull
    public final android.widget.Button payWithCardButton;

    @androidx.annotation.NonNull
    public final android.widget.ImageView reviewNoticeIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView reviewFooterText;

    @androidx.annotation.NonNull
    public final android.widget.TextView tripProtectionText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.ReviewAndPurchaseViewModel mViewModel;

    protected ReviewAndPurchaseBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout addOnDetailsContainer, android.widget.Button cancelButton, android.widget.LinearLayout linksContainer, android.widget.TextView edpBannerView, android.widget.LinearLayout reviewBottomSection, android.widget.TextView reviewTitleText, app.databinding.LinkWithArrowBinding fareConditionsLink, android.widget.TextView fareNoteView, android.widget.LinearLayout reviewTopSection, android.widget.TextView feeRestrictionFareNoteView, android.widget.LinearLayout reviewMiddleSection, app.databinding.LinkWithArrowBinding paymentOptionsLink, app.databinding.LinkWithArrowBinding refundLink, android.widget.TextView tipsAndRestrictions, android.widget.TextView travelerOptionalProtectionMessage, android.widget.TextView travelerOptionalProtectionCta, android.widget.TextView travelerOptionalProtectionError, android.widget.TextView reviewNoticeText, androidx.constraintlayout.widget.ConstraintLayout travelerOptionalProtectionErrorView, android.widget.TextView travelerOptionalProtectionInfo, android.widget.Button payWithCardButton, android.widget.ImageView reviewNoticeIcon, android.widget.TextView reviewFooterText, android.widget.TextView tripProtectionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addOnDetailsContainer = addOnDetailsContainer;
        this.cancelButton = cancelButton;
        this.linksContainer = linksContainer;
        this.edpBannerView = edpBannerView;
        this.reviewBottomSection = reviewBottomSection;
        this.reviewTitleText = reviewTitleText;
        this.fareConditionsLink = fareConditionsLink;
        this.fareNoteView = fareNoteView;
        this.reviewTopSection = reviewTopSection;
        this.feeRestrictionFareNoteView = feeRestrictionFareNoteView;
        this.reviewMiddleSection = reviewMiddleSection;
        this.paymentOptionsLink = paymentOptionsLink;
        this.refundLink = refundLink;
        this.tipsAndRestrictions = tipsAndRestrictions;
        this.travelerOptionalProtectionMessage = travelerOptionalProtectionMessage;
        this.travelerOptionalProtectionCta = travelerOptionalProtectionCta;
        this.travelerOptionalProtectionError = travelerOptionalProtectionError;
        this.reviewNoticeText = reviewNoticeText;
        this.travelerOptionalProtectionErrorView = travelerOptionalProtectionErrorView;
        this.travelerOptionalProtectionInfo = travelerOptionalProtectionInfo;
        this.payWithCardButton = payWithCardButton;
        this.reviewNoticeIcon = reviewNoticeIcon;
        this.reviewFooterText = reviewFooterText;
        this.tripProtectionText = tripProtectionText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.ReviewAndPurchaseViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.ReviewAndPurchaseViewModel getViewModel() {
        return mViewModel;
    }
}
