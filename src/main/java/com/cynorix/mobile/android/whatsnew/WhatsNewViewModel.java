/*
 * Bindable wrapper around one WhatsNewModel that turns its resource ids into values for the
 * layout. It also holds a playback flag whose changes are pushed to the placeholder and controller
 * visibility bindings.
 */
package com.cynorix.mobile.android.whatsnew;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class WhatsNewViewModel extends BaseObservable {
    /**
     * May be null; every getter except hasModel dereferences it, so hasModel has to be checked
     * first.
     */
    private final WhatsNewModel model;

    private boolean playbackActive;

    public WhatsNewViewModel(WhatsNewModel model) {
        this.model = model;
    }

    public int getDescriptionRes() {
        return model.getDescription();
    }

    /**
     * A url id of 0 shows the link and hides the video; a positive id does the reverse.
     */
    public int getLinkVisibility() {
        return model.getUrl() == 0 ? View.VISIBLE : View.GONE;
    }

    public boolean hasModel() {
        return model != null;
    }

    public int getImageRes() {
        return model.getImage();
    }

    public int getVideoVisibility() {
        return model.getUrl() > 0 ? View.VISIBLE : View.GONE;
    }
    public int getVideoRes() {
        return model.getUrl();
    }

    @Bindable
    public int getPlaceholderVisibility() {
        return !playbackActive ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getControllerVisibility() {
        return playbackActive ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public void setPlaybackActive(boolean playbackActive) {
        this.playbackActive = playbackActive;
        // Data binding ids of the two visibility properties
        notifyPropertyChanged(725);
        notifyPropertyChanged(726);
    }
}
