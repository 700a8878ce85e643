/*
 * Shows one concierge experience as a bottom sheet dialog. The type and optional context are read
 * from the arguments that createFragment packs. createComponentModel turns them into a model for
 * ConciergeBottomSheetView. If no model can be built, the sheet dismisses itself during
 * composition. A blur flag on the activity-scoped shared view model is switched on in onCreate and
 * off in onDestroy, so it stays on for the fragment's whole life.
 */
package com.cynorix.mobile.android.concierge

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.concierge.composables.ConciergeBottomSheetView
import com.cynorix.mobile.android.concierge.providers.ConciergeComponentProvider
import com.cynorix.mobile.android.core.commons.concierge.ChatComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeComponentModel
import com.cynorix.mobile.android.core.commons.concierge.ConciergeContext
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.commons.concierge.MpcComponentModel
import com.cynorix.mobile.android.core.commons.concierge.PeltaNiaComponentModel
import com.cynorix.mobile.android.core.commons.concierge.PeltaNiaContext
import javax.inject.Inject

public class ConciergeFragment : Hilt_ConciergeFragment() {

    @Inject
    public lateinit var conciergeComponentProvider: ConciergeComponentProvider

    /**
     * Scoped to the activity, so the blur flag set here is the same instance other screens in that
     * activity observe.
     */
    private val appStateViewModel: SharedScreenViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SharedScreenViewModel::class.java)
    }

    /**
     * A missing argument, or one of the wrong type, falls back to CHAT, so the sheet defaults to
     * chat.
     */
    private val experienceType: ConciergeExperienceType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_EXPERIENCE_TYPE, ConciergeExperienceType::class.java)
        } else {
            // Handle the deprecated approach for devices running below API level 33 (Android 13)
            arguments?.getSerializable(ARG_EXPERIENCE_TYPE) as? ConciergeExperienceType
        } ?: ConciergeExperienceType.CHAT
    }

    /**
     * Null when no context was supplied, since createFragment stores a null context as null.
     */
    private val conciergeContext: ConciergeContext? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For API 33+ use Parcelable with the new method
            arguments?.getParcelable(ARG_CONCIERGE_CONTEXT, ConciergeContext::class.java)
        } else {
            // For API up to 32 use the deprecated getParcelable method
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_CONCIERGE_CONTEXT) as ConciergeContext?
        }
    }

    /**
     * Returns null when the experience cannot be built. This happens for SKY_CLUB without a
     * PeltaNiaContext airport code, and for any other unlisted type.
     */
    private fun createComponentModel(): ConciergeComponentModel? {
        return when (experienceType) {
            ConciergeExperienceType.CHAT -> {
                ChatComponentModel(null, true)
            }
            ConciergeExperienceType.SKY_CLUB -> {
                // A null or non-PeltaNia context leaves peltaNiaContext null, which gives a null
                // model.
                val peltaNiaContext = conciergeContext as? PeltaNiaContext
                // For example, a PeltaNiaContext with a non-null airportCode yields a model with
                // that code and its departureGate, which may itself be null; a null airportCode
                // yields no model.
                peltaNiaContext?.airportCode?.let {
                    PeltaNiaComponentModel(
                        airportCode = it,
                        departureGate = peltaNiaContext.departureGate
                    )
                }
            }
            ConciergeExperienceType.MPC -> {
                MpcComponentModel(null)
            }
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the concierge bottom sheet style before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.ConciergeBottomSheetStyle)
        // Turned back off in onDestroy, so the two calls must stay paired.
        appStateViewModel.setShowBlur(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { 
                // Because this runs inside setContent, every recomposition rebuilds the model from
                // the cached lazy arguments.
                val componentModel = createComponentModel()
                componentModel?.let {
                    ConciergeBottomSheetView(
                        experienceType = experienceType, 
                        componentModel = it, 
                        componentProvider = conciergeComponentProvider
                    ) {
                        // Called when the sheet asks to close, and dismisses the dialog.
                        dismiss()
                    }
                } ?: dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appStateViewModel.setShowBlur(false)
    }

    override fun onStart() {
        super.onStart()
        // Keep the content behind the sheet undimmed.
        dialog?.window?.run {
            // The run block only executes once the dialog and its window exist, which onStart
            // guarantees for a shown dialog.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    public companion object {

        private const val ARG_EXPERIENCE_TYPE = "experience_type"
        private const val ARG_CONCIERGE_CONTEXT = "concierge_context"

        public fun createFragment(
            experienceType: ConciergeExperienceType,
            context: ConciergeContext?
        ): ConciergeFragment {
            return ConciergeFragment().apply {
                // The enum is stored as a Serializable and the context as a Parcelable, matching
                // how experienceType and conciergeContext read them back.
                arguments = bundleOf(
                    ARG_EXPERIENCE_TYPE to experienceType,
                    ARG_CONCIERGE_CONTEXT to context
                )
            }
        }
    }
}
