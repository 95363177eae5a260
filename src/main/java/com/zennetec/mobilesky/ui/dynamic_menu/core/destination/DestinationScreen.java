/*
 * Base destination that records which kind of screen to open, and the public entry point for
 * building any destination. Each static create overload forwards straight to DestinationFactory,
 * which chooses and builds the subclass. The overloads differ only in their first parameter type
 * and their arity. Those that return a subclass type let callers skip a cast.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

/**
 * Where to go
 */
public class DestinationScreen {

  /**
   * Set once at construction. Both parcel wrappers read and write this field by its name through
   * InjectionUtil, so renaming it needs matching changes there.
   */
  private final DestinationType destinationScreenType;

  /**
   * Package-private, so code outside this package builds destinations through the create methods
   * or through public subclass constructors.
   */
  DestinationScreen(DestinationType type) {
    this.destinationScreenType = type;
  }

  public static DestinationScreen create(@NonNull TabModel tabModel) {
    // An unknown tab type yields an UNSUPPORTED destination, not null.
    return DestinationFactory.createFromTab(tabModel);
  }

  public DestinationType getDestinationScreenType() {
    return destinationScreenType;
  }

  public static DestinationScreen create(@NonNull Redirection redirection) {
    // Shorthand with no filled parameters and no previous document id.
    return create(redirection, null, null);
  }

  public static DestinationScreen create(@NonNull Redirection redirection,
                                         @Nullable List<ParamValue<?>> filledParamValues,
                                         @Nullable String previousDocumentId) {
    return DestinationFactory.createFromRedirection(redirection, filledParamValues, previousDocumentId);
  }

  public static StaticDestinationScreen create(StaticDestinationScreen.StaticScreenType type,
                                               @Nullable Bundle args) {
    return DestinationFactory.createStatic(type, args);
  }

  /**
   * Both document overloads differ from the Redirection overloads by their first parameter type,
   * so passing null for the later arguments still resolves unambiguously.
   */
  public static DocumentDestinationScreen create(@NonNull DocumentMetadata metadata,
                                                 @Nullable List<ParamValue<?>> params,
                                                 @Nullable String prevDocId) {
    return DestinationFactory.createDocument(metadata, params, prevDocId);
  }

  public static DocumentDestinationScreen create(@NonNull DocumentMetadata metadata,
                                                @Nullable List<ParamValue<?>> params,
                                                @Nullable String prevDocId,
                                                @Nullable String itemId,
                                                @Nullable String requestContext){
    return DestinationFactory.createDocumentWithItem(metadata,params,prevDocId,itemId,requestContext);
  }

  /**
   * Unlike the other overloads, this one carries no nullness annotations. A null serverParamValue
   * leaves the filter conditions null.
   */
  public static DocumentDestinationScreen create(DocumentMetadata metadata, List<ParamValue<?>> params, String prevId, String favId, String requestContext,ServerParamValue<?> serverParamValue) {
    return DestinationFactory.createDocumentWithFilter(metadata, params, prevId, favId,requestContext, serverParamValue);
  }

  public static DocumentDestinationScreen create(@NonNull DocumentMetadata metadata, FavoriteModel model) {
    // The constructor reads the favorite's fields, so a null model throws NullPointerException.
    return DestinationFactory.createFromFavorite(metadata, model);
  }

}
