/*
 * Lays out a scroll view whose inner linear layout includes three child bindings for brand info,
 * seat experience and media info, and drives them from one brand view model. Setting that view
 * model (bit 0x8) or invalidating everything (bit 0x10) makes executeBindings do four things: pass
 * the whole view model to the brand child, pass the seat experience view model to the seat child,
 * and apply two section visibilities to the roots of the seat and media children. The lifecycle
 * owner, invalidation and pending-binding checks are forwarded to all three children. Each bind
 * pass ends by flushing the children in brand, seat, media order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.ResourceIds2;

public class ProductModalBinding extends ProductModalBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. Slot 1, the inner linear layout, holds the three includes, which
        // land in slots 2, 3 and 4 in the same order as the layout names and layout ids.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"brand_info", "seat_experience", "media_info"}
            , new int[] {2, 3, 4}
            , new int[] {ResourceIds2.brand_info,
                ResourceIds2.seat_experience,
                ResourceIds2.media_info});
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the 3 passed to super: 0 is the brand child, 1 the media child
        // and 2 the seat child. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProductModalViewModelBrandInfo(
                    (BrandInfoBinding) object, fieldId);
            case 1 :
                return onChangeProductModalViewModelMediaInfo(
                    (MediaInfoBinding) object, fieldId);
            case 2 :
                return onChangeProductModalViewModelSeatExperienceBinding(
                    (SeatExperienceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductModalViewModelBrandInfo(
        BrandInfoBinding ProductModalViewModelBrandInfo, int fieldId) {
        // Field id 0 means the whole observed object changed. Returning true tells the caller a
        // rebind is needed, while other field ids are ignored. The media and seat handlers below
        // follow the same rule with bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductModalViewModelMediaInfo(
        MediaInfoBinding ProductModalViewModelMediaInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductModalViewModelSeatExperienceBinding(
        SeatExperienceBinding ProductModalViewModelSeatExperienceBinding,
        int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 brand change, 0x2 media change, 0x4 seat change, 0x8 view model set, 0x10 full
     * invalidation. Only 0x8 and 0x10 are tested by executeBindings; the other bits just keep
     * hasPendingBindings true until the next pass.
     */
    private long mDirtyFlags = -1L;
    public ProductModalBinding(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
            5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot mapping for super: bindings[2] brand child, [0] scroll view, [4] media child, [3] seat
     * child, [1] inner layout. The 3 is the count of local observable fields used by
     * onFieldChange.
     */
    private ProductModalBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 3
            , (BrandInfoBinding) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (MediaInfoBinding) bindings[4]
            , (SeatExperienceBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Links each child to this binding, so the child's rebind requests are routed through this
        // one.
        setContainedBinding(this.brandInfoBinding);
        this.scrollView.setTag(null);
        setContainedBinding(this.mediaInfoBinding);
        setContainedBinding(this.seatExperienceBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits. The children are invalidated too, so they rebind
                // their own views on the next pass.
                mDirtyFlags = 0x10L;
        }
        brandInfoBinding.invalidateAll();
        seatExperienceBinding.invalidateAll();
        mediaInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child still has dirty bits. Children are checked in
        // brand, seat, media order, and the first one that is pending returns true.
        if (brandInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (seatExperienceBinding.hasPendingBindings()) {
            return true;
        }
        if (mediaInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel
            productModalBrandViewModel = mProductModalBrandViewModel;
        int productModalBrandViewModelMediaSectionVisibility = 0;
        int productModalBrandViewModelSeatExperienceVisibility = 0;
        com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel
            productModalBrandViewModelProductModalViewModelSeatExperience = null;

        // 0x18 is set by the setter (0x8) or by invalidateAll (0x10). The child-change bits 0x1,
        // 0x2 and 0x4 alone skip both the reads and the writes here.
        if ((dirtyFlags & 0x18L) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // A null view model leaves both visibilities at 0 (View.VISIBLE) and passes
                    // null to the brand and seat children.
                    if (productModalBrandViewModel != null) {
                        // read productModalBrandViewModel.mediaSectionVisibility
                        productModalBrandViewModelMediaSectionVisibility = productModalBrandViewModel.getMediaSectionVisibility();
                        // read productModalBrandViewModel.seatExperience
                        productModalBrandViewModelProductModalViewModelSeatExperience = productModalBrandViewModel.getSeatExperience();
                        // read productModalBrandViewModel.seatExperienceVisibility
                        productModalBrandViewModelSeatExperienceVisibility = productModalBrandViewModel.getSeatExperienceVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.brandInfoBinding.setProductModalBrandViewModel(productModalBrandViewModel);
            // The media child gets no view model here, only its root visibility.
            this.mediaInfoBinding.getRoot().setVisibility(productModalBrandViewModelMediaSectionVisibility);
            this.seatExperienceBinding.getRoot().setVisibility(productModalBrandViewModelSeatExperienceVisibility);
            this.seatExperienceBinding.setProductModalViewModel(productModalBrandViewModelProductModalViewModelSeatExperience);
        }
        // Runs outside the mask check, so children that are dirty on their own still refresh in
        // the same pass.
        executeBindingsOn(brandInfoBinding);
        executeBindingsOn(seatExperienceBinding);
        executeBindingsOn(mediaInfoBinding);
    }

    public void setProductModalBrandViewModel(@Nullable
        com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel ProductModalBrandViewModel
    ) {
        this.mProductModalBrandViewModel = ProductModalBrandViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 554 matches the id handled in setVariable.
        notifyPropertyChanged(554);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts observe with the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        brandInfoBinding.setLifecycleOwner(lifecycleOwner);
        seatExperienceBinding.setLifecycleOwner(lifecycleOwner);
        mediaInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (554 == variableId) {
            setProductModalBrandViewModel((com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
