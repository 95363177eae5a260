/*
 * Builds a view tree from an SGVModel, with every public entry point funnelling into createRoot.
 * createRoot wraps the root view in an SGVContainer sized by a RootLayoutType. The per-model
 * createView picks the SGView subclass from the model's type. Once the root view exists,
 * applyMargins turns the root model's margins into padding of that view.
 */
package app.sgv

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zennetec.sdk.properties.DurationLabels
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.CampaignVideoSGVModel
import com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVType
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel
import com.zennetec.sdk.rest.models.sgv.views.VideoSGVModel
import util.dpToPx

class SgvViewFactory {

    /**
     * Container width and height, where -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so MATCH_WIDTH
     * fills the width and wraps the height.
     */
    enum class RootLayoutType(val layoutParams: ViewGroup.LayoutParams) {
        MATCH_WIDTH(ViewGroup.LayoutParams(-1, -2)),
        MATCH_HEIGHT(ViewGroup.LayoutParams(-2, -1)),
        MATCH_BOTH(ViewGroup.LayoutParams(-1, -1));
    }

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            model: SGVModel?
        ): SGVContainer {
            return createRoot(context, model)
        }

        @JvmStatic
        fun create(
            context: Context,
            model: SGVModel?,
            rootSGVLayoutParamType: RootLayoutType
        ): SGVContainer {
            return createRoot(context, model, rootSGVLayoutParamType)
        }

        @JvmStatic
        fun createRoot(
            context: Context,
            model: SGVModel?,
            rootSGVLayoutParamType: RootLayoutType = RootLayoutType.MATCH_WIDTH,
            title: String? = null,
            subtitle: String? = null,
            videoKey: String? = null,
            durationLabels: DurationLabels? = null
        ): SGVContainer {
            val container = SGVContainer(context)
            container.setLayoutParams(rootSGVLayoutParamType.layoutParams)
            // The root view's params are copied from the container's, so the root takes the same
            // width and height; its orientation is passed as null.
            val parentLayoutParams = LinearLayout.LayoutParams(container.getLayoutParams())
            container.rootSGView = createView(context, model, parentLayoutParams, null, title, subtitle, videoKey, durationLabels)
            // Runs only after the view exists, because it reads the view's model and overwrites
            // its margins and padding.
            applyMargins(container.rootSGView)
            return container
        }

        @JvmStatic
        fun create(
            context: Context,
            model: SGVModel?,
            rootSGVLayoutParamType: RootLayoutType,
            title: String?,
            subtitle: String?
        ): SGVContainer {
            return createRoot(context, model, rootSGVLayoutParamType, title, subtitle)
        }

        /**
         * The root container of a model, under the name the card and marker callers use.
         */
        @JvmStatic
        @JvmOverloads
        fun createView(
            context: Context,
            sgvModel: SGVModel?,
            rootLayoutType: RootLayoutType = RootLayoutType.MATCH_WIDTH
        ): SGVContainer {
            return createRoot(context, sgvModel, rootLayoutType)
        }

        @JvmStatic
        fun createWithLayout(
            context: Context,
            model: SGVModel?,
            rootSGVLayoutParamType: RootLayoutType
        ): SGVContainer {
            return createRoot(context, model, rootSGVLayoutParamType)
        }

        @JvmStatic
        fun createView(
            context: Context,
            model: SGVModel?,
            sgvLayoutParams: LinearLayout.LayoutParams?,
            orientation: LinearLayoutSGVModel.Orientation?,
            title: String?,
            subtitle: String?,
            videoKey: String?,
            durationLabels: DurationLabels?
        ): SGView {
            // Each branch casts the model to the class that matches its type, so a model whose
            // type and class disagree throws ClassCastException. The VIDEO, MEDIA_VIDEO and
            // MEDIA_IMAGE branches are not given sgvLayoutParams, and only some branches receive
            // title, subtitle and durationLabels.
            val view = if (model == null) null else when (model.type) {
                SGVType.LINEAR_LAYOUT -> LinearSGView(
                    context, model as LinearLayoutSGVModel, sgvLayoutParams, orientation, title, subtitle, videoKey, durationLabels
                )

                SGVType.IMAGE ->
                    ImageSGView(context, model as ImageSGVModel, sgvLayoutParams, orientation, videoKey)

                SGVType.TEXT, SGVType.HTML_TEXT ->
                    TextCellView(context, model as TextSGVModel, sgvLayoutParams, orientation, title, subtitle, videoKey, durationLabels)

                SGVType.BUTTON ->
                    ButtonCellView(context, model as ButtonSGVModel, sgvLayoutParams, orientation, title, subtitle, videoKey, durationLabels)

                SGVType.VIDEO ->
                    VideoCellView(context, model as VideoSGVModel, orientation, videoKey)

                SGVType.MEDIA_VIDEO -> CampaignVideoView(context, model as CampaignVideoSGVModel, orientation, videoKey)
                SGVType.MEDIA_IMAGE -> CampaignImageCellView(context, model as CampaignImageSGVModel, orientation, videoKey)
                else -> SGView(context, model, sgvLayoutParams, orientation)
            }
            // A null model yields a bare SGView built from the context alone.
            return view ?: SGView(context)
        }

        private fun applyMargins(sgView: SGView) {
            // Without a model, the view keeps whatever margins and padding it already had.
            val model = sgView.model ?: return
            // VIDEO, MEDIA_VIDEO and MEDIA_IMAGE views default to no side inset, and every other
            // type defaults to 16 dp.
            val defaultMargin = if (model.type == SGVType.VIDEO
                || model.type == SGVType.MEDIA_VIDEO
                || model.type == SGVType.MEDIA_IMAGE
            ) 0 else 16
            val margin = model.margin
            // A side given by the model wins over the default. For a TEXT model with no margin,
            // start and end are 16 dp converted to pixels and top and bottom are 0. A VIDEO model
            // with no margin gets no padding at all.
            val start = (margin?.left ?: defaultMargin).dpToPx().toInt()
            val end = (margin?.right ?: defaultMargin).dpToPx().toInt()
            val top = if (margin == null) 0 else margin.top.dpToPx().toInt()
            val bottom = if (margin == null) 0 else margin.bottom.dpToPx().toInt()

            // The model's margins are applied as padding of the view
            sgView.getLayoutParams().setMargins(0, 0, 0, 0)
            sgView.view().setPadding(start, top, end, bottom)
        }
    }
}
