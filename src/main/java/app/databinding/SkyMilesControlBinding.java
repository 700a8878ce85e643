/*
 * Holds four text labels of a control layout and a bindable reference to the control object.
 * Static helpers inflate the layout resource and return the binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.view.SkyMilesControl;

public abstract class SkyMilesControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView milesLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView memberLabel;

  @NonNull
  public final TextView nameLabel;

  @Bindable
  protected SkyMilesControl skyMilesControl;

  protected SkyMilesControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView milesLabel, TextView statusLabel, TextView memberLabel, TextView nameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.milesLabel = milesLabel;
    this.statusLabel = statusLabel;
    this.memberLabel = memberLabel;
    this.nameLabel = nameLabel;
  }

  /**
   * A subclass implements this and fills the labels from the control it receives. Null is allowed.
   */
  public abstract void setSkyMilesControl(@Nullable SkyMilesControl skyMilesControl);

  @NonNull
  public static SkyMilesControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so any adapters registered as the default apply to
    // this layout.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkyMilesControlBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToParent false, so the root comes back detached and the
    // caller must add it to a view hierarchy.
    return ViewDataBinding.<SkyMilesControlBinding>inflateInternal(inflater, ResourceIds2.sky_miles_control, null, false, component);
  }
}
