package app.databinding;

/**
 * Views and variables of layout view_dralavik_item_ecertificate, which EDocDetailBinding binds.
 */
public abstract class ViewDataBindingBase3 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox selectCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView expirationText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier edocBarrier;

    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout primaryImageLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout edocStartLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout edocEndLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView primaryImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView primaryTitleText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView secondaryImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView secondaryTitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView detailText;

    @androidx.annotation.NonNull
    public final android.widget.TextView documentNumberText;

    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel eDocViewModel;

    protected ViewDataBindingBase3(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView titleText, android.widget.CheckBox selectCheckBox, android.widget.TextView expirationText, androidx.constraintlayout.widget.Barrier edocBarrier, android.widget.TextView statusText, androidx.constraintlayout.widget.ConstraintLayout primaryImageLayout, androidx.constraintlayout.widget.ConstraintLayout edocStartLayout, androidx.constraintlayout.widget.ConstraintLayout edocEndLayout, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView primaryImage, android.widget.TextView primaryTitleText, androidx.constraintlayout.widget.ConstraintLayout cardLayout, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView secondaryImage, android.widget.TextView secondaryTitleText, android.widget.TextView detailText, android.widget.TextView documentNumberText, android.widget.TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.selectCheckBox = selectCheckBox;
        this.expirationText = expirationText;
        this.edocBarrier = edocBarrier;
        this.statusText = statusText;
        this.primaryImageLayout = primaryImageLayout;
        this.edocStartLayout = edocStartLayout;
        this.edocEndLayout = edocEndLayout;
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.primaryTitleText = primaryTitleText;
        this.cardLayout = cardLayout;
        this.secondaryImage = secondaryImage;
        this.secondaryTitleText = secondaryTitleText;
        this.detailText = detailText;
        this.documentNumberText = documentNumberText;
        this.actionText = actionText;
    }

    public abstract void setEDocViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel eDocViewModel);
}
