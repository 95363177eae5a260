/*
 * Turns tabs, redirections, favorites, document metadata and universal-link documents into
 * DestinationScreen subclasses. Most methods are package-private and are reached through the
 * static create overloads on DestinationScreen, which forward here. createFromUniversalLink and
 * createFromRedirection are also public. The universal-link path walks from content to template to
 * template type, then asks the list, URL or form fragment classes to build the destination, and
 * returns null when it cannot.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.url_template.UrlTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

import app.documents.form.FormScreenFragment;
import app.documents.list.ListTemplateFragment;
import logging.Logger;
import urltemplate.UrlTemplateFragment;

public class DestinationFactory {

  /**
   * Builds the destination for a universal link from the document's template.
   * Returns null when the template type is missing or not supported.
   */
  public static DestinationScreen createFromUniversalLink(@NonNull FullDocumentNetworkModel data,
                                                          String previousDocumentId) {
    // Each step is null-guarded, so a document with no content or no template reaches the
    // null-type branch below instead of throwing.
    FullDocumentNetworkModel.Content content = data.getContent();
    TemplateModel template = content != null ? content.getTemplate() : null;
    TemplateType type = template != null ? template.getType() : null;

    if (type == null) {
      Logger.log("Error opening universal link screen. Type not available");
      return null;
    }
    switch (type) {
      case LIST: {
        // Only this branch passes the previous document id on; the document's own id says what to
        // load.
        return ListTemplateFragment.newDocumentDestination(data.getId(), previousDocumentId);
      }
      case URL: {
        // A URL type whose template is not a UrlTemplateModel returns null without logging, unlike
        // the missing-type branch and the default branch.
        if (template instanceof UrlTemplateModel) {
          return UrlTemplateFragment.createDestination((UrlTemplateModel) template);
        }
        return null;
      }
      case FORM: {
        // The form destination is built from the template alone; both further arguments are passed
        // as null.
        return FormScreenFragment.staticDestinationForTemplate(template, null, null);
      }
      default:
        Logger.log("Unsupported universal link template type: %s", type);
        return null;
    }
  }

  static DestinationScreen createFromTab(TabModel tabModel) {
    // A switch on a null type throws NullPointerException. Each cast below relies on a tab of that
    // type being the matching model class, so an ALP tab must be an AlpTabModel, or the cast
    // throws ClassCastException.
    switch (tabModel.getType()) {
      case ALP: {
        AlpTabModel alpTabModel = (AlpTabModel) tabModel;
        return new AlpDestinationScreen(alpTabModel.getAlp().getId());
      }
      case SCREEN: {
        ScreenTabModel screentabModel = (ScreenTabModel) tabModel;
        // Tab destinations carry no previous document id.
        return new RedirectionDestinationScreen(screentabModel, null);
      }
      case APPLICATIONS: {
        // The five tab types from here on map one-to-one onto the StaticScreenType constants of
        // the same name, and none of them carry arguments.
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.APPLICATIONS, null);
      }
      case NOTIFICATIONS: {
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.NOTIFICATIONS, null);
      }
      case SETTINGS: {
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.SETTINGS, null);
      }
      case SGV_MOCK_LIST:{
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.SGV_MOCK_LIST,null);
      }
      case FAVORITES: {
        return new StaticDestinationScreen(StaticDestinationScreen.StaticScreenType.FAVORITES,null);
      }
      default: {
        // Any other tab type still gets a destination: a bare DestinationScreen marked
        // UNSUPPORTED. Callers must therefore check the type rather than test for null.
        return new DestinationScreen(DestinationType.UNSUPPORTED);
      }
    }
  }

  public static DestinationScreen createFromRedirection(@NonNull Redirection redirection,
                                                        @Nullable List<ParamValue<?>> filledParamValues,
                                                        String previousDocumentId) {
    // The parameter list may be null and is stored as given.
    return new RedirectionDestinationScreen(redirection, filledParamValues, previousDocumentId);
  }

  static DocumentDestinationScreen createFromFavorite(@NonNull DocumentMetadata documentMetadata, FavoriteModel model) {
    // The favorite supplies the favorite id, the filter conditions and the request context; no
    // previous document id is set.
    return new DocumentDestinationScreen(documentMetadata, model);
  }

  static DocumentDestinationScreen createDocument(@NonNull DocumentMetadata metadata,
                                                  @Nullable List<ParamValue<?>> params,
                                                  @Nullable String prevDocId) {
    return new DocumentDestinationScreen(metadata, params, prevDocId);
  }

  static DocumentDestinationScreen createDocumentWithItem(@NonNull DocumentMetadata metadata,
                                                          @Nullable List<ParamValue<?>> params,
                                                          @Nullable String prevDocId,
                                                          @Nullable String itemId,
                                                          @Nullable String requestContext){
    // Same as createDocument, plus an item id and a request context; the favorite id and the
    // filter conditions stay null.
    return new DocumentDestinationScreen(metadata,params,prevDocId,itemId,requestContext);
  }

  static DocumentDestinationScreen createDocumentWithFilter(@NonNull DocumentMetadata metadata, @Nullable List<ParamValue<?>> params, @Nullable String prevDocId, @Nullable String favId, @Nullable String requestContext,@Nullable ServerParamValue<?> serverParamValue){
    // The constructor takes the server value before the request context, which is the reverse of
    // this method's parameter order. The last two arguments are therefore passed in swapped order
    // and must stay matched to the constructor.
    return new DocumentDestinationScreen(metadata,params,prevDocId,favId,serverParamValue, requestContext);
  }

  static StaticDestinationScreen createStatic(@NonNull StaticDestinationScreen.StaticScreenType staticScreenType,
                                              @Nullable Bundle args) {
    // The bundle may be null and is stored as given.
    return new StaticDestinationScreen(staticScreenType, args);
  }
}
