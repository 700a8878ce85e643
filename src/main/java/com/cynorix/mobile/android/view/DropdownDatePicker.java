/*
 * Provides a date input made of three spinners for day, month and year. Each spinner's adapter is
 * wrapped so that position 0 is a disabled title row and the real items start at 1. Reading the
 * date combines the three selected items and yields an empty string while any spinner still shows
 * its title. Writing a date maps each part back to a spinner position, adding one for the title
 * row.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ArrayIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.StyleableAttributeIds;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.checkin.CheckInDate;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**Reusable date picker made of day, month and year spinners. The year range is read from custom attributes
 * and defaults to DEFAULT_YEAR_FROM up to the current year.
 * */
public class DropdownDatePicker extends LinearLayout {
    private static final int DEFAULT_SPINNER_POSITION = 0;
    public static final int DEFAULT_YEAR_FROM = 1900;
    /**
     * Evaluated once when the class is initialised, so it stays at that year for as long as the
     * process lives.
     */
    public static final int DEFAULT_YEAR_TO = Calendar.getInstance().get(Calendar.YEAR);
    private Spinner daySpinner;
    private Spinner yearSpinner;
    private Spinner monthSpinner;

    private ArrayAdapter<String> yearsAdapter;
    private ArrayAdapter<String> monthsAdapter;
    private ArrayAdapter<String> daysAdapter;

    public DropdownDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setupViews must run before the configure calls because they need the spinners. The
     * TypedArray is recycled only after its last read, for the year range and order.
     */
    public DropdownDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(context).inflate(LayoutIds.dropdown_date_picker, this, true);
        setupViews(root);
        TypedArray styled = context.obtainStyledAttributes(attrs, StyleableAttributeIds.DropdownDatePicker);

        configureDays();
        configureMonths();
        configureYears(styled.getInteger(StyleableAttributeIds.DropdownDatePicker_yearFrom, DEFAULT_YEAR_FROM),
                styled.getInteger(StyleableAttributeIds.DropdownDatePicker_yearTo, DEFAULT_YEAR_TO),
                styled.getBoolean(StyleableAttributeIds.DropdownDatePicker_reverseYears, false));

