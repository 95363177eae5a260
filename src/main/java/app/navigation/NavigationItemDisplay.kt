/*
 * Holds the display settings that a navigation section applies to its items, copied field by field
 * from the section model by the Factory companion.
 */
package app.navigation

import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.DisplayType
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

/**
 * Display settings for the items of a navigation section.
 */
data class NavigationItemDisplay(
    val displayType: DisplayType,
    val orientation: SectionOrientation,
    val shouldDisplayCount: Boolean,
    val isTiles: Boolean,
    val columnCount: Int,
    val wideScreenColumnCount: Int
)
{

    companion object Factory {
        /**
         * The constructor is positional, so the argument order must match the fields;
         * isDisplayFeedCount becomes shouldDisplayCount.
         */
        fun create(sectionModel: AlpNavigationSectionModel): NavigationItemDisplay {
            return NavigationItemDisplay(sectionModel.displayType, sectionModel.orientation,
                sectionModel.isDisplayFeedCount, sectionModel.isTiles, sectionModel.columnCount,
                sectionModel.wideScreenColumnCount)
        }
    }

}
