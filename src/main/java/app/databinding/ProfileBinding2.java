/*
 * Shows a profile card whose sections appear or hide according to visibility values from a profile
 * view model, together with several texts and an icon. setProfileViewModel stores the model and
 * sets bit 0x1, and invalidateAll sets 0x2. When either bit is set, executeBindings reads every
 * value once and applies them in a single block. The model is not registered for observation, so
 * onFieldChange always returns false, and a changed value inside the same model appears only after
 * the model is set again or invalidateAll runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.profile.viewmodel.PeltaNiaViewModel2;
import com.cynorix.mobile.android.mirivik.viewmodels.IropStatusViewModel;

public class ProfileBinding2 extends ProfileBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed indexes 10 to 18 in the array
        // that mapBindings fills, so the base class can still hold references to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileFirstRow, 10);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileSecondRow, 11);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileFirstImage, 12);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileSecondImage, 13);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileThirdImage, 14);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileSection, 15);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileFirstText, 16);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileSecondText, 17);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.profileThirdText, 18);

    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProfileBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root FrameLayout at 0, views with bound values at 1 to 9, and the
        // sViewsWithIds entries at 10 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProfileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches the absence of any updateRegistration call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.iconView.setTag(null);
        this.topSection.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.bottomSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so it forces a full pass.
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
        // 646 is the only variable id accepted; other ids return false and leave the binding
        // unchanged.
        if (646 == variableId) {
            setProfileViewModel((PeltaNiaViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable PeltaNiaViewModel2 ProfileViewModel) {
        // Null is accepted; the next pass then applies the default values declared in
        // executeBindings.
        this.mProfileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(646);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at 0 or null. View.VISIBLE is 0, so a null view model leaves every
        // section visible, clears the texts and passes icon resource 0.
        int profileViewModelMemberVisibility = 0;
        int businessItemProfileViewModel = 0;
        int businessItemProfileViewModel0 = 0;
        int profileViewModelNonMemberVisibility = 0;
        java.lang.String labelTextProfileViewMode = null;
        int businessItemProfileViewModel1 = 0;
        java.lang.String titleTextProfileViewModelI = null;
        java.lang.String valueTextProfileViewModel = null;
        int profileViewModelIconRes = 0;
        com.cynorix.mobile.android.profile.viewmodel.PeltaNiaViewModel2 profileViewModel = mProfileViewModel;
        int businessItemProfileViewModel2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (profileViewModel != null) {
                    // read profileViewModel.memberVisibility
                    profileViewModelMemberVisibility = profileViewModel.getMemberVisibility();


                    // read profileViewModel.executiveVisibility
                    businessItemProfileViewModel = profileViewModel.getExecutiveVisibility();
                    // The executive visibility is copied out before businessItemProfileViewModel
                    // is reused for the guest-hidden visibility further down. Without this copy,
                    // detailText would receive the guest-hidden value.
                    businessItemProfileViewModel0 = businessItemProfileViewModel;


                    // read profileViewModel.nonMemberVisibility
                    profileViewModelNonMemberVisibility = profileViewModel.getNonMemberVisibility();


                    // read profileViewModel.guestVisibility
                    businessItemProfileViewModel1 = profileViewModel.getGuestVisibility();
                    // The guest visibility gets its own copy, which is later applied to
                    // topSection.
                    businessItemProfileViewModel2 = businessItemProfileViewModel1;


                    // read profileViewModel.iconRes
                    profileViewModelIconRes = profileViewModel.getIconRes();
                    // read profileViewModel.fullName
                    titleTextProfileViewModelI = profileViewModel.getFullName();
                    // read profileViewModel.skymilesNumber
                    labelTextProfileViewMode = profileViewModel.getSkymilesNumber();
                    // read profileViewModel.discontinueDateText
                    valueTextProfileViewModel = profileViewModel.getDiscontinueDateText();
                    // read profileViewModel.guestHiddenVisibility
                    businessItemProfileViewModel = profileViewModel.getGuestHiddenVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon resource is applied through a static helper on IropStatusViewModel instead
            // of a view method; with no model it receives 0.
            IropStatusViewModel.setBackgroundResource(this.iconView, profileViewModelIconRes);
            // For example, a model whose guest visibility is View.GONE and whose member visibility
            // is View.VISIBLE hides topSection and shows contentLayout.
            this.topSection.setVisibility(businessItemProfileViewModel2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextProfileViewModelI);
            this.contentLayout.setVisibility(profileViewModelMemberVisibility);
            this.statusIcon.setVisibility(profileViewModelNonMemberVisibility);
            this.detailText.setVisibility(businessItemProfileViewModel0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextProfileViewMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextProfileViewModel);
            // bottomSection gets the guest-hidden visibility, the last value written to
            // businessItemProfileViewModel, while detailText above gets the executive copy.
            this.bottomSection.setVisibility(businessItemProfileViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
