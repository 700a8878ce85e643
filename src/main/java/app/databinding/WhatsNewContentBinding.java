package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.whatsnew.WhatsNewViewModel;

/**
 * Binding of layout whats_new_content, with the views and variables that WhatsNewFragment uses: the page's video
 * shows when it has one, and its picture until the video plays (WhatsNewFragment sets the picture and the words).
 */
public class WhatsNewContentBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected WhatsNewViewModel mViewModel;
    private final View whatsNewImage;
    private final View whatsNewVideo;

    public WhatsNewContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 1);
    }

    protected WhatsNewContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        whatsNewImage = _root.findViewById(R.id.whatsNewImage);
        whatsNewVideo = _root.findViewById(R.id.whatsNewVideo);
    }

    public void setViewModel(@Nullable WhatsNewViewModel viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel);
    }

    @Nullable
    public WhatsNewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        WhatsNewViewModel viewModel = mViewModel;
        if (viewModel != null && viewModel.hasModel()) {
            whatsNewVideo.setVisibility(viewModel.getVideoVisibility());
            whatsNewImage.setVisibility(viewModel.getPlaceholderVisibility());
        }
    }
}
