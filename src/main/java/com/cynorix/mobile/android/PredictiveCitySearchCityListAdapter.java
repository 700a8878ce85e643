/*
 * List adapter for the city search results. It keeps rows in insertion order, drops any row whose
 * code was already added, and styles position 0 as a disabled bold header. Each bound text view
 * carries its AirportsItem as a tag, which the activity reads back on click. The redesign toggle
 * is read once at construction and picks the colours for the header and the rows. clear empties
 * both lists but leaves notifying the list to the caller.
 */
package com.cynorix.mobile.android;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

import resources.ColorResources;

public class PredictiveCitySearchCityListAdapter extends BaseAdapter
{
    static final int HEADER_POSITION = 0;
    private final List<AirportsItem> airportsItemsList = new ArrayList<>();
    /**
     * Codes of the rows in airportsItemsList, kept in step with it to reject duplicates; adding
     * ATL twice keeps only the first row.
     */
    private final List<String> currentAirportCodes = new ArrayList<>();
    private final Context context;
    private final boolean isFiveO;

    PredictiveCitySearchCityListAdapter(ToggleManager toggleManager, Context context)
    {
        this.context = context;
        isFiveO = toggleManager.isToggleOn("5_0_redesign");
    }

    @Override
    public int getCount()
    {
        return airportsItemsList.size();
    }

    @Override
    public Object getItem(final int position)
    {
        return airportsItemsList.get(position);
    }

    @Override
    public long getItemId(final int position)
    {
        // Ids are positions, so they change when rows are cleared and re-added.
        return position;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Position 0 is always the header row, so it can't be clicked or selected.
        return position != HEADER_POSITION;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder;

        if (view == null)
        {
            // Resolves the host activity from the parent's context, which may be a wrapper, and
            // inflates with that activity's inflater.
            LayoutInflater layoutInflater = ((Activity) FragmentComponentManager.findActivity(parent.getContext()))
                    .getLayoutInflater();
            view = layoutInflater.inflate(R.layout.predictive_city_search_cell, parent, false);

            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.airportName);

            // The row's tag holds the ViewHolder and the text view's tag holds the item; the two
            // must not be swapped.
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        AirportsItem airportsItem = airportsItemsList.get(position);
        // Set on every bind, since a recycled row still carries the item from its previous
        // position.
        holder.textView.setTag(airportsItem);
        holder.textView.setText(airportsItem.getFullName());
        applyFontStyling(holder, position);

        return view;
    }

    private void applyFontStyling(ViewHolder holder, int position)
    {
        int headerColor = ColorResources.dl_prominent;
        int itemColor = ColorResources.dl_default;

        if (isFiveO)
        {
            headerColor = ColorResources.dl_tertiary;
            itemColor = ColorResources.dl_accent_70;
        }

        // Colour and font are set in both branches because a recycled view keeps the styling of
        // its previous position.
        if (position <= 0)
        {
            holder.textView.setTextColor(ContextCompat.getColor(context, headerColor));

            com.cynorix.mobile.android.basemodule.uikit.font.FontHelper.applyBold(holder.textView);
        }
        else
        {
            holder.textView.setTextColor(ContextCompat.getColor(context, itemColor));

            com.cynorix.mobile.android.basemodule.uikit.font.FontHelper.applyFont(holder.textView);

        }
    }

    void addAirportItem(@NonNull AirportsItem airportsItem)
    {
        // A linear scan of the codes, fine for short result lists; a null code is matched like any
        // other value.
        if (!currentAirportCodes.contains(airportsItem.getCode()))
        {
            this.airportsItemsList.add(airportsItem);
            currentAirportCodes.add(airportsItem.getCode());
        }
    }

    public void clear()
    {
        currentAirportCodes.clear();
        airportsItemsList.clear();
    }

    static class ViewHolder
    {
        TextView textView;
    }
}
