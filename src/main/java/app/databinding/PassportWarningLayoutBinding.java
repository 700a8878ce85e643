package app.databinding;

/** Binding of an included layout: the members that ProfilePassportBinding use. */
public abstract class PassportWarningLayoutBinding extends androidx.databinding.ViewDataBinding {
    protected PassportWarningLayoutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel viewModel);
}
