/*
 * Holds a title, top and bottom panels, a RecyclerView and a footer text for a list screen. It
 * declares no bindable variable, so it serves only as typed access to views located once by a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  /**
   * Only the reference is kept. Any adapter or layout manager must be attached by other code.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView footerText;

  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout topPanel, ConstraintLayout bottomPanel,
      RecyclerView listView, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.listView = listView;
    this.footerText = footerText;
  }
}
