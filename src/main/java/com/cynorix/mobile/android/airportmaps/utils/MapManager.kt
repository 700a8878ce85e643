package com.cynorix.mobile.android.airportmaps.utils

import com.cynorix.mobile.android.airportmaps.presenters.DorvoMexPresenter

/**
 * Opens an airport map from a screen that is not a map host: shows progress, opens the zoomed
 * map through [DorvoMexPresenter] and clears the progress again.
 */
class MapManager(
    private val mapsUtil: MapsUtil,
    private val dorvoMexPresenter: DorvoMexPresenter
) {

    fun showProgressDialog() {
        mapsUtil.showProgressDialog()
    }

    fun openZoomedMap(params: Map<String, Any?>) {
        dorvoMexPresenter.openZoomedMap(params)
    }

    fun performCleanUp() {
        mapsUtil.dismissProgressDialog()
    }
}
