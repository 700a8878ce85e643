/*
 * Keeps a passport-details form in sync with a PassportInfoViewModel, and forwards taps on the
 * scan button to a PassportInfoEditableFragment. Model-to-view updates work through a 30-bit dirty
 * mask. The setters and onFieldChange set bits, requestRebind schedules executeBindings, and
 * executeBindings rebinds only the views whose bits are set. View-to-model updates go through one
 * InverseBindingListener per input, which reads the widget and calls the matching view-model
 * setter. A second observable, the validator returned by getValidator, is registered inside
 * executeBindings and drives the focusable state of the labels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.databinding2.DatePickerBindingAdapters;
import app.databinding2.ViewBindingAdapters;

import com.cynorix.mobile.android.basemodule.uikit.util.GenderBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.database.common.CountryCode;
import com.cynorix.mobile.android.generated.callback.OnClickListener;
import com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment;
import com.cynorix.mobile.android.profile.viewmodel.PassengerDetailsViewModel2;
import com.cynorix.mobile.android.profile.viewmodel.PassportDateOfBirthState;
import com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel;
import com.cynorix.mobile.android.view.AdapterFactory;
import com.cynorix.mobile.android.view.DatePickerWithInlineErrorView;

import ui.notice.NoticeState;

import java.util.List;

/**
 * Also acts as the click-callback target, so the single OnClickListener built in the constructor
 * reports back through _internalCallbackOnClick.
 */
public class PassportInfoEditableBinding extends PassportInfoEditableBindingBase implements OnClickListener.Listener {

