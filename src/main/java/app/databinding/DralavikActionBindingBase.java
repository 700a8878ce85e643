package app.databinding;

/**
 * Views and variables of the layout, which DralavikActionBinding binds.
 */
public abstract class DralavikActionBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView cardDescription;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardNumberInput;

    @androidx.annotation.NonNull
    public final android.view.View cardPinInput;

    @androidx.annotation.NonNull
    public final android.widget.EditText cardTitle;

    @androidx.annotation.NonNull
    public final android.widget.EditText headerDivider;

    @androidx.annotation.NonNull
    public final android.widget.ImageView scanButton;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.EdocPresenter mDralavikViewModel;

    protected DralavikActionBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout cardContainer, android.widget.ImageView cardDescription, android.widget.TextView cardImage, android.widget.TextView cardNumberInput, android.view.View cardPinInput, android.widget.EditText cardTitle, android.widget.EditText headerDivider, android.widget.ImageView scanButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.cardDescription = cardDescription;
        this.cardImage = cardImage;
        this.cardNumberInput = cardNumberInput;
        this.cardPinInput = cardPinInput;
        this.cardTitle = cardTitle;
        this.headerDivider = headerDivider;
        this.scanButton = scanButton;
    }

    public abstract void setDralavikViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocPresenter dralavikViewModel);
}
