/*
 * Abstract two-text binding whose bindable BagTagViewModel is assigned through the setViewModel
 * that subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.baggage3.BagTagViewModel;

public abstract class SimpleTextBinding extends ViewDataBinding {
  @NonNull public final TextView firstText;
  @NonNull public final TextView secondText;
  @Bindable
  protected BagTagViewModel viewModel;

  /**
   * Both text views are stored in final fields when the binding is constructed.
   */
  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(@Nullable BagTagViewModel viewModel);
}
