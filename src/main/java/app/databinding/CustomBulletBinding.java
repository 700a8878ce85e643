/*
 * Base binding type for a single-text bullet layout: it holds the bulletText view and the bindable
 * CustomBulletViewModel, and leaves reading and writing values to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.productModalPages.viewModel.CustomBulletViewModel;

public abstract class CustomBulletBinding extends ViewDataBinding {
  @NonNull
  public final TextView bulletText;

  @Bindable
  protected CustomBulletViewModel viewModel;

  protected CustomBulletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bulletText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletText = bulletText;
  }
}
