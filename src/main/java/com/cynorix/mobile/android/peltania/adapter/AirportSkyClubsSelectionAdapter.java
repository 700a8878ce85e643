/*
 * Binds club view models to rows of the airport_skyclubs_selection layout. Every row gets the same
 * selection handler, plus its own AirportPeltaNiaHoursAdapter built from that club's hour list.
 * This gives each club row a nested list of opening hours. Instances come only from newInstance,
 * because the constructor is private.
 */
package com.cynorix.mobile.android.peltania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.databinding.AirportSkyClubsSelectionBinding;
import com.cynorix.mobile.android.peltania.handler.AirportPeltaNiaSelectionHandler;
import com.cynorix.mobile.android.peltania.viewmodel.AirportPeltaNiaViewModel;

import java.util.List;

public class AirportSkyClubsSelectionAdapter extends BaseAdapter {

    private final AirportPeltaNiaSelectionHandler handler;
    private final List<AirportPeltaNiaViewModel> viewModel;


    /**
     * Private, so newInstance is the only way in; note that it takes its two arguments in the
     * opposite order.
     */
    private AirportSkyClubsSelectionAdapter(List<AirportPeltaNiaViewModel> viewModel, AirportPeltaNiaSelectionHandler handler) {
        this.viewModel = viewModel;
        this.handler = handler;
    }

    public static AirportSkyClubsSelectionAdapter newInstance(AirportPeltaNiaSelectionHandler handler, List<AirportPeltaNiaViewModel> airportPeltaNiaViewModels) {
        return new AirportSkyClubsSelectionAdapter(airportPeltaNiaViewModels, handler);
    }


    @Override
    public int getCount() {
        return viewModel.size();
    }

    @Override
    public Object getItem(int i) {
        return viewModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AirportSkyClubsSelectionBinding peltaNiaBinding;
        if (convertView != null) {
            peltaNiaBinding = DataBindingUtil.getBinding(convertView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            peltaNiaBinding =
                    DataBindingUtil.inflate(inflater, R.layout.airport_skyclubs_selection, viewGroup, false);
        }
        // A fresh hours adapter is built on every getView call, including for recycled rows, so
        // each row always lists the hours of the club it now shows.
        peltaNiaBinding.setListAdapter(getAirportPeltaNiaHoursAdapter(i));
        // The handler is the same object for every row; only the view model and the hours adapter
        // differ per position.
        peltaNiaBinding.setHandler(handler);
        peltaNiaBinding.setViewModel((AirportPeltaNiaViewModel) getItem(i));
        peltaNiaBinding.executePendingBindings();
        return peltaNiaBinding.getRoot();
    }

    /**
     * Wraps the hour list of the club at this position in a new adapter.
     */
    private AirportPeltaNiaHoursAdapter getAirportPeltaNiaHoursAdapter(int position) {
        AirportPeltaNiaViewModel item = (AirportPeltaNiaViewModel) getItem(position);
        return new AirportPeltaNiaHoursAdapter(item.getHours());
    }
}
