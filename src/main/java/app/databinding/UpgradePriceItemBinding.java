/*
 * Abstract binding that holds a price text and a label text for a bindable
 * UpgradePriceItemViewModel; no setter is declared, so assigning the model is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel;

public abstract class UpgradePriceItemBinding extends ViewDataBinding {
  @NonNull public final TextView priceText;
  @NonNull public final TextView labelText;
  @Bindable
  protected UpgradePriceItemViewModel upgradePriceViewModel;

  /**
   * Both views are stored in final fields at construction.
   */
  protected UpgradePriceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.labelText = labelText;
  }
}
