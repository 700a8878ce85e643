// Stand-in for Caldroid (com.roomorama:caldroid), which no registry here serves: a month calendar shown as a dialog.
package com.roomorama.caldroid;

import android.view.View;
import java.util.Date;

/** Told of the calendar's events. */
public abstract class CaldroidListener {

    /** A date was tapped; date is at local midnight. */
    public abstract void onSelectDate(Date date, View view);

    /** The calendar's views exist, in its dialog. */
    public void onCaldroidViewCreated() {
    }
}
