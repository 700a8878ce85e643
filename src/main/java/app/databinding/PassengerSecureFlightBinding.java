/*
 * Binds two view models to the secure-flight section of the passenger information layout. The
 * passenger model decides the section's visibility, and the secure-flight model supplies the info
 * text. Setters and change callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 tracks the passenger model, 0x2 the secure-flight model, and 0x4 a full rebind
 * from invalidateAll. Only the passenger model is registered for change notifications, so the info
 * text updates only when the secure-flight model is replaced through its setter.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSecureFlightInfoViewModel;

public class PassengerSecureFlightBinding extends PassengerInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The header, title and link views are found by resource id and stored at indices 3 to 5 of
     * the array from mapBindings. Indices 0 to 2 are the bound views, which mapBindings finds by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(AppResourceIds.secureFlightHeader, 3);
        viewIdMap.put(AppResourceIds.secureFlightTitle, 4);
        viewIdMap.put(AppResourceIds.secureFlightLink, 5);
    }
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    private final ConstraintLayout secureFlightLayout;
    /**
     * Starts with every bit set, so pending bindings are reported until the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long dirtyFlags = -1L;

    public PassengerSecureFlightBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array length 6 must cover the highest index the private constructor reads, which is
        // 5.
        this(component, root, mapBindings(component, root, 6, includes, viewIdMap));
    }

    private PassengerSecureFlightBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used later for the passenger model. The casts depend
        // on the index assignments above: 4, 5 and 3 are the id-mapped views, and 2 is the bound
        // text view.
        super(component, root, 1, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.containerLayout = (ConstraintLayout) bindings[0];
        // mapBindings locates bound views through their tags, so each tag is cleared once the view
        // is stored.
        this.containerLayout.setTag(null);
        this.secureFlightLayout = (ConstraintLayout) bindings[1];
        this.secureFlightLayout.setTag(null);
        this.fourthText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set every view, even if no variable is ever supplied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits instead of adding to them. That is harmless because 0x4
            // falls in both masks 0x5 and 0x6, so every view is rebound.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (507 == variableId) {
            setPassengerViewModel((PassengerInformationViewModel) variable);
        } else if (630 == variableId) {
            setSecureFlightViewModel((PassengerSecureFlightInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PassengerInformationViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PassengerInformationViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the passenger section dirty. Any other field id changes nothing
        // and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSecureFlightViewModel(@Nullable PassengerSecureFlightInfoViewModel SecureFlightViewModel) {
        this.secureFlightViewModel = SecureFlightViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear about the new value before the rebind is scheduled.
        notifyPropertyChanged(630);
        super.requestRebind();
    }

    @Override
    public void setPassengerViewModel(@Nullable PassengerInformationViewModel PassengerViewModel) {
        // Moves slot 0's change listener from the previous passenger model to this one, so its
        // later notifications arrive in onFieldChange. A null model just empties the slot.
        updateRegistration(0, PassengerViewModel);
        this.passengerViewModel = PassengerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(507);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a change that arrives mid-binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int passengerViewModelSecureFlightPassengerDataVisibility = 0;
        PassengerInformationViewModel passengerViewModel = this.passengerViewModel;
        SpannableString secureFlightViewModelSecureFlightInfoTextGetContext = null;
        PassengerSecureFlightInfoViewModel secureFlightViewModel = this.secureFlightViewModel;

        // Example: after only setSecureFlightViewModel the flags are 0x2. 0x2 & 0x5 is 0, so the
        // visibility step is skipped, while 0x2 & 0x6 is 2, so the text is rebound.
        if ((dirtyFlags & 0x5L) != 0) {


            // A null passenger model leaves the visibility at 0, which is View.VISIBLE, so the
            // section shows.
            if (passengerViewModel != null) {
                // read passengerViewModel.getSecureFlightPassengerDataVisibility()
                passengerViewModelSecureFlightPassengerDataVisibility = passengerViewModel.getSecureFlightPassengerDataVisibility();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // A null secure-flight model leaves the text null, which clears fourthText.
            if (secureFlightViewModel != null) {
                // read secureFlightViewModel.getSecureFlightInfoText(getRoot().getContext())
                secureFlightViewModelSecureFlightInfoTextGetContext = secureFlightViewModel.getSecureFlightInfoText(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.secureFlightLayout.setVisibility(passengerViewModelSecureFlightPassengerDataVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.fourthText, secureFlightViewModelSecureFlightInfoTextGetContext);
        }
    }
}
