package cybedex

import android.text.InputType
import android.widget.CheckBox
import android.widget.LinearLayout
import org.robolectric.RuntimeEnvironment
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The emergency-contact form at check-in: valid only when every field is filled, or its requirement is refused. */
@RunWith(RobolectricTestRunner::class)
class CybeDexFieldManagerTest {

    private val response = Gson().fromJson(
        """{"passengers":[{"contactInformation":{"informationRequirements":[{"requirementType":"CONTACT","refusalAllowed":true,
           "fieldsModelList":[{"name":"name","label":"Name","maxLength":"30","dataFormat":"name"},
                              {"name":"phone","label":"Phone","maxLength":"15","dataFormat":"phone"}]}]}}]}""",
        DorveVexResponseModel::class.java
    )

    private val reported = mutableListOf<Boolean>()

    private val callbacks = object : CybeDexCallbacks {
        override fun onDynamicFieldValidationsComplete(isSuccess: Boolean) { reported += isSuccess }
        override fun onFooterLinkClick(url: String?) = Unit
        override fun showProgressBar() = Unit
        override fun hideProgressDialog() = Unit
        override fun showErrorDialog(error: NetworkError) = Unit
        override fun navigateToNextPassenger(showPreviousScreen: Boolean) = Unit
        override fun useContactInfoCheckBox(isUseContactInfo: Boolean) = Unit
    }

    @Test
    fun formIsValidOnceEveryFieldIsFilledOrTheRequirementIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        val container = LinearLayout(context)
        CybeDexFieldManager(response, container, CybeDexViewFactory(context), callbacks, 0).buildSections()

        assertEquals(3, container.childCount)
        val name = container.findViewWithTag<EditTextControl>("CONTACT-name")
        val phone = container.findViewWithTag<EditTextControl>("CONTACT-phone")
        val refusal = container.findViewWithTag<CheckBox>("CONTACT")
        assertEquals("Refuse fields text Name, Phone", refusal.text.toString())

        name.setText("Ann")
        assertFalse(reported.last())
        phone.setText("5551234")
        assertTrue(reported.last())
        assertEquals("5551234", response.passengers[0].contactInformation.informationRequirements[0].fieldsModelList[1].value)

        name.setText("")
        assertFalse(reported.last())

        refusal.performClick()
        assertTrue(reported.last())
        assertTrue(response.passengers[0].contactInformation.informationRequirements[0].hasRefused())
        assertFalse(name.isEnabled)
        assertEquals("", phone.text)

        refusal.performClick()
        assertFalse(reported.last())
        assertTrue(name.isEnabled)
    }

    @Test
    fun theNameFieldTakesText() {
        val container = LinearLayout(RuntimeEnvironment.getApplication())
        CybeDexFieldManager(response, container, CybeDexViewFactory(container.context), callbacks, 0).buildSections()

        val name = container.findViewWithTag<EditTextControl>("CONTACT-name").editText
        assertEquals(InputType.TYPE_CLASS_TEXT, name.inputType and InputType.TYPE_MASK_CLASS)
    }
}
