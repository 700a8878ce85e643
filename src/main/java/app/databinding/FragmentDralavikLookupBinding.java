package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikLookupViewModel;

/**
 * Binding of layout fragment_dralavik_lookup, with the members that DralaVikLookupFragment uses: the lookup's
 * heading, subtitle and its body, the lookup type's label and the document number field's hint, from the view
 * model; the fragment shows the fields of the chosen lookup type and sets their taps and watchers.
 */
public class FragmentDralavikLookupBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected DralavikLookupViewModel mViewModel;

    public FragmentDralavikLookupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void setViewModel(@Nullable DralavikLookupViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public DralavikLookupViewModel getViewModel() {
        return mViewModel;
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        DralavikLookupViewModel viewModel = mViewModel;
        if (viewModel != null) {
            Context context = getRoot().getContext();
            TextViewBindingAdapter.setText(text(R.id.dralavik_lookup_heading), viewModel.getHeading(context));
            TextViewBindingAdapter.setText(text(R.id.dralavik_lookup_subtitle), viewModel.getSubtitle(context));
            TextViewBindingAdapter.setText(text(R.id.dralavik_lookup_subtitle_body), viewModel.getSubtitleBody(context));
            TextViewBindingAdapter.setText(text(R.id.dralavik_lookup_type_label), viewModel.getLookupTypeLabel(context));
            getRoot().<EditTextControl>findViewById(R.id.dralavik_lookup_document_number_edittext).setHint(viewModel.getEntryHint(context));
        }
    }
}
