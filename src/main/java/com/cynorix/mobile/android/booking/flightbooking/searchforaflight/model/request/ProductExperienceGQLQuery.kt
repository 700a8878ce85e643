/*
 * Supplies two GraphQL query strings for getBrandData that declare the same four variables (appId,
 * channelId, pageId and an AWSJSON brandProductMapping). The values are not in the strings and
 * must be sent as variables with the request, since all four are declared non-null.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request

class ProductExperienceGQLQuery {

	/**
	 * Full brand content: images, descriptions, seat and media experience details, disclaimer and
	 * terms; each \$ keeps a literal $ in the Kotlin string.
	 */
	fun createGQLQuery() : String {
		return "query (\$appId: String!, \$channelId: String!, \$pageId: String!, \$brandProductMapping: AWSJSON!) { getBrandData( appId: \$appId channelId: \$channelId pageId: \$pageId brandProductMapping: \$brandProductMapping ) { brandsAndProducts { brands { mobileInteractiveSeatImage1 { images { url } } mobileMediaExpImage { images { imageUrls { url } } } id shortBrandDescription { text } brandSuperHeader { text } termsandconditions { header { text } tandc { text } } shortBrandPrimaryName { text } seatExperience { header { text } icons { iconId iconURL } bulletPromos { bullets { text } } iconUrl } mediaExperience { bulletPromos { bullets { text iconId iconSpriteUrl displayIcon } } description { text } header { text } iconUrl } disclaimer { text } mobileHeroImage { images { imageUrls { url } } } heroImage {images {imgUrl}}  brandSuperHeader { text } } } } }"

	}

	/**
	 * Light variant that asks only for each brand's id and its productModal primary and short
	 * names.
	 */
	fun createBrandsGQLQuery(): String{
		return "query (\$appId: String!, \$channelId: String!, \$pageId: String!, \$brandProductMapping: AWSJSON!) { getBrandData( appId: \$appId channelId: \$channelId pageId: \$pageId brandProductMapping: \$brandProductMapping ) { brandsAndProducts { brands {  id productModal { brandPrimaryName {text} shortBrand {text} }}}}}"
	}
}
