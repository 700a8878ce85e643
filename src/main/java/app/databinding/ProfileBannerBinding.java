/*
 * Binds a profile banner made of an icon, a label and a text to a view model. The model supplies
 * the banner text and a notice state whose visibility drives both the icon and the label. All four
 * views are found by tag, so no id map is needed. A set call stores the model and schedules a
 * rebind, and executeBindings then copies the text and the shared visibility in one pass. The
 * model isn't registered for change callbacks, so changes inside it need another set call or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileBannerBinding extends ProfileBannerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With both maps null, mapBindings fills the four slots only from the layout's tags.
        viewIdMap = null;
    }

    // views
    @NonNull
    private final android.widget.ImageView imageView;

    public ProfileBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }
    private ProfileBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The icon in slot 1 isn't passed to the base class, so this class holds its own reference
        // for executeBindings.
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.bannerText.setTag(null);
        this.bannerLayout.setTag(null);
        this.bannerLabel.setTag(null);
        setRootTag(root);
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
            setProfileBannerViewModel((com.cynorix.mobile.android.profile.viewmodel.ProfileBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileBannerViewModel(@Nullable com.cynorix.mobile.android.profile.viewmodel.ProfileBannerViewModel ProfileBannerViewModel) {
        this.profileBannerViewModel = ProfileBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(518);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String profileBannerViewModelBannerText = null;
        // Visibility defaults to 0, which is View.VISIBLE, so the icon and label show whenever the
        // model or its notice state is null.
        int noticeStateVisibility = 0;
        ui.notice.NoticeState profileBannerViewModelNoticeState = null;
        // Taking and clearing the flags together under the lock means a setter that runs during
        // this pass leaves a fresh dirty bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.profile.viewmodel.ProfileBannerViewModel profileBannerViewModel = this.profileBannerViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                if (profileBannerViewModel != null) {
                    // read profileBannerViewModel.bannerText
                    profileBannerViewModelBannerText = profileBannerViewModel.getBannerText();
                    // read profileBannerViewModel.noticeState
                    profileBannerViewModelNoticeState = profileBannerViewModel.getNoticeState();
                }


                // The notice state may be null even when the model isn't; only when it is present
                // is its visibility read.
                if (profileBannerViewModelNoticeState != null) {
                    // read profileBannerViewModel.noticeState.visibility
                    noticeStateVisibility = profileBannerViewModelNoticeState.getVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon and the label receive the same value, so they always appear or disappear
            // together.
            this.imageView.setVisibility(noticeStateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bannerText, profileBannerViewModelBannerText);
            this.bannerLabel.setVisibility(noticeStateVisibility);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
