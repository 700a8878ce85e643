/*
 * Holds a divider and three text views for an update card, plus a bindable
 * OnBoardUpdatesViewModel. The views are stored once by the constructor so callers reach them
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.seatmap.viewmodel.OnBoardUpdatesViewModel;

public abstract class OnBoardUpdatesBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateBody;

  @NonNull
  public final TextView updateFooter;

  /**
   * No setter is declared here, so only a subclass can assign this model and push it into the
   * views.
   */
  @Bindable
  protected OnBoardUpdatesViewModel onBoardUpdatesViewModel;

  protected OnBoardUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView updateTitle, TextView updateBody, TextView updateFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.updateTitle = updateTitle;
    this.updateBody = updateBody;
    this.updateFooter = updateFooter;
  }
}
