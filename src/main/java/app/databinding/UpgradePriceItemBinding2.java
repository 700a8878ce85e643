/*
 * Fills an upgrade price row from a single item view model. The offer that item returns supplies
 * the title, the cabin name, two amount strings, and the visibility of the prediscounted fare
 * layout and its divider. The item is never registered for change notifications, so views refresh
 * only when setPriceItem is called or invalidateAll runs. onFieldChange always returns false. Bit
 * 0x1 marks a new item and 0x2 a full rebind, and either one makes executeBindings rewrite all six
 * views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel;

public class UpgradePriceItemBinding2 extends UpgradePriceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, none of the seven array entries is found by id alone. All of them are bound
     * views.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView cabinNameText;
    @NonNull
    private final RelativeLayout prediscountedFareLayout;
    @NonNull
    private final View dividerView;
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public UpgradePriceItemBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array of 7 covers indices 0 to 6, all of which the private constructor reads.
        this(component, root, mapBindings(component, root, 7, includes, viewIdMap));
    }

    private UpgradePriceItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 declares no observable slots. That is why nothing calls updateRegistration and
        // onFieldChange has nothing to handle.
        super(component, root, 0, (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.cabinNameText = (android.widget.TextView) bindings[2];
        this.cabinNameText.setTag(null);
        this.prediscountedFareLayout = (android.widget.RelativeLayout) bindings[4];
        this.prediscountedFareLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        this.priceText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Marks the full-rebind bit so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the only mask, 0x3, so every view is rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id belongs to the layout. Any other id returns false.
        if (707 == variableId) {
            setPriceItem((UpgradePriceItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change can never require a rebind.
        return false;
    }

    public void setPriceItem(@Nullable UpgradePriceItemViewModel PriceItem) {
        // Stored without registration, so later changes inside the item are not seen until it is
        // set again.
        this.upgradePriceViewModel = PriceItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(707);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together keeps changes made during binding for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String upgradePriceViewModelOfferTitle = null;
        com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel upgradePriceViewModelGetOffer1 = null;
        com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel upgradePriceViewModelGetOffer = null;
        UpgradePriceItemViewModel upgradePriceViewModel = this.upgradePriceViewModel;
        int upgradePriceViewModelOfferPrediscountedFareViewDividerVisibility = 0;
        java.lang.String upgradePriceViewModelOfferAmountFromUpsellPaymentModeSelected = null;
        java.lang.String upgradePriceViewModelOfferCabinName = null;
        int upgradePriceViewModelOfferPrediscountedFareVisibility = 0;
        java.lang.String upgradePriceViewModelOfferAmountFromUpsellpreDiscountedPaymentModeSelected = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // getOffer is called twice and the results are kept apart. The first result feeds the
            // title, cabin name and both visibilities, and the second feeds the two amounts.
            if (upgradePriceViewModel != null) {
                // read upgradePriceViewModel.getOffer()
                upgradePriceViewModelGetOffer = upgradePriceViewModel.getOffer();
                // read upgradePriceViewModel.getOffer()
                upgradePriceViewModelGetOffer1 = upgradePriceViewModel.getOffer();
            }


            // A null item or a null offer leaves the strings null and the visibilities 0
            // (View.VISIBLE). The texts clear, while the fare layout and divider stay shown.
            if (upgradePriceViewModelGetOffer != null) {
                // read upgradePriceViewModel.getOffer().title
                upgradePriceViewModelOfferTitle = upgradePriceViewModelGetOffer.getTitle();
                // read upgradePriceViewModel.getOffer().prediscountedFareViewDividerVisibility
                upgradePriceViewModelOfferPrediscountedFareViewDividerVisibility = upgradePriceViewModelGetOffer.getPrediscountedFareViewDividerVisibility();
                // read upgradePriceViewModel.getOffer().cabinName
                upgradePriceViewModelOfferCabinName = upgradePriceViewModelGetOffer.getCabinName();
                // read upgradePriceViewModel.getOffer().prediscountedFareVisibility
                upgradePriceViewModelOfferPrediscountedFareVisibility = upgradePriceViewModelGetOffer.getPrediscountedFareVisibility();
            }
            if (upgradePriceViewModelGetOffer1 != null) {
                // read upgradePriceViewModel.getOffer().amountFromUpsellpreDiscountedPaymentModeSelected
                upgradePriceViewModelOfferAmountFromUpsellpreDiscountedPaymentModeSelected = upgradePriceViewModelGetOffer1.getAmountFromUpsellpreDiscountedPaymentModeSelected();
                // read upgradePriceViewModel.getOffer().amountFromUpsellPaymentModeSelected
                upgradePriceViewModelOfferAmountFromUpsellPaymentModeSelected = upgradePriceViewModelGetOffer1.getAmountFromUpsellPaymentModeSelected();
            }
        }
        // Example: setPriceItem leaves 0x1, and 0x1 & 0x3 is 1, so all six views are rewritten
        // even if only one value differs.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, upgradePriceViewModelOfferTitle);
            TextViewBindingAdapter.setText(this.cabinNameText, upgradePriceViewModelOfferCabinName);
            this.prediscountedFareLayout.setVisibility(upgradePriceViewModelOfferPrediscountedFareVisibility);
            this.dividerView.setVisibility(upgradePriceViewModelOfferPrediscountedFareViewDividerVisibility);
            // priceText receives the prediscounted amount and labelText the other amount. Swapping
            // the two getters swaps what these views show.
            TextViewBindingAdapter.setText(this.priceText, upgradePriceViewModelOfferAmountFromUpsellpreDiscountedPaymentModeSelected);
            TextViewBindingAdapter.setText(this.labelText, upgradePriceViewModelOfferAmountFromUpsellPaymentModeSelected);
        }
    }
}
