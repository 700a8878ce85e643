package legs;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.legacycsm.model.LegsSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every leg of the seat map's flight (all summaries, in order) for the leg picker of
 * FlightLegsDialog. A row's position is its leg index: tapping a row reports that index, and the
 * row at the selected index is shown in bold. Legs with aircraft details get a link to them.
 */
public class LegsAdapter extends RecyclerView.Adapter<LegsAdapter.LegHolder> {

    /** Told which leg the user picked, or whose aircraft details were asked for. */
    public interface Located {
        void onAircraftDetailsClicked(LegsSummary.Leg leg);

        void onLegChanged(int legIndex);
    }

    private final List<LegsSummary.Leg> legs = new ArrayList<>();
    private final int selectedPosition;
    private Located legListener;

    public LegsAdapter(List<LegsSummary> legsSummaries, int selectedPosition) {
        if (legsSummaries != null) {
            for (LegsSummary summary : legsSummaries) {
                if (summary.getLegs() != null) {
                    legs.addAll(summary.getLegs());
                }
            }
        }
        this.selectedPosition = selectedPosition;
    }

    public void setLegListener(Located legListener) {
        this.legListener = legListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return legs.size();
    }

    @NonNull
    @Override
    public LegHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legs_adapter_item, parent, false);
        return new LegHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LegHolder holder, int position) {
        LegsSummary.Leg leg = legs.get(position);
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        holder.flightNumber.setText(leg.getFlightNo());
        holder.flightNumber.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.route.setText(holder.itemView.getContext().getString(R.string.legs_route_format, leg.getOrigin(), leg.getDestination()));
        holder.equipment.setText(leg.getEquipmentInfo());
        holder.aircraftDetails.setVisibility(leg.isAirCraftDetailsAvailable() ? View.VISIBLE : View.GONE);
        holder.aircraftDetails.setOnClickListener(v -> {
            if (legListener != null) {
                legListener.onAircraftDetailsClicked(leg);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (legListener != null) {
                legListener.onLegChanged(holder.getBindingAdapterPosition());
            }
        });
    }

    static class LegHolder extends RecyclerView.ViewHolder {
        final TextView flightNumber;
        final TextView route;
        final TextView equipment;
        final TextView aircraftDetails;

        LegHolder(View itemView) {
            super(itemView);
            flightNumber = itemView.findViewById(R.id.leg_flight_number);
            route = itemView.findViewById(R.id.leg_route);
            equipment = itemView.findViewById(R.id.leg_equipment);
            aircraftDetails = itemView.findViewById(R.id.leg_aircraft_details);
        }
    }
}
