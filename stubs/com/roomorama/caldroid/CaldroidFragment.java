// Stand-in for Caldroid (com.roomorama:caldroid), which no registry here serves: a month calendar shown as a dialog.
package com.roomorama.caldroid;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month at a time, opened at the arguments "month" (1-12) and "year", with the title "dialogTitle".
 * Dates before the minimum or after the maximum date can't be picked. A tapped date goes to the CaldroidListener.
 */
public class CaldroidFragment extends DialogFragment {

    /** Background resource of the dates that can't be picked; 0 for none. */
    public static int disabledBackgroundDrawable;

    private Date minDate;
    private Date maxDate;
    private final Map<Date, Integer> backgroundForDates = new HashMap<>();
    private final Map<Date, Integer> textColorForDates = new HashMap<>();
    private CaldroidListener caldroidListener;
    private View.OnClickListener applyButtonListener;
    private boolean applyButtonEnabled = true;

    private int month;
    private int year;
    private TextView monthTitle;
    private GridLayout grid;
    private Button applyButton;

    public void setMinDate(Date minDate) {
        this.minDate = dayOf(minDate);
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = dayOf(maxDate);
    }

    public void setBackgroundResourceForDate(int backgroundRes, Date date) {
        if (date != null) {
            backgroundForDates.put(dayOf(date), backgroundRes);
        }
    }

    public void setBackgroundResourceForDates(Map<Date, Integer> backgroundForDateMap) {
        for (Map.Entry<Date, Integer> entry : backgroundForDateMap.entrySet()) {
            setBackgroundResourceForDate(entry.getValue(), entry.getKey());
        }
    }

    public void setTextColorForDate(int textColorRes, Date date) {
        if (date != null) {
            textColorForDates.put(dayOf(date), textColorRes);
        }
    }

    public void setCaldroidListener(CaldroidListener caldroidListener) {
        this.caldroidListener = caldroidListener;
    }

    public void setApplyButtonListener(View.OnClickListener applyButtonListener) {
        this.applyButtonListener = applyButtonListener;
    }

    public void setApplyButtonEnabled(boolean enabled) {
        applyButtonEnabled = enabled;
        if (applyButton != null) {
            applyButton.setEnabled(enabled);
        }
    }

    /** Draws the month again, with the current colours and backgrounds. */
    public void refreshView() {
        if (grid == null) {
            return;
        }
        Context context = grid.getContext();
        grid.removeAllViews();
        Calendar first = new GregorianCalendar(year, month, 1);
        monthTitle.setText(DateFormat.format("MMMM yyyy", first));

        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            grid.addView(cell(context, weekdays[Calendar.SUNDAY + i]));
        }
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            grid.addView(cell(context, ""));
        }
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            Date date = new GregorianCalendar(year, month, day).getTime();
            TextView view = cell(context, String.valueOf(day));
            boolean selectable = (minDate == null || !date.before(minDate)) && (maxDate == null || !date.after(maxDate));
            Integer background = backgroundForDates.get(date);
            if (!selectable) {
                view.setEnabled(false);
                view.setAlpha(0.4f);
                if (disabledBackgroundDrawable != 0) {
                    view.setBackgroundResource(disabledBackgroundDrawable);
                }
            } else {
                if (background != null) {
                    view.setBackgroundResource(background);
                }
                view.setOnClickListener(v -> {
                    if (caldroidListener != null) {
                        caldroidListener.onSelectDate(date, v);
                    }
                });
            }
            Integer textColor = textColorForDates.get(date);
            if (textColor != null) {
                view.setTextColor(ContextCompat.getColorStateList(context, textColor));
            }
            grid.addView(view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        Calendar now = Calendar.getInstance();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        month = args.getInt("month", now.get(Calendar.MONTH) + 1) - 1;
        year = args.getInt("year", now.get(Calendar.YEAR));
        if (getDialog() != null && args.containsKey("dialogTitle")) {
            getDialog().setTitle(args.getCharSequence("dialogTitle"));
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous);
        header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        root.addView(header);

        grid = new GridLayout(context);
        grid.setColumnCount(7);
        root.addView(grid);

        applyButton = new Button(context);
        applyButton.setText(android.R.string.ok);
        applyButton.setEnabled(applyButtonEnabled);
        applyButton.setOnClickListener(v -> {
            if (applyButtonListener != null) {
                applyButtonListener.onClick(v);
            }
        });
        root.addView(applyButton);

        refreshView();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (caldroidListener != null) {
            caldroidListener.onCaldroidViewCreated();
        }
    }

    private void moveMonth(int by) {
        Calendar shown = new GregorianCalendar(year, month, 1);
        shown.add(Calendar.MONTH, by);
        month = shown.get(Calendar.MONTH);
        year = shown.get(Calendar.YEAR);
        refreshView();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        view.setLayoutParams(params);
        return view;
    }

    /** The date at local midnight, so that dates of one day compare equal. */
    private static Date dayOf(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).getTime();
    }
}
