/*
 * Abstract data-binding holder for one receipt detail row: a TableLayout containing a TableRow
 * with label and value TextViews, a divider, and a bindable reissue-fare view model slot. The
 * concrete subclass implements setViewModel and the binding logic. This constructor only hands the
 * component, root and field count to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel;

public abstract class ReceiptDetailBinding extends ViewDataBinding {
    @Bindable
    protected ReissueFareViewModel mViewModel;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TableRow row;
    @NonNull
    public final View divider;
    @NonNull
    public final TableLayout table;

    protected ReceiptDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TableLayout table, TextView labelText, TextView valueText, TableRow row, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.table = table;
        this.labelText = labelText;
        this.valueText = valueText;
        this.row = row;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable ReissueFareViewModel viewModel);

}
