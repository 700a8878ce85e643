/*
 * Shows passport details from a view model, one text view each: full name, last name, gender, date
 * of birth, nationality, passport number, expiration, issuing country and secondary country. All
 * ten views are found by tag. Setting the model registers it as observable field 0, so its
 * all-properties change notifications mark the binding dirty and lead to a rebind without another
 * set call. executeBindings reads the nine strings under a single dirty check and writes them all,
 * so every text changes together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileNameBinding extends ProfileNameBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ProfileNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root layout in slot 0 and the nine text views in slots 1 to 9,
        // each tied to the layout by a tag since there is no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }
    private ProfileNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class room for one observed field, the view model registered in
        // setProfileViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.issuingCountryText.setTag(null);
        this.secondaryCountryText.setTag(null);
        this.dateOfBirthText.setTag(null);
        this.expirationText.setTag(null);
        this.fullNameText.setTag(null);
        this.genderText.setTag(null);
        this.lastNameText.setTag(null);
        // The root layout isn't among the base-class views, so this class keeps its own reference
        // to it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nationalityText.setTag(null);
        this.passportNumberText.setTag(null);
        // Storing this binding on the root lets the root view be mapped back to it later.
        setRootTag(root);
        // invalidateAll sets the full-rebind bit, replacing the all-ones starting value, and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 518 is the data binding variable id of the view model
        if (518 == variableId) {
            setProfileViewModel((com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel ProfileViewModel) {
        // updateRegistration moves the listener at local field 0 from any previous model to this
        // one, so the old model's changes stop reaching this binding; passing null just removes
        // the listener.
        updateRegistration(0, ProfileViewModel);
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that its view model variable changed; requestRebind then
        // schedules executeBindings rather than running it.
        notifyPropertyChanged(518);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onProfileViewModelChanged((com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onProfileViewModelChanged(com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel ProfileViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties notification; a change reported for a single named
            // property falls through to false and doesn't mark the binding dirty.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String profileViewModelDisplayer = null;
        java.lang.String profileViewModelPassportNumber = null;
        java.lang.String profileViewModelSecondaryCountry = null;
        java.lang.String profileViewModelNationality = null;
        java.lang.String profileViewModelIssuingCountry = null;
        java.lang.String profileViewModelLastName = null;
        java.lang.String profileViewModelDisplayerDateOfBirth = null;
        java.lang.String profileViewModelFullName = null;
        java.lang.String profileViewModelGenderFullString = null;
        // The flags are taken and zeroed under the lock, so a notification arriving during the
        // pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel profileViewModel = this.profileViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no model, all nine strings stay null and every text view is cleared.
                if (profileViewModel != null) {
                    // read profileViewModel.expirationDisplay
                    profileViewModelDisplayer = profileViewModel.getExpirationDisplay();
                    // read profileViewModel.passportNumber
                    profileViewModelPassportNumber = profileViewModel.getPassportNumber();
                    // read profileViewModel.secondaryCountry
                    profileViewModelSecondaryCountry = profileViewModel.getSecondaryCountry();
                    // read profileViewModel.nationality
                    profileViewModelNationality = profileViewModel.getNationality();
                    // read profileViewModel.issuingCountry
                    profileViewModelIssuingCountry = profileViewModel.getIssuingCountry();
                    // read profileViewModel.lastName
                    profileViewModelLastName = profileViewModel.getLastName();
                    // Reads the display form of the date of birth.
                    profileViewModelDisplayerDateOfBirth = profileViewModel.getDateOfBirthDisplay();
                    // read profileViewModel.fullName
                    profileViewModelFullName = profileViewModel.getFullName();
                    // read profileViewModel.genderFullString
                    profileViewModelGenderFullString = profileViewModel.getGenderFullString();
                }
        }
        // Every setter runs under the same mask. For example, a model notification sets 0x1, and
        // 0x1 & 0x3 = 1, so all nine texts are rewritten, not only the one that changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.issuingCountryText, profileViewModelIssuingCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryCountryText, profileViewModelSecondaryCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOfBirthText, profileViewModelDisplayerDateOfBirth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationText, profileViewModelDisplayer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, profileViewModelFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, profileViewModelGenderFullString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameText, profileViewModelLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nationalityText, profileViewModelNationality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportNumberText, profileViewModelPassportNumber);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
