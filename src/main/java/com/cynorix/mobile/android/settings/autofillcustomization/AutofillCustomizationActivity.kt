/*
 * Hosts the autofill customization screen: after the base activity's setup runs, its Compose
 * content is AutofillCustomizationPreview.
 */
package com.cynorix.mobile.android.settings.autofillcustomization

import android.os.Bundle
import androidx.activity.compose.setContent
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity

class AutofillCustomizationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AutofillCustomizationPreview()
        }
    }
}
