/*
 * Shows the details of one aircraft, picked by an id passed in the fragment arguments. onCreate
 * builds the view model and reads the id. onViewCreated sets the video row's visibility, wires the
 * layout button and starts loading aircraft types; if that load fails, the bundled types are
 * loaded with the same callback. onSuccess stores the aircraft, cruising speed and range JSON in
 * fields, then fills the header, thumbnail, seat rows and detail rows. The render helpers read
 * those fields, so they rely on onSuccess having set them first.
 */
package com.cynorix.mobile.android.traveling

import app.aircraft.AircraftInfo
import com.cynorix.mobile.android.travelling.viewmodel.AircraftDetailViewModel
import app.analytics.AnalyticsFacade
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TextView
import callback.ResponseCallback
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.util.StringResolver
import com.cynorix.mobile.android.util.ThumbImageLoader
import com.cynorix.mobile.services.bean.ErrorResponse
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

class AircraftDetailFragment : BaseFragment() {
    private lateinit var viewModel: AircraftDetailViewModel
    /**
     * Read from the arguments in onCreate; used to look up the aircraft and forwarded unchanged to
     * the layout screen.
     */
    private var id: String? = null
    /**
     * Null until onSuccess runs, and still null if no aircraft matches the id; the AircraftInfo
     * getters receive it as it is.
     */
    private var aircraft: JSONObject? = null
    private var cruisingSpeed: JSONObject? = null
    private var range: JSONObject? = null
    private var aircraftDetailProgBar: ProgressBar? = null

    /**
     * Value formatting utilities
     */
    private fun constructDisplayValueWithMeasurement(usMeasure: String, usUnitOfMeasure: String, metricMeasure: String?, metricUnitOfMeasure: String): String {
        // Builds the US pair, adds the metric pair in brackets only when a metric value exists,
        // then upper-cases the whole text, e.g. "35", "in", "89", "cm" gives "35 IN (89 CM)", and
        // a null metric gives "35 IN".
        var displayValue = "${usMeasure} ${usUnitOfMeasure}"
        if (metricMeasure != null) {
            displayValue += " (${metricMeasure} ${metricUnitOfMeasure})"
        }
        displayValue = displayValue.uppercase()
        return displayValue
    }

