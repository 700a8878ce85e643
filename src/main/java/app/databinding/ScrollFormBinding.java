/*
 * Gives typed access to the views of a scrolling form: labels, column layouts, a styled text
 * input, a submit button and footer views. It declares no bindable variable, so reading input,
 * handling the button and filling labels happen in calling code through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;

public abstract class ScrollFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout firstColumn;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout secondColumn;

  @NonNull
  public final LinearLayout thirdColumn;

  /**
   * Held as the app's styled edit text type, so its own methods are available without a cast.
   */
  @NonNull
  public final StyledEditText inputText;

  @NonNull
  public final TextView inputLabel;

  /**
   * The scroll container is stored too, letting callers scroll the form programmatically.
   */
  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final LinearLayout formColumn;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout footerColumn;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Arguments map one to one onto the fields of the same name, so a subclass must keep this order.
   */
  protected ScrollFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, LinearLayout firstColumn, TextView secondLabel,
      LinearLayout secondColumn, LinearLayout thirdColumn, StyledEditText inputText,
      TextView inputLabel, ScrollView formScroll, LinearLayout formColumn, Button submitButton,
      LinearLayout footerColumn, TextView footerLabel, LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.firstColumn = firstColumn;
    this.secondLabel = secondLabel;
    this.secondColumn = secondColumn;
    this.thirdColumn = thirdColumn;
    this.inputText = inputText;
    this.inputLabel = inputLabel;
    this.formScroll = formScroll;
    this.formColumn = formColumn;
    this.submitButton = submitButton;
    this.footerColumn = footerColumn;
    this.footerLabel = footerLabel;
    this.footerContainer = footerContainer;
  }
}
