package converters;

import android.content.Context;

import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the passengers that the passenger selection screen hands back (parsed from its JSON
 * result) into the check-in selection: a new list the check-in screen can add to and clear.
 */
public class PassengerConverter {

    /**
     * Entries that did not parse (null) are left out; no list at all gives an empty selection.
     * The context is not needed for this mapping.
     */
    public List<Passenger> convert(List<Passenger> passengers, Context context) {
        List<Passenger> selection = new ArrayList<>();
        if (passengers != null) {
            for (Passenger passenger : passengers) {
                if (passenger != null) {
                    selection.add(passenger);
                }
            }
        }
        return selection;
    }
}
