/*
 * Holds a title view, a value view and two column layouts for one cell of a comparison list, plus
 * a bindable cell view model. The views are stored once by the constructor for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesElementCellViewModel;

public abstract class CompareExperiencesCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final TextView cellValue;

  @NonNull
  public final LinearLayout cellLeftColumn;

  @NonNull
  public final LinearLayout cellRightColumn;

  /**
   * No setter is declared at this level, so this field can be assigned only through a subclass.
   */
  @Bindable
  protected CompareExperiencesElementCellViewModel compareExperiencesViewModel;

  protected CompareExperiencesCellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cellTitle, TextView cellValue, LinearLayout cellLeftColumn,
      LinearLayout cellRightColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellTitle = cellTitle;
    this.cellValue = cellValue;
    this.cellLeftColumn = cellLeftColumn;
    this.cellRightColumn = cellRightColumn;
  }
}
