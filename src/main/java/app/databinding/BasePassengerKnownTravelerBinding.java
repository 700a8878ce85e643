package app.databinding;

/**
 * Views and variables of layout known_traveler_info_popup, which PassengerKnownTravelerBinding binds.
 */
public abstract class BasePassengerKnownTravelerBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout knownTravelerContent;

    @androidx.annotation.NonNull
    public final android.widget.Button closeButton;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout knownTravelerFooter;

    @androidx.annotation.NonNull
    public final android.widget.TextView knownTravelerFooterText;

    @androidx.annotation.NonNull
    public final android.widget.TextView knownTravelerInfoText;

    @androidx.annotation.NonNull
    public final android.widget.TextView knownTravelerTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView knownTravelerDescription;

    @androidx.annotation.NonNull
    public final android.view.View knownTravelerTopDivider;

    @androidx.annotation.NonNull
    public final android.view.View knownTravelerBottomDivider;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerKnownTravelerViewModel knownTravelerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener;

    protected BasePassengerKnownTravelerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout knownTravelerContent, android.widget.Button closeButton, androidx.constraintlayout.widget.ConstraintLayout knownTravelerFooter, android.widget.TextView knownTravelerFooterText, android.widget.TextView knownTravelerInfoText, android.widget.TextView knownTravelerTitle, android.widget.TextView knownTravelerDescription, android.view.View knownTravelerTopDivider, android.view.View knownTravelerBottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.knownTravelerContent = knownTravelerContent;
        this.closeButton = closeButton;
        this.knownTravelerFooter = knownTravelerFooter;
        this.knownTravelerFooterText = knownTravelerFooterText;
        this.knownTravelerInfoText = knownTravelerInfoText;
        this.knownTravelerTitle = knownTravelerTitle;
        this.knownTravelerDescription = knownTravelerDescription;
        this.knownTravelerTopDivider = knownTravelerTopDivider;
        this.knownTravelerBottomDivider = knownTravelerBottomDivider;
    }

    public abstract void setKnownTravelerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerKnownTravelerViewModel knownTravelerViewModel);

    public abstract void setActivityListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener);
}
