package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The fare's merchandising terms and conditions (the screen's title, merchTnCTitle, is set on the
 * top app bar by MerchTermsConditionFragment): the terms text of the fare card.
 */
@Composable
fun MerchTermsConditionView(fareMerchCardModel: FlightFareMerchCardModel) {
    PageView {
        fareMerchCardModel.merchTnCHeader?.let {
            Text(text = it, style = AirlineDimens.typography.body)
        }
    }
}
