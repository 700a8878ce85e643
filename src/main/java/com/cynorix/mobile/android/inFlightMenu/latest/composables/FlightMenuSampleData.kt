/*
 * Builds a fixed, in-memory in-flight menu tree and a passenger list that callers can read without
 * a network response. Menu items are grouped into MenuItemType lists. Those go into MenuService
 * entries, which go into MenuType menus, all wrapped in one InFlightMenuResponse for a single
 * flight segment. Kotlin initializes object properties in declaration order, so each value is
 * declared after every value it references. The two factory functions are plain functions, so
 * calling them from earlier initializers is fine. Only the public properties are meant to be used
 * outside the object.
 */
package com.cynorix.mobile.android.inFlightMenu.latest.composables

import com.cynorix.mobile.android.core.domain.inflightmenu.request.FlightSegment
import com.cynorix.mobile.android.core.domain.inflightmenu.response.FlightMenu
import com.cynorix.mobile.android.core.domain.inflightmenu.response.InFlightMenuResponse
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemDietaryAssignment
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemType
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuService
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuServiceIcon
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuType
import com.cynorix.mobile.android.core.domain.inflightmenu.response.OfferSupplier
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.itineraries.PassengerSelectedMeal

/**
 * The object is created on first access, and all of its properties are built at that moment.
 */
object FlightMenuSampleData {

    /**
     * This is one of only two items with an ssrCode. The first passenger's selected meal copies
     * its ssrCode ("0001"), which ties the passenger to this item.
     */
    private val creamyMushroomSoup = createMenuItem(
        productId = "MI000001",
        ssrCode = "0001",
        productName = "Creamy mushroom soup",
        productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua",
        preSelectMeal = "true",
        dietaryNotes = listOf("Vegetarian", "Gluten Free")
    )

    /**
     * None of the Japanese soups sets ssrCode, so it stays null. Only the two standard soups can
     * be matched by that code.
     */
    private val japaneseClearSoup = createMenuItem(
        productId = "MI000041",
        productName = "Japanese Clear Soup ",
        productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua",
        preSelectMeal = "true",
        menuItemOfferTypeDesc = "Limited",
        menuItemOfferInfo = "Careful, it's hot!",
        dietaryNotes = listOf("Vegetarian")
    )

    private val hibachiJapaneseClearSoup = createMenuItem(
        productId = "MI000042",
        productName = "Hibachi Japanese Clear ",
        productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua",
        preSelectMeal = "true",
        menuItemOfferTypeDesc = "Limited",
        dietaryNotes = listOf("Vegetarian", "Gluten Free")
    )

    private val quickShabuShabu = createMenuItem(
        productId = "MI000043",
        productName = "Quick Shabu Shabu",
        productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua",
        preSelectMeal = "true",
        menuItemOfferTypeDesc = "Limited",
        menuItemOfferInfo = "Careful, it's hot!",
        dietaryNotes = listOf("Vegetarian")
    )

    private val okinawaSoba = createMenuItem(
        productId = "MI000044",
        productName = "Okinawa Soba",
        productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua",
        preSelectMeal = "true",
        menuItemOfferTypeDesc = "Limited",
        menuItemOfferInfo = "Careful, it's hot!",
        dietaryNotes = listOf("Vegetarian")
    )

    /**
     * This item is public, unlike the other soups, so callers can use it directly as well as
     * through standardSoupType.
     */
    val hotAndSourSoup = createMenuItem(
        productId = "MI000002",
        ssrCode = "0002",
        productName = "Hot and sour soup",
        productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua",
        preSelectMeal = "true",
        menuItemOfferTypeDesc = "Limited",
        menuItemOfferInfo = "Careful, it's hot!",
        dietaryNotes = listOf("Vegetarian")
    )

    /**
     * The trailing positional null fills MenuItemType's third constructor parameter.
     */
    val standardSoupType = MenuItemType(
        menuItemTypeDesc = "Soup",
        menuItems = listOf(creamyMushroomSoup, hotAndSourSoup),
        null
    )

    private val japaneseSoupType = MenuItemType(
        menuItemTypeDesc = "Soup",
        menuItems = listOf(japaneseClearSoup, hibachiJapaneseClearSoup),
        null
    )

