/*
 * Shows a title built from a preference view model: the joined labels of the current selection, or
 * a placeholder string when the model returns null or no model is set. setPreferenceViewModel, or
 * setVariable with id 728, stores the model, raises flag 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the flags under the lock, works out the text and
 * writes it to titleText. The root and title come from tagged views in the layout, and the label
 * view from the id map.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel2;

public class EntertainmentPreferenceBinding extends EntertainmentPreferencesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 of the three-slot bindings array; slot 0 is the ConstraintLayout root and slot 1
        // the title text, which is why only those two have their tags cleared in the constructor.
        sViewsWithIds.put(AppResourceIds.preference_label, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EntertainmentPreferenceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EntertainmentPreferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag; every check in executeBindings uses mask 0x3, so
                // this flag alone forces the title to be computed on the first pass.
                dirtyFlags = 0x2L;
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
        // batch bind setting
        boolean variableSet = true;
        // Any other id leaves the model untouched and returns false, so the caller can tell this
        // binding does not own that variable.
        if (728 == variableId) {
            setPreferenceViewModel((com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreferenceViewModel(@Nullable EntertainmentPreferencesViewModel2 PreferenceViewModel) {
        this.preferenceViewModel = PreferenceViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Raises the same id 728 that setVariable accepts, so listeners on this binding hear of
        // the new model before the rebind runs.
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during this pass raises
            // fresh flags and gets another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EntertainmentPreferencesViewModel2 preferenceViewModel = this.preferenceViewModel;
        java.lang.String preferenceViewModelJoinTitles = null;
        boolean preferenceViewModelJoinTitlesJavaLangObjectNull = false;
        java.lang.String titleTextValue = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the joined labels stay null, so the null test below selects the
                // placeholder resource; a model returning any non-null string has that string
                // shown unchanged.
                if (preferenceViewModel != null) {
                    // read preferenceViewModel.joinSelectedLabels(getRoot().getContext())
                    preferenceViewModelJoinTitles = preferenceViewModel.joinSelectedLabels(getRoot().getContext());
                }
                preferenceViewModelJoinTitlesJavaLangObjectNull = (preferenceViewModelJoinTitles) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (preferenceViewModelJoinTitlesJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // fall back to the default text when nothing is selected
                titleTextValue = preferenceViewModelJoinTitlesJavaLangObjectNull ? this.titleText.getResources().getString(ResourceIds3.entertainment_preference_placeholder) : preferenceViewModelJoinTitles;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated passes with the same labels cause no redraw.
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preferenceViewModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): preferenceViewModel.joinTitles(context) != null
        flag 3 (0x8L): preferenceViewModel.joinTitles(context) == null
        flag mapping end*/
}
