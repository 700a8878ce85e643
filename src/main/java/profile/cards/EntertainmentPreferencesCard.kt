/*
 * Shows the entertainment preferences section inside a profile container and opens the preferences
 * editor when its edit button is tapped. bind() looks up the container, inflates a data-bound
 * layout, attaches the view model (which may be null), wires the button, and then sets the
 * container's heading and content.
 */
package profile.cards

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.EntertainmentPreferencesBinding
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel2
import com.cynorix.mobile.android.entertainmentpreferences.view.EntertainmentPreferencesActivity
import com.cynorix.mobile.android.profile.ContainerView
import common.R as CommonR
import f3.SyncOnDemandTracking

/**
 * A profile card showing the entertainment preferences section.
 *
 */
class EntertainmentPreferencesCard(
    private val myProfileView: View,
    private val managePreferencesViewModel: EntertainmentPreferencesViewModel2?
) : ProfileSection() {

    /**
     * Uses the tapped view's context both to log the tap and to start the editor activity.
     */
    private fun openEntertainmentPreferences(view: View) {
        val context: Context = view.context
        SyncOnDemandTracking(context).trackPreferencesLinkTap()
        context.startActivity(Intent(context, EntertainmentPreferencesActivity::class.java))
    }

    override fun bind() {
        val containerView: ContainerView = myProfileView.findViewById(R.id.entertainment_preferences_chicklet)
        val inflater = LayoutInflater.from(containerView.context)
        // Passing false for attachToRoot leaves the layout detached, so addField below is the only
        // call that adds it to the container.
        val binding: EntertainmentPreferencesBinding =
            DataBindingUtil.inflate(inflater, R.layout.profile_entertainment_preferences, containerView, false)
        binding.setPreferenceViewModel(managePreferencesViewModel)
        val preferenceBtn = binding.root.findViewById<TextView>(R.id.btn_edit_preferences)
        preferenceBtn.setOnClickListener {
            openEntertainmentPreferences(it)
        }
        with(containerView) {
            updateHeader(context.getString(CommonR.string.entertainment_preferences_heading))
            // Clearing happens before addField, so the newly inflated layout is added after the
            // earlier content is removed.
            removeAllViewsExceptHeader()
            addField(binding.root)
        }
    }
}
