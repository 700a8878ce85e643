package banner;

import android.text.TextUtils;
import android.view.View;

import banners.TermsLink;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit-card offer banner of checkout and booking confirmation: title and copy, the card
 * picture, and the "do the math" figures (statement credit, total after credit, miles). Built by
 * {@link CongratulationsBannerBuilder}; the banner views read it.
 */
public class CongratulationsBanner {

    private final String title;
    private final String content;
    private final String bannerType;
    private final String offerCreditAmount;
    private final String offerCreditLabel;
    private final String totalAfterCreditAmount;
    private final String totalAfterCreditLabel;
    private final String totalMilesAmount;
    private final boolean totalMilesAmountVisibility;
    private final String cardImageUrl;
    private final boolean hasCardImage;
    private final boolean hasContent;
    private final boolean showCongratulationsBanner;
    private final boolean showDisclaimer;
    private final boolean purchaseConfirmation;
    private final String terms;
    private final String termsLabel;
    private final String dominantColor;
    private final String primaryColor;
    private final List<String> benefits;
    private final String applyText;
    private final String applyLabel;
    private final boolean showApplyButton;
    private final List<TermsLink> termsLinks;

    // The card application of the offer: the values posted to the application page, and those
    // the card offer request (CheckoutPresenter.getCardOfferRequest) sends.
    private final String applyUrl;
    private final String offerCurrency;
    private final String processPaymentUrl;
    private final String tripCost;
    private final String miles;
    private final String cashAmount;
    private final String acquisitionOfferId;
    private final String applicantRequestTrackingId;
    private final String applyEndpointUrl;
    private final String postApplyUrl;
    private final String customerRefId;
    private final String loyaltyMemberId;
    private final String pageName;
    private final String applicantRequestToken;
    private final String sessionId;
    private final String channel;
    private final String locale;
    private final String deviceType;
    private final String deviceModel;
    private final String appVersion;
    private final String osVersion;
    private final String brand;
    private final String productId;
    private final String campaign;
    private final boolean targetedOffer;

    private CongratulationsBanner(CongratulationsBannerBuilder builder) {
        title = builder.title;
        content = builder.content;
        bannerType = builder.bannerType;
        offerCreditAmount = builder.offerCreditAmount;
        offerCreditLabel = builder.offerCreditLabel;
        totalAfterCreditAmount = builder.totalAfterCreditAmount;
        totalAfterCreditLabel = builder.totalAfterCreditLabel;
        totalMilesAmount = builder.totalMilesAmount;
        totalMilesAmountVisibility = builder.totalMilesAmountVisibility;
        cardImageUrl = builder.cardImageUrl;
        hasCardImage = builder.hasCardImage;
        hasContent = builder.hasContent;
        showCongratulationsBanner = builder.showCongratulationsBanner;
        showDisclaimer = builder.showDisclaimer;
        purchaseConfirmation = builder.purchaseConfirmation;
        terms = builder.terms;
        termsLabel = builder.termsLabel;
        dominantColor = builder.dominantColor;
        primaryColor = builder.primaryColor;
        benefits = new ArrayList<>(builder.benefits);
        applyText = builder.applyText;
        applyLabel = builder.applyLabel;
        showApplyButton = builder.showApplyButton;
        termsLinks = new ArrayList<>(builder.termsLinks);
        applyUrl = builder.applyUrl;
        offerCurrency = builder.offerCurrency;
        processPaymentUrl = builder.processPaymentUrl;
        tripCost = builder.tripCost;
        miles = builder.miles;
        cashAmount = builder.cashAmount;
        acquisitionOfferId = builder.acquisitionOfferId;
        applicantRequestTrackingId = builder.applicantRequestTrackingId;
        applyEndpointUrl = builder.applyEndpointUrl;
        postApplyUrl = builder.postApplyUrl;
        customerRefId = builder.customerRefId;
        loyaltyMemberId = builder.loyaltyMemberId;
        pageName = builder.pageName;
        applicantRequestToken = builder.applicantRequestToken;
        sessionId = builder.sessionId;
        channel = builder.channel;
        locale = builder.locale;
        deviceType = builder.deviceType;
        deviceModel = builder.deviceModel;
        appVersion = builder.appVersion;
        osVersion = builder.osVersion;
        brand = builder.brand;
        productId = builder.productId;
        campaign = builder.campaign;
        targetedOffer = builder.targetedOffer;
    }

    /** The fast action banner's apply section: its label, button text and whether it shows. */
    public String getCallToActionLabel() {
        return applyLabel;
    }

    public String getCallToActionButtonText() {
        return applyText;
    }

    public int getCallToActionVisibility() {
        return showApplyButton ? View.VISIBLE : View.GONE;
    }

    /** The card's dominant colour (hex), behind the header and the apply section. */
    public String getHeaderColor() {
        return dominantColor;
    }

    /** The card's primary colour (hex), for the separators. */
    public String getDividerColor() {
        return primaryColor;
    }

    /** The card's benefits, in the order they were added. */
    public List<String> getBenefits() {
        return benefits;
    }

