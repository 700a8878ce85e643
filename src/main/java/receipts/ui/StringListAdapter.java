/*
 * Shows a list of strings with one text row per item and a single row layout; the list is held by
 * reference, so changes to it appear only after the RecyclerView is notified.
 */
package receipts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.LayoutResourceIds;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
    private final List<String> items;

    public StringListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        String item = items.get(position);
        holder.textView.setText(item);
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.stringListItem, parent, false);
        return new StringViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        final TextView textView;

        StringViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding only has to set the text.
            textView = itemView.findViewById(AppResourceIds.itemText);
        }
    }
}
