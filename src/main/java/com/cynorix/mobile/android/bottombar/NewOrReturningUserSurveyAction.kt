/*
 * Function object that asks the activity to trigger the new-or-returning user survey.
 */
package com.cynorix.mobile.android.bottombar

internal class NewOrReturningUserSurveyAction(
    private val activity: BottomNavigationBarActivity
) : () -> Unit {
    override fun invoke() {
        activity.triggerNewOrReturningUserSurvey()
    }
}
