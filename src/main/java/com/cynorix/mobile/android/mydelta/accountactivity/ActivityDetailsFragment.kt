/*
 * Shows the details of one account activity entry. onViewCreated reads the AccountActivities
 * object stored under "accountActivities" in the user session's shared data, wraps it in an
 * AccountActivityItemViewModel, and calls setAccountActivityDetails to fill the inflated layout.
 * That method first adds a medallion qualifiers table for the whole activity. It then picks the
 * flight, award flight or non-flight builders from the model's type string, and finally fills the
 * miles summary and applies fonts. Each segment gets its own row, inflated from one shared segment
 * layout, with its own medallion table; flight segments also get one table per bonus.
 */
package com.cynorix.mobile.android.mydelta.accountactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityItemViewModel
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.android.view.FlowLayout
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.UserSession
import com.cynorix.mobile.services.bean.daldara.AccountActivities
import com.cynorix.mobile.services.bean.daldara.ActivitySegments
import com.cynorix.mobile.services.bean.daldara.FlightActivityBonuses
import com.cynorix.mobile.services.bean.daldara.FlightActivitySegments
import com.cynorix.mobile.services.bean.daldara.FlightAwardSegments
import ui.text.FontApplier
import java.util.ArrayList

/**
 * Applies the app theme in onCreate, before the layout is inflated, and fills all content in
 * onViewCreated once the model exists.
 */
class ActivityDetailsFragment : Hilt_ActivityDetailsFragment() {

    /**
     * Root inflated in onCreateView. Every builder finds its child views through this field, so
     * lookups give null until onCreateView has run.
     */
    private var view: View? = null
    /**
     * Assigned in onViewCreated just before setAccountActivityDetails runs, so every builder
     * reached from there sees an initialized model.
     */
    private lateinit var activityDetailsModel: AccountActivityItemViewModel

    /**
     * Builds one summary view from the model's list of airport lists and appends it to the flow
     * layout. A second call would add a second summary rather than replace the first.
     */
    private fun addSummaryTextView(summaryAirports: List<List<String>>) {
        val flowLayout = view?.findViewById<View>(R.id.flightActivityFlowLayout) as FlowLayout
        flowLayout.addView(buildSummaryText(summaryAirports))
    }

    /**
     * Appends a built layout to the LinearLayout with the given id in the fragment root. Segment
     * rows and the activity medallion table are both added here, so they appear in call order.
     */
    private fun addView(id: Int, viewToAdd: LinearLayout) {
        val tableLayout = view?.findViewById<View>(id) as LinearLayout
        tableLayout.addView(viewToAdd)
    }

    /**
     * Fills the award header first, then adds one segment row per award segment. The miles plus
     * cash flag decides whether each row shows redeemed miles or base and bonus miles.
     */
    private fun buildForAwardFlightActivity() {
        buildSummaryViewForAwardFlightActivity()
        val awardSegments = activityDetailsModel.getFlightAwardSegments()

        for (segment in awardSegments) {
            addView(R.id.flightSegments,
                buildSegmentDetailForAwardFlightActivity(
                    segment,
                    activityDetailsModel.isMilesPlusCashRedemptionFlightAward
                )
            )
        }
    }

    /**
     * Header for flight activity: the airport summary, the full text summary, and the ticket
     * number or a dash. The description view is hidden for this type, while the award path fills
     * it. After that, one segment row is added per flight segment.
     */
    private fun buildForFlightActivity() {
        val flightActivitySegments = activityDetailsModel.getSummaryAirportsForFlightActivitySegments()
        addSummaryTextView(flightActivitySegments)
        view?.findViewById<TextView>(R.id.flightSuccesLbl)?.text = activityDetailsModel.fullTextSummary
        view?.findViewById<TextView>(R.id.txtTicketNumber)?.text = getString(R.string.account_activity_ticket_number, activityDetailsModel.getTicketNumberOrDash())
        val descriptionView: View? = view?.findViewById(R.id.activity_description)
        descriptionView?.visibility = GONE

        for (segment in activityDetailsModel.getFlightActivitySegments()) {
            addView(R.id.flightSegments, buildSegmentDetailForFlightActivity(segment))
        }
    }

