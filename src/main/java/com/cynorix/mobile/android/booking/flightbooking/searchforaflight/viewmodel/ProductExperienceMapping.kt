/*
 * Builds ProductModalBrandViewModel objects from a brands response by writing each brand's fields
 * into Android Parcels and reading them back through the models' CREATOR-style createFromParcel.
 * For each brand, a seat parcel and a media parcel are turned into nested models first, and these
 * are then written into the brand parcel. Parcels hold values in sequence, so the order of the
 * writes decides which value ends up in which field when it is read. A null response or brand list
 * gives an empty list.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import android.os.Parcel
import com.cynorix.mobile.android.core.domain.booking.response.BrandsResponse
import com.cynorix.mobile.android.productModalPages.viewModel.MediaExperienceViewModel
import com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel
import com.cynorix.mobile.android.productModalPages.viewModel.SeatExperienceViewModel

object ProductExperienceMapping {

    fun getBrandsList(brandsResponse: BrandsResponse?): ArrayList<ProductModalBrandViewModel> {
        val productBrandList = ArrayList<ProductModalBrandViewModel>()
        val brandsList = brandsResponse?.data?.getBrandData?.brandsAndProducts?.brands
        brandsList?.forEach {
            // Parcel.obtain takes a parcel from the platform pool. It is handed back by recycle
            // once its model has been created.
            val productBrandViewModel = Parcel.obtain()
            productBrandViewModel.writeString(it.id)
            productBrandViewModel.writeString(it.brandSuperHeader?.text ?: "")
            productBrandViewModel.writeString(it.shortBrandPrimaryName?.text ?: "")
            productBrandViewModel.writeString(it.shortBrandDescription?.text ?: "")
            productBrandViewModel.writeString(it.disclaimer?.text ?: "")
            productBrandViewModel.writeString(
                getAbsoluteUrl(
                    it.mobileHeroImage?.images?.firstOrNull()?.imageUrls?.firstOrNull()?.imgUrl
                        ?: ""
                )
            )

            val seatDepartViewModel = Parcel.obtain()
            seatDepartViewModel.writeString(
                getAbsoluteUrl(
                    it.mobileSeatExperienceImage?.images?.firstOrNull()?.url ?: ""
                )
            )
            seatDepartViewModel.writeString(it.seatExperience?.header?.text ?: "")
            val seatBulletList = arrayListOf<String>()
            it.seatExperience?.bulletPromos?.bullets?.forEach { bullets ->
                seatBulletList.add(bullets.text ?: "")
            }
            seatDepartViewModel.writeStringList(seatBulletList)
            seatDepartViewModel.writeTypedList(it.seatExperience?.icons ?: listOf())
            // Rewinds to the start so that createFromParcel reads from the first written value.
            // Without this, reading would begin at the end of the data.
            seatDepartViewModel.setDataPosition(0)
            productBrandViewModel.writeParcelable(
                SeatExperienceViewModel.createFromParcel(
                    seatDepartViewModel
                ), 0
            )
            // Is safe to recycle here because the SeatExperienceViewModel has already been read
            // out and written into the brand parcel.
            seatDepartViewModel.recycle()

            val mediaDepartViewModel = Parcel.obtain()
            mediaDepartViewModel.writeString(it.mediaExperience?.header?.text ?: "")
            mediaDepartViewModel.writeString(it.mediaExperience?.description?.text ?: "")
            mediaDepartViewModel.writeTypedList(it.mediaExperience?.bulletPromos?.bullets ?: listOf())
            mediaDepartViewModel.writeString(
                getAbsoluteUrl(
                    it.mobileMediaExperienceImage?.images?.firstOrNull()?.imageUrls?.firstOrNull()?.url
                        ?: ""
                )
            )
            mediaDepartViewModel.setDataPosition(0)
            productBrandViewModel.writeParcelable(
                MediaExperienceViewModel.createFromParcel(
                    mediaDepartViewModel
                ), 0
            )
            mediaDepartViewModel.recycle()
            // Rewinds the brand parcel after its nested models have been appended, so the whole
            // brand is read from its first string.
            productBrandViewModel.setDataPosition(0)
            productBrandList.add(
                ProductModalBrandViewModel.createFromParcel(
                    productBrandViewModel
                )
            )
            productBrandViewModel.recycle()
        }
        return productBrandList
    }

    fun getAbsoluteUrl(url: String?): String? {
        return if (url?.contains("http") == false) {
            if (url.indexOf("//") == 0) "https:$url" else "https://$url"
        } else {
            url
        }
    }
}
