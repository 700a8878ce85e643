package app.databinding;

/**
 * Views and variables of layout activity_international_passport_info, which ProfilePassportBinding binds.
 */
public abstract class BaseProfilePassportBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button passportActionButton;

    @androidx.annotation.NonNull
    public final android.widget.Button verifiedNoticeButton;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout passportContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView passportTitle;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout warningLayout;

    @androidx.annotation.NonNull
    public final android.widget.Button unverifiedNoticeButton;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.PassportViewModel profileViewModel;

    protected BaseProfilePassportBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button passportActionButton, android.widget.Button verifiedNoticeButton, android.widget.FrameLayout passportContainer, android.widget.TextView passportTitle, android.widget.LinearLayout warningLayout, android.widget.Button unverifiedNoticeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passportActionButton = passportActionButton;
        this.verifiedNoticeButton = verifiedNoticeButton;
        this.passportContainer = passportContainer;
        this.passportTitle = passportTitle;
        this.warningLayout = warningLayout;
        this.unverifiedNoticeButton = unverifiedNoticeButton;
    }

    public abstract void setProfileViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportViewModel profileViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.PassportViewModel getProfileViewModel() {
        return profileViewModel;
    }
}
