/*
 * Banner state that carries an optional banner model and an optional target response, with
 * hand-written value equality over both fields.
 */
package app.banners

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel

class ZaltaFenSuccess(val bannerModel: BannerModel?, val targetResponse: TargetResponse?): BannerState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZaltaFenSuccess) return false

        if (this.bannerModel != other.bannerModel) return false
        if (this.targetResponse != other.targetResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // Any?.hashCode() returns 0 for null, so a state with both fields null hashes to 31 * 0 +
        // 0 = 0.
        var result = bannerModel.hashCode()
        result = 31 * result + targetResponse.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is ZaltaFenCallSuccess, not the class name.
        return "ZaltaFenCallSuccess(bannerModel=$bannerModel, targetResponse=$targetResponse)"
    }
}
