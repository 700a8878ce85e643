/*
 * Binds one upgrade price item to a title, a current amount, a pre-discount amount and a
 * separator's visibility. The item is stored without being observed, so only setPriceItem or
 * invalidateAll marks it dirty. executeBindings then reads the item's offer and writes all four
 * views in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class UpgradePriceItemBinding3 extends ViewDataBindingBase2 {
  // included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * No id mapping is needed; mapBindings fills five slots, 0 to 4, from layout tags.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS = null;
  /**
   * The root and the separator are held here, from slots 0 and 4, rather than passed to the base
   * constructor.
   */
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  @NonNull
  private final android.view.View separatorView;

  // bit 0: price item replaced, bit 1: rebind all
  private long dirtyFlags = -1;
  public UpgradePriceItemBinding3(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
  }
  private UpgradePriceItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 0 observed slots, which is why setPriceItem makes no registration and onFieldChange
      // never sees this item.
      super(bindingComponent, root, 0
          , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[2]
          , (android.widget.TextView) bindings[3]
          , (android.widget.TextView) bindings[1]
          );
      this.amountText.setTag(null);
      this.rootLayout = (android.widget.RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.separatorView = (android.view.View) bindings[4];
      this.separatorView.setTag(null);
      this.preDiscountedAmountText.setTag(null);
      this.titleText.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Sets bit 1, which the 0x3 checks include, so the views are rewritten even when no item is set.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
              dirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // 707 is the id of the price item variable; any other id returns false.
      if (707 == variableId) {
          setPriceItem((com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setPriceItem(@Nullable com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel PriceItem) {
      // Only the reference is stored, so later changes inside the item or its offer are not picked
      // up unless this setter or invalidateAll runs again.
      this.priceItem = PriceItem;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(707);
      super.requestRebind();
  }

  /**
   * Always false, since no object is registered for observation.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes and clears the bits under the lock before reading the item.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel priceItemPricePoint = null;
        java.lang.String priceItemPricePointTitle = null;
        int separatorViewVisibility = 0;
        com.cynorix.mobile.android.legacycsm.model.passenger.UpgradeOfferViewModel priceItemPricePoint1 = null;
        java.lang.String priceItemPricePointAmountFromUpsellPaymentModeSelected = null;
        com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel priceItem = this.priceItem;
        java.lang.String priceItemPricePointAmountFromUpsellpreDiscountedPaymentModeSelected = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // getOffer is called twice and each result is null-checked on its own. A null item
                // or a null offer leaves the texts null and the separator visibility at 0, which
                // is View.VISIBLE.
                if (priceItem != null) {
                    priceItemPricePoint = priceItem.getOffer();
                    priceItemPricePoint1 = priceItem.getOffer();
                }
                if (priceItemPricePoint != null) {
                    separatorViewVisibility = priceItemPricePoint.getPrediscountedFareViewDividerVisibility();
                }
                if (priceItemPricePoint1 != null) {
                    priceItemPricePointTitle = priceItemPricePoint1.getTitle();
                    priceItemPricePointAmountFromUpsellpreDiscountedPaymentModeSelected = priceItemPricePoint1.getAmountFromUpsellpreDiscountedPaymentModeSelected();
                    priceItemPricePointAmountFromUpsellPaymentModeSelected = priceItemPricePoint1.getAmountFromUpsellPaymentModeSelected();
                }
        }
        // Both bits lead to the same full write: for example, flags 0x1 from setPriceItem or 0x2
        // from invalidateAll each pass the 0x3 check and set all four views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, priceItemPricePointAmountFromUpsellPaymentModeSelected);
            this.separatorView.setVisibility(separatorViewVisibility);
            TextViewBindingAdapter.setText(this.preDiscountedAmountText, priceItemPricePointAmountFromUpsellpreDiscountedPaymentModeSelected);
            TextViewBindingAdapter.setText(this.titleText, priceItemPricePointTitle);
        }
  }
}
