/*
 * Shows one FeedItem in the plain feed card and reports taps on that card. The constructor finds
 * each child view once. bind fills them from the item, hiding any text view whose value is null,
 * and keeps the item so onClick can pass it to the listener. emblemChooser then shows either the
 * airport-code leg icon or the generic message icon, depending on the type.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.StringIds;
import com.cynorix.mobile.android.feeds.models.NotificationType;

import java.util.Locale;

public class FeedItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final FeedItemListener onFeedItemSelectedListener;

    private final TextView legIcon;

    private final ImageView messageIcon;

    private final TextView messageBody;

    private final TextView messageTitle;
    
    private final TextView messageTime;

    private final TextView flightInfo;

    private final TextView messageLink;

    private final ImageView newIndicator;
    
    private final View dividerLine;

    /**
     * Last item passed to bind; because holders are reused, it follows the row on screen, and it
     * is null until the first bind.
     */
    private FeedItem feedItem;

    public FeedItemViewHolder(View itemView, FeedItemListener onFeedItemSelectedListener) {
        super(itemView);
        this.onFeedItemSelectedListener = onFeedItemSelectedListener;
        CardView feedCardView = itemView.findViewById(ResourceIds.feedItemCard);
        legIcon = itemView.findViewById(ResourceIds.legIcon);
        messageIcon = itemView.findViewById(ResourceIds.messageIcon);
        messageBody = itemView.findViewById(ResourceIds.messageBody);
        messageTitle = itemView.findViewById(ResourceIds.messageTitle);
        messageTime = itemView.findViewById(ResourceIds.messageTime);
        flightInfo = itemView.findViewById(ResourceIds.flightInfo);
        messageLink = itemView.findViewById(ResourceIds.messageLink);
        newIndicator = itemView.findViewById(ResourceIds.newIndicator);
        dividerLine = itemView.findViewById(ResourceIds.dividerLine);
        // Only the card takes clicks, not the whole item view.
        feedCardView.setOnClickListener(this);
    }

    private void emblemChooser(FeedItem feedItem) {
        // Upper-casing with Locale.US gives the same match on any device locale; for example, type
        // "origin" becomes "ORIGIN" and the leg icon shows the origin code. The type must not be
        // null, because a switch on a null string throws.
        switch (feedItem.getType().toUpperCase(Locale.US)) {
            case "ORIGIN":
                legIcon.setVisibility(View.VISIBLE);
                legIcon.setText(feedItem.getOrigin());
                messageIcon.setVisibility(View.GONE);
                break;
            case "DESTINATION":
                legIcon.setVisibility(View.VISIBLE);
                legIcon.setText(feedItem.getDestination());
                messageIcon.setVisibility(View.GONE);
                break;
            default:
                legIcon.setVisibility(View.GONE);
                messageIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null message hides the view, while an empty string leaves it visible with no text. Each
     * call sets visibility either way, which a recycled holder needs so that a row never keeps the
     * state of the item it showed before.
     */
    private void showOrHideView(TextView view, String message) {
        if (message != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(message);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void bind(FeedItem feedItem) {
        this.feedItem = feedItem;
        Resources resources = itemView.getResources();

        showOrHideView(messageBody, feedItem.getBody());
        showOrHideView(messageTitle, feedItem.getTitle(resources));
        showOrHideView(flightInfo, feedItem.getFlightInfo(resources));
        // Web-view items always get the fixed link text from resources, whatever getLinkText
        // returns.
        if (feedItem.getType().equals(NotificationType.WEB_VIEW.name())) {
            showOrHideView(messageLink, resources.getString(StringIds.webViewLinkText));
        } else {
            showOrHideView(messageLink, feedItem.getLinkText(resources));
        }
        // When showTime is false the time view is hidden even if getTime has a value.
        if (feedItem.showTime()) {
            showOrHideView(messageTime, feedItem.getTime());
        } else {
        messageTime.setVisibility(View.GONE);}
        newIndicator.setVisibility(feedItem.getNewIndicatorVisibility());
        dividerLine.setVisibility(feedItem.getDividerVisibility(resources));
        emblemChooser(feedItem);
    }

    @Override
    public void onClick(View v) {
        onFeedItemSelectedListener.onFeedItemSelected(feedItem);
    }
}
