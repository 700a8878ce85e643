/*
 * Binds the styled text content of one section model to a single text view inside a linear layout.
 * The model is observed, so replacing it or a change of its property 64 rewrites the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SpannedTextBinding extends ViewDataBindingBase4 {
  // included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * No extra id mapping is needed, because mapBindings finds both views, in slots 0 and 1, by
   * their tags.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS = null;
  /**
   * Kept here instead of in the base class and taken from slot 0, the layout root.
   */
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  // bit 0: text model replaced, bit 1: content changed, bit 2: rebind all
  private long dirtyFlags = -1;
  public SpannedTextBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
  }
  private SpannedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One observed slot, for the text model; contentText comes from slot 1.
      super(bindingComponent, root, 1
          , (android.widget.TextView) bindings[1]
          );
      this.contentText.setTag(null);
      this.rootLayout = (android.widget.LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * Sets only bit 2, which the 0x7 checks include, so a full pass rewrites the text.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
              dirtyFlags = 0x4L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // 730 is the id of the text model variable; any other id returns false.
      if (730 == variableId) {
          setTextModel((app.baggage3.SectionViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  /**
   * Declared by the base class. It moves the slot 0 property listener to the new model, sets bit 0
   * and requests a rebind.
   */
  @Override
  public void setTextModel(@Nullable app.baggage3.SectionViewModel TextModel) {
      updateRegistration(0, TextModel);
      this.textModel = TextModel;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(730);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onSpannedFieldChanged((app.baggage3.SectionViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onSpannedFieldChanged(app.baggage3.SectionViewModel TextModel, int fieldId) {
    // Field 0 sets bit 0 and field 64 sets bit 1, and both lead to the same rewrite because
    // executeBindings checks only 0x7; any other id returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
        case 64: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshots and clears the bits under the lock, so bits set during the pass trigger a later
    // one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        android.text.Spanned textModelContent = null;
        app.baggage3.SectionViewModel textModel = this.textModel;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null model leaves the content null, and that null is what gets set on the text
                // view.
                if (textModel != null) {
                    textModelContent = textModel.getContent();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, textModelContent);
        }
  }
}
