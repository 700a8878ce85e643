/*
 * Holds the views of a layout with two buttons and a message label, together with a bindable
 * DisclaimerPresenter variable. A subclass supplies the setter for that variable, and callers
 * reach the widgets directly through the public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.booking.disclaimer.DisclaimerPresenter;

public abstract class ActionButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final Button secondaryButton;

  @Bindable
  protected DisclaimerPresenter actionViewModel;

  protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, TextView messageLabel, Button secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.messageLabel = messageLabel;
    this.secondaryButton = secondaryButton;
  }

  /**
   * Implemented by the concrete binding. Null is accepted, as the annotation states.
   */
  public abstract void setActionViewModel(@Nullable DisclaimerPresenter actionViewModel);
}
