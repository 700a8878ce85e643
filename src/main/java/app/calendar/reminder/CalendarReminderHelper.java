/*
 * Fills a view's date and time text slots from a Calendar, writing the formatted strings through a
 * FontApplier built from the helper's Context.
 */
package app.calendar.reminder;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;

import java.util.Calendar;

import views.FontApplier;

public class CalendarReminderHelper {
    private Context context;
    private FontApplier viewUpdater;

    Calendar calendar;

    public CalendarReminderHelper(Context context) {
        setContext(context);
        // The FontApplier is built once from the context given here, so a later setContext call
        // does not rebuild it.
        viewUpdater = new FontApplier(getContext());
        calendar = Calendar.getInstance();
    }

    public Context getContext() {
        return context;
    }

    public FontApplier getViewUpdater() {
        return viewUpdater;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // An id of -1 means there is no view to fill for that value
    public void applyDateAndTime(View view, Calendar calendar, int timeId, int dateId) {
        // Each slot is checked on its own, so one can be filled while the other is skipped; the
        // date uses the default format and the time uses the numeric style code passed below.
        if (dateId != -1) {
            getViewUpdater().setPrimaryText(view, DateFormatter.formatDateDefault(calendar.getTime()), dateId);
        }
        if (timeId != -1) {
            getViewUpdater().setSecondaryText(view,
                    DateFormatter.formatCalendarWithStyle(calendar, 524310), timeId);
        }
    }
}
