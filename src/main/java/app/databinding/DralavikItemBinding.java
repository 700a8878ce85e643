package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.dralavik.viewmodel.EdocPassengerItem;

/**
 * Item binding with a title, detail, icon and their container, all final. The bindable
 * dralavikViewModel has no setter in this class, so assigning it is left to subclasses.
 */
public abstract class DralavikItemBinding extends ViewDataBinding {
  @NonNull public final TextView titleText;
  @NonNull public final ConstraintLayout containerLayout;
  @NonNull public final TextView detailText;
  @NonNull public final ImageView iconImage;
  @Bindable
  protected EdocPassengerItem dralavikViewModel;

  protected DralavikItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ConstraintLayout containerLayout, TextView detailText,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.detailText = detailText;
    this.iconImage = iconImage;
  }
}
