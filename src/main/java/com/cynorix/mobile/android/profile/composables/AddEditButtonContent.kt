/*
 * Wraps a call to the AddEditButtonAddress composable in an object, so the call can be passed
 * around and run later with everything it needs held as constructor state.
 */
package com.cynorix.mobile.android.profile.composables

import android.content.Context
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import kotlin.jvm.internal.Ref
import app.referencedata.CountryCodes
import app.referencedata.States

internal class AddEditButtonContent(
    private val context: Context,
    private val neutralProvinceState: Ref.ObjectRef<TextFieldViewModel>,
    private val neutralZipPostalCode: Ref.ObjectRef<TextFieldViewModel>,
    private val addEditAddressViewModel: AddressFormViewModel,
    private val listCountryObject: CountryCodes,
    private val listStateObject: States,
    private val omniture: ProfileTracker,
) {
    @Composable
    operator fun invoke() {
            // The two Ref.ObjectRef holders are read through .element only here, so each invoke
            // passes whichever TextFieldViewModel each holder points at then, not the one it held
            // at construction.
            AddEditButtonAddress(
                context,
                neutralProvinceState.element,
                neutralZipPostalCode.element,
                addEditAddressViewModel,
                listCountryObject,
                listStateObject,
                omniture
            )

    }
}