    /**
     * Null, so mapBindings is given no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings gets no extra view-id table; all 28 views come from the bindings array
     * indices used in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Reads the selected value of issuingCountryInput and stores it through setIssuingCountry. It
     * is handed to that spinner's adapter in executeBindings. The null check drops the edit when
     * no view model has been set yet.
     */
    private InverseBindingListener firstNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = GenderBindingAdapter.getSelectedValue(issuingCountryInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setIssuingCountry(textString);
            }
        }
    };
    /**
     * Pushes the selection of secondaryCountryInput into setSecondaryCountry; it is paired with
     * that spinner when it is bound with the shared country adapter.
     */
    private InverseBindingListener middleNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = GenderBindingAdapter.getSelectedValue(secondaryCountryInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setSecondaryCountry(textString);
            }
        }
    };
    /**
     * Pushes the picker's date string into setDateOfBirthForDatePicker, the same property
     * executeBindings reads back, so the value round-trips.
     */
    private InverseBindingListener dateOfBirthListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = DatePickerBindingAdapters.getDate(dateOfBirthInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setDateOfBirthForDatePicker(textString);
            }
        }
    };
    /**
     * Pushes the expiration picker's date string into setExpirationDate; the picker is bound with
     * the expiration year range from the model.
     */
    private InverseBindingListener expirationDateListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = DatePickerBindingAdapters.getDate(expirationDateInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setExpirationDate(textString);
            }
        }
    };
    /**
     * Copies the first-name control's text into setFirstName whenever the control reports a
     * change.
     */
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = ViewBindingAdapters.getControlText(firstNameInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setFirstName(textString);
            }
        }
    };
    /**
     * Copies the gender spinner's selected string into setGenderFullString; the spinner is bound
     * with a fresh gender adapter on each full rebind.
     */
    private InverseBindingListener genderListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = GenderBindingAdapter.getSelectedValue(genderInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setGenderFullString(textString);
            }
        }
    };
    /**
     * Copies the last-name control's text into setLastName.
     */
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = ViewBindingAdapters.getControlText(lastNameInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setLastName(textString);
            }
        }
    };
    /**
     * Copies the middle-name control's text into setMiddleName; the control can be hidden by the
     * config visibility, but the listener stays attached.
     */
    private InverseBindingListener middleNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = ViewBindingAdapters.getControlText(middleNameInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setMiddleName(textString);
            }
        }
    };
    /**
     * Copies the nationality spinner's selection into setNationality; that spinner shares the
     * country adapter with both country spinners.
     */
    private InverseBindingListener nationalityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = GenderBindingAdapter.getSelectedValue(nationalityInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setNationality(textString);
            }
        }
    };
    /**
     * Reads the text of passportNumberInput and stores it through setPassportNumber.
     */
    private InverseBindingListener countryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = ViewBindingAdapters.getControlText(passportNumberInput);
            PassportInfoViewModel vm = viewModel;
            if (vm != null) {
                vm.setPassportNumber(textString);
            }
        }
    };
    /**
     * Pending-update bit mask, read and written only under the instance lock. Bit 0x1 is the
     * view-model reference, 0x2 the validator reference and 0x4 the fragment. 0x8 to 0x40000 are
     * single view-model properties, 0x80000 to 0x10000000 validator properties, and 0x20000000
     * means rebind everything. Starting at -1 marks every bit until the constructor's
     * invalidateAll narrows it to 0x20000000.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView firstNameLabel;
    @NonNull
    private final TextView dateOfBirthLabel;
    @NonNull
    private final TextView genderLabel;
    @NonNull
    private final TextView nationalityLabel;
    @NonNull
    private final TextView expirationDateLabel;
    @NonNull
    private final TextView middleNameLabel;
    @NonNull
    private final TextView issuingCountryLabel;
    @NonNull
    private final TextView lastNameLabel;
    @NonNull
    private final TextView passportNumberLabel;
    @NonNull
    private final TextView scanPassportLabel;
    @NonNull
    private final TextView middleNameView;
    @NonNull
    private final TextView lastNameView;
    @NonNull
    private final TextView genderView;
    @NonNull
    private final TextView genderErrorView;
    /**
     * Built once with callback id 1 and attached to scanPassportButton on the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener scanPassportClickListener;

    /**
     * Inflation entry point: mapBindings collects the 28 views of the layout into an array that
     * the private constructor casts by index.
     */
    public PassportInfoEditableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the inputs, error views, spinners and scan button to the base class by index, keeps
     * the labels and the root locally, and clears each view's tag. The 2 passed to super is the
     * number of observable slots, used here as local field ids 0 and 1.
     */
    private PassportInfoEditableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (Spinner) bindings[26], (Spinner) bindings[20], (TextView) bindings[12], (DatePickerWithInlineErrorView) bindings[11], (TextView) bindings[18], (DatePickerWithInlineErrorView) bindings[17], (EditTextControl) bindings[2], (Spinner) bindings[8], (EditTextControl) bindings[6], (EditTextControl) bindings[4], (Spinner) bindings[23], (EditTextControl) bindings[14], (ImageView) bindings[15]);
        // Tags are cleared on every mapped view so that no binding marker remains; setRootTag then
        // ties the root to this binding.
        this.issuingCountryInput.setTag(null);
        this.secondaryCountryInput.setTag(null);
        this.dateOfBirthErrorView.setTag(null);
        this.dateOfBirthInput.setTag(null);
        this.expirationDateErrorView.setTag(null);
        this.expirationDateInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.genderInput.setTag(null);
        this.lastNameInput.setTag(null);
        // Index 0 is the root LinearLayout; the labels sit at the odd and higher indices shown
        // below, and the array order must match the casts.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstNameLabel = (TextView) bindings[1];
        this.firstNameLabel.setTag(null);
        this.dateOfBirthLabel = (TextView) bindings[10];
        this.dateOfBirthLabel.setTag(null);
        this.genderLabel = (TextView) bindings[13];
        this.genderLabel.setTag(null);
        this.nationalityLabel = (TextView) bindings[16];
        this.nationalityLabel.setTag(null);
        this.expirationDateLabel = (TextView) bindings[19];
        this.expirationDateLabel.setTag(null);
        this.middleNameLabel = (TextView) bindings[21];
        this.middleNameLabel.setTag(null);
        this.issuingCountryLabel = (TextView) bindings[22];
        this.issuingCountryLabel.setTag(null);
        this.lastNameLabel = (TextView) bindings[24];
        this.lastNameLabel.setTag(null);
        this.passportNumberLabel = (TextView) bindings[25];
        this.passportNumberLabel.setTag(null);
        this.scanPassportLabel = (TextView) bindings[27];
        this.scanPassportLabel.setTag(null);
        this.middleNameView = (TextView) bindings[3];
        this.middleNameView.setTag(null);
        this.lastNameView = (TextView) bindings[5];
        this.lastNameView.setTag(null);
        this.genderView = (TextView) bindings[7];
        this.genderView.setTag(null);
        this.genderErrorView = (TextView) bindings[9];
        this.genderErrorView.setTag(null);
        this.middleNameInput.setTag(null);
        this.nationalityInput.setTag(null);
        this.passportNumberInput.setTag(null);
        this.scanPassportButton.setTag(null);
        // Registers this binding on the root view, and is done before the first bind is scheduled
        // by invalidateAll.
        setRootTag(root);
        // listeners
        scanPassportClickListener = new OnClickListener(this, 1);
        // Schedules the first executeBindings with the full-rebind bit, so every view gets its
        // initial value and the click listener gets attached.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with the single full-rebind bit 0x20000000. Every mask in
     * executeBindings includes that bit, so each block runs once.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means some view still needs updating; the check reads the mask under the
     * same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable by id: 356 goes to the fragment setter and 518 to the view-model
     * setter. For any other id it returns false without touching state, and a value of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (356 == variableId) {
            setPassportInfoEditableFragment((PassportInfoEditableFragment) variable);
        }
        else if (518 == variableId) {
            setViewModel((PassportInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment used by the scan-button click. Its bit 0x4 appears in no mask in
     * executeBindings, because the click handler reads the field at the time of the tap.
     */
    @Override
    public void setPassportInfoEditableFragment(@Nullable PassportInfoEditableFragment PassportInfoEditableFragment) {
        this.passportInfoEditableFragment = PassportInfoEditableFragment;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(356);
        super.requestRebind();
    }
    /**
     * Swaps the form's model. Setting bit 0x1 reruns every block in executeBindings, because each
     * mask includes 0x1 (or 0x3 for the validator blocks). That rebinds all fields and re-fetches
     * the validator from the new model.
     */
    @Override
    public void setViewModel(@Nullable PassportInfoViewModel ViewModel) {
        // Slot 0 starts observing the new model and drops the old one, so later property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(518);
        super.requestRebind();
    }

    /**
     * Dispatches a property-change callback by observable slot: 0 is the view model and 1 is the
     * validator registered in executeBindings. A true return tells the framework a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PassportInfoViewModel) object, fieldId);
            case 1 :
                // Slot 1 holds whatever getValidator returned at the last bind, cast here to
                // PassengerDetailsViewModel2.
                return onChangeFieldFocusViewModel((PassengerDetailsViewModel2) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(PassportInfoViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change of all properties, so it sets 0x1, which reruns every
        // view-model block and the validator lookup as well.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 320) {
            // Worked case: id 320 sets 0x8. In executeBindings, 0x8 & 0x20000009 is nonzero, so
            // only the first-name error text is resolved and rebound and the other views are left
            // alone.
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 448) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 450) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 423) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 425) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 364) {
            // Id 364 sets 0x200, which matches only mask 0x20000201, so getGenderState is read
            // again and applied as genderErrorView's visibility.
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 519) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 521) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 273) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    // Id 180 sets 0x10000. Through mask 0x20010001, that reads
                    // getIssuingCountryState and applies it as middleNameLabel's visibility.
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 476) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Unknown ids set no bit and return false, so the framework schedules no rebind for them.
        return false;
    }
    // Marks the dirty bit that belongs to the changed focus property.
    private boolean onChangeFieldFocusViewModel(PassengerDetailsViewModel2 FieldFocusViewModel, int fieldId) {
        // Field id 0 sets 0x2. Every validator mask in executeBindings includes 0x3, so all ten
        // label focus flags are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized(this) {
                    // Id 321 sets 0x80000, which only mask 0x20080003 covers, so only
                    // firstNameLabel's focusable state is rebound from isFirstNameFocusable.
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 449) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 424) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 363) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 520) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 475) {
            synchronized(this) {
                    dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        // Ids not listed here do not mark the form dirty.
        return false;
    }

    /**
     * Applies pending model state to the views in two phases: first read values from the view
     * model and validator for each set bit, then write them to the views under the same masks.
     * Each mask is the field bit OR 0x1 (model swapped) OR 0x20000000 (full rebind), so one
     * property change touches only its own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Snapshots and clears the mask under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // Defaults (null, 0, false) are what the views receive when no view model is set. For
        // visibility ints, 0 equals View.VISIBLE, so hidden states only come from the model.
        String viewModelPassportNumber = null;
        String viewModelExpirationDate = null;
        // Read once into a local, so a concurrent setViewModel cannot change the model halfway
        // through this pass.
        PassportInfoViewModel viewModel = this.viewModel;
        List<CountryCode> viewModelCountriesList = null;
        String viewModelPassportNumberErrorText = null;
        int viewModelMiddleNameState = 0;
        String viewModelMiddleNameErrorText = null;
        ArrayAdapter<String> viewModelCountryNameAdapter = null;
        PassportDateOfBirthState passportInfoEditableViewModelExpirationDateInfoDateOfBirthState = null;
        NoticeState viewModelMiddleNameVisibility = null;
        int middleNameVisibility = 0;
        int viewModelGenderState = 0;
        String viewModelFirstName = null;
        String viewModelNationality = null;
        int viewModelLastNameState = 0;
        int viewModelPassportNumberState = 0;
        String viewModelGenderFullString = null;
        int viewModelDateOfBirthErrorText = 0;
        int viewModelFirstNameState = 0;
        String viewModelDateOfBirthForDatePicker = null;
        int viewModelNationalityState = 0;
        String viewModelMiddleName = null;
        String viewModelLastName = null;
        int viewModelIssuingCountryState = 0;
        int viewModelSecondaryCountryState = 0;
        int viewModelDateOfBirthState = 0;
        String viewModelSecondaryCountry = null;
        String viewModelLastNameErrorText = null;
        String viewModelFirstNameErrorText = null;
        String viewModelIssuingCountry = null;
        int viewModelExpirationDateState = 0;
        int viewModelExpirationDateErrorText = 0;

        boolean fieldFocusViewModelFirstNameFocusable = false;
        boolean fieldFocusViewModelLastNameFocusable = false;
        boolean fieldFocusViewModelDateOfBirthFocusable = false;
        boolean fieldFocusViewModelMiddleNameFocusable = false;
        boolean fieldFocusViewModelGenderFocusable = false;
        boolean fieldFocusViewModelExpirationDateFocusable = false;
        boolean fieldFocusViewModelIssuingCountryFocusable = false;
        boolean fieldFocusViewModelSecondaryCountryFocusable = false;
        boolean fieldFocusViewModelNationalityFocusable = false;
        boolean fieldFocusViewModelPassportNumberFocusable = false;

        // Plain field values have no property bits of their own. They are refreshed only when bit
        // 0x1 (model swap or field id 0) or the full-rebind bit is set, not by single-property
        // ids.
        if ((dirtyFlagsLocal & 0x20000001L) != 0) {

                if (viewModel != null) {
                    viewModelPassportNumber = viewModel.getPassportNumber();
                    viewModelExpirationDate = viewModel.getExpirationDate();
                    viewModelMiddleName = viewModel.getMiddleName();
                    viewModelGenderFullString = viewModel.getGenderFullString();
                    // getPassportInfoConfig yields the NoticeState whose visibility later shows or
                    // hides both middle-name views together.
                    viewModelMiddleNameVisibility = viewModel.getPassportInfoConfig();
                    viewModelSecondaryCountry = viewModel.getSecondaryCountry();
                    viewModelFirstName = viewModel.getFirstName();
                    viewModelDateOfBirthForDatePicker = viewModel.getDateOfBirthForDatePicker();
                    passportInfoEditableViewModelExpirationDateInfoDateOfBirthState = viewModel.getExpirationYearRange();
                    viewModelNationality = viewModel.getNationality();
                    viewModelIssuingCountry = viewModel.getIssuingCountry();
                    viewModelLastName = viewModel.getLastName();
                    viewModelCountriesList = viewModel.getCountries();
                }


                // Built on every full pass, even with a null list when no model is set. The same
                // adapter instance feeds the issuing-country, secondary-country and nationality
                // spinners.
                viewModelCountryNameAdapter = AdapterFactory.createCountryNameAdapter(getRoot().getContext(), viewModelCountriesList);


                // With a null config, middleNameVisibility stays 0, so the middle-name label and
                // input remain visible.
                if (viewModelMiddleNameVisibility != null) {
                    middleNameVisibility = viewModelMiddleNameVisibility.getVisibility();
                }
        }
        if ((dirtyFlagsLocal & 0x20004001L) != 0) {

                if (viewModel != null) {
                    viewModelExpirationDateErrorText = viewModel.getExpirationDateErrorText();
                }
        }
        if ((dirtyFlagsLocal & 0x20040001L) != 0) {

                if (viewModel != null) {
                    viewModelIssuingCountryState = viewModel.getExpirationState();
                }
        }
        if ((dirtyFlagsLocal & 0x20000801L) != 0) {

                if (viewModel != null) {
                    viewModelDateOfBirthState = viewModel.getDateOfBirthState();
                }
        }
        // The error value is resolved into a string with the root view's context; when no model is
        // set, null is passed in and whatever resolveString returns for null is bound.
        if ((dirtyFlagsLocal & 0x20000021L) != 0) {

                viewModelMiddleNameErrorText = ResourceResolver.resolveString(viewModel != null ? viewModel.getMiddleNameErrorText() : null, getRoot().getContext());
        }
        if ((dirtyFlagsLocal & 0x20000201L) != 0) {

                if (viewModel != null) {
                    viewModelGenderState = viewModel.getGenderState();
                }
        }
        if ((dirtyFlagsLocal & 0x20000081L) != 0) {

                viewModelLastNameErrorText = ResourceResolver.resolveString(viewModel != null ? viewModel.getLastNameErrorText() : null, getRoot().getContext());
        }
        // Mask 0x3ff80003 combines the model bit, the validator bit, every validator property bit
        // from 0x80000 to 0x10000000, and the full-rebind bit. Any of these forces the validator
        // to be looked up again.
        if ((dirtyFlagsLocal & 0x3ff80003L) != 0) {

                PassengerDetailsViewModel2 fieldFocusViewModel = null;
                if (viewModel != null) {
                    fieldFocusViewModel = viewModel.getValidator();
                }
                // Moves observable slot 1 onto the current validator, or clears it when there is
                // none, so focus changes from the new validator reach onChangeFieldFocusViewModel.
                updateRegistration(1, fieldFocusViewModel);

                // Each getter runs only when its own bit, the validator bit 0x2, the model bit
                // 0x1, or the full-rebind bit is set. With no validator, the flag stays false.
                if ((dirtyFlagsLocal & 0x22000003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelExpirationDateFocusable = fieldFocusViewModel.isContactVisible();
                }
                if ((dirtyFlagsLocal & 0x30000003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelIssuingCountryFocusable = fieldFocusViewModel.isFirstNameVisible();
                }
                if ((dirtyFlagsLocal & 0x20080003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelFirstNameFocusable = fieldFocusViewModel.isFirstNameFocusable();
                }
                if ((dirtyFlagsLocal & 0x20200003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelLastNameFocusable = fieldFocusViewModel.isLastNameFocusable();
                }
                if ((dirtyFlagsLocal & 0x20800003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelDateOfBirthFocusable = fieldFocusViewModel.isDateOfBirthFocusable();
                }
                if ((dirtyFlagsLocal & 0x24000003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelSecondaryCountryFocusable = fieldFocusViewModel.isLastNameVisible();
                }
                if ((dirtyFlagsLocal & 0x20100003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelMiddleNameFocusable = fieldFocusViewModel.isMiddleNameFocusable();
                }
                if ((dirtyFlagsLocal & 0x28000003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelNationalityFocusable = fieldFocusViewModel.isSuffixVisible();
                }
                if ((dirtyFlagsLocal & 0x20400003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelGenderFocusable = fieldFocusViewModel.isGenderFocusable();
                }
                if ((dirtyFlagsLocal & 0x21000003L) != 0 && fieldFocusViewModel != null) {
                    fieldFocusViewModelPassportNumberFocusable = fieldFocusViewModel.isCountryVisible();
                }
        }
        // The remaining blocks follow the same rule: each pairs one view-model property bit with
        // 0x1 and 0x20000000, and keeps the default when the model is null.
        if ((dirtyFlagsLocal & 0x20008001L) != 0) {

                if (viewModel != null) {
                    viewModelExpirationDateState = viewModel.getExpirationDateState();
                }
        }
        if ((dirtyFlagsLocal & 0x20002001L) != 0) {

                if (viewModel != null) {
                    viewModelPassportNumberState = viewModel.getPassportNumberState();
                }
        }
        if ((dirtyFlagsLocal & 0x20020001L) != 0) {

                if (viewModel != null) {
                    viewModelNationalityState = viewModel.getNationalityState();
                }
        }
        if ((dirtyFlagsLocal & 0x20000011L) != 0) {

                if (viewModel != null) {
                    viewModelFirstNameState = viewModel.getFirstNameState();
                }
        }
        if ((dirtyFlagsLocal & 0x20000401L) != 0) {

                if (viewModel != null) {
                    viewModelDateOfBirthErrorText = viewModel.getDateOfBirthErrorText();
                }
        }
        if ((dirtyFlagsLocal & 0x20010001L) != 0) {

                if (viewModel != null) {
                    viewModelSecondaryCountryState = viewModel.getIssuingCountryState();
                }
        }
        if ((dirtyFlagsLocal & 0x20000101L) != 0) {

                if (viewModel != null) {
                    viewModelLastNameState = viewModel.getLastNameState();
                }
        }
        if ((dirtyFlagsLocal & 0x20000009L) != 0) {

                viewModelFirstNameErrorText = ResourceResolver.resolveString(viewModel != null ? viewModel.getFirstNameErrorText() : null, getRoot().getContext());
        }
        if ((dirtyFlagsLocal & 0x20000041L) != 0) {

                if (viewModel != null) {
                    viewModelMiddleNameState = viewModel.getMiddleNameState();
                }
        }
        if ((dirtyFlagsLocal & 0x20001001L) != 0) {

                viewModelPassportNumberErrorText = ResourceResolver.resolveString(viewModel != null ? viewModel.getPassportNumberErrorText() : null, getRoot().getContext());
        }
        // Writes the full-pass values. Each two-way adapter receives its inverse listener, so user
        // edits flow back through the listeners declared above.
        if ((dirtyFlagsLocal & 0x20000001L) != 0) {

            GenderBindingAdapter.setSelectedValue(this.issuingCountryInput, viewModelIssuingCountry, firstNameChangeListener, viewModelCountryNameAdapter);
            GenderBindingAdapter.setSelectedValue(this.secondaryCountryInput, viewModelSecondaryCountry, middleNameChangeListener, viewModelCountryNameAdapter);
            DatePickerBindingAdapters.bindDate(this.dateOfBirthInput, viewModelDateOfBirthForDatePicker, dateOfBirthListener, null);
            DatePickerBindingAdapters.bindDate(this.expirationDateInput, viewModelExpirationDate, expirationDateListener, passportInfoEditableViewModelExpirationDateInfoDateOfBirthState);
            ViewBindingAdapters.bindText(this.firstNameInput, viewModelFirstName, firstNameListener);
            // A new gender adapter is created with the root's context on each full pass; the
            // selected value is matched against it.
            GenderBindingAdapter.setSelectedValue(this.genderInput, viewModelGenderFullString, genderListener, AdapterFactory.createGenderAdapter(getRoot().getContext()));
            ViewBindingAdapters.bindText(this.lastNameInput, viewModelLastName, lastNameListener);
            // The label and the input share one visibility value, so they show and hide together.
            this.middleNameView.setVisibility(middleNameVisibility);
            this.middleNameInput.setVisibility(middleNameVisibility);
            ViewBindingAdapters.bindText(this.middleNameInput, viewModelMiddleName, middleNameListener);
            GenderBindingAdapter.setSelectedValue(this.nationalityInput, viewModelNationality, nationalityListener, viewModelCountryNameAdapter);
            ViewBindingAdapters.bindText(this.passportNumberInput, viewModelPassportNumber, countryListener);
        }
        // The date-of-birth error view takes its text as an int from getDateOfBirthErrorText and
        // its visibility from getDateOfBirthState, under separate bits 0x400 and 0x800.
        if ((dirtyFlagsLocal & 0x20000401L) != 0) {

            this.dateOfBirthErrorView.setText(viewModelDateOfBirthErrorText);
        }
        if ((dirtyFlagsLocal & 0x20000801L) != 0) {

            this.dateOfBirthErrorView.setVisibility(viewModelDateOfBirthState);
        }
        if ((dirtyFlagsLocal & 0x20004001L) != 0) {

            this.expirationDateErrorView.setText(viewModelExpirationDateErrorText);
        }
        if ((dirtyFlagsLocal & 0x20008001L) != 0) {

            this.expirationDateErrorView.setVisibility(viewModelExpirationDateState);
        }
        if ((dirtyFlagsLocal & 0x20000009L) != 0) {

            ViewBindingAdapters.bindErrorText(this.firstNameInput, viewModelFirstNameErrorText);
        }
        if ((dirtyFlagsLocal & 0x20000011L) != 0) {

            this.firstNameInput.setState(viewModelFirstNameState);
        }
        if ((dirtyFlagsLocal & 0x20000081L) != 0) {

            ViewBindingAdapters.bindErrorText(this.lastNameInput, viewModelLastNameErrorText);
        }
        if ((dirtyFlagsLocal & 0x20000101L) != 0) {

            this.lastNameInput.setState(viewModelLastNameState);
        }
        // The label focus flags are applied only under masks that include 0x3, so swapping either
        // the model or the validator re-applies them.
        if ((dirtyFlagsLocal & 0x20080003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.firstNameLabel, fieldFocusViewModelFirstNameFocusable);
        }
        if ((dirtyFlagsLocal & 0x20800003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.dateOfBirthLabel, fieldFocusViewModelDateOfBirthFocusable);
        }
        if ((dirtyFlagsLocal & 0x21000003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.genderLabel, fieldFocusViewModelPassportNumberFocusable);
        }
        if ((dirtyFlagsLocal & 0x22000003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.nationalityLabel, fieldFocusViewModelExpirationDateFocusable);
        }
        if ((dirtyFlagsLocal & 0x24000003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.expirationDateLabel, fieldFocusViewModelSecondaryCountryFocusable);
        }
        // Visibility of middleNameLabel, lastNameLabel and scanPassportLabel comes from int state
        // getters of the view model, bits 0x10000, 0x20000 and 0x40000.
        if ((dirtyFlagsLocal & 0x20010001L) != 0) {

            this.middleNameLabel.setVisibility(viewModelSecondaryCountryState);
        }
        if ((dirtyFlagsLocal & 0x28000003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.issuingCountryLabel, fieldFocusViewModelNationalityFocusable);
        }
        if ((dirtyFlagsLocal & 0x20020001L) != 0) {

            this.lastNameLabel.setVisibility(viewModelNationalityState);
        }
        if ((dirtyFlagsLocal & 0x30000003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.passportNumberLabel, fieldFocusViewModelIssuingCountryFocusable);
        }
        if ((dirtyFlagsLocal & 0x20040001L) != 0) {

            this.scanPassportLabel.setVisibility(viewModelIssuingCountryState);
        }
        if ((dirtyFlagsLocal & 0x20100003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.middleNameView, fieldFocusViewModelMiddleNameFocusable);
        }
        if ((dirtyFlagsLocal & 0x20200003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.lastNameView, fieldFocusViewModelLastNameFocusable);
        }
        if ((dirtyFlagsLocal & 0x20400003L) != 0) {

            ViewBindingAdapters.bindFocusable(this.genderView, fieldFocusViewModelGenderFocusable);
        }
        if ((dirtyFlagsLocal & 0x20000201L) != 0) {

            this.genderErrorView.setVisibility(viewModelGenderState);
        }
        if ((dirtyFlagsLocal & 0x20000021L) != 0) {

            ViewBindingAdapters.bindErrorText(this.middleNameInput, viewModelMiddleNameErrorText);
        }
        if ((dirtyFlagsLocal & 0x20000041L) != 0) {

            this.middleNameInput.setState(viewModelMiddleNameState);
        }
        if ((dirtyFlagsLocal & 0x20001001L) != 0) {

            ViewBindingAdapters.bindErrorText(this.passportNumberInput, viewModelPassportNumberErrorText);
        }
        if ((dirtyFlagsLocal & 0x20002001L) != 0) {

            this.passportNumberInput.setState(viewModelPassportNumberState);
        }
        // The click listener is attached only on a full rebind; it never needs rebinding because
        // it reads the fragment at click time.
        if ((dirtyFlagsLocal & 0x20000000L) != 0) {

            this.scanPassportButton.setOnClickListener(scanPassportClickListener);
        }
    }

    /**
     * Only one click callback exists, so callbackId and the clicked view are not consulted.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {

        // Read into a local at tap time, so the fragment set most recently through
        // setPassportInfoEditableFragment receives the click.
        PassportInfoEditableFragment passportInfoEditableFragment = this.passportInfoEditableFragment;
        boolean passportInfoEditableFragmentJavaLangObjectNull = false;



        // Without a fragment, a tap on the scan button does nothing.
        passportInfoEditableFragmentJavaLangObjectNull = (passportInfoEditableFragment) != (null);
        if (passportInfoEditableFragmentJavaLangObjectNull) {


            // Hands the scan request to the fragment; this binding keeps no state from the result.
            passportInfoEditableFragment.scanPassport();
        }
    }
}
