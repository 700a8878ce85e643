/*
 * Holds the views of one notification card in a RecyclerView. The constructor looks up the title,
 * body, link text and image views once and wires the card's click to the listener. bind then fills
 * those views from a FeedItem and remembers it, so a later tap reports the item that was last
 * bound to this holder.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;

public class NotificationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until bind runs, so a tap before the first bind reports null to the listener.
     */
    private FeedItem item;
    private final TextView titleView;
    private final TextView bodyView;
    private final TextView subtitleView;
    private final ImageFetcherView imageView;

    public NotificationViewHolder(View itemView, FeedItemListener listener) {
        super(itemView);

        titleView = itemView.findViewById(AppResourceIds.notificationTitle);
        bodyView = itemView.findViewById(AppResourceIds.notificationBody);
        subtitleView = itemView.findViewById(AppResourceIds.notificationLinkText);
        imageView = itemView.findViewById(AppResourceIds.notificationImage);
        CardView cardView = itemView.findViewById(AppResourceIds.notificationCard);
        cardView.setOnClickListener((view) -> onItemClicked(listener, view));
    }

    private void onItemClicked(FeedItemListener listener, View view) {
        listener.onFeedItemSelected(item);
    }

    public void bind(FeedItem item) {
        this.item = item;
        Resources resources = itemView.getResources();

        titleView.setText(item.getTitle(resources));
        bodyView.setText(item.getBody());
        subtitleView.setText(item.getLinkText(resources));
        // The same placeholder serves as both the default and the error image, and both are set
        // before setUrl so they are in place when loading starts.
        imageView.setDefaultResourceId(ResourceIds4.notificationPlaceholder);
        imageView.setErrorResourceId(ResourceIds4.notificationPlaceholder);
        imageView.setUrl(item.getBackgroundImageUrl());
    }
}