    /**
     * Shows the plain description and hides the header views that only flights use. The card
     * background is the current theme's background drawable.
     */
    private fun buildForNonFlightActivity() {
        setActivityDescription(activityDetailsModel.description)
        view?.findViewById<View>(R.id.flightActivityFlowLayout)?.visibility = GONE
        view?.findViewById<View>(R.id.txtTicketNumber)?.visibility = GONE
        view?.findViewById<View>(R.id.flightSuccesLbl)?.visibility = GONE
        val cardViewLayout: LinearLayout? = view?.findViewById(R.id.cardViewLinearLayout)
        val themeBackgroundRes: Int = DeltaApplication.getAppThemeManager().getDrawableResources().getBackgroundDrawable()

        cardViewLayout?.background = ContextCompat.getDrawable(requireContext(), themeBackgroundRes)
    }

    /**
     * Inflates a new medallion table with no parent, sets the three earned values as given and
     * makes each label open the glossary. It is called once for the activity totals and once per
     * segment.
     */
    private fun buildMedallionQualifiersLayout(mqmEarned: String, mqdEarned: String, mqsEarned: String): TableLayout {
        val layoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val tableLayout: TableLayout = layoutInflater.inflate(R.layout.fragment_account_activity_medallion_qualifiers, null) as TableLayout
        // The getter creates a new listener on every read. Reading it once here lets the three
        // labels share a single instance.
        val glossaryClickListener = glossaryClickListener

        tableLayout.findViewById<TextView>(R.id.mMQMEarned)?.text = mqmEarned
        tableLayout.findViewById<TextView>(R.id.mMQDEarned)?.text = mqdEarned
        tableLayout.findViewById<TextView>(R.id.mMQSEarned)?.text = mqsEarned

        val mqmLabel = tableLayout.findViewById<TextView>(R.id.lblMQM)
        val mqdLabel = tableLayout.findViewById<TextView>(R.id.lblMQD)
        val mqsLabel = tableLayout.findViewById<TextView>(R.id.lblMQS)
        mqmLabel?.setOnClickListener(glossaryClickListener)
        mqdLabel?.setOnClickListener(glossaryClickListener)
        mqsLabel?.setOnClickListener(glossaryClickListener)

        return tableLayout
    }

    /**
     * Fills the bottom summary with the signed miles total, then either the miles plus cash rows
     * or the award base and bonus rows, then the date. Only the chosen branch's views are made
     * visible; the other branch's views keep their layout defaults.
     */
    private fun buildMilesSummaryLayout() {
        view?.findViewById<TextView>(R.id.mTotalMilesFlown)?.text = activityDetailsModel.getSignedMiles()

        if (activityDetailsModel.isMilesPlusCashRedemptionFlightAward()) {
            val mMilesPlusCashNetCopay = view?.findViewById<TextView>(R.id.mMilesPlusCashNetCopay)

            view?.findViewById<View>(R.id.mMilesPlusCashNetMilesRedeemedLabel)?.visibility = VISIBLE
            view?.findViewById<View>(R.id.mMilesPlusCashNetCopayLabel)?.visibility = VISIBLE

            mMilesPlusCashNetCopay?.visibility = VISIBLE
            (view?.findViewById<View>(R.id.mMilesPlusCashNetMilesRedeemed) as TextView).text = activityDetailsModel.getFormattedMilesPlusCashNetMiles()
            (view?.findViewById<View>(R.id.mMilesPlusCashMilesCopay) as TextView).text = activityDetailsModel.getFormattedMilesPlusCashMilesCopay()

            // cashCopayDetails joins the absolute miles copay and the cash copay, formatted in US
            // dollars, into one message.
            mMilesPlusCashNetCopay?.text = cashCopayDetails()
        } else {
            view?.findViewById<View>(R.id.mAwardBaseMilesLabel)?.visibility = VISIBLE
            view?.findViewById<View>(R.id.mAwardBonusMilesLabel)?.visibility = VISIBLE
            (view?.findViewById<View>(R.id.mAwardBaseMiles) as TextView).text = activityDetailsModel.getTotalBaseMilesFormatted()
            (view?.findViewById<View>(R.id.mAwardBonusMiles) as TextView).text = activityDetailsModel.getTotalBonusMilesFormatted()
        }

        view?.findViewById<TextView>(R.id.mSummaryTransactionDate)?.text = activityDetailsModel.getFormattedDate()
    }

