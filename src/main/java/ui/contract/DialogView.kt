package ui.contract

/**
 * View able to display progress and message dialogs.
 */
interface DialogView {

    fun displayProgressDialog(message: String)

    /**
     * type is an integer code whose meaning each implementation defines.
     */
    fun displayDialogBox(type: Int)
}
