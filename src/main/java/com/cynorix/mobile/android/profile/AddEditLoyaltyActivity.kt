/*
 * Builds the screen that adds, edits or deletes one frequent flyer loyalty entry, using an
 * existing entry and a program list passed in through the launching Intent. onCreate decodes those
 * extras, builds a catalog and an AddEditLoyaltyViewModel, watches its uiState and sets the
 * Compose content. AddAirLoyaltyUi lays out a program picker and a member number field.
 * AddEditButton checks both fields before asking the view model to save, update or delete. Every
 * uiState emission closes the progress spinner. An empty-action state finishes the Activity with
 * result 9970, and any other state shows an error alert.
 */
package com.cynorix.mobile.android.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.loyalty.LoyaltyProgramCatalog
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramInfo
import com.cynorix.mobile.android.profile.apiclient.LoyaltyProgramsService
import com.cynorix.mobile.android.profile.viewmodel.AddEditLoyaltyViewModel
import com.cynorix.mobile.android.profile.viewmodel.LoyaltyProgramEmptyAction
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram
import dagger.hilt.android.AndroidEntryPoint
import info.AppInfo
import info.DeviceInfo
import javax.inject.Inject
import json.GsonProvider
import logging.Logger2
import org.json.JSONException

@AndroidEntryPoint
class AddEditLoyaltyActivity : Hilt_AddEditLoyaltyActivity() {
    /**
     * Decoded from the JSON extra, and null when adding a new entry.
     */
    private var freqFlyer: FreqFlyerProgram? = null
    /**
     * Set only when the catalog returns a non-null list of names.
     */
    private lateinit var loyaltyProgramList: List<String>

    lateinit var addEditLoyaltyViewModel: AddEditLoyaltyViewModel

