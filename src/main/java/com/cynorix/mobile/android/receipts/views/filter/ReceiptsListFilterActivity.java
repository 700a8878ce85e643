package com.cynorix.mobile.android.receipts.views.filter;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.viewmodel.SelectableItemViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import receipts.presenter.ReceiptsFilterPresenter;

/**
 * The filter screen of the receipts list: receipt types to tick and a date range (picked start date, then end
 * date). It opens with the filters the list had; Apply hands the chosen ones back as an OK result under the
 * extras the list reads, Clear all resets them.
 */
public class ReceiptsListFilterActivity extends AppCompatActivity implements FilterAdapter.DateSelectionHandler {

    private static final String SELECTED_FILTERS = "com.cynorix.mobile.android.receipts.SELECTED_FILTERS";
    private static final String START_DATE = "com.cynorix.mobile.android.receipts.FILTER_START_DATE";
    private static final String START_DATE_FORMATTED = "com.cynorix.mobile.android.receipts.FILTER_START_DATE_FORMATTED";
    private static final String END_DATE = "com.cynorix.mobile.android.receipts.FILTER_END_DATE";
    private static final String END_DATE_FORMATTED = "com.cynorix.mobile.android.receipts.FILTER_END_DATE_FORMATTED";
    /** The request code the presenter clears every selection for. */
    private static final int RESET_REQUEST = 18;

    private ReceiptsFilterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilterAdapter adapter = new FilterAdapter(new ResourceHelper(this), this);
        presenter = adapter.getPresenter();
        restoreFilters(getIntent());

        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        Button clear = new Button(this);
        clear.setText(R.string.accountActivityFilterClear);
        clear.setOnClickListener(v -> presenter.onResult(RESET_REQUEST));
        Button apply = new Button(this);
        apply.setText(R.string.accountActivityFilterApply);
        apply.setOnClickListener(v -> applyAndFinish());

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(clear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(apply, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void restoreFilters(Intent intent) {
        List<String> selected = intent.getStringArrayListExtra(SELECTED_FILTERS);
        if (selected != null) {
            presenter.restoreSelections(selected);
        }
        String start = intent.getStringExtra(START_DATE);
        String end = intent.getStringExtra(END_DATE);
        if (start != null && end != null) {
            presenter.applyFilters(start, intent.getStringExtra(START_DATE_FORMATTED), end, intent.getStringExtra(END_DATE_FORMATTED));
        }
    }

    private void applyAndFinish() {
        Intent data = new Intent();
        data.putStringArrayListExtra(SELECTED_FILTERS, new ArrayList<>(presenter.getSelectedLabels()));
        data.putExtra(START_DATE, presenter.getDateStart());
        data.putExtra(START_DATE_FORMATTED, presenter.getOrigin());
        data.putExtra(END_DATE, presenter.getDateEnd());
        data.putExtra(END_DATE_FORMATTED, presenter.getDestination());
        setResult(RESULT_OK, data);
        finish();
    }

    /** Picks the start date, then the end date; a range picked backwards is turned round. */
    @Override
    public void selectDateRange(SelectableItemViewModel headerItem) {
        pickDate(start -> pickDate(end -> {
            Calendar from = start.before(end) ? start : end;
            Calendar to = start.before(end) ? end : start;
            presenter.applyFilters(format(from, "yyyy-MM-dd"), format(from, "MMM dd, yyyy"),
                    format(to, "yyyy-MM-dd"), format(to, "MMM dd, yyyy"));
        }));
    }

    private interface DatePicked {
        void onPicked(Calendar date);
    }

    private void pickDate(DatePicked picked) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar date = Calendar.getInstance();
            date.clear();
            date.set(year, month, day);
            picked.onPicked(date);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static String format(Calendar date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date.getTime());
    }
}
