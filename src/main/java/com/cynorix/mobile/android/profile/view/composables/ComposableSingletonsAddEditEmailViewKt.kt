package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailActionTypes
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAddEditEmailViewKt {
    /**
     * Renders the add form for a blank EmailModel; onCancel is null, so no cancel handler is
     * supplied.
     */
    val addEditEmailLambda: @Composable () -> Unit =
        @Composable {
            AddEditEmailView(
                reference = EmailModel(),
                action = EmailActionTypes.Add,
                onCancel = null,
            )
        }
}
