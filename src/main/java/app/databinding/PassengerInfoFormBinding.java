/*
 * Two-way binds a passenger name form to a PassengerInformationViewModel. Values flow from the
 * view model into three name fields, two spinners and several labels, and the inverse listeners
 * send field and spinner edits back through its setters. The view model is observed as local field
 * 0, so each property change it announces reaches onChangeViewModel, which maps that property to
 * one dirty bit; setViewModel itself sets bit 0x1, which refreshes everything. executeBindings
 * takes a snapshot of the bits, clears them, calls only the getters whose bits are set and pushes
 * the results to the views. A remove-label button forwards clicks to the activity listener through
 * handleClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ViewBindingAdapters;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.GenderBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;
import com.cynorix.mobile.android.view.AdapterFactory;

public class PassengerInfoFormBinding extends PassengerInfoFormBase implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Only these two label views are looked up by ID, into slots 10 and 11 of the 12-slot
        // array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.firstNameLabel, 10);
        viewsWithIds.put(AppResourceIds.lastNameLabel, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with callback id 1. It is set on removeLabelButton only in a
     * full-invalidation pass (bit 0x2000), and its clicks come back to handleClick.
     */
    @Nullable
    private final android.view.View.OnClickListener removeLabelClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        // Copies the text now in firstNameField into the view model's first name. The listener is
        // passed to ViewBindingAdapters.bindText together with the first name in executeBindings.
        // When no view model is set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstName()
            //         is viewModel.setFirstName((java.lang.String) callbackArg_0)
            String callbackArg_0 = ViewBindingAdapters.getControlText(firstNameField);
            // Reads the field when the change arrives, so an edit made after setViewModel goes to
            // the newest view model.
            PassengerInfoBaseViewModel viewModel = PassengerInfoFormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setFirstName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        // Same pattern as the first-name listener, copying lastNameField's text into setLastName;
        // the edit is dropped when no view model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastName()
            //         is viewModel.setLastName((java.lang.String) callbackArg_0)
            String callbackArg_0 = ViewBindingAdapters.getControlText(lastNameField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            PassengerInfoBaseViewModel viewModel = PassengerInfoFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setLastName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener middleNameListener = new InverseBindingListener() {
        // Same pattern for middleNameField and setMiddleName; the edit is dropped when no view
        // model is set.
        @Override
        public void onChange() {
            // Inverse of viewModel.getMiddleName()
            //         is viewModel.setMiddleName((java.lang.String) callbackArg_0)
            String callbackArg_0 = ViewBindingAdapters.getControlText(middleNameField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            PassengerInfoBaseViewModel viewModel = PassengerInfoFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setMiddleName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener prefixListener = new InverseBindingListener() {
        // Copies the value selected in prefixSpinner, read through GenderBindingAdapter, into
        // setPrefix. It is passed to setSelectedValue for that spinner in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPrefix()
            //         is viewModel.setPrefix((java.lang.String) callbackArg_0)
            String callbackArg_0 = GenderBindingAdapter.getSelectedValue(prefixSpinner);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            PassengerInfoBaseViewModel viewModel = PassengerInfoFormBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setPrefix(callbackArg_0);
            }
        }
    };
    private InverseBindingListener suffixListener = new InverseBindingListener() {
        // Same pattern for suffixSpinner and setSuffix; nothing is written when no view model is
        // set.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSuffix()
            //         is viewModel.setSuffix((java.lang.String) callbackArg_0)
            String callbackArg_0 = GenderBindingAdapter.getSelectedValue(suffixSpinner);
            PassengerInfoBaseViewModel viewModel = PassengerInfoFormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setSuffix(callbackArg_0);
            }
        }
    };
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x2000. Bit
     * layout: 0x1 is the view model, 0x2 the activity listener, 0x4 through 0x1000 one observed
     * view model property each (see onChangeViewModel), and 0x2000 a full invalidation.
     */
    private long dirtyFlags = -1;

    public PassengerInfoFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 12-slot view array from the root for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private PassengerInfoFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given to the base class is the number of observed local fields; slot 0 is the one
        // setViewModel registers with updateRegistration.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (EditTextControl) bindings[8]
                , (EditTextControl) bindings[7]
                , (EditTextControl) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.Spinner) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Spinner) bindings[3]
        );
        // Clears the tags left on each bound view after mapping; setRootTag then links the root
        // view back to this binding.
        this.duplicateNamesView.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.middleNameField.setTag(null);
        this.passengerTypeLabelView.setTag(null);
        this.prefixSpinner.setTag(null);
        this.removeLabelButton.setTag(null);
        this.suffixLabel.setTag(null);
        this.suffixSpinner.setTag(null);
        setRootTag(root);
        // listeners
        removeLabelClickListener = new OnClickListener(this, 1);
        // Sets only bit 0x2000. Every mask in executeBindings includes it, so the first pass reads
        // all getters, writes every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits instead of adding to them, since 0x2000 already covers all
            // of them.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 509 selects the view model and 695 the activity listener; any other id returns false.
        // The cast throws ClassCastException if the object has another type.
        if (509 == variableId) {
            setViewModel((PassengerInformationViewModel) variable);
        }
        else if (695 == variableId) {
            setActivityListener((PassengerInformationActivityListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PassengerInformationViewModel ViewModel) {
        // Moves the observation in local field slot 0 to the new object, so its later property
        // changes reach onFieldChange; passing null stops observing the previous one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(509);
        super.requestRebind();
    }

    @Override
    public void setActivityListener(@Nullable PassengerInformationActivityListener ActivityListener) {
        this.activityListener = ActivityListener;
        synchronized (this) {
            // Bit 0x2 lies outside executeBindings' outer mask 0x3ffd and drives no view update.
            // handleClick reads activityListener when a click arrives, so swapping the listener
            // needs no view rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(695);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PassengerInformationViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each announced property id to its own dirty bit and returns true so that a rebind
     * follows. fieldId 0 means the whole object changed and sets 0x1, which every mask except the
     * click-listener one includes. Example: id 423 sets 0x10, and in executeBindings only the
     * 0x2011 read and write of lastNameErrorText match it, besides the outer mask. Ids not listed
     * return false and mark nothing.
     */
    private boolean onChangeViewModel(PassengerInformationViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // duplicateNamesState
        else if (fieldId == 240) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        // duplicateNamesFocusable
        else if (fieldId == 239) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // lastNameErrorText
        else if (fieldId == 423) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        // lastNameFocusable
        else if (fieldId == 424) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // lastNameState
        else if (fieldId == 425) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        // firstNameErrorText
        else if (fieldId == 320) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        // firstNameFocusable
        else if (fieldId == 321) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        // firstNameState
        else if (fieldId == 322) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        // middleNameErrorText
        else if (fieldId == 448) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        // middleNameFocusable
        else if (fieldId == 449) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        // middleNameState
        else if (fieldId == 450) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A property change announced while the
        // views are being updated sets bits again and leads to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These starting values are what the views receive when viewModel is null: null text,
        // false flags and 0 ints. Where such an int is used as a visibility, 0 equals
        // View.VISIBLE.
        int passengerTypeLabelVisibility = 0;
        java.lang.String middleNameErrorText = null;
        java.lang.String firstNameErrorText = null;
        java.lang.String passengerTypeLabel = null;
        java.lang.String lastNameErrorText = null;
        java.lang.String lastName = null;
        boolean nameEntryEnabled = false;
        int removeLabelVisibility = 0;
        int suffixVisibility = 0;
        boolean middleNameFocusable = false;
        int duplicateNamesState = 0;
        boolean firstNameFocusable = false;
        boolean lastNameFocusable = false;
        int firstNameState = 0;
        java.lang.String middleName = null;
        int lastNameState = 0;
        java.lang.String firstName = null;
        int middleNameState = 0;
        // Read once into a local so that every getter call in this pass uses the same view model.
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel viewModel = this.viewModel;
        boolean duplicateNamesFocusable = false;
        java.lang.String suffix = null;
        java.lang.String prefix = null;

        // 0x3ffd is every bit except 0x2, so a pass caused only by setActivityListener reads and
        // writes nothing.
        if ((dirtyFlags & 0x3ffdL) != 0) {


            // Each read is gated by the view model bit 0x1, the invalidate bit 0x2000 and the
            // property's own bit, here 0x4. Each write further down uses the same mask as its
            // read, so no value is written without being read in this pass.
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDuplicateNamesState()
                        duplicateNamesState = viewModel.getDuplicateNamesState();
                    }
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFirstNameErrorText()
                        firstNameErrorText = viewModel.getFirstNameErrorText();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMiddleNameFocusable()
                        middleNameFocusable = viewModel.isMiddleNameFocusable();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMiddleNameErrorText()
                        middleNameErrorText = viewModel.getMiddleNameErrorText();
                    }
            }
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLastNameFocusable()
                        lastNameFocusable = viewModel.isLastNameFocusable();
                    }
            }
            // These getters have no bit of their own: names, prefix, suffix, visibilities, the
            // enabled flag and the passenger type label. They refresh only on 0x1 or 0x2000, so a
            // change to one of them alone updates the views only if the view model announces
            // fieldId 0.
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMiddleName()
                        middleName = viewModel.getMiddleName();
                        // read viewModel.getPrefix()
                        prefix = viewModel.getPrefix();
                        // read viewModel.getSuffix()
                        suffix = viewModel.getSuffix();
                        // read viewModel.getSuffixVisibility()
                        suffixVisibility = viewModel.getSuffixVisibility();
                        // read viewModel.getFirstName()
                        firstName = viewModel.getFirstName();
                        // read viewModel.getPassengerTypeLabelVisibility()
                        passengerTypeLabelVisibility = viewModel.getPassengerTypeLabelVisibility();
                        // read viewModel.getRemoveLabelVisibility()
                        removeLabelVisibility = viewModel.getRemoveLabelVisibility();
                        // read viewModel.isNameEntryEnabled()
                        nameEntryEnabled = viewModel.isNameEntryEnabled();
                        // read viewModel.getLastName()
                        lastName = viewModel.getLastName();
                        // read viewModel.getPassengerTypeLabel()
                        passengerTypeLabel = viewModel.getPassengerTypeLabel();
                    }
            }
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLastNameErrorText()
                        lastNameErrorText = viewModel.getLastNameErrorText();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFirstNameState()
                        firstNameState = viewModel.getFirstNameState();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFirstNameFocusable()
                        firstNameFocusable = viewModel.isFirstNameFocusable();
                    }
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLastNameState()
                        lastNameState = viewModel.getLastNameState();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDuplicateNamesFocusable()
                        duplicateNamesFocusable = viewModel.isDuplicateNamesFocusable();
                    }
            }
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMiddleNameState()
                        middleNameState = viewModel.getMiddleNameState();
                    }
            }
        }
        // duplicateNamesState is passed directly as the view's visibility value.
        if ((dirtyFlags & 0x2005L) != 0) {

            this.duplicateNamesView.setVisibility(duplicateNamesState);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            ViewBindingAdapters.bindFocusable(this.duplicateNamesView, duplicateNamesFocusable);
        }
        // The same nameEntryEnabled flag enables all three text fields and both spinners. Each
        // value is bound together with its inverse listener, so user edits flow back into the view
        // model.
        if ((dirtyFlags & 0x2001L) != 0) {

            this.firstNameField.setEnabled(nameEntryEnabled);
            ViewBindingAdapters.bindText(this.firstNameField, firstName, firstNameListener);
            this.lastNameField.setEnabled(nameEntryEnabled);
            ViewBindingAdapters.bindText(this.lastNameField, lastName, lastNameListener);
            this.middleNameField.setEnabled(nameEntryEnabled);
            ViewBindingAdapters.bindText(this.middleNameField, middleName, middleNameListener);
            TextViewBindingAdapter.setText(this.passengerTypeLabelView, passengerTypeLabel);
            this.passengerTypeLabelView.setVisibility(passengerTypeLabelVisibility);
            this.prefixSpinner.setEnabled(nameEntryEnabled);
            // A new adapter is built from the root's context on each pass through this block. The
            // prefix spinner gets the string-list adapter and the suffix spinner the
            // resource-array adapter.
            GenderBindingAdapter.setSelectedValue(this.prefixSpinner, prefix, this.prefixListener, AdapterFactory.createStringListAdapter(getRoot().getContext()));
            this.removeLabelButton.setVisibility(removeLabelVisibility);
            // suffixVisibility drives both the suffix label and the suffix spinner.
            this.suffixLabel.setVisibility(suffixVisibility);
            this.suffixSpinner.setEnabled(nameEntryEnabled);
            this.suffixSpinner.setVisibility(suffixVisibility);
            GenderBindingAdapter.setSelectedValue(this.suffixSpinner, suffix, suffixListener, AdapterFactory.createResourceArrayAdapter(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            ViewBindingAdapters.bindErrorText(this.firstNameField, firstNameErrorText);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            ViewBindingAdapters.bindFocusable(this.firstNameField, firstNameFocusable);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            this.firstNameField.setState(firstNameState);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            ViewBindingAdapters.bindErrorText(this.lastNameField, lastNameErrorText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            ViewBindingAdapters.bindFocusable(this.lastNameField, lastNameFocusable);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            this.lastNameField.setState(lastNameState);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            ViewBindingAdapters.bindErrorText(this.middleNameField, middleNameErrorText);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            ViewBindingAdapters.bindFocusable(this.middleNameField, middleNameFocusable);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.middleNameField.setState(middleNameState);
        }
        // The listener object never changes after construction, so it is attached only on full
        // invalidation and later passes skip it.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.removeLabelButton.setOnClickListener(this.removeLabelClickListener);
        }
    }
    /**
     * callbackId is not checked, and the constructor creates only callback 1. A click calls
     * onRemoveLabelClicked on the listener set at click time, and does nothing when none is set.
     */
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {
        com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener = this.activityListener;


        // activityListener != null
        boolean activityListenerJavaLangObjectNull = false;


        activityListenerJavaLangObjectNull = (activityListener) != (null);
        if (activityListenerJavaLangObjectNull) {




            activityListener.onRemoveLabelClicked();
        }
    }
}
