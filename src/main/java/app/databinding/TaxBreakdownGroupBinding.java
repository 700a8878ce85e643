package app.databinding;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.databinding.TaxBreadkdownDialogGroupContainerBindingImpl;

/**
 * Binding of layout tax_breadkdown_dialog_group_container, included by TaxBreakdownDialogBinding2: the layout's
 * binding TaxBreadkdownDialogGroupContainerBindingImpl under the names this includer gives its variables, the
 * group's state (its visibility) and its title.
 */
public class TaxBreakdownGroupBinding extends TaxBreadkdownDialogGroupContainerBindingImpl {
    protected int mState;
    @Nullable
    protected java.lang.String mTitle;

    public TaxBreakdownGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setState(int state) {
        mState = state;
        setGroupVisibility(state);
    }

    public void setTitle(@Nullable java.lang.String title) {
        mTitle = title;
        setGroupTitle(title);
    }
}
