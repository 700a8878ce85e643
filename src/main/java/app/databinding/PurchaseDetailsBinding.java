/*
 * Abstract binding for a purchase-details layout: seven final views, two of them RecyclerViews,
 * plus a bindable PurchaseDetailsViewModel and a bindable ClickHandler. No setter is declared for
 * either bindable, so assigning them is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;

import handlers.ClickHandler;

public abstract class PurchaseDetailsBinding extends ViewDataBinding {
  @NonNull public final ImageView logoImage;
  @NonNull public final TextView titleText;
  @NonNull public final RelativeLayout containerLayout;
  @NonNull public final RecyclerView itemsList;
  @NonNull public final RecyclerView secondaryList;
  @NonNull public final TextView subtitleText;
  @NonNull public final Button actionButton;
  @Bindable
  protected PurchaseDetailsViewModel viewModel;
  /**
   * The click handler is a separate bindable, so it can be assigned independently of the view
   * model.
   */
  @Bindable
  protected ClickHandler detailsModel;

  protected PurchaseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, TextView titleText, RelativeLayout containerLayout, RecyclerView itemsList,
      RecyclerView secondaryList, TextView subtitleText, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.itemsList = itemsList;
    this.secondaryList = secondaryList;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }
}
