/*
 * Keeps a phone number and the selected verification method for an MFA setup screen. The selection
 * lives in a MutableState of MethodRadioModel, and the selected target is read from that state.
 * The saver stores only the phone number and target, and it rebuilds the holder against the model
 * list the caller provides.
 */
package com.cynorix.mobile.android.authentication.stateholder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

import com.cynorix.mobile.android.authentication.view.composables.components.MethodRadioModel

class MFASetupStateHolder(
    val phoneNumber: String,
    selectedMethodId: OTPTargets?,
    val methodRadioModels: List<MethodRadioModel>
) {

    /**
     * The initial selection is the first model whose target equals selectedMethodId, or null when
     * no model matches.
     */
    val selectedMethodState: MutableState<MethodRadioModel?> =
        mutableStateOf(methodRadioModels.find {
            it.target == selectedMethodId
        })
    /**
     * Derived on each read, so it reflects later changes to selectedMethodState.
     */
    val selectedMethodId: OTPTargets?
        get() = selectedMethodState.value?.target

    companion object {
        /**
         * The models themselves are not saved; restore reuses the list given here, and a missing
         * or null saved target falls back to the first model's target, or null for an empty list.
         */
        fun createSaver(
            methodRadioModels: List<MethodRadioModel>
        ): Saver<MFASetupStateHolder, *> =
            run {
                mapSaver(
                    save = {
                        mapOf(
                            "phone_number" to it.phoneNumber,
                            "radio_model" to it.selectedMethodId
                        )
                    },
                    restore = {
                        val phoneNumber = it["phone_number"] as String
                        val selectedMethod = it["radio_model"] as? OTPTargets ?: methodRadioModels.firstOrNull()?.target
                        MFASetupStateHolder(
                            phoneNumber,
                            selectedMethod,
                            methodRadioModels
                        )
                    }
                )
            }

    }
}