    /** The terms label of the offer (the annual fee line). */
    public String getAnnualFee() {
        return termsLabel;
    }

    public String getTermsAndConditions() {
        return terms;
    }

    public List<TermsLink> getTermsLinks() {
        return termsLinks;
    }

    public String getHeaderText() {
        return title;
    }

    public String getCongratulationsCopy() {
        return content;
    }

    public int getCongratulationsCopyVisibility() {
        return TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
    }

    public String getBannerType() {
        return bannerType;
    }

    /** The card picture, or null when the banner shows none. */
    public String getCardImageUrl() {
        return hasCardImage ? cardImageUrl : null;
    }

    public String getOffersAmount() {
        return offerCreditAmount;
    }

    public String getOffersLabel() {
        return offerCreditLabel;
    }

    public String getTotalAmount() {
        return totalAfterCreditAmount;
    }

    public String getTotalLabel() {
        return totalAfterCreditLabel;
    }

    public String getTotalMiles() {
        return totalMilesAmount;
    }

    public int getTotalMilesVisibility() {
        return totalMilesAmountVisibility ? View.VISIBLE : View.GONE;
    }

    public boolean hasContent() {
        return hasContent;
    }

    /** After the purchase (on the confirmation page) the "do the math" figures are not shown. */
    public boolean shouldHideMathSection() {
        return purchaseConfirmation;
    }

    public int getBannerVisibility() {
        return showCongratulationsBanner ? View.VISIBLE : View.GONE;
    }

    public int getDisclaimerVisibility() {
        return showDisclaimer ? View.VISIBLE : View.GONE;
    }

    public String getApplyEndpointUrl() {
        return applyEndpointUrl;
    }

