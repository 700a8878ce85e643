package com.cynorix.mobile.android.citydetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaTermsViewModel
import com.cynorix.mobile.android.traveling.composables.PeltaNiaGlossaryOfTermsView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * The Sky Club information page opened from the info icon of a city's Sky Club list: the glossary
 * of the Sky Club terms, as the Sky Club search shows it.
 */
class CityPeltaNiaInfo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_peltania_content)
        setContent {
            AirlineTheme {
                PeltaNiaGlossaryOfTermsView(PeltaNiaTermsViewModel())
            }
        }
    }
}
