/*
 * Gathers every field model, view model and service that the add or edit address form needs, and
 * forwards them all to showAddEditSaveButton each time it is composed. Four inputs are resolved at
 * call time instead of being passed through as held. The province and postal code models are taken
 * out of their Ref holders. The consent and preferred flags are read from their MutableState
 * values.
 */
package com.cynorix.mobile.android.mydelta.wallet.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.wallet.viewmodel.StoredPaymentsViewModel
import com.cynorix.mobile.android.payment.FormOfPayment
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.library.compose.composables.elements.MonthYearDatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.services.bean.profile.AddressProfile
import toggles.FeatureFlagChecker
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * The province and postal code models sit in Ref.ObjectRef holders and may be null. Because each
 * element is read inside invoke, a model placed in its holder after this object is built is still
 * used.
 */
internal class AddressSectionFormContent(
    private val neutralProvinceState: Ref.ObjectRef<TextFieldViewModel?>,
    private val neutralZipPostalCode: Ref.ObjectRef<TextFieldViewModel?>,
    private val consentChecked: MutableState<Boolean>,
    private val isPreferredChecked: MutableState<Boolean>,
    private val addressMap: HashMap<String?, AddressProfile>,
    private val addressTextField: TextFieldViewModel,
    private val creditCardNumberTextFieldViewModel: TextFieldViewModel,
    private val creditCardNameTextFieldViewModel: TextFieldViewModel,
    private val monthYearDatePickerModel: MonthYearDatePickerModel,
    private val addressLineOneTextField: TextFieldViewModel,
    private val addEditAddressViewModel: AddressFormViewModel,
    private val addressTypeTextField: TextFieldViewModel,
    private val companyTextField: TextFieldViewModel,
    private val countryRegionPickerTextField: TextFieldViewModel,
    private val addressLineTwoTextField: TextFieldViewModel,
    private val addressCityTextField: TextFieldViewModel,
    private val storedPaymentsViewModel: StoredPaymentsViewModel,
    private val formOfPayment: FormOfPayment?,
    private val omniture: AnalyticsFacade,
    private val togglesManager: FeatureFlagChecker,
    private val nameFieldValidator: NameValidator,
    private val sessionManager: UserSessionManager
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading consentChecked.value and isPreferredChecked.value during composition ties this
        // call to those states. A change to either flag therefore recomposes it, and the save
        // button gets the new booleans. The consent tick is passed under the name consentRequired,
        // and a null formOfPayment is passed on unchanged.
        showAddEditSaveButton(
            addressMap = addressMap,
            addressTextField = addressTextField,
            creditCardNumberTextFieldViewModel = creditCardNumberTextFieldViewModel,
            creditCardNameTextFieldViewModel = creditCardNameTextFieldViewModel,
            monthYearDatePickerModel = monthYearDatePickerModel,
            addressLineOneTextField = addressLineOneTextField,
            addEditAddressViewModel = addEditAddressViewModel,
            addressTypeTextField = addressTypeTextField,
            companyTextField = companyTextField,
            countryRegionPickerTextField = countryRegionPickerTextField,
            addressLineTwoTextField = addressLineTwoTextField,
            addressCityTextField = addressCityTextField,
            neutralProvinceState = neutralProvinceState.element,
            neutralZipPostalCode = neutralZipPostalCode.element,
            storedPaymentsViewModel = storedPaymentsViewModel,
            formOfPayment = formOfPayment,
            omniture = omniture,
            consentRequired = consentChecked.value,
            isPreferred = isPreferredChecked.value,
            togglesManager = togglesManager,
            nameFieldValidator = nameFieldValidator,
            sessionManager = sessionManager
        )
    }
}
