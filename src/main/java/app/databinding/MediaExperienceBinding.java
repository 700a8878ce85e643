/*
 * Pushes a media view model's header text, description text, image visibility and bullet items
 * into the views of a linear layout. Setting the view model or calling invalidateAll records a bit
 * in dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock. When either bit is set, it reads all four properties and applies them together.
 * Nothing inside the view model is observed, so the views change only when a view model is set
 * again or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productmodal.binding.ProductModalBindingAdapters;

public class MediaExperienceBinding extends MediaInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Always false, because this binding registers no observables and so no field change can make
     * it dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 0x1 marks a newly set view model and bit 0x2 a full invalidation. The -1 start value is
     * replaced by invalidateAll during construction.
     */
    private long dirtyFlags = -1L;
    public MediaExperienceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: slot 0 is the root layout and slots 1 to 4 are the views
        // bound below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MediaExperienceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which matches the empty onFieldChange. Slot 3 becomes the
        // description, 2 the header, 1 the image and 4 the bullet list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view, so the views don't keep them.
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.headerView.setTag(null);
        this.imageView.setTag(null);
        this.bulletList.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views are filled even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter running during the bind
            // sets its bit on the cleared field and schedules another pass, so the change is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel mediaExperienceViewModel = mMediaExperienceViewModel;
        java.lang.String mediaExperienceViewModelDescription = null;
        // With a null view model these defaults are applied: null texts, null bullets and
        // visibility 0, which is View.VISIBLE.
        int mediaExperienceViewModelImageVisibility = 0;
        java.lang.String mediaExperienceViewModelHeader = null;
        java.util.List<com.cynorix.mobile.android.productModalPages.viewModel.CustomBulletViewModel> mediaExperienceViewModelBullets = null;

        // 0x3 covers both the setter bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {

                if (mediaExperienceViewModel != null) {
                    // read mediaExperienceViewModel.description
                    mediaExperienceViewModelDescription = mediaExperienceViewModel.getDescription();
                    // read mediaExperienceViewModel.imageVisibility
                    mediaExperienceViewModelImageVisibility = mediaExperienceViewModel.getImageVisibility();
                    // read mediaExperienceViewModel.header
                    mediaExperienceViewModelHeader = mediaExperienceViewModel.getHeader();
                    // read mediaExperienceViewModel.bullets
                    mediaExperienceViewModelBullets = mediaExperienceViewModel.getBullets();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, mediaExperienceViewModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, mediaExperienceViewModelHeader);
            this.imageView.setVisibility(mediaExperienceViewModelImageVisibility);
            ProductModalBindingAdapters.setBulletItems(this.bulletList, mediaExperienceViewModelBullets);
        }
    }

    public void setMediaExperienceViewModel(@Nullable com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel MediaExperienceViewModel) {
        this.mMediaExperienceViewModel = MediaExperienceViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 444 is the same variable id that setVariable accepts.
        notifyPropertyChanged(444);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (444 == variableId) {
            setMediaExperienceViewModel((com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
