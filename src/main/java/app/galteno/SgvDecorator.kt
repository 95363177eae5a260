package app.galteno

import app.sgv.SgvViewFactory

import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.views.SGVModel

/**
 * Both methods return a Result: the decoration stored for a template id, and the outcome of
 * storing one.
 */
interface SgvDecorator {
  fun fetchDecoration(templateId: String): Result<Triple<SGVModel, SGVDecorationItem, SgvViewFactory.RootLayoutType>>

  fun decorate(providerId: String, layoutModel: SGVModel, templateItem: SGVDecorationItem,
      widthHeightSpecs: SgvViewFactory.RootLayoutType): Result<Unit>
}