        styled.recycle();
    }

    private void setupViews(View root) {
        daySpinner = root.findViewById(AppResourceIds.day_spinner);
        monthSpinner = root.findViewById(AppResourceIds.month_spinner);
        yearSpinner = root.findViewById(AppResourceIds.year_spinner);
    }

    /**
     * The day list is built once here, and choosing a month doesn't rebuild it anywhere in this
     * class.
     */
    public void configureDays() {
        daysAdapter = new DeltaAndroidUIUtils.DeltaSpinnerAdapter(getContext(), LayoutIds.spinner_item, CheckInDate.allDaysOfMonth());
        daysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(decorateWithTitle(daysAdapter, ResourceIds3.day_title));
    }

    public void configureMonths() {
        monthsAdapter = new DeltaAndroidUIUtils.DeltaSpinnerAdapter(getContext(), LayoutIds.spinner_item,
                Arrays.asList(getContext().getResources().getStringArray(ArrayIds.months)));
        monthsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(decorateWithTitle(monthsAdapter, ResourceIds3.month_title));
    }

    /**
     * Replaces the year adapter, so it can be called again later to change the range. Any year
     * selection made before that call is lost with the old adapter.
     */
    public void configureYears(int yearFrom, int yearTo, boolean reverse) {
        yearsAdapter = new DeltaAndroidUIUtils.DeltaSpinnerAdapter(getContext(), LayoutIds.spinner_item,
                CheckInDate.rangeOfNumbers(yearFrom, yearTo, reverse));
        yearsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(decorateWithTitle(yearsAdapter, ResourceIds3.year_title));
    }

    private BaseAdapter decorateWithTitle(BaseAdapter adapter, int titleText) {
        return new TitledSpinnerAdapter(adapter, getContext(), getContext().getString(titleText));
    }

    /**
     * A spinner still on its title row yields a null selected item, since the wrapper returns null
     * for position 0, which makes the result CheckInDate.EMPTY and the return value an empty
     * string.
     */
    public String getDate() {
        CheckInDate date = getDate(yearSpinner.getSelectedItem(), monthSpinner.getSelectedItem(), daySpinner.getSelectedItem());
        return date == CheckInDate.EMPTY ? "" : date.toString();

    }

    /**
     * Returns the raw selected strings, and each may be null while its spinner shows the title
     * row.
     */
    public DateValue getDateValues() {
        String year = (String) yearSpinner.getSelectedItem();
        String month = (String) monthSpinner.getSelectedItem();
        String day = (String) daySpinner.getSelectedItem();

        return new DateValue(day, month, year);
    }

    public void setDate(Date expirationDate) {
        this.setDate(new CheckInDate(expirationDate));
    }

    /**
     * Text that CheckInDate.parseDate can't read makes it return EMPTY, and this method then
     * throws instead of clearing the spinners.
     */
    public void setDate(String dateMMddyyyy) {
        CheckInDate newDate = CheckInDate.parseDate(dateMMddyyyy);
        if (newDate == CheckInDate.EMPTY) {
            throw new IllegalArgumentException("Date is invalid");
        }

        this.setDate(newDate);
    }

    /**
     * If getPosition can't find the day, it returns -1, and adding one selects the title row,
     * which leaves that spinner unset. For example, a day at inner index 4 becomes spinner
     * position 5.
     */
    private void setDate(CheckInDate parseDate) {
        // +1 skips the title row at position 0
        daySpinner.setSelection(this.daysAdapter.getPosition(parseDate.getDayOfMonth()) + 1);
        // The month number is used directly as the position, because the title occupies 0 and the
        // first entry of the months array sits at 1. A result of zero or less leaves the month
        // selection unchanged.
        int monthNumber = DateFormatter.parseMonthNumber(parseDate.getMonthName());
        if (monthNumber > 0) {
            monthSpinner.setSelection(monthNumber);
        }
        yearSpinner.setSelection(yearsAdapter.getPosition(parseDate.getYear()) + 1);
    }

    private CheckInDate getDate(Object year, Object month, Object day) {
        if (year != null && month != null && day != null) {
            // The month is passed as its spinner position rather than its text, so it depends on
            // the title-row offset lining the months up with their numbers.
            return CheckInDate.fromParts(year.toString(), monthSpinner.getSelectedItemPosition(), day.toString());
        } else {
            return CheckInDate.EMPTY;
        }
    }

    /**
     * Position 0 is the title row in every spinner, so this resets all three to unset, and getDate
     * then returns an empty string.
     */
    public void setDefaultValuesForSpinner() {
        daySpinner.setSelection(DEFAULT_SPINNER_POSITION);
        yearSpinner.setSelection(DEFAULT_SPINNER_POSITION);
        monthSpinner.setSelection(DEFAULT_SPINNER_POSITION);
    }

    /**
     * The same listener is set on all three spinners and gets the whole date string after each
     * change. That string is empty while any part is still on its title.
     */
    public void setOnDateChangeListener(final DatePickerWithInlineErrorView.DateChangeListener listener) {
        for (Spinner spinner : Arrays.asList(daySpinner, monthSpinner, yearSpinner)) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    listener.onDateChanged(getDate());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /** Wraps an adapter and puts a disabled title row in front of its items. */
    private static class TitledSpinnerAdapter extends BaseAdapter {

        /**
         * The wrapped adapter owns the data. This class only shifts positions by one and answers
         * for position 0 itself.
         */
        private BaseAdapter adapter;
        private Context context;
        private String title;

        public TitledSpinnerAdapter(BaseAdapter adapter, Context context, String title) {
            this.adapter = adapter;
            this.context = context;
            this.title = title;
        }

        private TextView createTitleView(Context context, String title, ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(context).inflate(LayoutIds.spinner_item, parent, false);
            view.setText(title);
            view.setEnabled(false);
            return view;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Reporting position 0 as disabled keeps the title row from being picked in the dropdown.
         */
        @Override
        public boolean isEnabled(int poistion) {
            return poistion != 0;
        }

        /**
         * An empty inner adapter gives a count of zero, so no lone title row is shown.
         */
        @Override
        public int getCount() {
            int count = adapter.getCount();
            return count == 0 ? 0 : count + 1;
        }

        /**
         * Observers are registered on the inner adapter, so a change to its data notifies the
         * spinner directly.
         */
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        /**
         * The dropdown gets a blank View at position 0, so the title doesn't appear as a list
         * entry. Other rows ask the inner adapter for index position - 1 with no convertView to
         * reuse.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                return new View(context);
            } else {
                TextView view = (TextView) adapter.getDropDownView(position - 1, null, parent);
                FontHelper.applyFont(view);
                return view;
            }
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : adapter.getItem(position - 1);
        }

        /**
         * The title row reports id -1, and every other row uses the inner adapter's id one
         * position back.
         */
        @Override
        public long getItemId(int position) {
            return position >= 1 ? adapter.getItemId(position - 1) : position - 1;
        }

        /**
         * Inner views are always asked for without a convertView, so each call builds a new view.
         * Both the title view and the inner views are cast to TextView for the font call.
         */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            if (position == 0) {
                view = createTitleView(context, title, parent);
            } else {
                view = adapter.getView(position - 1, null, parent);
            }
            FontHelper.applyFont((TextView) view);
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
