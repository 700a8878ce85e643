package app.databinding;

/**
 * Views and variables of layout flight_booking_base (FlightBookingFragment), which FlightBookingBindingImpl binds.
 */
public abstract class FlightBookingBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView addEcreditsButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView addGiftCardsButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView logoView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView bestFareInfoIcon;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout currencySelectionView;

    @androidx.annotation.NonNull
    public final android.widget.RadioButton milesToggle;

    @androidx.annotation.NonNull
    public final android.widget.RadioButton moneyMilesToggle;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsList;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikExpandedDrawer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikHeaderView;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikHeaderLabel;

    @androidx.annotation.NonNull
    public final android.widget.ImageView dralavikHeaderArrow;

    @androidx.annotation.NonNull
    public final android.widget.TextView fareErrorText;

    @androidx.annotation.NonNull
    public final android.widget.Spinner fareSpinner;

    @androidx.annotation.NonNull
    public final android.widget.Button tabsButton;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout flightSearchOptionsView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tabsContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentViewPager tabsPager;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightSearchOptionsLabel;

    @androidx.annotation.NonNull
    public final android.widget.Button addPassengerButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerCountText;

    @androidx.annotation.NonNull
    public final android.widget.Button minusPassengerButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout passengerSelectionView;

    @androidx.annotation.NonNull
    public final android.widget.EditText promoCodeInput;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox refundableFaresCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout milesOptionsView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView refundableFaresRow;

    @androidx.annotation.NonNull
    public final android.widget.TextView tabsTitle;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout fareSpinnerDivider;

    @androidx.annotation.NonNull
    public final com.google.android.material.tabs.TabLayout tabsLayout;

    @androidx.annotation.NonNull
    public final android.view.View companionCertView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView companionCertLabel;

    @androidx.annotation.NonNull
    public final android.view.View divider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikDrawerView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel mViewModel;

    protected FlightBookingBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView addEcreditsButton, android.widget.TextView addGiftCardsButton, android.widget.TextView titleText, android.widget.ImageView logoView, android.widget.ImageView bestFareInfoIcon, android.widget.LinearLayout currencySelectionView, android.widget.RadioButton milesToggle, android.widget.RadioButton moneyMilesToggle, androidx.recyclerview.widget.RecyclerView itemsList, androidx.constraintlayout.widget.ConstraintLayout dralavikExpandedDrawer, androidx.constraintlayout.widget.ConstraintLayout dralavikHeaderView, android.widget.TextView dralavikHeaderLabel, android.widget.ImageView dralavikHeaderArrow, android.widget.TextView fareErrorText, android.widget.Spinner fareSpinner, android.widget.Button tabsButton, androidx.constraintlayout.widget.ConstraintLayout flightSearchOptionsView, androidx.constraintlayout.widget.ConstraintLayout tabsContainer, com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentViewPager tabsPager, android.widget.TextView flightSearchOptionsLabel, android.widget.Button addPassengerButton, android.widget.TextView passengerCountText, android.widget.Button minusPassengerButton, android.widget.LinearLayout passengerSelectionView, android.widget.EditText promoCodeInput, android.widget.CheckBox refundableFaresCheckBox, android.widget.LinearLayout milesOptionsView, android.widget.ImageView refundableFaresRow, android.widget.TextView tabsTitle, android.widget.LinearLayout fareSpinnerDivider, com.google.android.material.tabs.TabLayout tabsLayout, android.view.View companionCertView, android.widget.ImageView iconImage, android.widget.TextView companionCertLabel, android.view.View divider, androidx.constraintlayout.widget.ConstraintLayout dralavikDrawerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addEcreditsButton = addEcreditsButton;
        this.addGiftCardsButton = addGiftCardsButton;
        this.titleText = titleText;
        this.logoView = logoView;
        this.bestFareInfoIcon = bestFareInfoIcon;
        this.currencySelectionView = currencySelectionView;
        this.milesToggle = milesToggle;
        this.moneyMilesToggle = moneyMilesToggle;
        this.itemsList = itemsList;
        this.dralavikExpandedDrawer = dralavikExpandedDrawer;
        this.dralavikHeaderView = dralavikHeaderView;
        this.dralavikHeaderLabel = dralavikHeaderLabel;
        this.dralavikHeaderArrow = dralavikHeaderArrow;
        this.fareErrorText = fareErrorText;
        this.fareSpinner = fareSpinner;
        this.tabsButton = tabsButton;
        this.flightSearchOptionsView = flightSearchOptionsView;
        this.tabsContainer = tabsContainer;
        this.tabsPager = tabsPager;
        this.flightSearchOptionsLabel = flightSearchOptionsLabel;
        this.addPassengerButton = addPassengerButton;
        this.passengerCountText = passengerCountText;
        this.minusPassengerButton = minusPassengerButton;
        this.passengerSelectionView = passengerSelectionView;
        this.promoCodeInput = promoCodeInput;
        this.refundableFaresCheckBox = refundableFaresCheckBox;
        this.milesOptionsView = milesOptionsView;
        this.refundableFaresRow = refundableFaresRow;
        this.tabsTitle = tabsTitle;
        this.fareSpinnerDivider = fareSpinnerDivider;
        this.tabsLayout = tabsLayout;
        this.companionCertView = companionCertView;
        this.iconImage = iconImage;
        this.companionCertLabel = companionCertLabel;
        this.divider = divider;
        this.dralavikDrawerView = dralavikDrawerView;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel getViewModel() {
        return mViewModel;
    }
}
