/*
 * Shows critical-alert body view models in a RecyclerView, where a row may show an image or play a
 * video. onCreateViewHolder treats the view type as an index into the item list and inflates that
 * item's layout. onBindViewHolder casts each item to CriticalAlertBodyViewModel and passes it to
 * MediaViewHolder.bindItem, which binds the data and then turns on the image or starts the video.
 */
package ui.mediacards;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.criticalalert.CriticalAlertBodyViewModel;
import app.databinding.MediaCardBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class MediaCardAdapter extends RecyclerAdapter {

	public MediaCardAdapter(List<? extends RecyclerComponent> viewModels){
		super(null, viewModels);
	}

	@Override
	public MediaViewHolder getViewHolder(ViewDataBinding binding){
		return  new MediaViewHolder(binding);
	}

	@NonNull
	@Override
	public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The view type is used as a list index, so the inflated layout is the one of the item at
		// that index.
		RecyclerComponent viewModel = viewModelList.get(viewType);
		ViewDataBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewModel.layoutResId(), parent, false);
		return getViewHolder(rowBinding);
	}

	@Override
	public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
		// Both casts require every item to be a CriticalAlertBodyViewModel and every holder a
		// MediaViewHolder; any other type throws ClassCastException.
		CriticalAlertBodyViewModel viewModel = (CriticalAlertBodyViewModel) viewModelList.get(position);
		MediaViewHolder mediaCardViewHolder = (MediaViewHolder)holder;
		mediaCardViewHolder.bindItem(viewModel);
	}


	public class MediaViewHolder extends ItemViewHolder {
		private final MediaCardBinding binding;

		MediaViewHolder(ViewDataBinding rowBinding) {
			super(rowBinding);
			// Every inflated row layout must produce a MediaCardBinding, or this cast throws.
			binding = (MediaCardBinding) rowBinding;
		}

		void bindItem(CriticalAlertBodyViewModel criticalAlertCardViewModel){
			binding.setVariable(criticalAlertCardViewModel.dataBindingVariable(), criticalAlertCardViewModel);
			binding.executePendingBindings();
			// Pending bindings run first so the view reflects the model before the media views are
			// changed. The image wins: if image visibility is VISIBLE, the video branch is skipped
			// even when video visibility is also VISIBLE.
			if(criticalAlertCardViewModel.getImageVisibility() == View.VISIBLE){
				View mediaImageView = binding.getRoot().findViewById(AppResourceIds.mediaImage);
				mediaImageView.setVisibility(View.VISIBLE);
			}else if(criticalAlertCardViewModel.getVideoVisibility() == View.VISIBLE){
				VideoView mediaVideoView = (VideoView) binding.getRoot().findViewById(AppResourceIds.mediaVideo);
				// Attaches a media controller to the video view and loads the view model's URL.
				// Playback then starts at once, on every bind.
				MediaController mediaController = new MediaController( mediaVideoView.getContext() );
				mediaController.setMediaPlayer(mediaVideoView);
				mediaVideoView.setVideoURI( Uri.parse(criticalAlertCardViewModel.getUrl()) );
				mediaVideoView.setMediaController( mediaController );
				mediaVideoView.start();
			}
		}
	}

}
