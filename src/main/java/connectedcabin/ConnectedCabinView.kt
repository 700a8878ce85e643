package connectedcabin

import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration

/** The connected cabin screen as ConnectedCabinPresenter drives it. */
interface ConnectedCabinView {
    fun showProgressDialog()

    fun hideProgressDialog()

    /** Shows the screens built from the loaded configuration. */
    fun showConnectedCabinView(connectedCabinConfiguration: ConnectedCabinConfiguration)
}
