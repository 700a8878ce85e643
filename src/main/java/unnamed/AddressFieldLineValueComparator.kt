/*
 * Orders address field line values by comparing their value fields with compareValues, so a sort
 * using it is ascending by value.
 */
package unnamed

import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues

class AddressFieldLineValueComparator : Comparator<AddressFieldLineValues> {
    override fun compare(o1: AddressFieldLineValues, o2: AddressFieldLineValues): Int {
        return compareValues(o1.value, o2.value)
    }
}
