/*
 * Binds one receipt coupon model to a row of route, flight number, amount and currency text views.
 * The model is observed in slot 0: replacing it or a whole-model change sets bit 0, and a change
 * of property 664 sets bit 1. executeBindings reads most getters only for bit 0 or a full
 * invalidation, but it reads the tax amount and rewrites flightDetailsText whenever any bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;

public class ReceiptFlightBinding extends ViewDataBindingBase {
  // included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Lists the four views that have no bound expressions, so mapBindings places them in slots 11 to
   * 14.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * These four views are stored here rather than passed to the base constructor, and they are read
   * from slots 10, 5, 7 and 8 of the binding array.
   */
  @NonNull
  private final TextView currencyText;
  @NonNull
  private final TextView fareText;
  @NonNull
  private final TextView taxText;
  @NonNull
  private final TextView feeText;

  // bit 0: view model replaced, bit 1: flight details changed, bit 2: rebind all
  private long dirtyFlags = -1;
  static {
      VIEW_IDS.put(AppResourceIds.couponHeaderLayout, 11);
      VIEW_IDS.put(AppResourceIds.couponFareTable, 12);
      VIEW_IDS.put(AppResourceIds.couponDivider, 13);
      VIEW_IDS.put(AppResourceIds.couponFooterText, 14);
  }
  public ReceiptFlightBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
      // Finds 15 views into slots, by tag or through VIEW_IDS, and hands the array to the private
      // constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
  }
  private ReceiptFlightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observed slot, for the flight model; the casts must follow the base constructor's
      // parameter order.
      super(bindingComponent, root, 1
          , (TextView) bindings[3]
          , (LinearLayout) bindings[11]
          , (TableLayout) bindings[12]
          , (View) bindings[13]
          , (TextView) bindings[1]
          , (TextView) bindings[2]
          , (RelativeLayout) bindings[0]
          , (TextView) bindings[14]
          , (TextView) bindings[4]
          , (TextView) bindings[9]
          , (TextView) bindings[6]
          );
      this.destinationText.setTag(null);
      this.flightNumberText.setTag(null);
      this.originText.setTag(null);
      this.currencyText = (TextView) bindings[10];
      this.currencyText.setTag(null);
      this.fareText = (TextView) bindings[5];
      this.fareText.setTag(null);
      this.taxText = (TextView) bindings[7];
      this.taxText.setTag(null);
      this.feeText = (TextView) bindings[8];
      this.feeText.setTag(null);
      this.rootLayout.setTag(null);
      this.descriptionText.setTag(null);
      this.flightDetailsText.setTag(null);
      this.currencyValueText.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Replaces all bits with 0x4, which every mask below includes, so a full pass rewrites every
   * text view.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
              dirtyFlags = 0x4L;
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
      // 642 is the id of the flight model variable; any other id returns false.
      if (642 == variableId) {
          setFlightViewModel((com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setFlightViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel FlightViewModel) {
      // Moves the slot 0 property listener from the old model to this one.
      updateRegistration(0, FlightViewModel);
      this.flightViewModel = FlightViewModel;
      synchronized(this) {
          // Bit 0 selects the whole 0x5 group, so every text is rewritten for the new model.
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(642);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onFlightFieldChanged((com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onFlightFieldChanged(com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel FlightViewModel, int fieldId) {
    switch (fieldId) {
      // Field id 0 counts as a model replacement, and field 664 sets bit 1 alone, which none of
      // the 0x5 checks include.
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
        case 664: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the pending bits under the lock, so changes that arrive during the pass
      // lead to another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        java.lang.String flightViewModelCurrencySymbol = null;
        java.lang.String flightViewModelCurrency = null;
        java.lang.String flightViewModelDescription = null;
        java.lang.String flightViewModelOrigin = null;
        java.lang.String flightViewModelCurrencyCode = null;
        java.lang.String flightViewModelDestination = null;
        java.lang.String flightViewModelFlightNumber = null;
        com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel flightViewModel = this.flightViewModel;
        java.lang.String flightViewModelFlightDetails = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null model these getters are skipped and every text is set to null.
                if ((dirtyFlags & 0x5L) != 0) {
                        if (flightViewModel != null) {
                            flightViewModelCurrencySymbol = flightViewModel.getCurrencySymbol();
                            flightViewModelCurrency = flightViewModel.getFormattedAmount();
                            flightViewModelDescription = flightViewModel.getDescription();
                            flightViewModelOrigin = flightViewModel.getOrigin();
                            flightViewModelCurrencyCode = flightViewModel.getCurrencyCode();
                            flightViewModelDestination = flightViewModel.getDestination();
                            flightViewModelFlightNumber = flightViewModel.getFlightNumber();
                        }
                }
                // Read on any dirty bit, including bit 1 alone, so property 664 refreshes only
                // flightDetailsText. For example, flags 0x2 skip the 0x5 block but still pass the
                // 0x7 check.
                if (flightViewModel != null) {
                    flightViewModelFlightDetails = flightViewModel.getTaxAmount();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.destinationText, flightViewModelDestination);
            TextViewBindingAdapter.setText(this.flightNumberText, flightViewModelFlightNumber);
            TextViewBindingAdapter.setText(this.originText, flightViewModelOrigin);
            TextViewBindingAdapter.setText(this.currencyText, flightViewModelCurrencyCode);
            TextViewBindingAdapter.setText(this.fareText, flightViewModelCurrencySymbol);
            TextViewBindingAdapter.setText(this.taxText, flightViewModelCurrencyCode);
            TextViewBindingAdapter.setText(this.feeText, flightViewModelCurrencySymbol);
            TextViewBindingAdapter.setText(this.descriptionText, flightViewModelDescription);
            TextViewBindingAdapter.setText(this.currencyValueText, flightViewModelCurrency);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.flightDetailsText, flightViewModelFlightDetails);
        }
  }
}
