package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailActionTypes
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddEditEmailViewKt {
    /**
     * Renders the add form for a blank EmailModel with no view model, so nothing is sent.
     */
    val addEditEmailLambda: @Composable () -> Unit =
        @Composable {
            AddEditEmailView(
                emailModel = EmailModel(),
                emailActionTypes = EmailActionTypes.Add,
                emailActionViewModel = null,
            )
        }
}
