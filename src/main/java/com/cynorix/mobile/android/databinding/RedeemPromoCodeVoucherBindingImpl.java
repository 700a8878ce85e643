/*
 * Binds a voucher detail screen to two variables: a VoucherItemViewModel whose values fill six
 * views, and a WalletSummaryModel that receives clicks from three views. setWalletViewModel
 * registers the model so its change callbacks reach onFieldChange, which maps each property id to
 * its own dirty bit. executeBindings then rereads only the getters whose own bit, the model bit
 * 0x1 or the full refresh bit 0x100 is set. Clicks go through three OnClickListener objects built
 * with ids 1 to 3; each routes back to _internalCallbackOnClick, which forwards it to the summary
 * model held at click time.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class RedeemPromoCodeVoucherBindingImpl extends app.databinding.WalletBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 9, the voucher bottom image, is found by id and passed to the superclass, but it is
        // never written.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.voucher_bottom_image, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The three listeners are built once in the constructor, and each carries the source id that
     * _internalCallbackOnClick switches on: 2 for the container, 3 for the button and 1 for the
     * icon.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;
    @NonNull
    private final android.view.View.OnClickListener mCallback44;

    public RedeemPromoCodeVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9; slot 0 is the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RedeemPromoCodeVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        this.container.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        // The listeners are created before invalidateAll, so the first pass, run with bit 0x100,
        // can attach them.
        setRootTag(root);
        // listeners
        mCallback45 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback44 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full refresh bit. It passes every mask in executeBindings (0x1fd,
                // 0x181, 0x111 and the rest), so a full refresh rewrites all six texts and
                // attaches the listeners again.
                mDirtyFlags = 0x100L;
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
        // 549 selects the summary model and 729 the voucher view model; any other id returns
        // false. A value of the wrong type throws ClassCastException at the cast.
        if (549 == variableId) {
            setSummaryModel((wallet.WalletSummaryModel) variable);
        }
        else if (729 == variableId) {
            setWalletViewModel((com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryModel(@Nullable wallet.WalletSummaryModel Presenter) {
        // The summary model is stored but not registered, and its bit 0x2 is in none of the masks
        // in executeBindings, so setting it writes no view. Clicks read the field directly.
        this.summaryModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(549);
        super.requestRebind();
    }
    @Override
    public void setWalletViewModel(@Nullable com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel ViewModel) {
        // Registering the new model at local field 0 sends its property callbacks to
        // onFieldChange, and bit 0x1 then makes the next pass reread all six getters.
        updateRegistration(0, ViewModel);
        this.walletViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the voucher view model, is watched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel ViewModel, int fieldId) {
        // Field id 0 is a whole-object change and sets the model bit 0x1. The property ids below
        // each set one bit: 684 sets 0x4, 724 sets 0x8, 218 sets 0x10, 641 sets 0x20, 555 sets
        // 0x40 and 719 sets 0x80. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 684) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 724) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 218) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 641) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 555) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 719) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a property change during binding sets bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        wallet.WalletSummaryModel presenter = summaryModel;
        java.lang.String viewModelUrlAddrText = null;
        com.cynorix.mobile.android.mydelta.wallet.viewmodel.VoucherItemViewModel viewModel = walletViewModel;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelPromoCode = null;
        java.lang.String viewModelShortText = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelValidThru = null;

        // 0x1fd is every bit except the summary model's 0x2, so this block is skipped when only
        // the summary model changed.
        if ((dirtyFlags & 0x1fdL) != 0) {



                // Each value has its own mask made of its property bit, the model bit 0x1 and full
                // refresh 0x100. For example property id 719 sets 0x80, and 0x80 & 0x181 is
                // nonzero, so only getAmount is reread and only the button text is rewritten.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.urlAddrText
                            viewModelUrlAddrText = viewModel.getAmount();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.promoCode
                            viewModelPromoCode = viewModel.getPromoCode();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.shortText
                            viewModelShortText = viewModel.getExpiration();
                        }
                }
                // Bit 0x4, from property 684, drives getTitle, which is shown in dateText; bit
                // 0x8, from 724, drives getFormattedDate, which is shown in statusText.
                if ((dirtyFlags & 0x105L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x109L) != 0) {

                        if (viewModel != null) {
                            // read ViewModel.validThru
                            viewModelValidThru = viewModel.getFormattedDate();
                        }
                }
        }
        // Listeners are set only on a full rebind. They need no later update, because each click
        // reads whatever summaryModel holds at that moment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.button.setOnClickListener(mCallback46);
            this.icon.setOnClickListener(mCallback44);
            this.container.setOnClickListener(mCallback45);
        }
        // Writes use the same masks as the reads, so a view is set only in a pass that read its
        // value; a null model gives null text, which clears the view.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelUrlAddrText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelDescription);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelPromoCode);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, viewModelShortText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelValidThru);
        }
    }

    /**
     * Each case copies summaryModel into a local, so the null check and the call see the same value.
     * With no presenter the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids match those given to the listeners in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // info icon
                wallet.WalletSummaryModel presenter = summaryModel;
                if (presenter != null) {
                    presenter.onInfoClick();
                }
                break;
            }
            case 2: {
                // promo code container
                wallet.WalletSummaryModel presenter = summaryModel;
                if (presenter != null) {
                    presenter.onPromoCodeCopy();
                }
                break;
            }
            case 3: {
                // access url button
                wallet.WalletSummaryModel presenter = summaryModel;
                if (presenter != null) {
                    presenter.onAccessUrlClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): ViewModel.title
        flag 3 (0x8L): ViewModel.validThru
        flag 4 (0x10L): ViewModel.description
        flag 5 (0x20L): ViewModel.shortText
        flag 6 (0x40L): ViewModel.promoCode
        flag 7 (0x80L): ViewModel.urlAddrText
    flag mapping end*/
}
