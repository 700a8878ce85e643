/*
 * Receives the chosen dates; the one-way picker passes exactly one.
 */
package app.calendar;

import java.util.Date;

public interface DateSelectionListener {
    void onDatesSelected(Date... date);
}
