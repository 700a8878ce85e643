/*
 * Fills a row layout from a BagStatusRowViewModel: an icon, a divider, HTML text and a formatted
 * date. It also makes a link span inside that text invoke a callback built by a
 * BaggageTrackingBinder. Neither object is observed, so changes reach the views only when
 * setItemModel, setDetailModel or invalidateAll is called; each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings refreshes the detail-driven views only when the detail model
 * or a full rebind is pending. It resets the link span on any pending bit, because the span
 * depends on both objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.baggage3.BagStatusRowViewModel;
import app.tracking.BaggageTrackingBinder;
import ui.notice.NoticeState;

public class HtmlImageTextBinding extends HtmlImageTextBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, all five slots are filled by mapBindings without any id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final View dividerView;
    // Dirty flag
    private  long mDirtyFlags = -1L;

    public HtmlImageTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 and 2 are the root and divider kept here, while 1, 3 and 4 go to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HtmlImageTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable object is registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.htmlTextView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it is in both masks 0x6 and 0x7, so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 379 routes to the item model and 728 to the detail model; any other id returns false.
        if (379 == variableId) {
            setItemModel((BaggageTrackingBinder) variable);
        }
        else if (728 == variableId) {
            setDetailModel((BagStatusRowViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemModel(@Nullable BaggageTrackingBinder ItemModel) {
        // No updateRegistration call is made, so later changes inside the item model are not seen
        // until it is set again or invalidateAll runs.
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 alone misses mask 0x6 and only reaches the 0x7 block. Replacing the item
            // model therefore refreshes the link callback but not the icon, texts or divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }
    @Override
    public void setDetailModel(@Nullable BagStatusRowViewModel DetailModel) {
        this.mDetailModel = DetailModel;
        synchronized(this) {
            // Bit 0x2 matches both masks, refreshing every detail-driven view as well as the link
            // span.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Worked case: after setDetailModel only, dirtyFlags is 0x2. Because 0x2 & 0x6 is nonzero,
        // style, date, text and visibility are read and applied. Because 0x2 & 0x7 is nonzero, the
        // link bounds and callback are rebuilt too.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaggageTrackingBinder itemModel = mItemModel;
        java.lang.CharSequence detailModelDisplayTextAndroidTextHtmlFromHtml = null;
        int detailModelVisibilityInt0 = 0;
        BagStatusRowViewModel detailModel = mDetailModel;
        NoticeState detailModelVisibility = null;
        android.graphics.drawable.Drawable detailModelStyleAndroidRContextGetDrawable = null;
        java.lang.String detailModelGetFormattedDateAndroidRContextGetContext = null;
        int detailModelLinkEnd = 0;
        com.cynorix.mobile.android.basemodule.uikit.util.CardResource detailModelStyle = null;
        java.lang.String detailModelDisplayText = null;
        int detailModelLinkStart = 0;
        com.cynorix.mobile.android.basemodule.commons.util.VoidCallback itemModelCreateCallbackDetailModel = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                    // The drawable and the parsed HTML below are computed whenever this block
                    // runs. They use whatever was read here, which stays null when detailModel is
                    // null.
                    if (detailModel != null) {
                        // read detailModel.style
                        detailModelStyle = detailModel.getStyle();
                        // read detailModel.getFormattedDate(androidRContextGetContext)
                        detailModelGetFormattedDateAndroidRContextGetContext = detailModel.getFormattedDate(getRoot().getContext());
                        // read detailModel.displayText
                        detailModelDisplayText = detailModel.getDisplayText();
                        // read detailModel.visibility
                        detailModelVisibility = detailModel.getVisibility();
                    }
                        // read ResourceResolver.resolveDrawable(detailModelStyle, androidRContextGetContext)
                        detailModelStyleAndroidRContextGetDrawable = com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver.resolveDrawable(detailModelStyle, getRoot().getContext());
                        // read android.text.Html.fromHtml(detailModelDisplayText)
                        detailModelDisplayTextAndroidTextHtmlFromHtml = android.text.Html.fromHtml(detailModelDisplayText);
                    // Without a NoticeState the divider visibility stays 0, which is View.VISIBLE.
                    if(detailModelVisibility != null) {
                        // read detailModel.visibility.visibility
                        detailModelVisibilityInt0 = detailModelVisibility.getVisibility();
                    }
            }
                    // These reads run for any pending bit, because the span needs current bounds
                    // even when only the item model changed.
                    if (detailModel != null) {
                        // read detailModel.linkStart
                        detailModelLinkStart = detailModel.getLinkStart();
                    }
                    if (detailModel != null) {
                        // read detailModel.linkEnd
                        detailModelLinkEnd = detailModel.getLinkEnd();
                    }
                    // The callback is built from the current detail model, so it is recreated
                    // whenever either model is replaced; with no item model it stays null.
                    if(itemModel != null) {
                        // read itemModel.createCallback(detailModel)
                        itemModelCreateCallbackDetailModel = itemModel.createCallback(detailModel);
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, detailModelStyleAndroidRContextGetDrawable);
            this.dividerView.setVisibility(detailModelVisibilityInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.htmlTextView, detailModelDisplayTextAndroidTextHtmlFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, detailModelGetFormattedDateAndroidRContextGetContext);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When both blocks apply, this runs after the HTML text has been set in the same pass.
            com.cynorix.mobile.android.basemodule.uikit.util.CustomBindings.setClickableSpanClickCallback(this.htmlTextView, detailModelLinkStart, detailModelLinkEnd, false, itemModelCreateCallbackDetailModel);
        }
    }
}
