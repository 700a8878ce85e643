package app.boarding

import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration
import com.cynorix.mobile.android.mirivik.models.NoFlightScreenResponse
import com.cynorix.mobile.android.mirivik.models.SuccessScreenResponse
import com.cynorix.mobile.android.mirivik.models.UserCodeScreenResponse
import com.cynorix.mobile.android.mirivik.services.ConnectedCabinService
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator
import connectedcabin.ConnectedCabinCallbacks
import connectedcabin.ConnectedCabinView
import connectedcabin.FindBookingCallback
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter for the connected cabin feature
 *
 * @property itineraryService the [MiriVikNavigator] service to access Today Mode
 * @property cabinService the [ConnectedCabinService] that handles all connected cabin services
 * @property callbacks receives the results forwarded from [onSuccess] and [onError]
 * @property view the [ConnectedCabinView] that shows the progress and the connected cabin screen
 */
class ConnectedCabinPresenter(
    private val itineraryService: MiriVikNavigator,
    private val cabinService: ConnectedCabinService,
    private val callbacks: ConnectedCabinCallbacks,
    private val view: ConnectedCabinView
) : FindBookingCallback {

    /**
     * Creates an observer waiting for a connected cabin configuration
     *
     * @return [ResponseObserver]
     */
    private fun createConfigurationObserver(): Observer<ConnectedCabinConfiguration> {
        // Both outcomes hide the progress dialog shown by loadConnectedCabin before the cabin view
        // appears.
        return object : ResponseObserver<ConnectedCabinConfiguration>() {
            override fun onNext(connectedCabinConfiguration: ConnectedCabinConfiguration) {
                view.hideProgressDialog()
                view.showConnectedCabinView(connectedCabinConfiguration)
            }

            /**
             * On failure the cabin view still opens, using a configuration whose screen responses
             * hold only nulls, so the user is not left on the progress dialog.
             */
            override fun onError(throwable: Throwable) {
                view.hideProgressDialog()
                view.showConnectedCabinView(
                    ConnectedCabinConfiguration(
                        NoFlightScreenResponse(null, null),
                        UserCodeScreenResponse(null),
                        SuccessScreenResponse(null, null)
                    )
                )
            }
        }
    }

    /**
     * Opens the find trip screen
     *
     * @param optionType the [FindByOptions] type
     * @param findByText the [String] to find booking by
     * @param firstName the [String] first name of the passenger
     * @param lastName the [String] last name of the passenger
     */
    fun findBooking(optionType: FindByOptions, findByText: String, firstName: String, lastName: String) {
        // This presenter is passed as the FindBookingCallback, so find-trip results arrive in
        // onSuccess and onError below and are forwarded to callbacks.
        itineraryService.openFindTrip(optionType, findByText, firstName, lastName, this)
    }

    /**
     * Checks the confirmation number with the itinerary service
     *
     * @param confirmationNumber the [String] confirmation number to check
     */
    fun isConfirmationValid(confirmationNumber: String): Boolean {
        return itineraryService.isStandaloneAvailable(confirmationNumber)
    }

    /**
     * Loads the connected cabin configuration
     *
     */
    fun loadConnectedCabin() {
        view.showProgressDialog()
        // The observer dismisses the dialog shown just above and sets the screen's content, so it
        // runs on the main thread. This presenter keeps no handle to the subscription.
        cabinService.fetchConnectedCabinConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createConfigurationObserver())
    }

    /**
     * The error may be null and is forwarded unchanged.
     */
    override fun onError(error: String?) {
        callbacks.onError(error)
    }

    override fun onSuccess() {
        callbacks.onDismiss()
    }
}
