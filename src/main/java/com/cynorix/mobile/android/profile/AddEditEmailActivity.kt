/*
 * Shows a screen for adding or editing an email address: it passes raw resource text to the view
 * model, builds the email from intent extras, and returns result code 1234 when the view reports
 * completion.
 */
package com.cynorix.mobile.android.profile

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailActionTypes
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.profile.statehandler.ViewStateHandler
import com.cynorix.mobile.android.profile.view.composables.AddEditEmailView
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView

class AddEditEmailActivity : BaseActivity() {
    /**
     * The viewModels() delegate scopes this model to the activity, so it survives configuration
     * changes.
     */
    private val emailActionViewModel: EmailActionViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation, before any content is composed.
        emailActionViewModel.retrieveEmails(RawResourceReader.readRawResourceText(resources, ProfileStyleIds.styleId3))

        setContent {
            // An absent string extra makes toString() return the text "null", and an absent
            // PRIMARY_EMAIL defaults to false.
            var emailData = EmailModel(
                intent.getStringExtra("EMAIL_ID").toString(), intent.getStringExtra("EMAIL_Type").toString(),
                intent.getBooleanExtra("PRIMARY_EMAIL", false)
            )
            // The typed getSerializable overload is only available from API 33
            var emailAction = intent.extras?.let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("Email_Action_Types", EmailActionTypes::class.java)
                else bundle.getSerializable("Email_Action_Types") as? EmailActionTypes
            }
            // The view renders only when the intent extras hold an EmailActionTypes; without
            // them the screen stays empty.
            emailAction?.let {
                PageView {
                    // The view model's uiState flow is drawn above the form.
                    ViewStateHandler(uiStateFlow = emailActionViewModel.uiState)
                    AddEditEmailView(emailData, it, emailActionViewModel, {
                        // The result must be set before finish() so that the caller receives 1234.
                        setResult(1234)
                        finish()
                    })
                }

            }
        }
    }

}
