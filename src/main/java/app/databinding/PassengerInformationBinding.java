/*
 * Declares the binding for a passenger layout: four final text views and two bindable models, a
 * passenger model and a secure-flight model, whose setters subclasses must implement. The
 * constructor passes only the component, the root and the local field count up to
 * SecureFlightPassengerDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSecureFlightInfoViewModel;

public abstract class PassengerInformationBinding extends SecureFlightPassengerDataBinding {
  @NonNull public final TextView firstText;
  @NonNull public final TextView secondText;
  @NonNull public final TextView thirdText;
  @NonNull public final TextView fourthText;
  @Bindable
  protected PassengerInformationViewModel passengerViewModel;
  @Bindable
  protected PassengerSecureFlightInfoViewModel secureFlightViewModel;

  /**
   * The views are stored in final fields, so a binding can never be pointed at other views after
   * construction.
   */
  protected PassengerInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public abstract void setPassengerViewModel(@Nullable PassengerInformationViewModel viewModel);

  public abstract void setSecureFlightViewModel(
      @Nullable PassengerSecureFlightInfoViewModel viewModel);
}
