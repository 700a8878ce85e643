package app.miles

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** One section of the account activity filter (earned or redeemed), with its options. */
data class FilterGroup(
    @StringRes val title: Int,
    val options: List<FilterOption>
)

/** One filter option; selected is observed by the filter screen. */
data class FilterOption(
    @StringRes val title: Int,
    val code: Int,
    val selected: MutableState<Boolean> = mutableStateOf(false)
)
