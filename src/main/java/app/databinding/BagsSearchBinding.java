package app.databinding;

/**
 * Views and variables of layout track_bags_fragment, which PassengerFormBinding binds.
 */
public abstract class BagsSearchBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText editText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl editTextControl;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView mboundView0;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;

    @androidx.annotation.NonNull
    public final android.widget.Button button;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    @androidx.annotation.NonNull
    public final android.widget.Spinner spinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView bagId;

    @androidx.databinding.Bindable
    protected binders.BagsSearchBinder passengerClickHandler;

    @androidx.databinding.Bindable
    protected app.baggage3.BagSearchViewModel passengerFormViewModel;

    protected BagsSearchBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText editText, android.widget.LinearLayout linearLayout, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl editTextControl, android.widget.ScrollView mboundView0, android.widget.ImageView imageView, android.widget.Button button, android.widget.TextView textView, android.widget.Spinner spinner, android.widget.TextView bagId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.editTextControl = editTextControl;
        this.mboundView0 = mboundView0;
        this.imageView = imageView;
        this.button = button;
        this.textView = textView;
        this.spinner = spinner;
        this.bagId = bagId;
    }

    public abstract void setPassengerClickHandler(@androidx.annotation.Nullable binders.BagsSearchBinder passengerClickHandler);

    public abstract void setPassengerFormViewModel(@androidx.annotation.Nullable app.baggage3.BagSearchViewModel passengerFormViewModel);
}
