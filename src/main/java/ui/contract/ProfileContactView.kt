package ui.contract

import com.cynorix.mobile.services.bean.profile.Email
import com.cynorix.mobile.services.bean.profile.Phone

/**
 * This interface provides the contact and form of payment controls of the profile contact screen.
 */
interface ProfileContactView {

    /**
     * Takes a resource id, unlike DialogView.displayProgressDialog, which takes the message text
     * itself.
     */
    fun displayProgressDialog(messageId: Int)

    fun populateContactsControls()

    fun populateFOPControl()

    fun dismissProgressDialog()

    fun setHasIOException(hasIOException: Boolean)

    fun setPhoneDataProvider(phoneList: List<Phone>)

    fun setEmailDataProvider(emailList: List<Email>)

}
