package com.cynorix.mobile.android.skyMilesEnrollment

import app.banners.ConnectivityState
import app.form.FormView
import app.tracking3.TrackingHelper
import com.cynorix.form.builder.model.FormErrorListener
import com.cynorix.form.builder.model.Wizard
import com.cynorix.form.builder.viewModel.WizardViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.baggage.WizardFlowHandler
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.form.builder.gson.FormControlAdapter
import json.GsonProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import toggles.FeatureFlagChecker

/** The SkyMiles enrollment wizard: Next moves one form on and keeps the answers, nothing moves while offline, Back moves one form back, Next on the last form submits every answer. */
@RunWith(RobolectricTestRunner::class)
class EnrollmentWizardStepsTest {

    @After
    fun tearDown() {
        ConnectivityState.getInstance().setOffline(false)
    }

    @Test
    fun nextAndBackMoveOneFormAndTheLastSubmitsAllAnswers() {
        val activity = Robolectric.buildActivity(SkyMilesEnrollmentActivity::class.java).setup().get()
        // Read as the wizard service's answer is read (controls through the form's control adapter).
        val wizard = GsonProvider.getGsonWithAdapters(mapOf(FormControlAdapter.TYPE_TOKEN to FormControlAdapter(emptyMap()))).fromJson("""{"forms":[{"id":"personal","controls":[]},{"id":"contact","controls":[]},
            {"id":"security","controls":[]}]}""", Wizard::class.java)
        val viewModel = WizardViewModel(FormWizardDataSource(), FeatureFlagChecker(DeltaApplication.getEnvironmentsManager()))
            .apply { formWizard = wizard }
        // The screen's own steps, without drawing the form (its fragment is not what is tested).
        val shown = mutableListOf<String>()
        val steps = object : WizardFlowHandler {
            override fun modifyFlow(flowName: String, formData: Map<String, String>, wizard: Wizard) = wizard
            override fun handleBackNavigation(position: Int, current: FormView, data: Map<String, String>, wizard: Wizard) =
                activity.handleBackNavigation(position, current, data, wizard).also { shown += wizard.forms[it].id }
            override fun findNextForm(position: Int, current: FormView, data: Map<String, String>, wizard: Wizard) =
                (position + 1).also { shown += wizard.forms[it].id }
        }
        var submitted: Map<String, String>? = null
        val submit = FormErrorListener { _, answers -> submitted = HashMap(answers) }
        fun next(answers: Map<String, String>) = viewModel.goToNextForm(
            answers, TrackingHelper(activity), activity, activity.resources, false, steps, submit, null)

        next(mapOf("firstName" to "Ada"))
        ConnectivityState.getInstance().setOffline(true)
        next(mapOf("emailAddress" to "offline@example.com"))
        ConnectivityState.getInstance().setOffline(false)
        next(mapOf("emailAddress" to "ada@example.com"))
        viewModel.goBack(activity, steps)
        next(mapOf("emailAddress" to "lovelace@example.com"))
        assertEquals(listOf("contact", "security", "contact", "security"), shown)
        assertEquals(null, submitted)

        next(mapOf("answer1" to "Analytical"))
        assertEquals(mapOf("firstName" to "Ada", "emailAddress" to "lovelace@example.com", "answer1" to "Analytical"), submitted)
    }
}
