/*
 * Abstract binding for three checkboxes and a summary text, driven by a
 * ReshopUpgradePreferenceViewModel; subclasses must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel;

public abstract class ReshopUpgradePreferenceBinding extends ViewDataBinding {
  @NonNull public final CheckBox optionOneCheck;
  @NonNull public final CheckBox optionTwoCheck;
  @NonNull public final CheckBox optionThreeCheck;
  @NonNull public final TextView summaryText;
  @Bindable
  protected ReshopUpgradePreferenceViewModel viewModel;

  /**
   * The checkboxes are stored in parameter order, so the calling subclass fixes which layout view
   * becomes option one, two or three.
   */
  protected ReshopUpgradePreferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox optionOneCheck, CheckBox optionTwoCheck,
      CheckBox optionThreeCheck, TextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionOneCheck = optionOneCheck;
    this.optionTwoCheck = optionTwoCheck;
    this.optionThreeCheck = optionThreeCheck;
    this.summaryText = summaryText;
  }

  public abstract void setViewModel(@Nullable ReshopUpgradePreferenceViewModel viewModel);
}