    private fun displayValueUsing(aircraftTypesAndLayouts: AircraftInfo, usMeasure: String, usUnitOfMeasure: String, jsonObject: JSONObject): String {
        // The metric value and unit are read from the same JSON object as the US pair; a null
        // metric value drops the bracketed part.
        val metricMeasure = aircraftTypesAndLayouts.getMetric(jsonObject)
        val metricUnitOfMeasure = aircraftTypesAndLayouts.getMetricUnitOfMeasure(jsonObject)
        return constructDisplayValueWithMeasurement(usMeasure, usUnitOfMeasure, metricMeasure, metricUnitOfMeasure)
    }
    /**
     *  Lifecycle methods
     */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Sets the title and makes the back action pop the navigation back stack.
        updateTopAppBarState(R.string.aircraft_detail_title) { appStateViewModel.navController.popBackStack() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before onViewCreated, which asks it for the video row visibility.
        viewModel = AircraftDetailViewModel(StringResolver(requireActivity()))
        // May be null when the argument is missing.
        id = arguments?.getString("com.cynorix.mobile.android.id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_aircraft_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so that onSuccess and the thumbnail loader can use it after the fetch
        // returns.
        aircraftDetailProgBar = view.findViewById<View>(R.id.progressbar) as ProgressBar?

        view.findViewById<View>(R.id.id_textview_aircraft_details_video).visibility = viewModel.getVideoRowVisibility()
        view.findViewById<View>(R.id.id_video_aircraft_details).visibility = viewModel.getVideoRowVisibility()

        view.findViewById<View>(R.id.btn_airplane_layout).setOnClickListener{ gotoAircraftLayout() }

        fetchAircraftDetails(view)
    }
     /**
      * Aircraft details fetch and render methods
     */

    private fun fetchAircraftDetails(view: View) {
        AircraftInfo.loadAircraftTypes(requireActivity(), object : ResponseCallback<AircraftInfo, ErrorResponse> {
            override fun onFailure(response: ErrorResponse) {
                // Passing this same callback means the bundled data is handled by the same
                // onSuccess as loaded data.
                AircraftInfo.loadBundledTypes(requireActivity(), this)
            }

            override fun onSuccess(responses: AircraftInfo) {

                aircraft = responses.findAircraftById(id)

                val model = responses.getIndustryName(aircraft)
                cruisingSpeed = responses.getCruisingSpeed(aircraft)
                range = responses.getRange(aircraft)
                // The thumbnail URL is the image base followed by the retina URI of the aircraft's
                // thumb.
                val base = responses.getUrlBase(responses.images)
                val retinaUri:String? = responses.getRetinaUri(responses.getThumb(responses.getImageSet(aircraft)))
                if (retinaUri!=null && retinaUri.isNotEmpty()) {
                    loadThumbImage(view, base + retinaUri)
                } else {
                    // With no image to load, the progress bar is hidden here instead.
                    aircraftDetailProgBar?.visibility = View.GONE
                }

                val displayName = responses.getDisplayName(aircraft)
                // The subtitle is the industry name, followed by one space and the extra text when
                // the extra is not null.
                var displayNameAndExtra = responses.getIndustryName(aircraft)
                if (responses.getDisplayNameExtra(aircraft) != null) {
                    displayNameAndExtra += (" " + responses.getDisplayNameExtra(aircraft))
                }

                view.findViewById<TextView>(R.id.textTitle)?.text=displayName
                view.findViewById<TextView>(R.id.textSubtitle)?.text=displayNameAndExtra


                // Seat rows are built before the detail rows; setSeatDetails also fills the seat
                // summary text.
                setSeatDetails(view, responses)
                setAircraftDetails(view, responses)
                // Analytics receives the industry name read at the top of onSuccess.
                AnalyticsFacade(requireContext()).trackAircraftDetailsPage(model)
                // Reached only on success, after all views have been filled.
                CustomProgress.dismiss()
            }

        })
    }

    private fun loadThumbImage(view:View, downloadPath: String?) {
        val thumb = view.findViewById<View>(R.id.img_aircraft_details) as ImageView?
        val loader = ThumbImageLoader()
        // The progress bar goes to the loader together with the target image view.
        loader.load(requireActivity(), downloadPath, thumb, aircraftDetailProgBar)
    }

    private fun setAircraftDetails(view: View, aircraftTypesAndLayouts: AircraftInfo) {
        // Seating capacity is read again in setSeatDetails for the seat summary text.
        val capacity = aircraftTypesAndLayouts.getSeatingCapacity(aircraft)
        renderSeatingCapacity(capacity, view.findViewById<TextView>(R.id.aircraft_detail_accommodation))
        renderCruisingSpeed(aircraftTypesAndLayouts, view.findViewById<TextView>(R.id.aircraft_detail_cruising_speed))
        renderRange(aircraftTypesAndLayouts, view.findViewById<TextView>(R.id.aircraft_detail_range))
        renderEngineDetail(aircraftTypesAndLayouts, view.findViewById<TextView>(R.id.aircraft_detail_engine))
        renderVideoDetail(view.findViewById<TextView>(R.id.aircraft_detail_video))
    }

    /**
     * A non-null capacity shows as the capacity, a space and the passengers string; a null
     * capacity hides the view.
     */
    private fun renderSeatingCapacity(seatingCapacity: String?, currentTextView: TextView) {
        if (seatingCapacity != null) {
            val passengers = getString(R.string.flight_history_passengers)
            currentTextView.text = "$seatingCapacity $passengers"
        } else {
            FontHelper.hide(currentTextView)
        }
    }

    private fun renderCruisingSpeed(
        aircraftTypesAndLayouts: AircraftInfo,
        currentTextView: TextView
    ) {
        // Both the US value and its unit must be present, or the view is hidden.
        val usCruisingSpeed = aircraftTypesAndLayouts.getUs(cruisingSpeed)
        val usCruisingSpeedUnit = aircraftTypesAndLayouts.getUsUnitOfMeasure(cruisingSpeed)
        if (usCruisingSpeed != null && usCruisingSpeedUnit != null) {
            currentTextView.text = displayValueUsing(
                aircraftTypesAndLayouts,
                usCruisingSpeed,
                usCruisingSpeedUnit,
                cruisingSpeed!!
            )
        } else {
            FontHelper.hide(currentTextView)
        }
    }

    private fun renderRange(aircraftTypesAndLayouts: AircraftInfo, currentTextView: TextView) {
        // A null range hides the view; a range that has no US value or unit leaves the view as
        // inflated, without hiding it.
        if (range != null) {
            val usRange = aircraftTypesAndLayouts.getUs(range)
            val usRangeUnit = aircraftTypesAndLayouts.getUsUnitOfMeasure(range)
            if (usRange != null && usRangeUnit != null) {
                currentTextView.text = displayValueUsing(aircraftTypesAndLayouts, usRange, usRangeUnit, range!!)
            }
        } else {
            FontHelper.hide(currentTextView)
        }
    }

    private fun renderEngineDetail(aircraftTypesAndLayouts: AircraftInfo, currentTextView: TextView) {
        // The engine text is upper-cased; a null aircraft or a null engine hides the view.
        if (aircraft != null && aircraftTypesAndLayouts.getEngine(aircraft) != null) {
            currentTextView.text = aircraftTypesAndLayouts.getEngine(aircraft)!!.uppercase()
        } else {
            FontHelper.hide(currentTextView)
        }
    }

    private fun renderVideoDetail(currentTextView: TextView) {
        // Only the text is set here; the row's visibility was set in onViewCreated.
        currentTextView.text = viewModel.getVideoRowText(aircraft)
    }

    private fun setSeatDetails(view: View, aircraftTypesAndLayouts: AircraftInfo) {
        // With no seats, no rows are added and the seat summary text is left unset.
        val seats = aircraftTypesAndLayouts.getSeats(aircraft) ?: return
        val seat = view.findViewById<LinearLayout>(R.id.aircraft_detail_seat_list)
        try {
            for (i in 0 until seats.length()) {
                val jsonObject = seats.getJSONObject(i)
                // The seat class id is upper-cased; entries without an id are skipped below.
                val id = aircraftTypesAndLayouts.getId(jsonObject)?.uppercase()
                val us = aircraftTypesAndLayouts.getUsUnitOfMeasure(jsonObject)
                val metric = aircraftTypesAndLayouts.getMetricUnitOfMeasure(jsonObject)
                if (id == null) {
                    continue
                }
                // Each row is inflated without a parent and added to the seat list after all its
                // parts are set.
                val seatView = LayoutInflater.from(requireActivity()).inflate(R.layout.row_seat_details, null) as TableLayout
                // A divider is shown only when the row above it is shown as well
                var shouldShowDivider1 = false
                var shouldShowDivider2 = false
                var shouldShowDivider3 = false
                seatView.findViewById<TextView>(R.id.seat_class_title).text = id
                val headCount = aircraftTypesAndLayouts.getSeatCount(jsonObject)
                if (headCount != null) {
                    seatView.findViewById<TextView>(R.id.textview_seat_number).text = headCount
                    // When a seat count exists, its layout, line break and divider are all made
                    // visible.
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_layout_seat_count), View.VISIBLE)
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_seat_count_line_break), View.VISIBLE)
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_seat_count_divider), View.VISIBLE)
                    shouldShowDivider1 = true
                }
                val width = aircraftTypesAndLayouts.getUsWidth(jsonObject)
                if (width != null) {
                    val widthM = aircraftTypesAndLayouts.getMetricWidth(jsonObject)
                    val displayText = constructDisplayValueWithMeasurement(width, us, widthM, metric)
                    seatView.findViewById<TextView>(R.id.textview_seat_width).text = displayText
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_layout_seat_width), View.VISIBLE)
                    // The count-to-width divider shows only when the count row above it is shown.
                    if (shouldShowDivider1) {
                        DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_seat_count_width_divider), View.VISIBLE)
                    }
                    shouldShowDivider2 = true
                }
                val pitch = aircraftTypesAndLayouts.getUsPitch(jsonObject)
                if (pitch != null) {
                    val pitchM = aircraftTypesAndLayouts.getMetricPitch(jsonObject)
                    val displayText = constructDisplayValueWithMeasurement(pitch, us, pitchM, metric)
                    seatView.findViewById<TextView>(R.id.textview_seat_pitch).text = displayText
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_layout_seat_pitch), View.VISIBLE)
                    // Example: a seat with a count and a pitch but no width leaves
                    // shouldShowDivider2 false, so the width line break stays hidden.
                    if (shouldShowDivider2) {
                        DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_seat_width_line_break), View.VISIBLE)
                    }
                    shouldShowDivider3 = true
                } else {
                    // Pitch and bed length are hidden here when absent; the count and width rows
                    // are left at the layout's default visibility.
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_layout_seat_pitch), View.GONE)
                }

                val bedLength = aircraftTypesAndLayouts.getUsBedLength(jsonObject)
                if (bedLength != null) {
                    val bedLengthM = aircraftTypesAndLayouts.getMetricBedLength(jsonObject)
                    val displayText = constructDisplayValueWithMeasurement(bedLength, us, bedLengthM, metric)
                    seatView.findViewById<TextView>(R.id.textview_seat_bed_length).text = displayText
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_layout_seat_bed_length), View.VISIBLE)
                    // The pitch line break shows only when the pitch row above it is shown.
                    if (shouldShowDivider3) {
                        DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_seat_pitch_line_break), View.VISIBLE)
                    }
                } else {
                    DeltaAndroidUIUtils.setViewVisibility(seatView.findViewById<View>(R.id.id_layout_seat_bed_length), View.GONE)
                }
                seat.addView(seatView)
            }
            // Set only after every row has been added; a JSONException in the loop skips this
            // step.
            val capacity = aircraftTypesAndLayouts.getSeatingCapacity(aircraft)
            if (capacity != null) {
                view.findViewById<TextView>(R.id.textview_seat_text).text = capacity
            }
        } catch (e: JSONException) {
            // Rows added before the exception stay in the list.
            Logger.logException("AircraftDetailFragment", e, 6)
        }
    }

    /**
     * Navigation Methods
     */

    private fun gotoAircraftLayout() {
        // Opens AircraftLayout and forwards the same id under the same extra key that was used to
        // read it.
        val detailsActivity = Intent(context, AircraftLayout::class.java)
        detailsActivity.putExtra("com.cynorix.mobile.android.id", id)
        startActivity(detailsActivity)
    }


}
