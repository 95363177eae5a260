package app.galteno;

import app.sgv.SgvViewFactory;

import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

/**
 * Both methods return Object, so callers must cast to whatever type an implementation produces.
 */
public interface SgvDecorator {
  Object fetchDecoration(String templateId);

  Object decorate(String format, SGVModel viewModel, SGVDecorationItem decoration,
      SgvViewFactory.RootLayoutType layoutType);
}
