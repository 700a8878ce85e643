/*
 * Two-way binds three traveler number controls to a passenger view model and sends one info-text
 * click to an activity listener. executeBindings writes the view model's numbers and the Canadian
 * field's visibility into the controls through ViewBindingAdapters.bindText, giving each control
 * an InverseBindingListener. When the user edits a control, its listener reads the control's text
 * and writes it back through the matching view model setter. Bits set by setViewModel,
 * setActivityListener, onViewModelChanged and invalidateAll decide which parts the next pass
 * refreshes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ViewBindingAdapters;

import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;
import com.cynorix.mobile.android.mydelta.skymiles.view.TextViewWithImages;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class PassengerInformationBinding2 extends KnownTravelerInfoBinding implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * Created with source id 1 in the constructor and attached to knownTravelerInfoText.
     */
    @Nullable
    private final View.OnClickListener knownTravelerInfoClickListener;
    // write edits of the input fields back into the view model
    private InverseBindingListener canadianTravelerNumberListener = new InverseBindingListener() {
        // Reads the control's text when the edit happens; if no view model is set, the edit is
        // dropped.
        @Override
        public void onChange() {
            String textFieldValue = ViewBindingAdapters.getControlText(PassengerInformationBinding2.this.canadianTravelerNumberField);
            PassengerInfoBaseViewModel viewModel = PassengerInformationBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setCanadianTravelerNumber(textFieldValue);
            }

        }
    };
    /**
     * Same pattern for the known traveler number control, written through setKnownTravelerNumber.
     */
    private InverseBindingListener knownTravelerNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textFieldValue = ViewBindingAdapters.getControlText(PassengerInformationBinding2.this.knownTravelerNumberField);
            PassengerInfoBaseViewModel viewModel = PassengerInformationBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setKnownTravelerNumber(textFieldValue);
            }

        }
    };
    /**
     * Same pattern for the redress number control, written through setRedressNumber.
     */
    private InverseBindingListener redressNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textFieldValue = ViewBindingAdapters.getControlText(PassengerInformationBinding2.this.redressNumberField);
            PassengerInfoBaseViewModel viewModel = PassengerInformationBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setRedressNumber(textFieldValue);
            }

        }
    };
    /**
     * Bit 1 means the view model changed, bit 2 the activity listener and bit 4 invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public PassengerInformationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    /**
     * Only whole-object notifications (fieldId 0) set bit 1; single property notifications return
     * false and do not refresh the controls.
     */
    private boolean onViewModelChanged(PassengerInformationViewModel viewModel, int fieldId) {
        // field id 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        PassengerInformationActivityListener listener = this.activityListener;
        if (listener != null) {
            listener.onClickShowKnownTravelerInfoPopUp();
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so the whole pass uses the same view model instance.
        PassengerInfoBaseViewModel knownTravelerInfoViewModel = this.viewModel;
        int canadianTravelerInfoVisibility = 0;
        String redressNumberVal = null, canadianTravelerNumberVal = null, knownTravelerNumberVal = null;

        // Mask 5 is 1|4, so a new view model or invalidateAll refreshes the controls; bit 2 alone,
        // from setActivityListener, skips this block.
        long dirtyCheck = 5L & dirtyFlags;
        if (dirtyCheck != 0L) {
            if (knownTravelerInfoViewModel != null) {
                canadianTravelerInfoVisibility = knownTravelerInfoViewModel.getCanadianTravelerInfoVisibility();
                redressNumberVal = knownTravelerInfoViewModel.getRedressNumber();
                canadianTravelerNumberVal = knownTravelerInfoViewModel.getCanadianTravelerNumber();
                knownTravelerNumberVal = knownTravelerInfoViewModel.getKnownTravelerNumber();
            }
        }

        if (dirtyCheck != 0L) {
            this.canadianTravelerNumberField.setVisibility(canadianTravelerInfoVisibility);
            // bindText receives the listener with the value, so user edits flow back into the view
            // model.
            ViewBindingAdapters.bindText(this.canadianTravelerNumberField, canadianTravelerNumberVal, this.canadianTravelerNumberListener);
            ViewBindingAdapters.bindText(this.knownTravelerNumberField, knownTravelerNumberVal, this.knownTravelerNumberListener);
            ViewBindingAdapters.bindText(this.redressNumberField, redressNumberVal, this.redressNumberListener);
        }

        // Runs on bit 4 only, because the final click listener needs attaching just once.
        if ((4L & dirtyFlags) != 0L) {
            this.knownTravelerInfoText.setOnClickListener(this.knownTravelerInfoClickListener);
        }

    }

    @Override
    public void setViewModel(@Nullable PassengerInformationViewModel viewModel) {
        // updateRegistration moves slot 0 observation to the new view model. Id 694 is the one
        // setVariable maps to this method.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(694);
        super.requestRebind();
    }

    @Override
    public void setActivityListener(@Nullable PassengerInformationActivityListener activityListener) {
        this.activityListener = activityListener;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(695);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onViewModelChanged((PassengerInformationViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 694 sets the view model and 695 the activity listener; any other id returns false.
        if (694 == variableId) {
            this.setViewModel((PassengerInformationViewModel)variable);
            return true;
        } else if (695 == variableId) {
            this.setActivityListener((PassengerInformationActivityListener)variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Five slots: slot 0 is the ConstraintLayout root, kept locally, and slots 1 to 4 are the
     * controls. The local field count of 1 means only the view model is observed. invalidateAll
     * runs last so the first pass binds everything.
     */
    private PassengerInformationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (EditTextControl)bindings[4], (TextViewWithImages)bindings[1], (EditTextControl)bindings[2], (EditTextControl)bindings[3]);
        this.canadianTravelerNumberField.setTag(null);
        this.knownTravelerInfoText.setTag(null);
        this.knownTravelerNumberField.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.redressNumberField.setTag(null);
        this.setRootTag(root);
        this.knownTravelerInfoClickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }
}
