package com.cynorix.mobile.android.booking.compareExperiences.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynorix.mobile.android.booking.compareExperiences.ui.TermsAndConditionClickListener
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesRowBaseViewModel
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesTermsAndCondition
import com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesViewModel

private const val ROW = 0
private const val TERMS = 1

/**
 * The cabin comparison list: one row per comparison row of the view model (its title over one
 * cell per brand, in brand order), then the terms and conditions, whose text opens and closes on a
 * tap of its header; opening it asks [listener] to scroll by the text's height.
 */
class CompareExperiencesAdapter(
    private val context: Context,
    private val listener: TermsAndConditionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var rows: List<CompareExperiencesRowBaseViewModel> = emptyList()
    private var termsAndCondition: CompareExperiencesTermsAndCondition? = null

    fun updateCompareExperienceViewModel(compareExperiencesViewModel: CompareExperiencesViewModel) {
        rows = compareExperiencesViewModel.comparisonRows.orEmpty()
        termsAndCondition = compareExperiencesViewModel.compareExperiencesTermsAndConditions
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size + if (termsAndCondition != null) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < rows.size) ROW else TERMS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return if (viewType == ROW) RowHolder(layout) else TermsHolder(layout)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RowHolder -> holder.bind(rows[position])
            is TermsHolder -> termsAndCondition?.let { holder.bind(it) }
        }
    }

    private inner class RowHolder(private val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        fun bind(row: CompareExperiencesRowBaseViewModel) {
            layout.removeAllViews()
            layout.addView(TextView(context).apply {
                text = row.title.orEmpty()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, row.textSize.toFloat())
            })
            val cells = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            row.cabinSpecificData.orEmpty().forEach { cell ->
                cells.addView(
                    TextView(context).apply { text = cell.text.orEmpty() },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                )
            }
            layout.addView(cells)
            layout.addView(View(context).apply { setBackgroundColor(Color.LTGRAY); visibility = row.dividerVisibility }, ViewGroup.LayoutParams.MATCH_PARENT, 1)
        }
    }

    private inner class TermsHolder(private val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        fun bind(terms: CompareExperiencesTermsAndCondition) {
            layout.removeAllViews()
            val description = TextView(context).apply {
                text = terms.description.orEmpty()
                visibility = if (terms.isVisibility) View.VISIBLE else View.GONE
            }
            layout.addView(TextView(context).apply {
                text = terms.header.orEmpty()
                setOnClickListener {
                    terms.isVisibility = !terms.isVisibility
                    description.visibility = if (terms.isVisibility) View.VISIBLE else View.GONE
                    if (terms.isVisibility) {
                        description.post { listener.onTermsAndConditionClicked(description.height) }
                    }
                }
            })
            layout.addView(description)
        }
    }
}
