/*
 * Feeds a RecyclerView from a list of FeedItem, with one of two row layouts per item.
 * getItemViewType gives drink and wifi messages the code held in viewType and every other item -1.
 * onCreateViewHolder inflates the in-flight message layout for that code and the plain feed layout
 * otherwise, and onBindViewHolder casts the holder back by the same code, so all three must stay
 * in agreement. Both holder kinds share one click listener.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.LayoutIds;

import java.util.Collections;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final FeedItemListener listener;
    private final int viewType = 1;
    /**
     * Starts as an empty list, so the item count is zero until setItems is first called.
     */
    private List<? extends FeedItem> items = Collections.emptyList();
    private final Context context;

    public FeedAdapter(Context context, FeedItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Keeps the caller's list itself and redraws every row; changes made to that list later show
     * only after another notify.
     */
    public void setItems(@NonNull List<? extends FeedItem> feedItems) {
        items = feedItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it moves with the row when items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "WifiMessage" or "DRINKMESSAGE" both give 1 and any other type
        // gives -1.
        if ("drinkMessage".equalsIgnoreCase(items.get(position).getType()) || "wifiMessage".equalsIgnoreCase(items.get(position).getType())) {
            return viewType;
        } else {
            return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();
        if (viewType == this.viewType)
            ((NotificationViewHolder) holder).bind(items.get(position));
        else
            ((FeedItemViewHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == this.viewType)
            return new NotificationViewHolder(LayoutInflater.from(context).inflate(LayoutIds.inflightMessageItem, parent, false), listener);

        return new FeedItemViewHolder(LayoutInflater.from(context).inflate(LayoutIds.feedItem, parent, false), listener);
    }
}
