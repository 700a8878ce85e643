package valdator.callbacks

import com.cynorix.mobile.android.checkin.valdator.models.ValdaTorArg

/**
 * Callback interface for auto check-in events related to hazardous materials (hazmat)
 */
interface ValdaTorListener {
    /**
     * Called when the user acknowledges
     * @param arg auto check-in argument of the acknowledged item
     */
    fun onAcknowledge(arg: ValdaTorArg)

    /**
     * Called when the hazmat step is cancelled
     * @param arg auto check-in argument of the cancelled item
     */
    fun onCancelHazmat(arg: ValdaTorArg)

    /**
     * Called when the hazardous materials web link is selected
     */
    fun onHazardousWebLink()
}
