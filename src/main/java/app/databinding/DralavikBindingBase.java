package app.databinding;

/**
 * Views and variables of layout applied_dralavik_dialog, which DralavikBinding binds.
 */
public abstract class DralavikBindingBase extends app.databinding.AppliedDralavikDialogBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView view2;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView edocTravelDocument;

    @androidx.annotation.NonNull
    public final android.widget.Button shareAllEdocumentsButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView edocTitleText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel mViewModel;

    protected DralavikBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView view2, androidx.recyclerview.widget.RecyclerView edocTravelDocument, android.widget.Button shareAllEdocumentsButton, android.widget.TextView edocTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view2 = view2;
        this.edocTravelDocument = edocTravelDocument;
        this.shareAllEdocumentsButton = shareAllEdocumentsButton;
        this.edocTitleText = edocTitleText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel getViewModel() {
        return mViewModel;
    }
}
