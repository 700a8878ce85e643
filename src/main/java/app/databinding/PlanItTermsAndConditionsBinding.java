package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel;

/**
 * Binding of layout plan_it_terms_and_conditions, with the views and variables that PlanItTermsAndConditionsFragment
 * uses: the terms' title and body (the screen shows the header in its action bar).
 */
public class PlanItTermsAndConditionsBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected PlanItTermsAndConditionsViewModel mViewModel;
    private final TextView termsTitle;
    private final TextView termsBody;

    public PlanItTermsAndConditionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected PlanItTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        termsTitle = _root.findViewById(R.id.terms_title);
        termsBody = _root.findViewById(R.id.terms_body);
    }

    public void setViewModel(@Nullable PlanItTermsAndConditionsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public PlanItTermsAndConditionsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        PlanItTermsAndConditionsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(termsTitle, viewModel.getTitle());
            TextViewBindingAdapter.setText(termsBody, viewModel.getBody());
        }
    }
}
