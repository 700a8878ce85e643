/*
 * Shows one what's-new slide: a WhatsNewModel passed in the arguments bundle is wrapped in a
 * WhatsNewViewModel and bound to the inflated layout. If the model has a video string resource,
 * its text is parsed as a URI and played in the VideoView with a custom media controller;
 * otherwise the slide image is shown. The view model's playback flag drives the placeholder and
 * controller visibility through data binding, and the pager calls onPageSelected to pause the
 * video when this page is left.
 */
package com.cynorix.mobile.android.whatsnew;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.video.CustomMediaController;

import app.databinding.WhatsNewContentBinding;

public class WhatsNewFragment extends BaseFragment implements PageSelectable {
    private static final String WHATS_NEW_MODEL = "com.cynorix.mobile.android.whatsnew";
    /**
     * Position passed to VideoView.seekTo both once the video is prepared and after it completes,
     * so the view rests at the start of the clip.
     */
    private static final int VIDEO_VIEW_FIRST_FRAME = 1;

    private WhatsNewViewModel whatsNewViewModel;
    private WhatsNewContentBinding whatsNewContentBinding;
    private VideoView videoView;

    /**
     * The model travels as a Parcelable argument, so it is restored along with the fragment when
     * the FragmentManager recreates it.
     */
    static WhatsNewFragment newInstance(WhatsNewModel model) {
        WhatsNewFragment fragment = new WhatsNewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WHATS_NEW_MODEL, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        whatsNewContentBinding = DataBindingUtil.inflate(inflater, ResourceIds2.whats_new_content, container, false);
        return whatsNewContentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays null when there are no arguments; hasModel() is then false and all content binding
        // is skipped.
        WhatsNewModel model = null;
        if (getArguments() != null) {
            model = getArguments().getParcelable(WHATS_NEW_MODEL);
        }

        whatsNewViewModel = new WhatsNewViewModel(model);
        whatsNewContentBinding.setViewModel(whatsNewViewModel);
        videoView = whatsNewContentBinding.getRoot().findViewById(AppResourceIds.whatsNewVideo);

        if (whatsNewViewModel.hasModel()) {
            String videoSrc = "";
            // A value of zero or below means no video resource, which leaves videoSrc empty so the
            // image branch runs.
            if (whatsNewViewModel.getVideoRes() > 0) {
                videoSrc = getString(whatsNewViewModel.getVideoRes());
            }

            if (!StringUtils2.isEmpty(videoSrc)) {
            	initializeVideoPlayer(videoSrc);
            } else {
                ImageView img = whatsNewContentBinding.getRoot().findViewById(AppResourceIds.whatsNewImage);
                img.setImageResource(whatsNewViewModel.getImageRes());
            }

            TextView textDescription = whatsNewContentBinding.getRoot().findViewById(AppResourceIds.whatsNewDescription);
            textDescription.setText(whatsNewViewModel.getDescriptionRes());
        }
    }

    private void initializeVideoPlayer(String videoSrc) {
    	Uri uri = Uri.parse(videoSrc);
        videoView.setVideoURI(uri);
        // Layout work waits for preparation because the video height is only known then.
        videoView.setOnPreparedListener(mp -> {
            CustomMediaController mediaController = new CustomMediaController(videoView.getContext());
            RelativeLayout.LayoutParams videoViewParams = ( RelativeLayout.LayoutParams) videoView.getLayoutParams();
            videoViewParams.height = mp.getVideoHeight();
            videoView.setLayoutParams(videoViewParams);

            // The controller's frame is moved out of its LinearLayout into the VideoView's
            // RelativeLayout, where it is placed below the video at full width.
            FrameLayout parent = (FrameLayout) mediaController.getParent();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.BELOW, videoView.getId());
            ((LinearLayout) parent.getParent()).removeView(parent);
            ((RelativeLayout) videoView.getParent()).addView(parent, layoutParams);
            videoView.setMediaController(mediaController);
            mediaController.setAnchorView(videoView);
            videoView.seekTo(VIDEO_VIEW_FIRST_FRAME);
            // Hides the placeholder and shows the controller through the bound visibility
            // properties.
            whatsNewViewModel.setPlaybackActive(true);
        });
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(VIDEO_VIEW_FIRST_FRAME);
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the flag and notifies binding observers when the view is torn down.
        whatsNewViewModel.setPlaybackActive(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on fragment destruction, after the view is gone, and releases the video player.
        videoView.stopPlayback();
    }

    @Override
    public void onPageSelected(boolean selected) {
        // Only deselection acts; becoming selected does not resume playback.
        if (!selected) {
            videoView.pause();
        }
    }
}
