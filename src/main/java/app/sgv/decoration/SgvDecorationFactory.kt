/*
 * Builds a decorated view: it fetches the model, item and options for an id, creates the view,
 * then applies the decoration with the theme colors as a hex map.
 */
package app.sgv.decoration

import android.content.Context
import app.sgv.SgvViewFactory
import app.galteno.SgvDecorator
import app.theme.ThemeColorKey
import app.theme.ThemeColors2

class SgvDecorationFactory constructor(
    private val sgvItemRepository: SgvDecorator,
    private val themeColors: ThemeColors2
) : ContextLoader {
    /**
     * mapCatching turns an exception thrown while building or decorating the view into a failed
     * result instead of letting it escape.
     */
    override fun load(context: Context, id: String) = sgvItemRepository
        .fetchDecoration(id)
        .mapCatching { (model, item, options) ->
            val view = SgvViewFactory.createView(context, model, options)
            view.applyDecoration(item, ThemeColorKey.toHexMap(themeColors))

            view
        }
}
