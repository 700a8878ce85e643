/*
 * Binds one view-model object to a large inflated screen, and the only view it drives from data is
 * the tier background drawable. The public constructor has mapBindings collect 41 views into an
 * array. The private constructor passes them to the parent in the parent's parameter order and
 * schedules a first full bind through invalidateAll. Later, setVariable or setViewModel stores the
 * model, sets bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then copies and clears
 * the flags under the instance lock and applies the drawable; every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DaldaRaBinding extends DaldaRaFragmentBinding  {

    /**
     * No included sub-layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots 3 through 40 of the bindings array; slots 0 to 2 are not
     * listed, so mapBindings has to fill them without this id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.io, 3);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.ef, 4);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.iK, 5);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.jK, 6);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.CC, 7);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.EC, 8);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.DC, 9);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Gp, 10);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.kK, 11);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.nq, 12);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.oj, 13);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.qj, 14);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.sj, 15);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.nl, 16);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.pj, 17);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.lp, 18);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.kp, 19);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.rj, 20);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.tj, 21);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.lq, 22);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Dp, 23);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.pq, 24);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Pc, 25);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Vo, 26);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Av, 27);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.SK, 28);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.mq, 29);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.kq, 30);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.r, 31);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Mu, 32);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.SC, 33);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.tb, 34);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.jq, 35);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.f2, 36);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.oq, 37);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.bx, 38);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.T1, 39);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.Dq, 40);
    }

    /**
     * Collects the views into an array of 41 slots, indices 0 to 40, and hands it to the private
     * constructor; an id absent from the inflated layout leaves its slot null.
     */
    public DaldaRaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks a slot by index in the order the parent declares its view parameters, so the
     * indices are not sequential; pointing a parameter at the wrong slot either fails the cast or
     * wires the wrong view. The 0 after root registers no observed fields, which is why
     * onFieldChange has nothing to handle.
     */
    private DaldaRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cynorix.mobile.android.profile.ContainerView) bindings[31]
            , (android.widget.Button) bindings[39]
            , (android.widget.ImageView) bindings[36]
            , (com.cynorix.mobile.android.profile.ContainerView) bindings[34]
            , (com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaTrackerSegmentLayout) bindings[25]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaTrackerSegmentLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[30]
            , (com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaCompletionLabelLayout) bindings[22]
            , (androidx.compose.ui.platform.ComposeView) bindings[29]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaCompletionLabelLayout) bindings[24]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.compose.ui.platform.ComposeView) bindings[40]
            , (android.widget.LinearLayout) bindings[2]
            , (com.cynorix.mobile.android.profile.ContainerView) bindings[32]
            , (com.cynorix.mobile.android.mydelta.skymiles.view.DaldaRaQualifierDetailListLayout) bindings[27]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.cynorix.mobile.android.profile.ContainerView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tags of the three views this class refers to by name, so they no longer carry
        // binding markers once mapping is done.
        this.tierContainer.setTag(null);
        this.tierBackground.setTag(null);
        this.tierTitleView.setTag(null);
        // Attaches this binding to the root view so it can be found from the root later.
        setRootTag(root);
        // Comes last because it sets the invalidate-all bit and schedules the first
        // executeBindings, so the background is applied even if no view model is ever set.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x2, which executeBindings treats like a model change
     * because it tests against mask 0x3, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, for example 0x1 after setViewModel until the next
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 728; any other id changes nothing and returns false, so the caller
     * knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (728 == variableId) {
            setViewModel((com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesTierImageProvider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies observers of property 728 and schedules a rebind; a
     * null model is accepted and later clears the background.
     */
    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesTierImageProvider ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    /**
     * No fields were registered for observation, so no field change can concern this binding and
     * it never asks for a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setViewModel call that arrives while
     * binding runs sets a fresh bit and starts another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model field once into a local so both blocks below use the same object even if
        // the field is replaced meanwhile.
        com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesTierImageProvider viewModel = this.viewModel;
        android.graphics.drawable.Drawable viewModelTierDrawableRoot = null;

        // Either bit qualifies: 0x1 & 0x3 = 0x1 after setViewModel, and 0x2 & 0x3 = 0x2 after
        // invalidateAll. The drawable is fetched again with the root view's context on every such
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTierDrawable(getRoot().getContext())
                    viewModelTierDrawableRoot = viewModel.getTierDrawable(getRoot().getContext());
                }
        }
        // With a null model the drawable stays null, so the background is removed rather than left
        // showing the previous tier's image.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tierBackground, viewModelTierDrawableRoot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
