/*
 * Assembles the ordered rows of the “More” screen from private builders, each returning a MoreItem
 * with a title, icon, test tag and NavigationTarget launcher. Launchers are either
 * DestinationAction values made by navigateTo around an AppDestination, or WebOrOfflineAction
 * values made by createTrackedAction around an integer and an optional AppStartable. getItems
 * fixes the row order by call order and checks the environments manager on each call to decide
 * whether the chat row is included. Only the refund tracking row needs the Activity, whose
 * application is wrapped in a ServiceStarter.
 */
package app.more

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import app.navigation2.NavigationTarget
import app.startup.AppStartable
import app.startup.ServiceStarter
import com.cynorix.mobile.android.AppDrawables
import com.cynorix.mobile.android.AppStrings
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import resources.DrawableIds
import resources.StringIds

/**
 * Provides the ordered [MoreItem] definitions for the “More” screen, with navigation
 * channeled through [NavigationTarget].
 * @constructor Creates a new [MoreItemCatalog] instance.
 * @see MoreItem
 */
@StabilityInferred(parameters = 0)
class MoreItemCatalog {
    /**
     * Every builder lives here, so callers use MoreItemCatalog.getItems without an instance;
     * nothing is cached between calls and each call creates new MoreItem objects.
     */
    companion object {
        /**
         * Builds the ordered list of rows required by the “More” screen.
         *
         * @param activity Activity whose application is handed to the tracker of the refund tracking row.
         * @return Ordered [MoreItem] collection.
         */
        fun getItems(activity: Activity): List<MoreItem> {
            // The order of the add calls below is the order the caller receives, so moving a line
            // moves its row on screen.
            val items = mutableListOf<MoreItem>()

            items.add(createThirdItem())
            items.add(createTrackedItem13())
            items.add(createPrimaryItem())
            items.add(createTrackedItem())
            items.add(createHelpItem())
            items.add(createFourthItem())
            // A new ServiceStarter is built from activity.application on every getItems call, so
            // it is not shared across lists.
            items.add(createTrackingItem(activity))
            items.add(createAlertsItem())
            items.add(createTrackedItem26())
            // Ten rows are always added above; the feature check below decides between eleven and
            // twelve rows in total, with chat placed just before profile when present.
            items.add(createSecondaryItem())
            // The chat row is only listed when the "android_chat" feature is enabled
            if (DeltaApplication.environmentsManager.isFeatureEnabled("android_chat")) {
                items.add(createChatItem())
            }
            items.add(createProfileItem())

            // The list is built as a MutableList but exposed only through the read-only List type.
            return items
        }

        /** Builds the log out row, which is not part of [getItems]. */
        fun createEmptyItem(): MoreItem {
            // Only the required fields are set, so subTitle and description stay null and
            // isVisibleInOfflineMode keeps its false default.
            return MoreItem(
                title = AppStrings.LOG_OUT,
                icon = AppDrawables.EMPTY_ROW_ICON,
                launcher = NavigationTarget.LogoutLauncher,
                testTag = AppStrings.MORE_EMPTY_ROW_ITEM,
            )
        }

        /**
         * Creates the boarding passes row.
         * @return [MoreItem] representing the boarding pass entry.
         */
        fun createSupportItem(): MoreItem {
            val boardingPassLabel = MiriVikResIds.BOARDING_PASS_LABEL
            // The same string resource is used for both the title and the subtitle.
            return MoreItem(
                title = boardingPassLabel,
                icon = AppDrawables.BOARDING_PASS_ICON,
                subTitle = boardingPassLabel,
                launcher = navigateTo(AppDestination.BoardingPassesDestination),
                testTag = AppStrings.MORE_BOARDING_PASS_ITEM,
            )
        }

        private fun createPrimaryItem(): MoreItem {
            // Unlike most rows this one sets isVisibleInOfflineMode to true, and its title comes
            // from StringIds rather than AppStrings.
            return MoreItem(
                title = StringIds.AIRPORT_MAP_TITLE,
                icon = AppDrawables.AIRPORT_MAP_ICON,
                subTitle = AppStrings.AIRPORTS_SUBTITLE,
                isVisibleInOfflineMode = true,
                launcher = navigateTo(AppDestination.AirportMapsDestination),
                testTag = AppStrings.MORE_AIRPORT_MAP_ITEM,
            )
        }

        private fun createSecondaryItem(): MoreItem {
            val titleRes = AppStrings.CONTACT
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.CONTACT_US_ICON,
                subTitle = titleRes,
                launcher = navigateTo(AppDestination.ContactUsDestination),
                testTag = AppStrings.MORE_CONTACT_ITEM,
            )
        }

        /**
         * The tracker defaults to null; in getItems only the refund tracking row supplies one,
         * while the rows built with 13, 14 and 26 pass the integer alone.
         */
        private fun createTrackedAction(url: Int, tracker: AppStartable? = null): NavigationTarget.WebOrOfflineAction {
            return NavigationTarget.WebOrOfflineAction(url, tracker)
        }

