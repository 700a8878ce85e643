package com.cynorix.mobile.android.mydelta.accountactivity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.accountactivity.legacy.AccountActivityFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date filter of the legacy account activity list. It opens with the list's filter index (and, for the
 * custom range, index [CUSTOM_RANGE_INDEX], its start and end dates). Picking a start and an end date and Apply
 * hand the range back as FROM_ACCOUNT_ACTIVITY_FILTER (dates yyyy-MM-dd, index [CUSTOM_RANGE_INDEX]); Clear all
 * answers FROM_RESET_MENU with isReset, after which the list goes back to its default range.
 */
class AccountActivityFilter : AppCompatActivity() {

    private var selectedFilterIndex = 0
    private var startDate: String? = null
    private var endDate: String? = null
    private lateinit var rangeText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.accountActivityFilterTitle)
        selectedFilterIndex = intent.getIntExtra(AccountActivityFragment.SELECTED_FILTER_INDEX, 0)
        if (selectedFilterIndex == CUSTOM_RANGE_INDEX) {
            startDate = intent.getStringExtra(AccountActivityFragment.START_DATE)
            endDate = intent.getStringExtra(AccountActivityFragment.END_DATE)
        }

        rangeText = TextView(this)
        rangeText.setOnClickListener { selectDateRange() }
        showRange()

        val clear = Button(this)
        clear.setText(R.string.accountActivityFilterClear)
        clear.setOnClickListener {
            setResult(
                AccountActivityFragment.FROM_RESET_MENU,
                Intent().putExtra(AccountActivityFragment.IS_RESET, true)
            )
            finish()
        }
        val apply = Button(this)
        apply.setText(R.string.accountActivityFilterApply)
        apply.setOnClickListener { applyAndFinish() }

        val buttons = LinearLayout(this)
        buttons.addView(clear, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(apply, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(rangeText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
    }

    private fun showRange() {
        val start = startDate
        val end = endDate
        if (start != null && end != null) {
            rangeText.text = getString(R.string.dateRangeFormat, start, end)
        } else {
            rangeText.setHint(R.string.accountActivityFilterTitle)
        }
    }

    /** Without a picked range there is nothing to apply: the screen closes and the list keeps its range. */
    private fun applyAndFinish() {
        val start = startDate
        val end = endDate
        if (start != null && end != null) {
            setResult(
                AccountActivityFragment.FROM_ACCOUNT_ACTIVITY_FILTER,
                Intent()
                    .putExtra(AccountActivityFragment.START_DATE, start)
                    .putExtra(AccountActivityFragment.END_DATE, end)
                    .putExtra(AccountActivityFragment.SELECTED_FILTER_INDEX, CUSTOM_RANGE_INDEX)
            )
        }
        finish()
    }

    /** Picks the start date, then the end date; a range picked backwards is turned round. */
    private fun selectDateRange() {
        pickDate { first ->
            pickDate { second ->
                val from = if (first.before(second)) first else second
                val to = if (first.before(second)) second else first
                startDate = format(from)
                endDate = format(to)
                selectedFilterIndex = CUSTOM_RANGE_INDEX
                showRange()
            }
        }
    }

    private fun pickDate(picked: (Calendar) -> Unit) {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            val date = Calendar.getInstance()
            date.clear()
            date.set(year, month, day)
            picked(date)
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = today.timeInMillis
        dialog.show()
    }

    private fun format(date: Calendar) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time)

    companion object {
        /** The index under which the list sends and reads a start and end date. */
        const val CUSTOM_RANGE_INDEX = 4
    }
}
