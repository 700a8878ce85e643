/*
 * Top-level schedule response holding an untyped fault list and the schedule itself, both nullable
 * and filled reflectively, since the class never sets them.
 */
package com.cynorix.mobile.android.flightschedules.model

import com.google.gson.annotations.Expose

class SchedulesResponse {
    @Expose private var faultDO: List<Any>? = null
    @Expose private var flightScheduleTO: FlightScheduleTO? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SchedulesResponse) return false

        // Fault lists compare element by element and in order; a null list equals only another
        // null list.
        if (faultDO != other.faultDO) return false
        if (flightScheduleTO != other.flightScheduleTO) return false

        return true
    }

    override fun hashCode(): Int {
        var result = faultDO?.hashCode() ?: 0
        result = 31 * result + (flightScheduleTO?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SchedulesResponse(faultDO=$faultDO, flightScheduleTO=$flightScheduleTO)"
    }
}
