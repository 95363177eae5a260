/*
 * These are the failures the template mappers return inside Result.failure. Each one is a
 * singleton Throwable subclass without a message, so callers can tell them apart with is checks or
 * an exhaustive when.
 */
package app.indoormap.template

sealed class IndoorMapTemplateError : Throwable() {
  object MissingDefaultProviderError : IndoorMapTemplateError()

  object MissingProviderError : IndoorMapTemplateError()

  object MissingViewTypeIdError : IndoorMapTemplateError()

  object MissingCustomMapIdError : IndoorMapTemplateError()

  object MissingCoordinateIdError : IndoorMapTemplateError()

  object MissingFentelinCoordinateIdError : IndoorMapTemplateError()

  object MissingBuildingIdError : IndoorMapTemplateError()

  object MissingPinTextError : IndoorMapTemplateError()

  object MissingPinColorError : IndoorMapTemplateError()
}
