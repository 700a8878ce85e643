/*
 * Binds a scrolling product modal whose content container holds five included layouts, feeding
 * them from a cabin view model, a brand view model and an action handler. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the object's lock, pushes only the affected values into the included bindings, then
 * flushes each of them. Invalidation, pending-binding checks and lifecycle owners are forwarded to
 * the five included bindings so the whole tree rebinds together. A change reported by an included
 * binding only marks a bit, which keeps hasPendingBindings true until the next pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightInfoViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificBrandViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel;

public class FlightSpecificProductModalBinding2 extends FlightSpecificProductModalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots cover the root scroll view (0), the content container (1), the view found by
        // id (2) and the five includes (3 to 7).
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The five layouts are included inside the view at slot 1 and take slots 3, 4, 5, 6 and 7
        // in the listed order. The private constructor casts those slots by index, so both orders
        // must stay in step.
        sIncludes.setIncludes(1,
                new String[]{"brand_info", "fspm_price_info", "seat_experience", "media_info", "fspm_flight_info"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{ResourceIds2.brand_info, ResourceIds2.fspm_price_info, ResourceIds2.seat_experience, ResourceIds2.media_info, ResourceIds2.fspm_flight_info});
        // A view looked up by its id and stored in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.fspm_view, 2);
    }

    /**
     * Pending-work bits: 0x1 to 0x10 are changes reported by the five includes (local ids 0 to 4),
     * 0x20 the cabin view model, 0x40 the handler, 0x80 the brand view model and 0x100 a full
     * invalidation. Starting at -1 marks everything pending until the constructor's invalidateAll
     * narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public FlightSpecificProductModalBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the eight-slot array that the private
        // constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FlightSpecificProductModalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of locally observed fields, matching local ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (BrandInfoBinding) bindings[3]
                , (FlightInfoBinding) bindings[7]
                , (View) bindings[2]
                , (CabinBinding) bindings[4]
                , (NestedScrollView) bindings[0]
                , (MediaInfoBinding) bindings[6]
                , (SeatExperienceBinding) bindings[5]
                , (LinearLayout) bindings[1]
        );
        // Makes each included binding a child of this one, so a rebind request from a child is
        // routed through this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.priceView);
        setContainedBinding(this.brandLayout);
        // Clears the tags that were used to find these views during mapping.
        this.scrollView.setTag(null);
        setContainedBinding(this.footer);
        setContainedBinding(this.actionBar);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so that every include gets its values on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. 0x100 alone passes every mask tested in
            // executeBindings (0x120, 0x180 and 0x140), so earlier bits add nothing.
            mDirtyFlags = 0x100L;
        }
        // The children are invalidated as well, so a full rebind also re-runs their own bindings
        // when executeBindingsOn reaches them.
        toolbar.invalidateAll();
        brandLayout.invalidateAll();
        actionBar.invalidateAll();
        footer.invalidateAll();
        priceView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock first. Each include is then asked in turn, and
            // the first one with pending work returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (brandLayout.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (priceView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (83 == variableId) {
            setCabinViewModel((CabinViewModel) variable);
        } else if (361 == variableId) {
            setFlightSpecificHandler((ProductModalActionHandler) variable);
        } else if (68 == variableId) {
            setFlightSpecificBrandViewModel((FlightSpecificBrandViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCabinViewModel(@Nullable CabinViewModel CabinViewModel) {
        this.cabinViewModel = CabinViewModel;
        synchronized (this) {
            // Bit 0x20 passes only mask 0x120, so the next pass refreshes just the data and
            // visibility of priceView and brandLayout.
            mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged reports the new value to property observers, and requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public void setFlightSpecificHandler(@Nullable ProductModalActionHandler FlightSpecificHandler) {
        this.productHandler = FlightSpecificHandler;
        synchronized (this) {
            // Bit 0x40 passes only mask 0x140, so only the handlers of priceView and brandLayout
            // are reset.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(361);
        super.requestRebind();
    }

    public void setFlightSpecificBrandViewModel(@Nullable FlightSpecificBrandViewModel brandViewModel) {
        this.brandViewModel = brandViewModel;
        synchronized (this) {
            // Bit 0x80 passes only mask 0x180, which refreshes toolbar, footer and actionBar.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works on one consistent set of
        // objects.
        CabinViewModel cabinViewModel = this.cabinViewModel;

        ProductModalActionHandler productHandler = this.productHandler;
        ProductModalBrandViewModel brandViewModel = this.brandViewModel;

        // These defaults apply when a view model is null. The visibilities stay 0, which is
        // View.VISIBLE, and the includes receive null data.
        int priceViewModelFlightMetricsLayoutVisibility = 0;
        int priceViewModelPriceFieldVisibility = 0;
        PriceInfoViewModel priceViewModelPriceField = null;
        int priceViewModelCabinLayoutVisibility1 = 0;
        FlightInfoViewModel priceViewModelFlightMetricsLayout = null;
        int brandViewModelSeatExperienceVisibility = 0;
        int brandViewModelMediaSectionVisibility = 0;
        SeatExperienceViewModel brandViewModelSeatExperience = null;

        // Example: after only setCabinViewModel, dirtyFlags is 0x20. 0x20 & 0x120 is nonzero while
        // 0x20 & 0x180 and 0x20 & 0x140 are zero, so only this read block and the block that
        // applies it run.
        if ((dirtyFlags & 0x120L) != 0) {
            if (cabinViewModel != null) {
                priceViewModelPriceField = cabinViewModel.getPriceInfo();
                priceViewModelPriceFieldVisibility = cabinViewModel.getPriceInfoVisibility();
                priceViewModelFlightMetricsLayoutVisibility = cabinViewModel.getFlightInfoVisibility();
                // getIsMerchOn yields an int that goes to brandLayout.setIsMerchOn. Here it is not
                // used as a visibility.
                priceViewModelCabinLayoutVisibility1 = cabinViewModel.getIsMerchOn();
                priceViewModelFlightMetricsLayout = cabinViewModel.getFlightInfo();
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            if (brandViewModel != null) {
                brandViewModelSeatExperienceVisibility = brandViewModel.getSeatExperienceVisibility();
                brandViewModelMediaSectionVisibility = brandViewModel.getMediaSectionVisibility();
                brandViewModelSeatExperience = brandViewModel.getSeatExperience();
            }
        }
        // The brand view model sets the toolbar's data, the footer's visibility from the
        // media-section value, and the actionBar's visibility and seat-experience data.
        if ((dirtyFlags & 0x180L) != 0) {
            this.toolbar.setBrandViewModel(brandViewModel);
            this.footer.getRoot().setVisibility(brandViewModelMediaSectionVisibility);
            this.actionBar.getRoot().setVisibility(brandViewModelSeatExperienceVisibility);
            this.actionBar.setSeatExperience(brandViewModelSeatExperience);
        }
        // The cabin view model drives two includes. priceView gets the flight info and its
        // visibility. brandLayout gets the price info, its visibility and the merch value.
        if ((dirtyFlags & 0x120L) != 0) {
            this.priceView.getRoot().setVisibility(priceViewModelFlightMetricsLayoutVisibility);
            this.priceView.setFlightInfoViewModel(priceViewModelFlightMetricsLayout);
            this.brandLayout.getRoot().setVisibility(priceViewModelPriceFieldVisibility);
            this.brandLayout.setPriceInfo(priceViewModelPriceField);
            this.brandLayout.setIsMerchOn(priceViewModelCabinLayoutVisibility1);
        }
        // The same handler goes to both priceView and brandLayout.
        if ((dirtyFlags & 0x140L) != 0) {
            this.priceView.setFlightInfoHandler(productHandler);
            this.brandLayout.setHandler(productHandler);
        }
        // The includes are flushed last, after they have received their new values, so their own
        // bindings run within this pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(brandLayout);
        executeBindingsOn(actionBar);
        executeBindingsOn(footer);
        executeBindingsOn(priceView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 4 are the five includes. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMediaInfo((MediaInfoBinding) object, fieldId);
            case 1:
                return onChangePriceInfo((CabinBinding) object, fieldId);
            case 2:
                return onChangeFlightInfo((FlightInfoBinding) object, fieldId);
            case 3:
                return onChangeSeatExperience((SeatExperienceBinding) object, fieldId);
            case 4:
                return onChangeBrandInfo((BrandInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMediaInfo(MediaInfoBinding mediaInfoBinding, int fieldId) {
        // Only fieldId 0 is handled here. It sets bit 0x1, which no block in executeBindings
        // tests, so its only effect is to keep hasPendingBindings true until the next pass clears
        // the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePriceInfo(CabinBinding priceInfo, int fieldId) {
        // Same pattern with bit 0x2. The following handlers use 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlightInfo(FlightInfoBinding FlightInfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSeatExperience(SeatExperienceBinding seatExperienceBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBrandInfo(BrandInfoBinding brandInfoBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to all five includes so that anything they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        brandLayout.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        priceView.setLifecycleOwner(lifecycleOwner);
    }
}
