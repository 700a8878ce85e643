/*
 * Collects special-service requests and sends them either as one combined manage request through
 * SsrDataSource or one at a time through SsrRequestQueue, depending on isActive when initialize
 * runs. addRequest fills a builder that both paths share. On the combined path, buildRequest turns
 * every collected entry into a ManageSSRRequest, which is sent in viewModelScope, and progress,
 * error or success is published to uiState. The request takes names, cart and infant details from
 * the first entry, wheelchair measures from the attached WheelchairViewModel, and units from
 * weightCode and lengthCode.
 */
package com.cynorix.mobile.android.ssrs.viewmodel

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.core.domain.ssr.SsrDataSource
import com.cynorix.mobile.android.core.domain.ssr.request.DatedOperatingSegment
import com.cynorix.mobile.android.core.domain.ssr.request.DimensionType
import com.cynorix.mobile.android.core.domain.ssr.request.Dimensions
import com.cynorix.mobile.android.core.domain.ssr.request.Infant
import com.cynorix.mobile.android.core.domain.ssr.request.ManageSSRRequest
import com.cynorix.mobile.android.core.domain.ssr.request.Measure
import com.cynorix.mobile.android.core.domain.ssr.request.Passenger
import com.cynorix.mobile.android.core.domain.ssr.request.SpecialServiceRequests
import com.cynorix.mobile.android.core.domain.ssr.request.SsrSegments
import com.cynorix.mobile.android.core.domain.ssr.request.Weight
import com.cynorix.mobile.android.core.domain.ssr.response.ManageSSRResult
import com.cynorix.mobile.android.core.domain.ssr.response.SSRErrorResponse
import com.cynorix.mobile.android.ssrs.SsrRequestModel
import com.cynorix.mobile.android.ssrs.SsrRequestQueue
import com.cynorix.mobile.services.bean.ssrs.ManageSSRResponse
import com.cynorix.mobile.services.bean.ssrs.SSRDTO
import java.util.Calendar
import kotlinx.coroutines.launch

class AddSpecialServicesViewModel(private val ssrDataSource: SsrDataSource) : ViewModel() {

    /**
     * Both paths read this builder: the combined call takes its list directly, and build hands
     * that same list to the queue.
     */
    private val builder: SsrRequestQueue.Builder = SsrRequestQueue.Builder()
    private var queue: SsrRequestQueue? = null
    private var handler: Handler? = null
    private var wheelchairForm: WheelchairViewModel? = null
    /**
     * Read by initialize to pick the path: true sends one combined call, false builds the queue;
     * advanceQueue and clearQueue do nothing while it is true.
     */
    var isActive = true

    private val mutableUiState = MutableLiveData<ManageSSRState>()
    val uiState: LiveData<ManageSSRState> = mutableUiState

    /**
     * Must be assigned before a wheelchair code is sent, because buildDimensions and buildWeight
     * read these units and an unassigned lateinit throws.
     */
    lateinit var weightCode: String
    lateinit var lengthCode: String
    /**
     * Copied into the request's wheelchair flag by buildRequest.
     */
    val wheelchairSelected: MutableState<Boolean> = mutableStateOf(false)

    fun formatDate(mYear: Int, mMonth: Int, mDay: Int): String {
        // Calendar.Builder takes a zero-based month, so the first month is passed as 0; the result
        // uses the yyyy-MM-dd pattern.
        val calendarDate = Calendar.Builder().setDate(mYear, mMonth, mDay).build()
        val selectedDate = calendarDate.time
        val defaultFormattedDate = "yyyy-MM-dd"
        return DateFormatter.formatDatePattern(selectedDate, defaultFormattedDate)
    }

    fun getWheelchairViewModel(): WheelchairViewModel? {
        return wheelchairForm
    }

    fun setWheelchairViewModel(wheelchairForm: WheelchairViewModel?) {
        this.wheelchairForm = wheelchairForm
    }

