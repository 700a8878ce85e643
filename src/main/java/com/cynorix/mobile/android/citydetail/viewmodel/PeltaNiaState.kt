package com.cynorix.mobile.android.citydetail.viewmodel

import city.models.CityPeltaNiaDetailModel

/**
 * PeltaNiaEmpty has no payload; only Success carries club details.
 */
sealed class PeltaNiaState {
    object PeltaNiaEmpty : PeltaNiaState()
    data class Success(val peltaNiaDetails: CityPeltaNiaDetailModel) : PeltaNiaState()
}
