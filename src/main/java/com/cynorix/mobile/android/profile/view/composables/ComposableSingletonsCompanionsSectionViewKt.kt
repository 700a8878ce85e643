/*
 * Holds two fixed composable lambdas as fields of one object, so each is built once and reused
 * wherever it is passed. One draws a single profile section entry from hard-coded icon and text
 * resources; the other draws the whole companions section with its default arguments.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.profile.R
import com.cynorix.mobile.library.compose.composables.icons.IconItem

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsCompanionsSectionViewKt {
    val containerLambda: @Composable () -> Unit =
        @Composable {
            // The entry's onClick is empty, so tapping it does nothing here.
            ProfileSectionEntryView(
                iconItem =
                    IconItem(
                        iconResId = R.drawable.at_profile_companions,
                        contentDescription = stringResource(R.string.at_profile_how_it_works_companions_access),
                    ),
                title = stringResource(R.string.companions_section_title_v2),
                subtitle = stringResource(R.string.companions_section_info),
                description = stringResource(R.string.companions_section_description),
                onClick = { },
            )
        }

    val sectionLambda: @Composable () -> Unit =
        @Composable {
            CompanionsSectionView()
        }
}
