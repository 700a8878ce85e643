/*
 * Holds an input field, its label and an error text view for one form entry, plus a bindable
 * CustomDataInputViewModel. A subclass implements the setter and connects the model to these
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.form.builder.viewModel.CustomDataInputViewModel;

public abstract class FormFieldBinding2 extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView errorText;

  @Bindable
  protected CustomDataInputViewModel formViewModel;

  protected FormFieldBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, TextView labelText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelText = labelText;
    this.errorText = errorText;
  }

  /**
   * Accepts null. The subclass decides how the input, label and error views respond.
   */
  public abstract void setFormViewModel(@Nullable CustomDataInputViewModel formViewModel);
}
