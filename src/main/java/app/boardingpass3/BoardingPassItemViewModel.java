/*
 * Turns one BoardingPass into bindable display strings for a recycler list row, and names the
 * layout to inflate and the binding variable to set. Each getter reads the wrapped pass on every
 * call, so nothing is cached. Missing name, date or flight parts become an empty string rather
 * than partial text. Equality and hash code depend only on the wrapped pass.
 */
package app.boardingpass3;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;

import java.util.Objects;

import org.apache.commons.lang3.text.WordUtils;

public class BoardingPassItemViewModel extends BaseObservable implements RecyclerComponent {

    /**
     * The only state; equals, hashCode and every getter derive from it.
     */
    private final BoardingPass boardingPass;

    public BoardingPassItemViewModel(BoardingPass boardingPass) {
        this.boardingPass = boardingPass;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.boarding_pass_item_layout;
    }

    @Override
    public int dataBindingVariable() {
        return 460;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BoardingPassItemViewModel that = (BoardingPassItemViewModel) o;
        return Objects.equals(boardingPass, that.boardingPass);
    }

    public BoardingPass getBoardingPass() {
        return boardingPass;
    }

    @Bindable
    public String getPassengerName() {
        // Both names are required, and with either one null the row shows an empty string.
        // Otherwise capitalizeFully lowercases and then capitalizes each word, so "FIRST LAST"
        // gives "First Last".
        if (boardingPass.getPaxFirstName() == null || boardingPass.getPaxLastName() == null) {
            return "";
        }
        return WordUtils.capitalizeFully(boardingPass.getPaxFirstName() + " " + boardingPass.getPaxLastName());
    }

    @Bindable
    public String getDepartureDate() {
        if (boardingPass.getDepartureDateTime() == null) {
            return "";
        }
        // The source must match yyyy-MM-dd'T'HH:mm:ss; the output keeps only the abbreviated
        // month, day and year and drops the time.
        return DateFormatter.reformatDate(boardingPass.getDepartureDateTime(), "yyyy-MM-dd'T'HH:mm:ss",
                "MMM dd, yyyy");
    }

    @Bindable
    public String getDestination() {
        return boardingPass.getDestination();
    }

    @Bindable
    public String getFlightNumber() {
        if (boardingPass.getCarrierCode() == null || boardingPass.getFlightNumber() == null) {
            return "";
        }
        // Carrier code and number are joined with no separator, so "XY" and "123" give "XY123".
        return boardingPass.getCarrierCode() + boardingPass.getFlightNumber();
    }

    @Bindable
    public String getOrigin() {
        return boardingPass.getOrigin();
    }

    @Override
    public int hashCode() {
        // Null-safe and based on the same field as equals, so equal view models hash alike.
        return boardingPass != null ? boardingPass.hashCode() : 0;
    }

}
