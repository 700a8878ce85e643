package app.databinding;

/** Binding of layout balance_info, included by AirFareFragmentBinding: the balance row's views, and the view model it is given. */
public class BalanceInfoBinding extends app.databinding.ReceiptDetailBinding {
    public BalanceInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0, (android.widget.TableLayout) root,
                root.findViewById(com.cynorix.mobile.android.R.id.balance_info_label),
                root.findViewById(com.cynorix.mobile.android.R.id.balance_info_value),
                root.findViewById(com.cynorix.mobile.android.R.id.balance_info_row),
                root.findViewById(com.cynorix.mobile.android.R.id.balance_info_divider));
        setRootTag(root);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
