package app.databinding;

/**
 * Views and variables of layout peltania_card, which ProfileBinding2 binds.
 */
public abstract class ProfileBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView profileThirdImage;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topSection;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView profileFirstImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView profileThirdText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView profileSecondImage;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout profileSection;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout contentLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView profileFirstText;

    @androidx.annotation.NonNull
    public final android.widget.TextView profileSecondText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView statusIcon;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout profileFirstRow;

    @androidx.annotation.NonNull
    public final android.widget.TextView detailText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout profileSecondRow;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bottomSection;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.PeltaNiaViewModel2 mProfileViewModel;

    protected ProfileBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView iconView, android.widget.ImageView profileThirdImage, android.widget.LinearLayout topSection, android.widget.TextView titleText, android.widget.ImageView profileFirstImage, android.widget.TextView profileThirdText, android.widget.ImageView profileSecondImage, android.widget.RelativeLayout profileSection, android.widget.RelativeLayout contentLayout, android.widget.TextView profileFirstText, android.widget.TextView profileSecondText, android.widget.ImageView statusIcon, android.widget.LinearLayout profileFirstRow, android.widget.TextView detailText, android.widget.LinearLayout profileSecondRow, android.widget.TextView labelText, android.widget.TextView valueText, android.widget.LinearLayout bottomSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.profileThirdImage = profileThirdImage;
        this.topSection = topSection;
        this.titleText = titleText;
        this.profileFirstImage = profileFirstImage;
        this.profileThirdText = profileThirdText;
        this.profileSecondImage = profileSecondImage;
        this.profileSection = profileSection;
        this.contentLayout = contentLayout;
        this.profileFirstText = profileFirstText;
        this.profileSecondText = profileSecondText;
        this.statusIcon = statusIcon;
        this.profileFirstRow = profileFirstRow;
        this.detailText = detailText;
        this.profileSecondRow = profileSecondRow;
        this.labelText = labelText;
        this.valueText = valueText;
        this.bottomSection = bottomSection;
    }

    public abstract void setProfileViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PeltaNiaViewModel2 profileViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.PeltaNiaViewModel2 getProfileViewModel() {
        return mProfileViewModel;
    }
}