    private val japanese2SoupType = MenuItemType(
        menuItemTypeDesc = "Soup",
        menuItems = listOf(quickShabuShabu, okinawaSoba),
        null
    )

    /**
     * The salads pass only an id, a name and a description. They therefore get preSelectMeal
     * "false", no ssrCode and an empty dietary list.
     */
    private val greekSaladType = MenuItemType(
        menuItemTypeDesc = "Salad",
        menuItems = listOf(
            createMenuItem(
                productId = "MI000011",
                productName = "Greek Salad",
                productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua"
            ),
            createMenuItem(
                productId = "MI000012",
                productName = "Fruit Salad",
                productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua"
            )
        ),
        null
    )

    private val japaneseSaladType = MenuItemType(
        menuItemTypeDesc = "Salad",
        menuItems = listOf(
            createMenuItem(
                productId = "MI000051",
                productName = "Japanese Spinach Salad with Sesame Dressing",
                productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua"
            ),
            createMenuItem(
                productId = "MI000052",
                productName = "Salad with Wafu Dressing",
                productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua"
            )
        ),
        null
    )

    private val japanese2SaladType = MenuItemType(
        menuItemTypeDesc = "Salad",
        menuItems = listOf(
            createMenuItem(
                productId = "MI000053",
                productName = "Japanese Salad with Carrot Ginger Dressing",
                productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua"
            ),
            createMenuItem(
                productId = "MI000054",
                productName = "Japanese Kani Salad",
                productLongDesc = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua"
            )
        ),
        null
    )

    /**
     * The drinks pass only an id and a name, so productLongDesc and the offer fields stay null.
     */
    private val nonAlcoholType = MenuItemType(
        menuItemTypeDesc = "Non Alcohol",
        menuItems = listOf(
            createMenuItem(productId = "MI000021", productName = "Coca-Cola®"),
            createMenuItem(productId = "MI000022", productName = "Diet Coke®"),
            createMenuItem(productId = "MI000023", productName = "Sprite Mint®")
        ),
        null
    )

    private val alcoholType = MenuItemType(
        menuItemTypeDesc = "Alcohol",
        menuItems = listOf(
            createMenuItem(productId = "MI000031", productName = "Skyway® Elevated H.A.Z.Y. IPA by SweetWater"),
            createMenuItem(productId = "MI000032", productName = "Miller Lite®")
        ),
        null
    )

    /**
     * This service and beveragesService make up the western menu. The dinner service is public so
     * callers can use it on its own.
     */
    val standardDinnerService = createMenuService(
        menuServiceTypeDesc = "Dinner",
        menuServiceTypeCode = "DinnerCode",
        iconName = "restaurant",
        menuItemTypes = listOf(standardSoupType, greekSaladType)
    )

    /**
     * Both Japanese dinner services share the description "Dinner". Only menuServiceTypeCode tells
     * them apart, so that code must stay unique if anything keys on it.
     */
    private val japaneseDinnerService = createMenuService(
        menuServiceTypeDesc = "Dinner",
        menuServiceTypeCode = "JapaneseDinnerCode",
        iconName = "restaurant",
        menuItemTypes = listOf(japaneseSoupType, japaneseSaladType)
    )

    private val japanese2DinnerService = createMenuService(
        menuServiceTypeDesc = "Dinner",
        menuServiceTypeCode = "JapaneseDinner2Code",
        iconName = "restaurant",
        menuItemTypes = listOf(japanese2SoupType, japanese2SaladType)
    )

    private val beveragesService = createMenuService(
        menuServiceTypeDesc = "Beverages",
        menuServiceTypeCode = "BeveragesCode",
        iconName = "coffee",
        menuItemTypes = listOf(nonAlcoholType, alcoholType)
    )

    /**
     * The first positional argument is an empty string. The two menus differ only in their
     * description and their services.
     */
    val standardWesternMenu = MenuType(
        "",
        menuTypeDesc = "Standard Western Menu",
        menuHeaderTitle = "menuTitle",
        menuHeaderSubtitle = "menuSubtitle",
        menuServices = listOf(standardDinnerService, beveragesService),
        filedName = "orderId"
    )

    val standardJapaneseMenu = MenuType(
        "",
        menuTypeDesc = "Standard Japanese Menu",
        menuHeaderTitle = "menuTitle",
        menuHeaderSubtitle = "menuSubtitle",
        menuServices = listOf(japaneseDinnerService, japanese2DinnerService),
        filedName = "orderId"
    )