    /**
     * Filled in by Hilt and handed to the view model.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The edit flag defaults to false when the extra is absent.
        val isEditable = intent.getBooleanExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgram", false)
        val freqFlyerData = intent.getStringExtra("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramData")
        if (freqFlyerData != null) {
            freqFlyer = GsonProvider.getGson().fromJson(freqFlyerData, FreqFlyerProgram::class.java)
        }
        val loyaltyProgramInfo =
            intent.getParcelableExtra<LoyaltyProgramInfo>("com.cynorix.mobile.android.profile.addEditAirLoyaltyProgramListData")

        try {
            // Builds the catalog from the passed program info if there is one, or else from the
            // application context alone.
            val loyaltyProgramCatalog = if (loyaltyProgramInfo != null) {
                LoyaltyProgramCatalog(applicationContext, loyaltyProgramInfo)
            } else {
                LoyaltyProgramCatalog(applicationContext, true)
            }
            loyaltyProgramCatalog.names?.let { loyaltyProgramList = it }
            val loyaltyProgramsService = LoyaltyProgramsService.create(this)
            val requestInfo = RequestInfo.create(AppInfo.get(this), DeviceInfo.get())
            // Both feature toggles are read once here and stay fixed for the view model's
            // lifetime.
            val enableZuluRequest = togglesManager.isFeatureEnabled("zulu_facade_profile")
            val enableZuluManageProfile = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile")
            addEditLoyaltyViewModel = AddEditLoyaltyViewModel(
                loyaltyProgramList,
                freqFlyer,
                isEditable,
                loyaltyProgramCatalog,
                loyaltyProgramsService,
                requestInfo,
                enableZuluRequest,
                enableZuluManageProfile,
                sessionManager = sessionManager,
            )
            // Each emission first closes the spinner shown by the save or delete handlers, so the
            // spinner never outlives a result.
            addEditLoyaltyViewModel.uiState.observe(this) { helper ->
                CustomProgress.dismiss()
                if (helper is LoyaltyProgramEmptyAction) {
                    // Returns an empty Intent with code 9970 to the caller.
                    this@AddEditLoyaltyActivity.setResultAndFinish(9970)
                } else {
                    DialogHelper.showAlert(
                        this@AddEditLoyaltyActivity,
                        getString(StringResources.errorDialogMessage),
                        StringResources.errorDialogTitle,
                        StringResources.errorDialogButton,
                    )
                }
            }
            setContent {
                PageView {
                    AddAirLoyaltyUi(addEditLoyaltyViewModel)
                }
            }
        } catch (e: JSONException) {
            // Only a JSONException is caught. When it is, setContent has not run yet, so the
            // screen stays blank.
            Logger2.log(TAG, e, 6)
        }
    }
}

@Composable
private fun AddAirLoyaltyUi(model: AddEditLoyaltyViewModel) {
    // Joins the airline and program codes with a slash, for example "XX" and "YY" give "XX/YY". An
    // entry without an ffpCode gives "/", and having no entry at all gives an empty label.
    val label = model.getFreqFlyerProgram()?.let { program ->
        val airlineCode = program.ffpCode()?.airline().orEmpty()
        val programCode = program.ffpCode()?.loyaltyProgram().orEmpty()
        "$airlineCode/$programCode"
    }.orEmpty()
    // The member number field starts with the existing number, or is empty when adding.
    val loyalty = TextFieldViewModel(
        type = TextFieldType.NORMAL,
        maxLines = 1,
        title = stringResource(id = ResourceIds3.memberNumberLabel),
        hint = if (model.isEditMode()) stringResource(id = ResourceIds3.memberNumberEditHint)
        else stringResource(id = ResourceIds3.memberNumberAddHint),
        value = model.getFreqFlyerProgram()?.ffpNumber().orEmpty(),
    )
    // In edit mode the picker is disabled, so an existing entry's program can't be changed.
    val loyaltyProgram = TextFieldViewModel(
        controlState = if (model.isEditMode()) ControlState.DISABLED else ControlState.NORMAL,
        type = TextFieldType.PICKER,
        value = label,
        title = stringResource(id = ResourceIds3.loyaltyProgramLabel),
        hint = stringResource(id = ResourceIds3.loyaltyProgramHint),
        errorMessage = stringResource(id = ResourceIds3.loyaltyProgramErrorMessage),
        options = model.getLoyaltyPrograms().map { ImageTitle(title = it) }.toMutableList(),
        onOptionSelected = { loyalty.regex = model.getLoyaltyProgramPattern(it) }
    )
    // Runs on every composition, so an existing entry is checked against its own program's pattern
    // before any pick is made. onOptionSelected only fires when the picker changes.
    loyalty.regex = model.getLoyaltyProgramPattern(loyaltyProgram.selectedText)
    // The program picker is shown only when there are programs to pick from
    if (model.getLoyaltyPrograms().isNotEmpty()) {
        primaryTextField(loyaltyProgram)
    }
    // The member number field is always shown, even when the picker is hidden.
    primaryTextField(loyalty)
    AddEditButton(model, loyaltyProgram, loyalty)
}

/**
 * Checks the picker and the member number in a fixed order and reports only the first problem,
 * with a field error and an alert. For example, a chosen program with number "123" that fails the
 * program's pattern reaches the invalid-number branch. Also draws Cancel, and Delete in edit mode.
 */
@Composable
fun AddEditButton(
    viewModel: AddEditLoyaltyViewModel,
    loyaltyProgramViewModel: TextFieldViewModel,
    loyaltyProgramMemberNumberViewModel: TextFieldViewModel
) {
    // The composition must be hosted by an Activity, or this cast throws.
    val activity = LocalContext.current as Activity
    PrimaryButton(text = stringResource(id = ResourceIds3.saveButtonTitle), onClick = {
        val isLoyaltyProgramSelected: Boolean = loyaltyProgramViewModel.validateRequired()
        val isLoyaltyProgramMemberNumberNotSelected: Boolean =
            loyaltyProgramMemberNumberViewModel.isEmpty()
        val isLoyaltyProgramMemberNumberSelected: Boolean =
            loyaltyProgramMemberNumberViewModel.validate()
        if (!isLoyaltyProgramSelected && isLoyaltyProgramMemberNumberNotSelected) {
            // With neither field filled, only the member number field is marked, while the alert
            // names both as missing.
            loyaltyProgramMemberNumberViewModel.applyFieldError(activity.getString(ResourceIds3.memberNumberErrorMessage))
            DialogHelper.showAlert(
                activity, activity.getString(ResourceIds3.missingLoyaltyDetailsMessage),
                ResourceIds3.missingLoyaltyDetailsTitle,
                ResourceIds3.dialogOkButton
            )
        } else if (!isLoyaltyProgramSelected) {
            loyaltyProgramViewModel.applyFieldError(activity.getString(ResourceIds3.loyaltyProgramErrorMessage))
            DialogHelper.showAlert(
                activity, activity.getString(ResourceIds3.missingLoyaltyProgramMessage),
                ResourceIds3.missingLoyaltyProgramTitle,
                ResourceIds3.dialogOkButton
            )
        } else if (isLoyaltyProgramMemberNumberNotSelected) {
            // An empty number is reported before a pattern mismatch, so an empty field gets the
            // missing-number message and not the invalid one.
            loyaltyProgramMemberNumberViewModel.applyFieldError(activity.getString(ResourceIds3.memberNumberErrorMessage))
            DialogHelper.showAlert(
                activity, activity.getString(ResourceIds3.memberNumberDialogMessage),
                ResourceIds3.memberNumberDialogTitle,
                ResourceIds3.dialogOkButton
            )
        } else if (!isLoyaltyProgramMemberNumberSelected) {
            loyaltyProgramMemberNumberViewModel.applyFieldError(activity.getString(ResourceIds3.invalidMemberNumberErrorMessage))
            DialogHelper.showAlert(
                activity, activity.getString(ResourceIds3.memberNumberDialogMessage),
                ResourceIds3.memberNumberDialogTitle,
                ResourceIds3.dialogOkButton
            )
        } else if (isLoyaltyProgramMemberNumberSelected && isLoyaltyProgramSelected) {
            // The spinner blocks input until the next uiState emission dismisses it.
            CustomProgress.show(activity, activity.getString(ResourceIds3.savingProgressMessage), false)
            // Saves a new entry when the view model holds no existing program, and otherwise
            // updates it. The member number text and the selected program title are passed as
            // typed.
            if (viewModel.getFreqFlyerProgram() == null) {
                viewModel.saveLoyaltyProgram(
                    loyaltyProgramMemberNumberViewModel.textState.value,
                    loyaltyProgramViewModel.selectedText
                )
            } else {
                viewModel.updateLoyaltyProgram(
                    loyaltyProgramMemberNumberViewModel.textState.value,
                    loyaltyProgramViewModel.selectedText
                )
            }
        }
    })
    // Cancel finishes at once with code 9950 and sends no request.
    SecondaryButton(text = stringResource(id = ResourceIds3.cancelButtonTitle), onClick = {
        activity.setResultAndFinish(9950)
    })
    if (viewModel.isEditMode()) {
        // Deletion runs only after the user confirms in the action dialog.
        SecondaryButton(text = stringResource(id = ResourceIds3.deleteButtonTitle), onClick = {
            val alert = DialogHelper.createActionDialog(activity, activity.getString(ResourceIds3.deleteDialogTitle),
                activity.getString(ResourceIds3.deleteDialogMessage),
                activity.getString(ResourceIds3.deleteDialogPositiveButton),
                activity.getString(ResourceIds3.deleteDialogNegativeButton),
                true, { it ->
                    CustomProgress.show(activity, "Loading", false)
                    // Sends the current field values, which may have been edited but not yet
                    // saved.
                    viewModel.deleteLoyaltyProgram(
                        loyaltyProgramMemberNumberViewModel.textState.value,
                        loyaltyProgramViewModel.selectedText
                    )
                }, null
            )
            alert.show()
        })
    }
}

/**
 * Sets an empty result Intent before finishing, so the caller's result handler always gets a
 * non-null Intent.
 */
private fun Activity.setResultAndFinish(result: Int) {
    setResult(result, Intent())
    finish()
}

/**
 * Wraps setErrorText so that every validation branch marks its field the same way.
 */
private fun TextFieldViewModel.applyFieldError(errorString: String){
    this.setErrorText(errorString)
}