    private fun buildRequest(models: List<SsrRequestModel>): ManageSSRRequest {
        // Throws on an empty list; sendManageSSRRequest returns early in that case.
        val filtered = filteredEditRequests(models)

        // Passenger, cart and infant fields come only from the first remaining entry; the other
        // entries contribute only their segments.
        val ssr = filtered[0].ssrDto

        val cartId = ssr.confirmationNumber
        val firstName = ssr.passengerFirstName
        val lastName = ssr.passengerLastName
        val wheelchair = wheelchairSelected.value
        val action = resolveAction(filtered)
        val passenger = Passenger(ssr.passengerFirstName, ssr.passengerLastName)
        val segments = buildSegments(filtered)
        val infant = buildInfant(ssr)

        return ManageSSRRequest(
            cartId = cartId,
            firstName = firstName,
            lastName = lastName,
            passenger = passenger,
            segments = segments,
            wheelchair = wheelchair,
            action = action,
            infant = infant
        )
    }

    // Request method 503 marks an edit, 502 a delete
    private fun resolveAction(ssrRequestModels: List<SsrRequestModel>): String {
        // With a single entry, its own method decides. With several, any 503 forces EDIT: methods
        // [501, 503] give EDIT, while [502, 501] give DELETE because the first entry is used.
        var method = ssrRequestModels[0].method

        if (ssrRequestModels.size > 1) {
            val containsEdit = ssrRequestModels.any { it.method == 503 }
            if (containsEdit) method = 503
        }

        return when (method) {
            503 -> "EDIT"
            502 -> "DELETE"
            else -> "ADD"
        }
    }

    private fun filteredEditRequests(models: List<SsrRequestModel>): List<SsrRequestModel> {
        // In a mixed batch only the edit entries are kept; for example, three entries with one 503
        // leave one entry, so only one segment is sent.
        return if (models.size > 1 && models.any { it.method == 503 }) {
            models.filter { it.method == 503 }
        } else {
            models
        }
    }

    private fun buildDimensions(ssrRequestModels: List<SsrRequestModel>): List<Dimensions>? {
        // Only the first entry's code decides, so every segment gets the same dimensions or none
        // at all.
        val code = ssrRequestModels[0].ssrDto.code
        if (code !in listOf("WCBD", "WCBW", "WCLB", "WCMP")) return null

        return listOf(
            Dimensions(
                dimensionCode = DimensionType("WIDTH"),
                measure = Measure(value = wheelchairForm?.height?.toDouble()?.toInt() ?: 0, type = lengthCode)
            ),
            Dimensions(
                dimensionCode = DimensionType("LENGTH"),
                measure = Measure(value = wheelchairForm?.width?.toDouble()?.toInt() ?: 0, type = lengthCode)
            ),
            Dimensions(
                dimensionCode = DimensionType("HEIGHT"),
                measure = Measure(value = wheelchairForm?.weight?.toDouble()?.toInt() ?: 0, type = lengthCode)
            )
        )
    }

    private fun buildWeight(ssrRequestModels: List<SsrRequestModel>): Weight? {
        val code = ssrRequestModels[0].ssrDto.code
        if (code !in listOf("WCBD", "WCBW", "WCLB", "WCMP")) return null

        // Uses the same conversion as the dimensions, with weightCode as the unit.
        return Weight(value = wheelchairForm?.batteryWeight?.toDouble()?.toInt() ?: 0, type = weightCode)
    }

    private fun buildInfant(ssrData: SSRDTO): Infant? {
        // Only INFT entries carry an infant; any missing infant field is sent as an empty string.
        return if (ssrData.code == "INFT") Infant(
            firstName = ssrData.infantFirstName ?: "",
            lastName = ssrData.infantLastName ?: "",
            gender = ssrData.infantGender ?: "",
            dob = ssrData.infantDateOfBirth ?: ""
        ) else null
    }

