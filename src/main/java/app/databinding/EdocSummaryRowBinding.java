package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.core.commons.BR;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocFormattedTextViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;

/**
 * Binding of the e-document rows of the dralavik list (RecyclerAdapter hands each row its view model under the id
 * the view model names): layout status_summary_until_consumed for an EdocStatusViewModel (eCertificateItemViewModel)
 * and layout dralavik_amount_text for an EdocFormattedTextViewModel (eCreditItemViewModel). The row shows the
 * document's description, number, amount, expiration and its status or formatted advisory; its check box selects
 * it (the change listener) and its link opens its details (the select listener).
 */
public class EdocSummaryRowBinding extends ObservingLayoutBinding {
    @Nullable
    private EdocSummaryViewModel viewModel;

    public EdocSummaryRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        root.findViewById(R.id.edoc_summary_select).setOnClickListener(box -> {
            if (viewModel != null) {
                viewModel.notifyChangeListener();
            }
        });
        root.findViewById(R.id.edoc_summary_details_link).setOnClickListener(link -> {
            if (viewModel != null) {
                viewModel.notifySelectListener();
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.eCertificateItemViewModel && variableId != BR.eCreditItemViewModel) {
            return false;
        }
        viewModel = (EdocSummaryViewModel) variable;
        observe(0, viewModel);
        return true;
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        EdocSummaryViewModel row = viewModel;
        if (row == null) {
            return;
        }
        CheckBox select = getRoot().findViewById(R.id.edoc_summary_select);
        select.setChecked(row.isSelected());
        select.setVisibility(row.unavailableVisibility());
        showText(text(R.id.edoc_summary_description), row.descriptionText());
        showText(text(R.id.edoc_summary_number), row.documentNumber());
        showText(text(R.id.edoc_summary_amount), row.formattedAmountText());
        showText(text(R.id.edoc_summary_expiration), row.expirationTextValue());
        showText(text(R.id.edoc_summary_details_link), row.actionLabel());
        if (row instanceof EdocStatusViewModel) {
            showText(text(R.id.edoc_summary_status), ((EdocStatusViewModel) row).getDocumentStatus());
        } else if (row instanceof EdocFormattedTextViewModel) {
            showText(text(R.id.edoc_summary_advisory), ((EdocFormattedTextViewModel) row).getFormattedText());
            text(R.id.edoc_summary_advisory).setVisibility(row.advisoryVisibility());
        }
    }
}