    /**
     * Inflates a segment row and hides the fields that don't apply to awards. It shows the cabin
     * summary text from the segment, then fills the fields shared with flight rows.
     */
    private fun buildSegmentDetailForAwardFlightActivity(segment: FlightAwardSegments, buildMilesPlusCash: Boolean): LinearLayout {
        val layoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val linearLayout: LinearLayout = layoutInflater.inflate(R.layout.fragment_account_activity_segment, null) as LinearLayout

        linearLayout.apply {
            hideSegmentDetailsNotRelatedToAwardFlightActivity(this)
            findViewById<TextView>(R.id.mAwardFlightCabinCode).apply {
                visibility = VISIBLE
                text = segment.getFullSummaryText(requireContext())
            }
        }

        buildSegmentDetailView(segment, linearLayout, buildMilesPlusCash)
        return linearLayout
    }

    /**
     * Fills the shared fields with miles plus cash always off. It then adds class paid/flown with
     * a glossary link, the optional reward method and reason rows, the ticket number, the posting
     * date and the bonus tables.
     */
    private fun buildSegmentDetailForFlightActivity(segment: FlightActivitySegments): LinearLayout {
        val layoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val linearLayout: LinearLayout = layoutInflater.inflate(R.layout.fragment_account_activity_segment, null) as LinearLayout

        buildSegmentDetailView(segment, linearLayout, false)
        linearLayout.findViewById<View>(R.id.mCabinCodeClassPaidFlownLabel).setOnClickListener(glossaryClickListener)
        linearLayout.findViewById<TextView>(R.id.mCabinCodeClassPaidFlown).text = segment.classPaidFlown

        // The label, divider and uppercased value appear only when the segment reports a reward
        // method; otherwise they keep their layout defaults.
        if (segment.hasRewardMethod()) {
            linearLayout.let {
                it.findViewById<View>(R.id.mRewardMethodLabel).visibility = VISIBLE
                it.findViewById<View>(R.id.mRewardMethodDivider).visibility = VISIBLE
                (it.findViewById<View>(R.id.mRewardMethod) as TextView).text = segment.rewardMethodDesc.uppercase()
            }
        }

        // Same pattern as the reward method, driven by whether the segment has an activity reason.
        if (segment.hasActyReason()) {
            linearLayout.let {
                it.findViewById<View>(R.id.mActyReasonLabel).visibility = VISIBLE
                it.findViewById<View>(R.id.mActyReasonDivider).visibility = VISIBLE
                (it.findViewById<View>(R.id.mActyReason) as TextView).text = segment.actyReasonDescr.uppercase()
            }
        }

        linearLayout.let {
            // Every flight segment row shows the activity's ticket number, since the model holds
            // one ticket number for the whole entry.
            it.findViewById<TextView>(R.id.mSegmentTicketNumber).text = activityDetailsModel.getTicketNumberOrDash()
            // The resource string is parsed as HTML in legacy mode, so any markup it contains is
            // rendered instead of shown as text.
            it.findViewById<TextView>(R.id.mSegmentPostingDate).text = HtmlCompat.fromHtml(getString(R.string.account_activity_posting_date, segment.getFormattedPostingDate()), HtmlCompat.FROM_HTML_MODE_LEGACY)

            val bonuses = segment.flightActivityBonuses
            setBonusMilesInfo(bonuses, it)
        }
        return linearLayout
    }

