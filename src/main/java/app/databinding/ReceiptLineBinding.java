/*
 * Shows a receipt line's title and payment text from a MultiProductReceiptViewModel in two
 * TextViews. setItem registers the model as observable field 0 and sets bit 0x1, and a field-0
 * notification from the model sets the same bit. executeBindings reads getLocalizedTitle and
 * getTertiaryText and writes them to totalTitleText and paymentValueText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel;

public class ReceiptLineBinding extends ReceiptLineBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds  = new SparseIntArray();
        // Slot 3 is found by this id; slots 0 to 2 come from tagged views.
        viewIds.put(AppResourceIds.layout_receipt_line, 3);
    }

    /**
     * Bits: 0x1 means the item was replaced or field 0 changed, and 0x2 asks for a full refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ScrollView scrollView;

    public ReceiptLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root ScrollView, two text views, and the layout found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private ReceiptLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.totalTitleText.setTag(null);
        this.paymentValueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onItemChanged(MultiProductReceiptViewModel item, int fieldId) {
        // Only field id 0 causes a rebind; notifications with any other field id are ignored, so
        // the texts do not refresh for them.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MultiProductReceiptViewModel item = this.item;
        java.lang.String paymentValue = null;
        java.lang.String totalTitle = null;

        // 0x3 covers both bits. A null item leaves both texts null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                paymentValue = item.getTertiaryText();
                totalTitle = item.getLocalizedTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.totalTitleText, totalTitle);
            TextViewBindingAdapter.setText(this.paymentValueText, paymentValue);
        }
    }

    @Override
    public void setItem(@Nullable MultiProductReceiptViewModel item) {
        // Moves the observation on local field 0 to the new item.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(471);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, which passes the 0x3 test, so the first pass after construction fills
            // both texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((MultiProductReceiptViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 471 is accepted and any other id returns false; a value of another type
        // fails at the cast.
        if (471 == variableId) {
            setItem((MultiProductReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
