/*
 * Builds and drives a spinner-based form drop-down. createView inflates the layout, sets the
 * header, the optional helper text and the error view, then passes itself as the callback to a
 * DropDownLoader, which later calls populate with items and a selected index. The context is set
 * only by createView, and the items and adapter only by populate, so the getters, selectValue and
 * createSelection depend on those calls having run first. A cached DropDownSelection passed to
 * createView restores the earlier value and item list without loading them again.
 */
package app.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.form.builder.DropDownAdapter;
import com.cynorix.form.builder.model.DropDownAttributes;
import com.cynorix.form.builder.model.DropDownData;
import com.cynorix.form.builder.viewModel.DropDownViewModel;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import formcache.FormCacheData;
import formlistener.DropDownChangeListener;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;

public class DropDownField implements DropDownCallback {

    private final DropDownViewModel viewModel;
    private final DropDownAttributes attributes;
    private final DropDownChangeListener listener;
    private Spinner spinner;
    private TextView errorView;
    private DropDownAdapter adapter;
    private Context context;
    private List<DropDownData> items;

    public DropDownField(@NonNull DropDownViewModel viewModel, @NonNull DropDownAttributes attributes, @NonNull DropDownChangeListener listener) {
        this.viewModel = viewModel;
        this.attributes = attributes;
        this.listener = listener;
    }

    @NonNull
    private Matcher2<DropDownData> valueMatcher(String value) {
        return item -> matchesValue(value, item);
    }

    /**
     * Falls back to index 0 when no item matches; for example, selecting "C" among items valued
     * "A" and "B" selects the first entry.
     */
    private int indexOfValue(String value) {
        Optional<DropDownData> selected = CollectionUtils2.findOptional(valueMatcher(value), items);
        return selected.isPresent() ? items.indexOf(selected.get()) : 0;
    }

    /**
     * An empty selection, including the NO_VALUE placeholder, and a null item list both count as
     * having no valid value.
     */
    private boolean hasValidValue() {
        return !StringUtils.isEmpty(getSelectedValue()) && items != null;
    }

    /**
     * The item's value is the receiver, so a null value argument simply gives false.
     */
    private static boolean matchesValue(String value, DropDownData item) {
        return item.getValue().equals(value);
    }

    @Override
    public void populate(List<DropDownData> items, int selectedIndex) {
        // Kept so that indexOfValue and createSelection can search the list later.
        this.items = items;
        // Uses the context stored by createView, so populate must come after it.
        adapter = new DropDownAdapter(context, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The index is used as given; the loader passes 0 when nothing matched.
        spinner.setSelection(selectedIndex);
    }

    /**
     * Returns null when nothing real is selected, so no cache data is produced in that case.
     */
    public FormCacheData createSelection() {
        return hasValidValue() ? new DropDownSelection(getSelectedValue(), items) : null;
    }

    public String getSelectedValue() {
        int position = spinner.getSelectedItemPosition();
        // Spinner reports -1 when it has no selected position, for example before an adapter is
        // set.
        if(position == -1) {
            return "";
        }
        DropDownData selectedItem = adapter.getItem(position);
        String value = selectedItem.getValue();
        // the "NO_VALUE" placeholder entry counts as no selection
        return "NO_VALUE".equals(value) ? "" : value;
    }

    /**
     * Label counterpart of getSelectedValue; the placeholder check still looks at the item's
     * value, not its label.
     */
    public String getSelectedLabel() {
        int position = spinner.getSelectedItemPosition();
        if(position == -1) {
            return "";
        }
        DropDownData selectedItem = adapter.getItem(position);
        String value = selectedItem.getLabel();
        return "NO_VALUE".equals(selectedItem.getValue()) ? "" : value;
    }

    @Override
    public void showLoader(String message) {
        CustomProgress.show(context, message, false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    public View createView(@NonNull Context context, FormCacheData cacheData) {
        this.context = context;
        // Inflated without a parent; the caller attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.common_drop_down_view, null, false);

        spinner = view.findViewById(R.id.spinner_form);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onSelectionChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        TextView header = view.findViewById(R.id.dropdown_header);
        header.setText(viewModel.getLabel());

        String hint = viewModel.getSubLabel();
        // The helper view keeps its layout text when the view model gives no sub-label.
        if (hint != null) {
            TextView helperLink = view.findViewById(R.id.dropdown_helper);
            helperLink.setText(hint);
        }

        errorView = view.findViewById(R.id.tv_error);

        // Any other kind of cache data is ignored, so the loader fetches the items again.
        DropDownSelection selection = cacheData instanceof DropDownSelection ? (DropDownSelection) cacheData : null;
        // Loading may finish later through a network or LiveData callback, so the spinner can
        // still be empty when the view is returned.
        new DropDownLoader(attributes, viewModel, this, new SpiceRequestExecutor(context), selection).load(context);
        return view;
    }

    public void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        errorView.setVisibility(View.GONE);
    }

    public void selectValue(String value) {
        spinner.setSelection(indexOfValue(value));
    }

    /**
     * Holds the selected value together with the whole item list, so a recreated field can be
     * filled again without loading; DropDownLoader.load reads both back.
     */
    public class DropDownSelection implements FormCacheData {
        private final String value;
        private final List<DropDownData> items;

        DropDownSelection(String value, List<DropDownData> items) {
            this.value = value;
            this.items = items;
        }

        public String getValue() {
            return value;
        }

        public List<DropDownData> getItems() {
            return items;
        }
    }
}