    /**
     * Used by both segment kinds. MQM and MQS are formatted as plain miles and MQD with a label,
     * and a new medallion table is added to the segment. Date, flight number and airports are then
     * set. When displayMilesPlusCash is true, only the redeemed miles row is shown; otherwise the
     * base miles row, bonus miles row and divider are shown.
     */
    private fun buildSegmentDetailView(segment: ActivitySegments, acctActivitySegment: LinearLayout, displayMilesPlusCash: Boolean) {
        val medallionLinearLayout = acctActivitySegment.findViewById<LinearLayout>(R.id.MedallionLinearLayout)
        val mqmEarned = activityDetailsModel.formatMiles(segment.getMqmEarned())
        val mqdEarned = activityDetailsModel.formatMilesWithLabel(segment.getMqdEarned(), requireContext())
        val mqsEarned = activityDetailsModel.formatMiles(segment.getMqsEarned())

        val medallionLayout = buildMedallionQualifiersLayout(mqmEarned, mqdEarned, mqsEarned)
        // displayLimit is used directly as a visibility value, so the model must return one of
        // View's visibility constants.
        medallionLayout.findViewById<View>(R.id.mDisplayLimit).visibility = activityDetailsModel.displayLimit
        medallionLinearLayout.addView(medallionLayout)

        acctActivitySegment.let {
            it.findViewById<TextView>(R.id.mSegmentTravelDate).text = segment.getFormattedTravelDate()
            // The resource format combines the airline code and the flight number into one label.
            it.findViewById<TextView>(R.id.mFlightNumber).text = getString(R.string.account_activity_flight_number, segment.airlineCode, segment.flightNum)
            it.findViewById<TextView>(R.id.mOriginAirportCode).text = segment.origAirportCode
            it.findViewById<TextView>(R.id.mDestinationAirportCode).text = segment.destAirportCode

            if (displayMilesPlusCash) {
                it.findViewById<View>(R.id.mMilesPlusCashRedeemedRow).visibility = VISIBLE
                (it.findViewById<View>(R.id.mSegmentMilesPlusCashMilesRedeemed) as TextView).text = segment.getFormattedMilesPlusCashMilesRedeemed()
            } else {
                it.findViewById<View>(R.id.mSegmentMilesRow).visibility = VISIBLE
                it.findViewById<View>(R.id.mSegmentBonusMilesRow).visibility = VISIBLE
                it.findViewById<View>(R.id.mSegmentDivider).visibility = VISIBLE
                (it.findViewById<View>(R.id.mSegmentBaseMiles) as TextView).text = activityDetailsModel.formatMiles(segment.baseMiles)
                (it.findViewById<View>(R.id.mSegmentBonusMiles) as TextView).text = activityDetailsModel.formatMiles(segment.bonusMiles)
            }
        }
    }

    /**
     * Delegates to FlightActivitySummaryTextBuilder with the host activity and the white text
     * style.
     */
    private fun buildSummaryText(summaryAirportsList: List<List<String>>): LinearLayout {
        return FlightActivitySummaryTextBuilder.buildSummaryText(activity, summaryAirportsList, FlightActivitySummaryTextStyle.WHITE)
    }

