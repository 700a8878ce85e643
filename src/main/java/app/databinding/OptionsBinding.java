/*
 * Declares the views of an options layout with two radio choices, several texts, a button and an
 * image. It also declares two bindable slots, an item model and a click listener, whose setters a
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The final view fields are assigned once by the constructor and never change, while the two
 * bindable fields are left for subclass setters to store.
 */
public abstract class OptionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;
  @NonNull
  public final android.widget.LinearLayout optionsLayout;
  @NonNull
  public final android.widget.RadioGroup optionGroup;
  @NonNull
  public final android.widget.RadioButton firstRadio;
  @NonNull
  public final android.widget.TextView labelText;
  @NonNull
  public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView titleView;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.widget.RadioButton secondRadio;
  @NonNull
  public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView amountView;
  @NonNull
  public final android.widget.TextView priceText;
  @NonNull
  public final android.widget.TextView detailText;
  @NonNull
  public final android.widget.TextView noteText;
  @NonNull
  public final android.widget.TextView totalText;
  @NonNull
  public final android.widget.Button actionButton;
  @NonNull
  public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView imageView;
  @Bindable
  protected promo.ListItemModel itemModel;
  /**
   * Held as a separate variable from the model, so the listener can be set independently of the
   * item.
   */
  @Bindable
  protected android.view.View.OnClickListener clickListener;

  /**
   * Takes views already found by the subclass. The parameter order is the contract, since each
   * argument goes into its field with no checks.
   */
  protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , androidx.constraintlayout.widget.Barrier barrier, android.widget.LinearLayout optionsLayout
    , android.widget.RadioGroup optionGroup, android.widget.RadioButton firstRadio
    , android.widget.TextView labelText, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView titleView
    , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.RadioButton secondRadio
    , com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView amountView
    , android.widget.TextView priceText, android.widget.TextView detailText
    , android.widget.TextView noteText, android.widget.TextView totalText, android.widget.Button actionButton
    , com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.optionsLayout = optionsLayout;
    this.optionGroup = optionGroup;
    this.firstRadio = firstRadio;
    this.labelText = labelText;
    this.titleView = titleView;
    this.rootLayout = rootLayout;
    this.secondRadio = secondRadio;
    this.amountView = amountView;
    this.priceText = priceText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.totalText = totalText;
    this.actionButton = actionButton;
    this.imageView = imageView;
  }
  /**
   * Null is allowed by the annotation, and how it clears the views depends on the subclass.
   */
  public abstract void setItemModel(@Nullable promo.ListItemModel itemModel);

  /**
   * Null is accepted here too, per its annotation.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
}