    public String getApplicantRequestTrackingId() {
        return applicantRequestTrackingId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getChannel() {
        return channel;
    }

    public String getLocale() {
        return locale;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getProductId() {
        return productId;
    }

    public String getAcquisitionOfferId() {
        return acquisitionOfferId;
    }

    public String getCampaign() {
        return campaign;
    }

    public static class CongratulationsBannerBuilder {
        private String title;
        private String content;
        private String bannerType;
        private String offerCreditAmount;
        private String offerCreditLabel;
        private String totalAfterCreditAmount;
        private String totalAfterCreditLabel;
        private String totalMilesAmount;
        private boolean totalMilesAmountVisibility;
        private String cardImageUrl;
        private boolean hasCardImage;
        private boolean hasContent;
        private boolean showCongratulationsBanner;
        private boolean showDisclaimer;
        private boolean purchaseConfirmation;
        private String terms;
        private String termsLabel;
        private String dominantColor;
        private String primaryColor;
        private String secondaryColor;
        private final List<String> benefits = new ArrayList<>();
        private String applyText;
        private String applyLabel;
        private boolean showApplyButton;
        private final List<TermsLink> termsLinks = new ArrayList<>();
        private String applyUrl;
        private String offerCurrency;
        private String processPaymentUrl;
        private String tripCost;
        private String miles;
        private String cashAmount;
        private String acquisitionOfferId;
        private String applicantRequestTrackingId;
        private String applyEndpointUrl;
        private String postApplyUrl;
        private String customerRefId;
        private String loyaltyMemberId;
        private String pageName;
        private String applicantRequestToken;
        private String sessionId;
        private String channel;
        private String locale;
        private String deviceType;
        private String deviceModel;
        private String appVersion;
        private String osVersion;
        private String brand;
        private String productId;
        private String campaign;
        private boolean targetedOffer;

        public CongratulationsBannerBuilder setTerms(String terms) {
            this.terms = terms;
            return this;
        }

        public CongratulationsBannerBuilder setTermsLabel(String termsLabel) {
            this.termsLabel = termsLabel;
            return this;
        }

        public CongratulationsBannerBuilder setDominantColor(String dominantColor) {
            this.dominantColor = dominantColor;
            return this;
        }

        public CongratulationsBannerBuilder setPrimaryColor(String primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        /** The card's secondary colour; the banner draws with the dominant and primary ones only. */
        public CongratulationsBannerBuilder setSecondaryColor(String secondaryColor) {
            this.secondaryColor = secondaryColor;
            return this;
        }

        /** Adds one benefit line; the banner shows the first two. */
        public CongratulationsBannerBuilder addBenefit(String benefit) {
            benefits.add(benefit);
            return this;
        }

        public CongratulationsBannerBuilder setApplyText(String applyText) {
            this.applyText = applyText;
            return this;
        }

        public CongratulationsBannerBuilder setApplyLabel(String applyLabel) {
            this.applyLabel = applyLabel;
            return this;
        }

        public CongratulationsBannerBuilder setShowApplyButton(boolean showApplyButton) {
            this.showApplyButton = showApplyButton;
            return this;
        }

        public CongratulationsBannerBuilder setTermsLinks(List<TermsLink> termsLinks) {
            this.termsLinks.clear();
            this.termsLinks.addAll(termsLinks);
            return this;
        }

        public CongratulationsBannerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CongratulationsBannerBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CongratulationsBannerBuilder setBannerType(String bannerType) {
            this.bannerType = bannerType;
            return this;
        }

        public CongratulationsBannerBuilder setOfferCreditAmount(String offerCreditAmount) {
            this.offerCreditAmount = offerCreditAmount;
            return this;
        }

        public CongratulationsBannerBuilder setOfferCreditLabel(String offerCreditLabel) {
            this.offerCreditLabel = offerCreditLabel;
            return this;
        }

        public CongratulationsBannerBuilder setTotalAfterCreditAmount(String totalAfterCreditAmount) {
            this.totalAfterCreditAmount = totalAfterCreditAmount;
            return this;
        }

        public CongratulationsBannerBuilder setTotalAfterCreditLabel(String totalAfterCreditLabel) {
            this.totalAfterCreditLabel = totalAfterCreditLabel;
            return this;
        }

        public CongratulationsBannerBuilder setTotalMilesAmount(String totalMilesAmount) {
            this.totalMilesAmount = totalMilesAmount;
            return this;
        }

        public CongratulationsBannerBuilder setTotalMilesAmountVisibility(boolean totalMilesAmountVisibility) {
            this.totalMilesAmountVisibility = totalMilesAmountVisibility;
            return this;
        }

        public CongratulationsBannerBuilder setCardImageUrl(String cardImageUrl) {
            this.cardImageUrl = cardImageUrl;
            return this;
        }

        public CongratulationsBannerBuilder setHasCardImage(boolean hasCardImage) {
            this.hasCardImage = hasCardImage;
            return this;
        }

        public CongratulationsBannerBuilder setHasContent(boolean hasContent) {
            this.hasContent = hasContent;
            return this;
        }

        public CongratulationsBannerBuilder setShowCongratulationsBanner(boolean showCongratulationsBanner) {
            this.showCongratulationsBanner = showCongratulationsBanner;
            return this;
        }

        public CongratulationsBannerBuilder setShowDisclaimer(boolean showDisclaimer) {
            this.showDisclaimer = showDisclaimer;
            return this;
        }

        public CongratulationsBannerBuilder setPurchaseConfirmation(boolean purchaseConfirmation) {
            this.purchaseConfirmation = purchaseConfirmation;
            return this;
        }

        public CongratulationsBannerBuilder setApplyUrl(String applyUrl) {
            this.applyUrl = applyUrl;
            return this;
        }

        public CongratulationsBannerBuilder setOfferCurrency(String offerCurrency) {
            this.offerCurrency = offerCurrency;
            return this;
        }

        public CongratulationsBannerBuilder setProcessPaymentUrl(String processPaymentUrl) {
            this.processPaymentUrl = processPaymentUrl;
            return this;
        }

        public CongratulationsBannerBuilder setTripCost(String tripCost) {
            this.tripCost = tripCost;
            return this;
        }

        public CongratulationsBannerBuilder setMiles(String miles) {
            this.miles = miles;
            return this;
        }

        public CongratulationsBannerBuilder setCashAmount(String cashAmount) {
            this.cashAmount = cashAmount;
            return this;
        }

        public CongratulationsBannerBuilder setAcquisitionOfferId(String acquisitionOfferId) {
            this.acquisitionOfferId = acquisitionOfferId;
            return this;
        }

        public CongratulationsBannerBuilder setApplicantRequestTrackingId(String applicantRequestTrackingId) {
            this.applicantRequestTrackingId = applicantRequestTrackingId;
            return this;
        }

        public CongratulationsBannerBuilder setApplyEndpointUrl(String applyEndpointUrl) {
            this.applyEndpointUrl = applyEndpointUrl;
            return this;
        }

        public CongratulationsBannerBuilder setPostApplyUrl(String postApplyUrl) {
            this.postApplyUrl = postApplyUrl;
            return this;
        }

        public CongratulationsBannerBuilder setCustomerRefId(String customerRefId) {
            this.customerRefId = customerRefId;
            return this;
        }

        public CongratulationsBannerBuilder setLoyaltyMemberId(String loyaltyMemberId) {
            this.loyaltyMemberId = loyaltyMemberId;
            return this;
        }

        public CongratulationsBannerBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public CongratulationsBannerBuilder setApplicantRequestToken(String applicantRequestToken) {
            this.applicantRequestToken = applicantRequestToken;
            return this;
        }

        public CongratulationsBannerBuilder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public CongratulationsBannerBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CongratulationsBannerBuilder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        public CongratulationsBannerBuilder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public CongratulationsBannerBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public CongratulationsBannerBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public CongratulationsBannerBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public CongratulationsBannerBuilder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public CongratulationsBannerBuilder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public CongratulationsBannerBuilder setCampaign(String campaign) {
            this.campaign = campaign;
            return this;
        }

        public CongratulationsBannerBuilder setTargetedOffer(boolean targetedOffer) {
            this.targetedOffer = targetedOffer;
            return this;
        }

        public CongratulationsBanner build() {
            return new CongratulationsBanner(this);
        }
    }
}
