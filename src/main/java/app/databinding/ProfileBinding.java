/*
 * Abstract binding that holds two final text views and a bindable PassportExpiryStatus; subclasses
 * must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull public final TextView primaryText;
  @NonNull public final TextView secondaryText;
  @Bindable
  protected PassportExpiryStatus mViewModel;

  /**
   * Both views are stored exactly as passed and cannot be replaced later.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(@Nullable PassportExpiryStatus viewModel);
}
