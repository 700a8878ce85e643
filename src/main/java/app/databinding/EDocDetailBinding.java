/*
 * Binds one document status model to a card of text, image and checkbox views, and routes two
 * click listeners back to the model. Setting the model registers it in observed slot 0, so its
 * property changes arrive through onFieldChange, which sets one dirty bit per property; the model
 * setter and invalidateAll set their own bits. requestRebind schedules a pass of executeBindings,
 * which takes and clears the dirty bits under the lock, calls only the getters whose masks
 * intersect them, then writes only the matching views. Clicks on the checkbox and on the action
 * text come back through handleClick with the source id given to each listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

/**
 * Implements the click callback so the generated OnClickListener instances can call handleClick
 * with their source id.
 */
public class EDocDetailBinding extends ViewDataBindingBase3 implements OnClickListener.ViewClickCallback {
  // included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  /**
   * Maps layout ids of views with no bound expression to binding slots 14 to 16, so mapBindings
   * places them in the array that the constructor reads.
   */
  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  // listeners
  @Nullable
  private final android.view.View.OnClickListener secondaryClickListener;
  /**
   * This listener uses source id 1 and the one above uses source id 2; executeBindings attaches
   * them to selectCheckBox and actionText only on a full rebind.
   */
  @Nullable
  private final android.view.View.OnClickListener primaryClickListener;

