package app.databinding;

/**
 * Binding of layout applied_dralavik_dialog, with the members that
 * AppliedDralavikDialogFragment use; the mapper builds it as DralavikBinding.
 */
public abstract class AppliedDralavikDialogBinding extends androidx.databinding.ViewDataBinding {
    protected AppliedDralavikDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel viewModel);
}
