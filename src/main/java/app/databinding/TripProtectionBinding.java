/*
 * Holds a web view, a title, a description and a card for a trip protection section. It carries
 * two bindable variables, an actions object and an insurance view model, each with its own
 * abstract setter implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.legacy.checkout.TripProtectionActions;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TripInsuranceViewModel;

public abstract class TripProtectionBinding extends ViewDataBinding {
  /**
   * The binding stores only the WebView. Loading content and any settings happen elsewhere.
   */
  @NonNull
  public final WebView policyWebView;

  @NonNull
  public final TextView policyTitle;

  @NonNull
  public final TextView policyDescription;

  @NonNull
  public final CardView policyCard;

  @Bindable
  protected TripProtectionActions tripProtectionActions;

  @Bindable
  protected TripInsuranceViewModel tripInsuranceViewModel;

  protected TripProtectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView policyWebView, TextView policyTitle, TextView policyDescription, CardView policyCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.policyWebView = policyWebView;
    this.policyTitle = policyTitle;
    this.policyDescription = policyDescription;
    this.policyCard = policyCard;
  }

  /**
   * Set separately from the insurance view model below. Setting one does not assign the other.
   */
  public abstract void setTripProtectionActions(@Nullable TripProtectionActions tripProtectionActions);

  public abstract void setTripInsuranceViewModel(
      @Nullable TripInsuranceViewModel tripInsuranceViewModel);
}
