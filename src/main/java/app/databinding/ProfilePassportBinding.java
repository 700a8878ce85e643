/*
 * Binds a passport profile screen: a scroll view with two included sections for passport status
 * and warning, notice buttons shown or hidden by the view model, and error-dialog and loader
 * handling on the scroll view driven by a NoticeState. The PassportViewModel is registered as
 * local field 1 and its NoticeState as local field 0. Their property changes map to separate dirty
 * bits, and executeBindings calls only the getters tied to the bits that are set. Invalidation,
 * pending checks, the lifecycle owner and binding execution are all passed on to the two included
 * bindings. Both included bindings receive the same PassportStatusViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel;
import com.cynorix.mobile.android.profile.viewmodel.PassportViewModel;
import notice.NoticeVisibility;
import app.uistate.ErrorState;
import screenstate.LoaderBinding;
import ui.notice.NoticeState;
import app.databinding2.ViewBindingAdapters;

public class ProfilePassportBinding extends BaseProfilePassportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 10 slots in total. The two included layouts go into slots 5 and 6, nested
        // under the views in slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"passport_status_layout"},
            new int[] {5},
            new int[] {com.cynorix.mobile.android.AppLayoutIds.passport_status_layout});
        sIncludes.setIncludes(2, 
            new String[] {"passport_warning_layout"},
            new int[] {6},
            new int[] {com.cynorix.mobile.android.AppLayoutIds.passport_warning_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound values take slots 7 to 9.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.passportTitle, 7);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.passportContainer, 8);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.passportActionButton, 9);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @Nullable
    private final ProfileBinding passportStatusBinding;
    @Nullable
    private final PassportWarningLayoutBinding passportWarningBinding;

    /**
     * Bit 0x1 marks a new notice state, from the object itself or from view-model property 230.
     * 0x2 is the view model. 0x4 and 0x8 are notice-state properties 262 and 433. 0x10, 0x20 and
     * 0x40 are view-model properties 522, 599 and 214. 0x80 is a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ProfilePassportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProfilePassportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: the notice state (0) and the view model (1).
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.verifiedNoticeButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.passportStatusBinding = (ProfileBinding) bindings[5];
        // Registers this binding as the parent of the included one, so a rebind the child requests
        // is routed here.
        setContainedBinding(this.passportStatusBinding);
        this.passportWarningBinding = (PassportWarningLayoutBinding) bindings[6];
        setContainedBinding(this.passportWarningBinding);
        this.warningLayout.setTag(null);
        this.unverifiedNoticeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included bindings are invalidated as well, because each keeps its own dirty mask.
        passportStatusBinding.invalidateAll();
        passportWarningBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (passportStatusBinding.hasPendingBindings()) {
            return true;
        }
        if (passportWarningBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (728 == variableId) {
                setProfileViewModel((com.cynorix.mobile.android.profile.viewmodel.PassportViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable com.cynorix.mobile.android.profile.viewmodel.PassportViewModel ProfileViewModel) {
        // Moves the property listener from any previous view model to this one under local id 1.
        updateRegistration(1, ProfileViewModel);
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included bindings use the same lifecycle owner as this one.
        passportStatusBinding.setLifecycleOwner(lifecycleOwner);
        passportWarningBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNoticeStateChanged((NoticeState) object, fieldId);
            case 1 :
                return onProfileViewModelChanged((com.cynorix.mobile.android.profile.viewmodel.PassportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onNoticeStateChanged(NoticeState NoticeState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 262: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 433: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProfileViewModelChanged(com.cynorix.mobile.android.profile.viewmodel.PassportViewModel ProfileViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 230 replaces the notice state, so it sets 0x1 just as a change of the
            // notice state object does. 0x1 lies in the 0x8f mask, so the notice state is read and
            // registered again.
            case 230: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 522: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 599: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 214: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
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
        PassportViewModel profileViewModel = this.profileViewModel;
        int verifiedNoticeVisibility = 0;
        int unverifiedNoticeVisibility = 0;
        int passportWarningVisibility = 0;
        int passportStatusVisibility = 0;
        ErrorState noticeStateErrorState = null;
        LoaderBinding noticeStateLoaderBinding = null;
        PassportStatusViewModel profileViewModelPassportStatusViewModel = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0x92 = 0x80|0x10|0x02: a full pass, a new view model or property 522. For example,
            // property 522 alone gives mask 0x10, which passes only this mask. Only the status
            // view model and the two section visibilities are then read and applied.
            if ((dirtyFlags & 0x92L) != 0) {
                    if (profileViewModel != null) {
                        // read ProfileViewModel.passportStatusViewModel
                        profileViewModelPassportStatusViewModel = profileViewModel.getPassportStatusViewModel();
                    }
                    // A null status view model leaves both visibilities at 0, which is
                    // View.VISIBLE.
                    if (profileViewModelPassportStatusViewModel != null) {
                        passportWarningVisibility = profileViewModelPassportStatusViewModel.getWarningVisibility();
                        passportStatusVisibility = profileViewModelPassportStatusViewModel.getStatusVisibility();
                    }
            }
            // 0x8f covers a full pass, the view model and every notice-state bit (0x1, 0x4 and
            // 0x8). Any of them causes the notice state to be read again and registered under
            // local id 0.
            if ((dirtyFlags & 0x8fL) != 0) {
                    NoticeState noticeState = null;
                    if (profileViewModel != null) {
                        noticeState = profileViewModel.getNoticeState();
                    }
                    updateRegistration(0, noticeState);
                    // 0x8b leaves out 0x4, so a change of property 262 alone skips the loader.
                    // Likewise 0x87 leaves out 0x8, so property 433 alone skips the error state.
                    if ((dirtyFlags & 0x8bL) != 0 && noticeState != null) {
                        noticeStateLoaderBinding = noticeState.getLoaderBinding();
                    }
                    if ((dirtyFlags & 0x87L) != 0 && noticeState != null) {
                        noticeStateErrorState = noticeState.getErrorState();
                    }
            }
            // 0xc2 = 0x80|0x40|0x02, so property 214 controls the verified notice button.
            if ((dirtyFlags & 0xc2L) != 0) {
                    NoticeVisibility verifiedNotice = null;
                    if (profileViewModel != null) {
                        verifiedNotice = profileViewModel.getVerifiedNotice();
                    }
                    if (verifiedNotice != null) {
                        verifiedNoticeVisibility = verifiedNotice.getVisibility();
                    }
            }
            // 0xa2 = 0x80|0x20|0x02, so property 599 controls the unverified notice button.
            if ((dirtyFlags & 0xa2L) != 0) {
                    NoticeVisibility unverifiedNotice = null;
                    if (profileViewModel != null) {
                        unverifiedNotice = profileViewModel.getUnverifiedNotice();
                    }
                    if (unverifiedNotice != null) {
                        unverifiedNoticeVisibility = unverifiedNotice.getVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.verifiedNoticeButton.setVisibility(verifiedNoticeVisibility);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // This runs under 0x87 even when the notice state or view model is null, in which case
            // the adapter receives a null error state.
            ViewBindingAdapters.bindErrorDialog(this.scrollView, noticeStateErrorState);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            ViewBindingAdapters.setLoaderBinding(this.scrollView, noticeStateLoaderBinding);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            this.contentLayout.setVisibility(passportStatusVisibility);
            // Both included bindings receive the same status view model, which may be null.
            this.passportStatusBinding.setViewModel(profileViewModelPassportStatusViewModel);
            this.passportWarningBinding.setViewModel(profileViewModelPassportStatusViewModel);
            this.warningLayout.setVisibility(passportWarningVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.unverifiedNoticeButton.setVisibility(unverifiedNoticeVisibility);
        }
        // Runs the included bindings' pending work in this same pass, after their view models were
        // set above.
        executeBindingsOn(passportStatusBinding);
        executeBindingsOn(passportWarningBinding);
    }
}
