/*
 * Pairs a status string with the SchedulesResponse payload, both read by Gson through @Expose
 * fields. equals checks status first, then the payload through SchedulesResponse's own equals.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.google.gson.annotations.Expose

class FlightScheduleResponseWithStatus {
    @Expose
    private var schedulesResponse: SchedulesResponse? = null

    @Expose
    private var status: String? = null

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is FlightScheduleResponseWithStatus) return false

        if (status != other.status) return false
        if (schedulesResponse != other.schedulesResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from status and folds in the payload with 31. For example, a null status
        // with payload hash h yields 0*31+h = h.
        var result = status?.hashCode() ?: 0
        result = 31 * result + (schedulesResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlightScheduleResponseWithStatus(status=$status, schedulesResponse=$schedulesResponse)"
    }
}
