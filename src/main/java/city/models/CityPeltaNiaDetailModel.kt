/*
 * Value holder pairing two links with membership names and detail entries.
 */
package city.models

data class CityPeltaNiaDetailModel(
    val peltaNiaRulesUrl: String,
    val guestPermissionsUrl: String,
    val membershipTypeList: List<String>,
    val listDetails: List<CityPeltaNiaMembershipTypeDetailsModel>
)