        /**
         * The subtitle is BASE_ACCESSIBILITY_LABEL rather than the title resource, the same
         * subtitle createFourthItem uses.
         */
        private fun createThirdItem(): MoreItem {
            val titleRes = AppStrings.NEARBY_AIRPORTS
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.PRIMARY_ICON,
                subTitle = AppStrings.BASE_ACCESSIBILITY_LABEL,
                launcher = navigateTo(AppDestination.FlightSchedulesDestination),
                testTag = AppStrings.MORE_TERTIARY_ITEM,
            )
        }

        private fun createFourthItem(): MoreItem {
            val titleRes = AppStrings.PRE_DEPARTURE
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.SECONDARY_ICON,
                subTitle = AppStrings.BASE_ACCESSIBILITY_LABEL,
                launcher = navigateTo(AppDestination.FlightStatusDestination),
                testTag = AppStrings.REFUND_TRACKING_ITEM,
            )
        }

        /**
         * The launcher is a WebOrOfflineAction holding 14 and a null tracker, not a
         * DestinationAction.
         */
        private fun createTrackedItem(): MoreItem {
            val titleRes = AppStrings.DELTA_BAGGAGE_TRACKING
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.QUATERNARY_ICON,
                subTitle = titleRes,
                launcher = createTrackedAction(14),
                testTag = AppStrings.MORE_BAGGAGE_TRACKING_ITEM,
            )
        }

        /**
         * This is the only row that sets description, and its icon comes from DrawableIds rather
         * than AppDrawables.
         */
        private fun createChatItem(): MoreItem {
            val titleRes = AppStrings.MESSAGE_US_CHAT_TITLE
            return MoreItem(
                title = titleRes,
                icon = DrawableIds.MESSAGE_US_CHAT_ICON,
                subTitle = titleRes,
                description = AppStrings.MESSAGE_US_CHAT_DESC,
                launcher = navigateTo(AppDestination.MessageUsDestination),
                testTag = AppStrings.MORE_CHAT_ITEM,
            )
        }

        /**
         * The launcher carries a ServiceStarter as its AppStartable, so this row's action holds a
         * reference to the application object.
         */
        private fun createTrackingItem(activity: Activity): MoreItem {
            val titleRes = AppStrings.REFUND_TRACKING
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.TERTIARY_ICON,
                subTitle = titleRes,
                launcher = createTrackedAction(68, ServiceStarter(activity.application)),
                testTag = AppStrings.MORE_REFUND_TRACKING_ITEM,
            )
        }

        /**
         * One of three rows in getItems marked visible in offline mode, along with the airport map
         * and alerts rows.
         */
        private fun createHelpItem(): MoreItem {
            val titleRes = AppStrings.HELP
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.HELP_ICON,
                subTitle = titleRes,
                isVisibleInOfflineMode = true,
                launcher = navigateTo(AppDestination.AircraftDestination),
                testTag = AppStrings.MORE_HELP_ITEM,
            )
        }

        private fun createAlertsItem(): MoreItem {
            val titleRes = AppStrings.SP_FLIGHT_ALERTS
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.ALERTS_ICON,
                subTitle = titleRes,
                isVisibleInOfflineMode = true,
                launcher = navigateTo(AppDestination.ParkingReminderDestination),
                testTag = AppStrings.MORE_ALERTS_ITEM,
            )
        }

        private fun createProfileItem(): MoreItem {
            return MoreItem(
                title = StringIds.PROFILE_TITLE,
                icon = AppDrawables.PROFILE_ICON,
                subTitle = StringIds.PROFILE_TITLE,
                launcher = navigateTo(AppDestination.SettingsDestination),
                testTag = AppStrings.MORE_PROFILE_ITEM,
            )
        }

        /**
         * Added first after the third item, so it is the second row of the list; its launcher
         * holds 13 with no tracker.
         */
        private fun createTrackedItem13(): MoreItem {
            val titleRes = AppStrings.BAG_STATUS
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.BAG_STATUS_ICON,
                subTitle = titleRes,
                launcher = createTrackedAction(13),
                testTag = AppStrings.MORE_BAG_STATUS_ITEM,
            )
        }

        /**
         * Its launcher holds 26 with no tracker, and its title and subtitle share
         * MORE_VIEW_ITEM_TITLE.
         */
        private fun createTrackedItem26(): MoreItem {
            val titleRes = AppStrings.MORE_VIEW_ITEM_TITLE
            return MoreItem(
                title = titleRes,
                icon = AppDrawables.VIEW_ITEM_ICON,
                subTitle = titleRes,
                launcher = createTrackedAction(26),
                testTag = AppStrings.MORE_VIEW_ITEM,
            )
        }

        /**
         * Shared wrapper for every destination row, so each row gets its own DestinationAction
         * instance around the given AppDestination.
         */
        private fun navigateTo(destination: AppDestination): NavigationTarget.DestinationAction {
            return NavigationTarget.DestinationAction(destination)
        }
    }
}
