package seatmapdeps

import com.cynorix.mobile.dorlefen.DorleFen

/**
 * What a SeatMapDataSource works with: the DorleFen client its seat map requests go through.
 */
class SeatMapDependencies(val dorleFen: DorleFen) {
    companion object {
        /** The app's DorleFen client. */
        @JvmStatic
        fun create(): SeatMapDependencies = SeatMapDependencies(DorleFen)
    }
}
