package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel;

/**
 * Binding of layout medallion_contact_info, with the views and variables that SkymilesCardFragment uses: the US and
 * UK phone numbers for the member's Medallion level.
 */
public class MedallionContactInfoBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected MedallionContactViewModel mViewModel;

    public MedallionContactInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected MedallionContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@Nullable MedallionContactViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public MedallionContactViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        MedallionContactViewModel viewModel = mViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.usa_contact_phone), viewModel.getUsaContactPhone(getRoot().getContext()));
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.uk_contact_phone), viewModel.getUkContactPhone(getRoot().getContext()));
        }
    }
}
