package app.databinding;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutActivityViewModel;
import com.cynorix.mobile.android.core.commons.BR;
import com.cynorix.mobile.android.databinding.CheckoutSectionBinding;

/**
 * Binding of layout checkout_outofpolicy_reason, the legacy checkout's out-of-policy reason section: the
 * activity view model's title, reason (the screen reads it back before a purchase), link words and error,
 * shown for a booking outside the travel policy; the screen wires the link's tap. The error shows or hides
 * as the model says only when the model is handed in or says that flag changed, since the screen also
 * shows and hides it itself.
 */
public class CheckoutOutofpolicyReasonBinding extends CheckoutSectionBinding<CheckoutActivityViewModel> {
    private boolean errorVisibilityChanged = true;

    public CheckoutOutofpolicyReasonBinding(@Nullable DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setViewModel(@Nullable CheckoutActivityViewModel viewModel) {
        errorVisibilityChanged = true;
        super.setViewModel(viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == BR._all || fieldId == BR.outOfPolicyReasonErrorVisibility) {
            errorVisibilityChanged = true;
        }
        return super.onFieldChange(localFieldId, object, fieldId);
    }

    @Override
    protected void bindViews() {
        CheckoutActivityViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getOutOfPolicyReasonSectionVisibility());
        showText(view(R.id.out_of_policy_reason_title), viewModel.getOutOfPolicyReasonTitle());
        showText(view(R.id.out_of_policy_reason_content), viewModel.getOutOfPolicyReasonContent());
        showText(view(R.id.out_of_policy_reason_link), viewModel.getOutOfPolicyReasonLink());
        TextView error = view(R.id.out_of_policy_reason_error);
        error.setText(viewModel.getOutOfPolicyReasonError());
        if (errorVisibilityChanged) {
            errorVisibilityChanged = false;
            error.setVisibility(viewModel.getOutOfPolicyReasonErrorVisibility());
        }
    }
}