    /**
     * Award header: the description wrapped in a resource format, the summary, the ticket number
     * in two places, the certificate number or a dash, and the posting date.
     */
    private fun buildSummaryViewForAwardFlightActivity() {
        setActivityDescription(getString(R.string.account_activity_description, activityDetailsModel.description))
        view?.findViewById<TextView>(R.id.flightSuccesLbl)?.text =  activityDetailsModel.fullTextSummary
        view?.findViewById<TextView>(R.id.txtTicketNumber)?.text = getString(R.string.account_activity_ticket_number, activityDetailsModel.getTicketNumberOrDash())
        (view?.findViewById<View>(R.id.mTicketNumberDistributed) as TextView).text = activityDetailsModel.getTicketNumberOrDash()
        view?.findViewById<View>(R.id.mTicketNumberDistributedLayout)?.visibility = VISIBLE

        val certificateNumberTextView = view?.findViewById<TextView>(R.id.mCertificateNumber)
        addSummaryTextView(activityDetailsModel.getSummaryAirportsForFlightAwardSegments())
        certificateNumberTextView?.apply {
            visibility = VISIBLE
            text = getString(R.string.account_activity_flight_certificate_number, activityDetailsModel.getCertificateNumberOrDash())
        }

        view?.findViewById<TextView>(R.id.mPostingDate)?.apply {
            // The posting date comes only from the first award segment. With no segments,
            // firstOrNull gives null, and that null is what the format receives.
            text = HtmlCompat.fromHtml(getString(R.string.account_activity_posting_date, activityDetailsModel.getFlightAwardSegments().firstOrNull()?.getFormattedPostingDate()), HtmlCompat.FROM_HTML_MODE_LEGACY)
            visibility = VISIBLE
        }
    }

    /**
     * The currency code is always the companion's US code, whatever the copay's source.
     */
    private fun cashCopayDetails(): String {
        val copay = activityDetailsModel.milesPlusCashRevCopay.toDouble()
        return getString(
            R.string.account_activity_miles_plus_cash_redemption_message,
            activityDetailsModel.getAbsoluteMilesPlusCashMilesCopay(),
            ListUtils.formatCurrency(US_CURRENCY_CODE, copay)
        )
    }

    /**
     * Each click starts the glossary screen through startActivity, so clicks must only arrive
     * while the fragment is attached.
     */
    private val glossaryClickListener: View.OnClickListener
        get() = View.OnClickListener { startActivity(glossaryIntent()) }

