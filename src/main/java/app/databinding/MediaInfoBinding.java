package app.databinding;

/**
 * Views and variables of layout media_info, which MediaExperienceBinding binds.
 */
public abstract class MediaInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionView;

    @androidx.annotation.NonNull
    public final android.widget.TextView headerView;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView imageView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView bulletList;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel mMediaExperienceViewModel;

    protected MediaInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView descriptionView, android.widget.TextView headerView, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView imageView, androidx.recyclerview.widget.RecyclerView bulletList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.headerView = headerView;
        this.imageView = imageView;
        this.bulletList = bulletList;
    }

    public abstract void setMediaExperienceViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel mediaExperienceViewModel);
}
