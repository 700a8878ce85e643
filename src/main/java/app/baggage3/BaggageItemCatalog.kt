/*
 * Holds a fixed, ordered list of five baggage entries, each pairing an icon resource with a title
 * and a description resource.
 */
package app.baggage3

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.baggage.model.BaggageItem

object BaggageItemCatalog {
    /**
     * Entries run first to fifth; each takes its icon from ResourceIds4 and both of its texts from
     * ResourceIds3.
     */
    val items: List<BaggageItem> = listOf(
        BaggageItem(ResourceIds4.firstBaggageIcon, ResourceIds3.firstBaggageTitle, ResourceIds3.firstBaggageDescription),
        BaggageItem(ResourceIds4.secondBaggageIcon, ResourceIds3.secondBaggageTitle, ResourceIds3.secondBaggageDescription),
        BaggageItem(ResourceIds4.thirdBaggageIcon, ResourceIds3.thirdBaggageTitle, ResourceIds3.thirdBaggageDescription),
        BaggageItem(ResourceIds4.fourthBaggageIcon, ResourceIds3.fourthBaggageTitle, ResourceIds3.fourthBaggageDescription),
        BaggageItem(ResourceIds4.fifthBaggageIcon, ResourceIds3.fifthBaggageTitle, ResourceIds3.fifthBaggageDescription),
    )
}