    /**
     * Intent for the embedded web screen with a fixed load-URL type extra. requireContext throws
     * if the fragment is detached.
     */
    private fun glossaryIntent(): Intent {
        return Intent(requireContext(), DeltaEmbeddedWeb::class.java).apply {
            putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 36)
        }
    }

    /**
     * Hides the posting date, ticket number, flight number, reward method row and the two
     * separators on one award segment row.
     */
    private fun hideSegmentDetailsNotRelatedToAwardFlightActivity(acctActivitySegment: LinearLayout) {
        acctActivitySegment.let {
            it.findViewById<View>(R.id.mSegmentPostingDate).visibility = GONE
            it.findViewById<View>(R.id.mSegmentTicketNumberLayout).visibility = GONE
            it.findViewById<View>(R.id.mFlightNumberLayout).visibility = GONE
            it.findViewById<View>(R.id.mRewardMethodRow).visibility = GONE
            it.findViewById<View>(R.id.mRewardMethodSeparator).visibility = GONE
            it.findViewById<View>(R.id.mActyReasonSeparator).visibility = GONE
        }
    }

    /**
     * Adds the activity-wide medallion totals to tableLayoutMedallionQualifiersLayout before
     * anything type-specific. The type is matched ignoring case, so "NS2:FLIGHTAWARDDO" also
     * selects the award branch. Both non-flight types use the same builder. A type that matches
     * none of the four strings gets no type-specific section, but the totals and miles summary are
     * still filled.
     */
    private fun setAccountActivityDetails() {
        val mqmEarned: String = activityDetailsModel.totalMqmEarnedFormatted
        val mqdEarned: String = activityDetailsModel.getTotalMqdEarnedFormatted(requireContext())
        val mqsEarned: String = activityDetailsModel.getTotalMqsEarnedFormatted()
        val medallionLayout: TableLayout = buildMedallionQualifiersLayout(mqmEarned, mqdEarned, mqsEarned)

        medallionLayout.let {
            it.findViewById<View>(R.id.mDisplayLimit).visibility = activityDetailsModel.getDisplayLimit()
            addView(R.id.tableLayoutMedallionQualifiersLayout, it)
        }
        if (activityDetailsModel.type.equals("ns2:FlightActivityDO", ignoreCase = true)) {
            buildForFlightActivity()
        } else if (activityDetailsModel.type.equals("ns2:FlightAwardDO", ignoreCase = true)) {
            buildForAwardFlightActivity()
        } else if (activityDetailsModel.type.equals("ns2:NonFlightActivityDO", ignoreCase = true)) {
            buildForNonFlightActivity()
        } else if (activityDetailsModel.type.equals("ns2:NonFlightAwardDO", ignoreCase = true)) {
            buildForNonFlightActivity()
        }

        // Runs for every type after the type sections. setDefaultFont comes last so its fonts also
        // reach views added by the builders.
        buildMilesSummaryLayout()
        setDefaultFont()
    }

    /**
     * Any type can reach this; the flight path hides the view instead of setting it.
     */
    private fun setActivityDescription(description: String) {
        view?.findViewById<TextView>(R.id.activity_description)?.text = description
    }

    /**
     * Appends one new bonus table per bonus to the segment's bonus container, so an empty list
     * adds nothing. The container and inflater are looked up again on each pass, but each lookup
     * returns the same container.
     */
    private fun setBonusMilesInfo(flightActivityBonusesList: ArrayList<FlightActivityBonuses>, acctActivitySegment: LinearLayout) {

        for (bonus in flightActivityBonusesList) {

            val bonusLinearLayout: LinearLayout = acctActivitySegment.findViewById(R.id.flightActivityBonusMilesFaresLayout)
            val layoutInflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val tableLayout: TableLayout = layoutInflater.inflate(R.layout.fragment_account_activity_bonus_miles_and_qualifiers, null) as TableLayout

            tableLayout.findViewById<TextView>(R.id.mAwardBonusDescription).text = bonus.getBonusDesc()
            tableLayout.findViewById<TextView>(R.id.mBonusMiles).text = bonus.getFormattedBonusMiles()
            tableLayout.findViewById<TextView>(R.id.mBonusMQMEarned).text = bonus.getFormattedBonusMqmEarned()
            tableLayout.findViewById<TextView>(R.id.mBonusMQSEarned).text = bonus.getFormattedBonusMqsEarned()
            tableLayout.findViewById<TextView>(R.id.mBonusMQDEarned).text = bonus.getFormattedBonusMqdEarned()
            bonusLinearLayout.addView(tableLayout)
        }
    }

    /**
     * Applies fonts to the scroll view's parent layout and the views under it, using the
     * application context.
     */
    private fun setDefaultFont() {
        FontApplier(activity?.applicationContext).applyFonts(view?.findViewById<View>(R.id.scrollViewParentLayout) as LinearLayout?)
    }

    /**
     * Sets the host activity's theme to the theme manager's default style. It is public, so other
     * code can call it too.
     */
    fun applyTheme() {
        activity?.setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
    }

    /**
     * The theme is set here, before onCreateView inflates the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTheme()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without attaching (false), leaving attachment to the fragment manager; the root
        // is kept in the view field for later lookups.
        view = inflater.inflate(R.layout.fragment_activity_details, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the top bar title; its back action pops the navigation back stack.
        updateTopAppBarState(R.string.my_skymiles_title) {
            appStateViewModel.navController.popBackStack()
        }
        // The safe cast gives null when the entry is missing or holds another type, and that null
        // is passed straight to the model.
        val accountActivities: AccountActivities<*>? = UserSession.getInstance().sharedData["accountActivities"] as? AccountActivities<*>

        //create a new AccountActivityItemViewModel with AccountActivities that are stored in shared data.
        activityDetailsModel = AccountActivityItemViewModel(accountActivities)
        setAccountActivityDetails()
    }

    companion object {
        /**
         * Currency code passed to ListUtils.formatCurrency for the cash copay.
         */
        const val US_CURRENCY_CODE = "USD"
    }
}