    /**
     * Three empty strings fill the first positional fields. The response holds one FlightMenu, for
     * a BOS to LAX segment, that offers both menus. The positional nulls fill the segment fields
     * that have no value here.
     */
    val inFlightMenuResponse = InFlightMenuResponse(
        "", "", "",
        flightMenus = listOf(
            FlightMenu(
                flightSegment = FlightSegment(
                    carrierCode = "01",
                    destinationName = "LAX",
                    originName = "BOS",
                    null,
                    aircraftId = "1234",
                    scheduledDepartureDateTime = "2022-06-07T11:22:33",
                    null,
                    null,
                    null,
                ),
                menuTypes = listOf(
                    standardWesternMenu,
                    standardJapaneseMenu
                )
            )
        )
    )

    /**
     * This passenger has one selected meal, built as PassengerSelectedMeal(0, "", "", "0001") from
     * the mushroom soup's ssrCode. The soup must therefore be initialized before this property,
     * which its earlier declaration ensures.
     */
    val hermanPassenger = Passenger().apply {
        firstName = "Herman"
        lastName = "Munster"
        firstNIN = "01"
        lastNIN = "01"
        selectedMeals.add(
            PassengerSelectedMeal(
                0,
                "", "",
                creamyMushroomSoup.ssrCode
            )
        )
    }

    /**
     * This passenger gets only a first and last name, so no meal is added to it here.
     */
    private val ronPassenger = Passenger().apply {
        firstName = "Ron"
        lastName = "Moody"
    }

    /**
     * The passengers keep this order: the one with a meal first, then the one with only names.
     */
    val passengers = listOf(
        hermanPassenger,
        ronPassenger
    )

    /**
     * This function maps friendlier parameter names onto MenuItem fields. productId goes to
     * resrvProductGroupId, productName to menuItemPreferredDesc and offerItemId to
     * MenuItem.productId. productDesc, the offer supplier fields and the flags are fixed values.
     * preSelectMeal is a string, "true" or "false", not a Boolean.
     */
    private fun createMenuItem(
        productId: String,
        ssrCode: String? = null,
        offerItemId: String? = null,
        productName: String,
        productLongDesc: String? = null,
        preSelectMeal: String = "false",
        menuItemOfferTypeDesc: String? = null,
        menuItemOfferInfo: String? = null,
        dietaryNotes: List<String> = emptyList()
    ) = MenuItem(
        resrvProductGroupId = productId,
        menuItemPreferredDesc = productName,
        productDesc = "",
        menuItemPreferredLongDesc = productLongDesc,
        productPreSelectFlag = preSelectMeal,
        offerSupplier = OfferSupplier("", ""),
        menuItemOfferTypeDesc = menuItemOfferTypeDesc,
        menuItemOfferInfo = menuItemOfferInfo,
        menuItemDietaryAssignments = dietaryNotes.map {
            // Each note becomes one assignment, with the text as its code and an empty
            // description. For example, listOf("Vegetarian", "Gluten Free") yields two
            // assignments, with codes "Vegetarian" and "Gluten Free".
            MenuItemDietaryAssignment(
                dietaryTypeDesc = "",
                dietaryTypeCode = it
            )
        },
        null,
        ssrCode = ssrCode,
        productId = offerItemId,
        pamsProductFlag = "false",
        gseProductFlag = false
    )

    /**
     * Only androidIconName is set on the icon, and every other icon id is null. The leading empty
     * string, salesSummaryLocDate, localDepartureDateTime and menuServiceId are the same for every
     * service.
     */
    private fun createMenuService(
        menuServiceTypeDesc: String,
        menuServiceTypeCode: String,
        iconName: String,
        menuItemTypes: List<MenuItemType>
    ) = MenuService(
        "",
        menuServiceTypeCode = menuServiceTypeCode,
        menuServiceTypeDesc = menuServiceTypeDesc,
        salesSummaryLocDate = null,
        localDepartureDateTime = null,
        menuServiceIcon = MenuServiceIcon(
            desktopSVGIconId = null,
            smallSVGIconId = null,
            largeGIFIconId = null,
            largePNGIconId = null,
            androidIconName = iconName
        ),
        menuItemTypes = menuItemTypes,
        menuServiceId = null
    )
}
