/*
 * Shows a point of interest's weekly opening hours in one of two modes: a compressed row with only
 * today's clauses, or an expanded table with one row per day. populateWidgets is the entry point.
 * It picks the mode from the isExpanded flag, and its click listeners flip that flag and call
 * populateWidgets again to redraw. applyLLUITheme must run before populateWidgets, because both
 * loaders read the lateinit theme. The clause list is indexed by Calendar.DAY_OF_WEEK minus one,
 * so index 0 holds Sunday.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvomex.sdk.R
import java.util.Calendar

internal class POIInformationHoursViewController(private val parentViewGroup: ViewGroup) {
    private val compressLayout = parentViewGroup.findViewById<ConstraintLayout>(R.id.llPOIContentHoursCompressed)
    private val expandedLayout = parentViewGroup.findViewById<TableLayout>(R.id.llPOIViewHoursExpandedTable)
    private val expandCollapseArrow = parentViewGroup.findViewById<View>(R.id.llPOIDownArrowHoursRow)
    /**
     * Kept between populateWidgets calls and starts false, so the first draw is always the
     * compressed row.
     */
    private var isExpanded = false

    /**
     * Reading this before applyLLUITheme has stored a value throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme : LLUITheme

    private fun applyLLUIThemeDownArrowHours() {
        val expandCollapseImage = parentViewGroup.findViewById<ImageView>(R.id.llPOIDownArrowHoursRow)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, expandCollapseImage)
    }

    private fun applyLLUIThemeExpandedTextView(divider: View, element: TextView) {
        applyLLUIThemeToPOIInformationTextView(llUITheme, divider, element)
    }

    private fun applyLLUIThemeHoursIcon() {
        val openingHoursIcon = parentViewGroup.findViewById<ImageView>(R.id.llPOIOpeningHoursIcon)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, openingHoursIcon)
    }

    fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    /**
     * Compares the two days clause by clause on hours only, ignoring day. A null list or a size
     * mismatch gives false. For example, ["9-17"] against ["9-17", "18-20"] is false, and the loop
     * stops at the first unequal pair.
     */
    private fun hoursEqual(day1Hours: List<OperatingHoursClause>?, day2Hours: List<OperatingHoursClause>?) : Boolean {
        return if (day1Hours != null && day2Hours != null && (day1Hours.size == day2Hours.size)) {
            var isEqual = true
            for (i in day1Hours.indices) {
                if (!isEqual)
                    break

                isEqual = (day1Hours[i].hours == day2Hours[i].hours)
            }
            isEqual
        } else {
            false
        }
    }

    //check if operating hours are the same for each day of the week
    private fun hoursSameAcrossAllDays(clauses: List<List<OperatingHoursClause>>?) : Boolean {
        // A null, empty or single-day list counts as "same", so the expand arrow is hidden.
        // Otherwise every later day is compared with day 0, stopping at the first mismatch.
        return if (clauses != null && clauses.isNotEmpty() && (1 != clauses.size)) {
            var isSame = true
            val day0Hours = clauses[0]

            for (i in 1 until clauses.size) {
                if (!isSame) {
                    break
                }

                isSame = hoursEqual(clauses[i], day0Hours)
            }
            isSame
        } else {
            true
        }
    }

    //load view group with today's hours
    // NOTE: the order of days is specific to Calendar.get()
    private fun loadCompressView(clauses : List<List<OperatingHoursClause>>) {
        val divider = parentViewGroup.findViewById<View>(R.id.llPOIViewHoursExpandedTableTopDivider)
        val hoursCompressed =  parentViewGroup.findViewById<TextView>(R.id.llPOIHoursCompressed)
        applyLLUIThemeHoursIcon()
        applyLLUIThemeDownArrowHours()

        val calendar: Calendar = Calendar.getInstance()
        val calendarDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Tuesday (3) reads clauses[2]. Fewer
        // than seven entries throws for the later days.
        val arrayDayOfWeek = calendarDayOfWeek - 1
        //need zero based index ^

        val today = clauses[arrayDayOfWeek]
        // Several clauses are joined with newlines, e.g. "9-12" and "13-17" become "9-12\n13-17".
        if (today.isNotEmpty()) {
            val sb = StringBuilder()
            sb.append(today[0].hours)

            for (i in 1 until today.size) {
                sb.append("\n")
                sb.append(today[i].hours)
            }
            hoursCompressed.text = sb

            //APPLY THEME
            applyLLUIThemeExpandedTextView(divider,hoursCompressed)
        } else {
            // An empty day hides the row that also holds the tap listener. populateWidgets sets it
            // VISIBLE again before the next load, so each redraw checks again.
            compressLayout.visibility = View.GONE
        }
    }

    //loads expand view group with the sun -> sat hours
    private fun loadExpandedView(clauses: List<List<OperatingHoursClause>>) {
        // Rows are rebuilt on every expand; without clearing, each toggle would append another
        // full week.
        expandedLayout.removeAllViews()
        var isEmpty = true
        val size = clauses.size
        var x = 0
        // Stops at the first day that has clauses, so isEmpty stays true only when every day is
        // empty.
        while (x < size && isEmpty) {
            isEmpty = clauses[x++].isEmpty()
        }

        if (!isEmpty) {
            for (i in 0 until size) {
                val expandedHours = View.inflate(parentViewGroup.context, R.layout.ll_poi_view_hours_expanded, null) as TableRow
                // This is the shared top divider of the table, not a per-row view, so it is looked
                // up and themed again on each pass.
                val divider = parentViewGroup.findViewById<View>(R.id.llPOIViewHoursExpandedTableTopDivider)
                val dayOfWeek = expandedHours.findViewById<TextView>(R.id.llPOIDayExpanded)
                val hours = expandedHours.findViewById<TextView>(R.id.llPOIHoursExpanded)
                applyLLUIThemeHoursIcon()

                // A day with no clauses still gets a row, but its day and hours text stay as
                // inflated.
                if (clauses[i].isNotEmpty()) {
                    val day = clauses[i][0].day
                    val sb = StringBuilder()
                    sb.append(clauses[i][0].hours)

                    for (y in 1 until clauses[i].size) {
                        sb.append("\n")
                        sb.append(clauses[i][y].hours)
                    }

                    hours.text = sb
                    dayOfWeek.text = day
                }

                //APPLY THEME
                applyLLUIThemeToViewBackgroundColor(llUITheme.globalPrimaryText, divider)

                //today is bold (NOTE: clauses is an array, date.get is zero based index)
                val textAppearance = if (todaysDayOfWeekZeroBased() == i) {
                    llUITheme.h2Bold
                } else {
                    llUITheme.h2Regular
                }

                applyLLUIThemeToTextView(textAppearance, llUITheme.globalPrimaryText, hours)
                applyLLUIThemeToTextView(textAppearance, llUITheme.globalPrimaryText, dayOfWeek)

                expandedLayout.addView(expandedHours)
            }
        } else {
            expandedLayout.visibility = View.GONE
        }
    }

    /**
     * A POI without weeklyOperatingHours returns early and leaves the views as they were. venue is
     * only passed back into the recursive calls from the listeners.
     */
    fun populateWidgets(venue: Venue?, poi: POI) {
        val operatingHours = poi.weeklyOperatingHours ?: return
        val clauses = operatingHours.clauses

        if (hoursSameAcrossAllDays(clauses)) {
            expandCollapseArrow.visibility = View.INVISIBLE
        } else {
            expandCollapseArrow.visibility = View.VISIBLE
        }

        // Registered again on every call, replacing the previous listener, so the lambdas always
        // capture the latest venue and poi.
        compressLayout.setOnClickListener(LLFaultTolerantClickListener {
            //if hours are the same across all days we do not expand/collapse
            if (!hoursSameAcrossAllDays(clauses) || isExpanded) {
                isExpanded = !isExpanded
            }
            populateWidgets(venue, poi)
        })

        // Any tap on the table collapses it again, whatever the hours are.
        expandedLayout.setOnClickListener (LLFaultTolerantClickListener {
            isExpanded = !isExpanded

            populateWidgets(venue, poi)
        })

        if (!isExpanded) {
            compressLayout.visibility = View.VISIBLE
            expandedLayout.visibility = View.GONE
            loadCompressView(clauses)
        } else {
            compressLayout.visibility = View.GONE
            expandedLayout.visibility = View.VISIBLE
            loadExpandedView(clauses)
        }
    }
}
