package app.mirivik

/**
 * Told when the aircraft info for the where-is-my-plane screen has been loaded into its view
 * model.
 */
interface AircraftInfoListener {
    fun onAircraftInfoLoaded()
}
