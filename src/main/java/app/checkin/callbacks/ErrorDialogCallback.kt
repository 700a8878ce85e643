/*
 * Lets a host show a typed error dialog or finish on success.
 */
package app.checkin.callbacks

interface ErrorDialogCallback {
    fun showErrorDialog(type: String, errorStr: String)
    fun finishActivityOnSuccess()
}