  // bit 0: view model replaced, bits 1-8: observed properties changed, bit 9: rebind all
  private long dirtyFlags = -1;
  static {
      VIEW_IDS.put(AppResourceIds.edocBarrier, 14);
      VIEW_IDS.put(AppResourceIds.edocStartLayout, 15);
      VIEW_IDS.put(AppResourceIds.edocEndLayout, 16);
  }
  /**
   * Finds the 17 views of the inflated layout, by tag or through VIEW_IDS, into an array indexed
   * by binding slot, then hands that array to the private constructor.
   */
  public EDocDetailBinding(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
  }
  private EDocDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 1 as the count of observed objects, for the single view model slot, and casts each
      // array slot to the view type the base class expects; the slot order must match the base
      // constructor's parameters.
      super(bindingComponent, root, 1
          , (android.widget.TextView) bindings[5]
          , (android.widget.CheckBox) bindings[2]
          , (android.widget.TextView) bindings[3]
          , (androidx.constraintlayout.widget.Barrier) bindings[14]
          , (android.widget.TextView) bindings[6]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[10]
          , (android.widget.TextView) bindings[11]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
          , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[12]
          , (android.widget.TextView) bindings[13]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[4]
          , (android.widget.TextView) bindings[8]
          );
      // Clears the tags that mapBindings used to find each view, so they no longer hold layout
      // binding markers.
      this.titleText.setTag(null);
      this.selectCheckBox.setTag(null);
      this.expirationText.setTag(null);
      this.statusText.setTag(null);
      this.primaryImageLayout.setTag(null);
      this.rootLayout.setTag(null);
      this.primaryImage.setTag(null);
      this.primaryTitleText.setTag(null);
      this.cardLayout.setTag(null);
      this.secondaryImage.setTag(null);
      this.secondaryTitleText.setTag(null);
      this.detailText.setTag(null);
      this.documentNumberText.setTag(null);
      this.actionText.setTag(null);
      setRootTag(root);
      // listeners
      secondaryClickListener = new OnClickListener(this, 2);
      primaryClickListener = new OnClickListener(this, 1);
      // Marks everything dirty and schedules the first pass, which is also the pass that attaches
      // the click listeners.
      invalidateAll();
  }

  /**
   * Sets only bit 9, which every mask in executeBindings includes, so all views are rewritten and
   * the listeners reattached; it replaces any pending bits rather than adding to them.
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
              dirtyFlags = 0x200L;
      }
      requestRebind();
  }

  /**
   * Reports true while any dirty bit is still waiting for executeBindings to clear it.
   */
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
      // 243 is the id of the view model variable; any other id leaves the binding unchanged and is
      // reported as false.
      if (243 == variableId) {
          setEDocViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setEDocViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel EDocViewModel) {
      // Moves the property listener of observed slot 0 from the previous model to this one, so
      // later property changes reach onFieldChange with local id 0.
      updateRegistration(0, EDocViewModel);
      this.eDocViewModel = EDocViewModel;
      synchronized(this) {
          // Bit 0 is part of every model-reading mask, so replacing the model refreshes all bound
          // views, but not the click listeners, which need bit 9.
          dirtyFlags |= 0x1L;
      }
      // Tells observers of this binding that its variable 243 changed, before the rebind is
      // requested.
      notifyPropertyChanged(243);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is observed, so any other local id reports no change.
    switch (localFieldId) {
        case 0 :
            return onEDocFieldChanged((com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onEDocFieldChanged(com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel EDocViewModel, int fieldId) {
    // Field id 0 is treated as a change to the whole model and sets bit 0. Each listed id sets one
    // bit and returns true so that a rebind follows, while unknown ids return false and cause no
    // rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
        // For example, a change of field 635 sets 0x2, and since only the 0x203 mask contains that
        // bit, the next pass rewrites only the checkbox selection.
        case 635: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        case 98: {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        case 236: {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        case 269: {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        case 303: {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        case 301: {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // Field 621 sets 0x80, which the 0x281 mask matches, so the secondary image and the
        // secondary title change visibility together.
        case 621: {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        case 620: {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the bits under the lock, so a change that arrives while views are being
    // written sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        // These defaults stand when the model is null: texts become null and booleans false, and
        // the int values stay 0, which is View.VISIBLE for the visibility fields and a fully
        // transparent color for the color fields.
        java.lang.String eDocViewModelDocumentNumber = null;
        com.cynorix.mobile.android.dralavik.viewmodel.EdocStatusViewModel eDocViewModel = this.eDocViewModel;
        int eDocViewModelCustomTitleFontColor = 0;
        java.lang.String eDocViewModelDocumentExpirationString = null;
        int eDocViewModelSecondaryImageVisibility = 0;
        int eDocViewModelPrimaryImageVisibility = 0;
        java.lang.String eDocViewModelImageUrl = null;
        java.lang.String eDocViewModelSecondaryTitle = null;
        java.lang.String eDocViewModelName = null;
        java.lang.String eDocViewModelPrimaryTitle = null;
        java.lang.String eDocViewModelStatusText = null;
        java.lang.String eDocViewModelDetailText = null;
        boolean eDocViewModelDocumentInfoVisible = false;
        boolean eDocViewModelStatusVisible = false;
        boolean eDocViewModelSelected = false;
        int eDocViewModelBackgroundColor = 0;
        int eDocViewModelCheckBoxVisibility = 0;

        // 0x3ff covers all ten bits, so the getters are skipped entirely only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {
                // These eight values are read only when the model is replaced or everything is
                // invalidated, because no single property bit selects them.
                if ((dirtyFlags & 0x201L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelName = eDocViewModel.getName();
                            eDocViewModelDocumentNumber = eDocViewModel.getDocumentNumber();
                            eDocViewModelCustomTitleFontColor = eDocViewModel.getCustomTitleFontColor(getRoot().getContext());
                            eDocViewModelDocumentInfoVisible = eDocViewModel.isDocumentInfoVisible();
                            eDocViewModelStatusText = eDocViewModel.getStatusText();
                            eDocViewModelImageUrl = eDocViewModel.getImageUrl();
                            eDocViewModelStatusVisible = eDocViewModel.isStatusVisible();
                            eDocViewModelBackgroundColor = eDocViewModel.getBackgroundColor(getRoot().getContext());
                        }
                }
                if ((dirtyFlags & 0x203L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelSelected = eDocViewModel.isSelected();
                        }
                }
                if ((dirtyFlags & 0x209L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelDocumentExpirationString = eDocViewModel.getDocumentExpirationString();
                        }
                }
                if ((dirtyFlags & 0x211L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelDetailText = eDocViewModel.getDetailText();
                        }
                }
                if ((dirtyFlags & 0x241L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelPrimaryTitle = eDocViewModel.getPrimaryTitle();
                        }
                }
                if ((dirtyFlags & 0x205L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelCheckBoxVisibility = eDocViewModel.getCheckBoxVisibility();
                        }
                }
                if ((dirtyFlags & 0x221L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelPrimaryImageVisibility = eDocViewModel.getPrimaryImageVisibility();
                        }
                }
                if ((dirtyFlags & 0x301L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelSecondaryTitle = eDocViewModel.getSecondaryTitle();
                        }
                }
                if ((dirtyFlags & 0x281L) != 0) {
                        if (eDocViewModel != null) {
                            eDocViewModelSecondaryImageVisibility = eDocViewModel.getSecondaryImageVisibility();
                        }
                }
        }
        // Writes the group read under mask 0x201. The same title color goes to the title,
        // expiration and document number texts, and the document-info flag sets the visibility of
        // both the title and the document number.
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, eDocViewModelName);
            this.titleText.setTextColor(eDocViewModelCustomTitleFontColor);
            ImageBindingAdapter.setVisible(this.titleText, eDocViewModelDocumentInfoVisible);
            this.expirationText.setTextColor(eDocViewModelCustomTitleFontColor);
            TextViewBindingAdapter.setText(this.statusText, eDocViewModelStatusText);
            ImageBindingAdapter.setVisible(this.statusText, eDocViewModelStatusVisible);
            ImageBindingAdapter.setImageUrl(this.primaryImage, eDocViewModelImageUrl);
            // The color int is wrapped in a drawable before it becomes the card background.
            ViewBindingAdapter.setBackground(this.cardLayout, Converters.convertColorToDrawable(eDocViewModelBackgroundColor));
            ImageBindingAdapter.setImageUrl(this.secondaryImage, eDocViewModelImageUrl);
            ImageBindingAdapter.setVisible(this.documentNumberText, eDocViewModelDocumentInfoVisible);
            TextViewBindingAdapter.setText(this.documentNumberText, eDocViewModelDocumentNumber);
            this.documentNumberText.setTextColor(eDocViewModelCustomTitleFontColor);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, eDocViewModelDetailText);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // The selected state and the checked state both follow the same model value.
            this.selectCheckBox.setSelected(eDocViewModelSelected);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, eDocViewModelSelected);
        }
        // Listeners are attached only on a full rebind, so replacing the model or changing a
        // property leaves them attached as they were.
        if ((dirtyFlags & 0x200L) != 0) {
            this.selectCheckBox.setOnClickListener(this.primaryClickListener);
            this.actionText.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.secondaryImage.setVisibility(eDocViewModelSecondaryImageVisibility);
            this.secondaryTitleText.setVisibility(eDocViewModelSecondaryImageVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.expirationText, eDocViewModelDocumentExpirationString);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.selectCheckBox.setVisibility(eDocViewModelCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.primaryTitleText, eDocViewModelPrimaryTitle);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // One visibility value drives the primary image container, the image and the primary
            // title alike.
            this.primaryImageLayout.setVisibility(eDocViewModelPrimaryImageVisibility);
            this.primaryImage.setVisibility(eDocViewModelPrimaryImageVisibility);
            this.primaryTitleText.setVisibility(eDocViewModelPrimaryImageVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTitleText, eDocViewModelSecondaryTitle);
        }
  }

  @Override
  public final void handleClick(int sourceId, android.view.View callbackArg0) {
    // Source id 1 comes from the checkbox listener and passes the clicked view on; source id 2
    // comes from the action text and calls the model without the view.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel eDocViewModel = this.eDocViewModel;
        // eDocViewModel != null
        boolean eDocViewModelJavaLangObjectNull = false;

        // When no model is set, a click does nothing.
        eDocViewModelJavaLangObjectNull = (eDocViewModel) != (null);
        if (eDocViewModelJavaLangObjectNull) {

            eDocViewModel.onPrimaryClick(callbackArg0);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel eDocViewModel = this.eDocViewModel;
        // eDocViewModel != null
        boolean eDocViewModelJavaLangObjectNull = false;

        eDocViewModelJavaLangObjectNull = (eDocViewModel) != (null);
        if (eDocViewModelJavaLangObjectNull) {

            eDocViewModel.onSecondaryClick();
        }
        break;
      }
    }
  }
}
