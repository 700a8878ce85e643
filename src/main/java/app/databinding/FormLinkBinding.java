package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.form.builder.viewModel.LinkControlViewModel;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.view.LinkControl;

/**
 * Binding of layout form_link, a form's link row (form builder LinkControl): the link shows the
 * control's label. LinkControl itself handles the tap.
 */
public class FormLinkBinding extends ViewLinkControlBinding {
    /** The data-binding id of the viewModel variable. */
    private static final int VIEW_MODEL_ID = 728;

    public final LinkControl linkControl;
    private boolean dirty = true;

    public FormLinkBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        linkControl = root.findViewById(R.id.linkControl);
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable LinkControlViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(VIEW_MODEL_ID);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == VIEW_MODEL_ID) {
            setViewModel((LinkControlViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean rebind;
        synchronized (this) {
            rebind = dirty;
            dirty = false;
        }
        LinkControlViewModel model = mViewModel;
        if (rebind && model != null) {
            linkControl.setTitle(model.getLabel());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
