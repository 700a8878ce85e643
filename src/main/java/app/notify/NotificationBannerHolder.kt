/*
 * Holds one app-wide banner stream. Any thread can post a banner, and observers of the read-only
 * LiveData receive the latest one.
 */
package app.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.BannerDetails

object NotificationBannerHolder {

    private val mutableBanner = MutableLiveData<BannerDetails>()
    val banner: LiveData<BannerDetails> = mutableBanner

    fun postBanner(bannerDetails: BannerDetails) {
        // postValue hands the value to the main thread, so it works from background threads, but
        // quick successive posts may collapse into the last one.
        mutableBanner.postValue(bannerDetails)
    }
}