    private fun buildSegments(ssrRequestModels: List<SsrRequestModel>): List<SsrSegments> {
        return ssrRequestModels.map {
            // Each entry becomes one segment keyed by its own segment number, and its service code
            // and status come from that same entry.
            val segmentNo: Int = it.ssrDto.segmentNumber.toInt()
            val segment = DatedOperatingSegment(segmentNumber = segmentNo)
            SsrSegments(
                segment = segment,
                specialServiceRequests = buildSpecialServiceRequests(it, ssrRequestModels)
            )
        }
    }

    private fun buildSpecialServiceRequests(
        ssrRequestModel: SsrRequestModel,
        ssrRequestModels: List<SsrRequestModel>
    ): List<SpecialServiceRequests> {
        val specialServiceCode = ssrRequestModel.ssrDto.code ?: ""
        val operStatusCode = ssrRequestModel.ssrDto.statusCode ?: ""
        // Built from the whole list on every call, so each segment repeats the first entry's
        // wheelchair data.
        val dimensions = buildDimensions(ssrRequestModels)
        val weight = buildWeight(ssrRequestModels)

        val specialServiceRequests = mutableListOf(
            SpecialServiceRequests(
                specialServiceCode = specialServiceCode,
                operStatusCode = operStatusCode,
                dimensions = dimensions,
                weight = weight
            )
        )

        // When the form's assistance state is true, a second request with code WCHC and the same
        // status is added to every segment.
        if (wheelchairForm?.getWheelchairNeedAssistanceState()?.value == true)
            specialServiceRequests.add(
                SpecialServiceRequests(specialServiceCode = "WCHC", operStatusCode = operStatusCode)
            )

        return specialServiceRequests
    }

    private fun sendManageSSRRequest(ssrRequestModels: List<SsrRequestModel>) {
        // Empty input sends nothing and leaves uiState unchanged.
        if(ssrRequestModels.isEmpty()) return

        // Set before launching, so observers see progress at once; the coroutine later replaces it
        // with an error or success state.
        mutableUiState.value = ManageSSRProgress(true)

        // viewModelScope cancels the call when the ViewModel is cleared, and the state writes that
        // follow run on the main thread.
        viewModelScope.launch {
            val result = ssrDataSource.sendManageSSRRequest(buildRequest(ssrRequestModels))
            when(result) {
                is ErrorResult -> {
                    // A missing error body or message produces an empty error string.
                    val errorMessage = (result.error as SSRErrorResponse?)?.retrieveAvailableSSRResponse?.errorMessage
                    mutableUiState.value = ManageSSRError(error = errorMessage ?: "")
                }
                is SuccessResult2<*> -> {
                    // A null result or response still produces a SuccessState, with every mapped
                    // field null.
                    val data = result.data as ManageSSRResult?
                    val response = mapResponse(data?.manageSSRResponse)
                    mutableUiState.value = SuccessState(manageSSRResponse = response)
                }
                else -> {
                    // Any other result type is reported with ManageSSRError's default values.
                    mutableUiState.value = ManageSSRError()
                }
            }
        }
    }

    private fun mapResponse(data: com.cynorix.mobile.android.core.domain.ssr.response.ManageSSRResponse?): ManageSSRResponse {
        // Copies the domain response's status, error code, message and reason into the
        // services-layer bean that SuccessState carries.
        return ManageSSRResponse().apply {
            status = data?.status
            errorCode = data?.errorCode
            errorMessage = data?.errorMessage
            reason = data?.reason
        }
    }

    fun advanceQueue() {
        // Drops the head and sends the next entry. The queue exists only after initialize runs
        // with isActive false; otherwise it is null and nothing happens.
        if (!isActive) queue?.completeFirst()
    }

    fun initialize() {
        // Calling this again with isActive false builds a new queue over the same shared list,
        // which sends the current head again.
        if (isActive) sendManageSSRRequest(builder.requests)
        else queue = builder.build()
    }

    fun clearQueue() {
        if (!isActive) queue?.clear()
    }

    fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    fun addRequest(ssrRequestModel: SsrRequestModel) {
        builder.add(ssrRequestModel)
    }
}
