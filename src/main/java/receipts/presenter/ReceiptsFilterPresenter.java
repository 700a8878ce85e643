/*
 * Holds the state of the receipts filter list: a fixed list of selectable items, the set the user
 * picked, and a date-and-route filter shown in the first row. The list is built once in the
 * constructor, with a header row at index 0 followed by product rows that each carry a code.
 * Selection callbacks from the adapter add items to or remove them from selectedFilters, except
 * for the header, which opens date selection instead. applyFilters replaces the header with one
 * that shows the chosen route, and onResult with request code 18 resets everything. Codes of the
 * selected items are read back with getSelectedLabels and fed into restoreSelections.
 */
package receipts.presenter;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds;
import com.cynorix.mobile.android.receipts.viewmodel.SelectableItemViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.SelectableStringItemViewModel;
import com.cynorix.mobile.android.receipts.views.filter.FilterAdapter;
import com.cynorix.mobile.android.receipts.views.filter.FilterItemHolder;
import com.cynorix.mobile.android.receipts.views.filter.FilterSelectionListener;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Turns updated or initial selection data into view objects and translations, takes clicks,
 * handles results, presents facets, takes input.
 */

public class ReceiptsFilterPresenter implements FilterSelectionListener {

    /**
     * A HashSet, so adding the same item twice keeps one entry, and the label order follows hash
     * order, not list order.
     */
    private final Set<SelectableItemViewModel> selectedFilters = new HashSet<>();
    private final FilterAdapter view;
    /**
     * Index 0 is always the header row; applyFilters replaces it in place and tells the adapter to
     * redraw position 0.
     */
    private final List<SelectableItemViewModel> filterItems;
    private final ResourceHelper resources;
    /**
     * Set together by applyFilters; all four are null until the first call.
     */
    private String dateStart, dateEnd, origin, destination;

    public ReceiptsFilterPresenter(FilterAdapter view, ResourceHelper resources) {
        this.view = view;
        this.resources = resources;

        filterItems = buildFilterItems();
    }

    /**
     * Empty strings count as blank, so this restores the plain header that shows the hint text.
     */
    private void clearFilters() {
        applyFilters("", "", "", "");
    }

    /**
     * Clears the selection set, the header and the selected flag on every row, then redraws the
     * whole list.
     */
    private void reset() {
        selectedFilters.clear();

        clearFilters();

        for (SelectableItemViewModel viewModel : filterItems) {
            viewModel.clearSelected();
        }

        view.notifyDataSetChanged();
    }

    private List<SelectableItemViewModel> buildFilterItems() {
        List<SelectableItemViewModel> filterItems = new ArrayList<>();

        // Must stay first, because applyFilters and notifyItemChanged(0) assume the header sits at
        // index 0.
        filterItems.add(createHeaderItem());

        // The second argument is the code that getSelectedLabels returns and restoreSelections
        // matches against.
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterF), "F"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterBg), "BG"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterSky), "SKY"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterScm), "SCM"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterS), "S"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterU), "U"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterEf), "EF"));

        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterH), "H"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterC), "C"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterW), "W"));

        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterIns), "INS"));
        filterItems.add(new SelectableItemViewModel(resources.getString(ResourceIds.receiptFilterDv), "DV"));

        return filterItems;
    }

    @NonNull
    private SelectableStringItemViewModel createHeaderItem() {
        return new SelectableStringItemViewModel(resources.getString(ResourceIds.receiptFilterDateTitle), resources.getString(ResourceIds.receiptFilterDateHint));
    }

    /**
     * All four values must be non-blank; with, for example, only the dates and origin set, the
     * header falls back to the hint text.
     */
    private boolean hasFilters() {
        return StringUtils.isNotBlank(dateStart) && StringUtils.isNotBlank(origin) &&
                StringUtils.isNotBlank(dateEnd) && StringUtils.isNotBlank(destination);
    }

    @Override
    public void onItemSelected(SelectableItemViewModel viewModel) {
        if (viewModel instanceof SelectableStringItemViewModel) {
            //The header item opens a new screen to select the data range
            view.showDateSelection(viewModel);
            return;
        }

        // Only product rows are tracked here; the header's state lives in the four date and route
        // fields.
        selectedFilters.add(viewModel);
    }

    @Override
    public void onItemDeselected(SelectableItemViewModel viewModel) {
        // Deselecting the header also opens date selection rather than clearing the dates.
        if (viewModel instanceof SelectableStringItemViewModel) {
            view.showDateSelection(viewModel);
            return;
        }

        selectedFilters.remove(viewModel);
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDestination() {
        return destination;
    }

    public int getItemCount() {
        return filterItems.size();
    }

    /**
     * Returns codes, not display text; for example, selecting the F and SKY rows gives "F" and
     * "SKY" in no guaranteed order.
     */
    public List<String> getSelectedLabels() {
        List<String> selectedLabels = new ArrayList<>();

        for (SelectableItemViewModel viewModel : selectedFilters) {
            selectedLabels.add(viewModel.getCode());
        }

        return selectedLabels;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * position indexes filterItems, so it must be below getItemCount.
     */
    public void bindItem(FilterItemHolder holder, int position) {
        holder.bind(filterItems.get(position));
    }

    public void onResult(int requestCode) {
        //Request code 18 clears every selection
        if (requestCode == 18) {
            reset();
        }
    }

    /**
     * The arguments are stored before hasFilters runs, because that check reads the fields. With
     * origin "A" and destination "B", the label is "A", the separator string and "B" joined by
     * single spaces, while the dates go into the header model, not the label.
     */
    public void applyFilters(String startDate, String origin, String endDate, String destination) {
        dateStart = startDate;
        this.origin = origin;
        dateEnd = endDate;
        this.destination = destination;

        SelectableStringItemViewModel headerItem;
        if (!hasFilters()) {
            headerItem = createHeaderItem();
            filterItems.set(0, headerItem);
        } else {
            String selectedDatesLabel = String.format("%s %s %s", origin, resources.getString(ResourceIds.receiptFilterDateSeparator), destination);
            headerItem = new SelectableStringItemViewModel(resources.getString(ResourceIds.receiptFilterDateTitle), selectedDatesLabel,
                    startDate, endDate);
            filterItems.set(0, headerItem);
        }
        view.notifyItemChanged(0);
    }

    /**
     * Matching ignores case, so "sky" selects the "SKY" row; toggleSelected flips the row's flag,
     * so the result depends on the row's state before the call.
     */
    public void restoreSelections(List<String> selectedItems) {
        for (SelectableItemViewModel item : filterItems) {
            for (String selectedItem : selectedItems) {
                if (item.getCode().equalsIgnoreCase(selectedItem)) {
                    item.toggleSelected();
                    selectedFilters.add(item);
                }
            }
        }
    }
}
