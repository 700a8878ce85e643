package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a flight receipt's tile of the receipts list (list_item_tile_flight_receipt): the views of a receipt row as
 * ReceiptSummaryBinding2 binds them (date, route, amount), under the tile's variable, flightReceiptViewModel (342).
 */
public class ListItemTileFlightReceiptBinding extends ReceiptSummaryBinding2 {

    public ListItemTileFlightReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return super.setVariable(variableId == 342 ? 472 : variableId, variable);
    }
}
