package app.databinding;

/**
 * Views and variables of layout profile_passport_info, which ProfileBannerBinding binds.
 */
public abstract class ProfileBannerBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView bannerText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bannerLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView bannerLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.ProfileBannerViewModel profileBannerViewModel;

    protected ProfileBannerBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView bannerText, android.widget.LinearLayout bannerLayout, android.widget.TextView bannerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerText = bannerText;
        this.bannerLayout = bannerLayout;
        this.bannerLabel = bannerLabel;
    }

    public abstract void setProfileBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.ProfileBannerViewModel profileBannerViewModel);
}
