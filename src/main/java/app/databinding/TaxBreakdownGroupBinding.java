package app.databinding;

/** Binding of layout tax_breadkdown_dialog_group_container, included by TaxBreakdownDialogBinding2: it keeps the values it is given. */
public class TaxBreakdownGroupBinding extends app.databinding.LayoutRootBinding {
    protected int mState;

    @androidx.annotation.Nullable
    protected java.lang.String mTitle;

    public TaxBreakdownGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setState(int state) {
        mState = state;
    }

    public void setTitle(@androidx.annotation.Nullable java.lang.String title) {
        mTitle = title;
    }
}
