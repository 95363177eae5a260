/*
 * Each of the eight fields has one static getter and one setter that touch the field directly,
 * with no checks or conversion. A null model throws NullPointerException, and any value, null
 * included, is stored as given.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

/**
 * Lets the parcel code of templates in other packages read and write the package-private fields
 * of BaseTemplateModel.
 */
public final class BaseTemplateModel$$PackageHelper {

    /**
     * Private so the class only holds static methods and cannot be instantiated.
     */
    private BaseTemplateModel$$PackageHelper() {
    }

    public static java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> accessBaseTemplateModel$FG$buttons(BaseTemplateModel model) {
        // Hands back the model's own list, not a copy, so changes to the returned list change the
        // model's buttons.
        return model.buttons;
    }

    public static void accessBaseTemplateModel$FS$buttons(BaseTemplateModel model, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel> value) {
        // Stores the given list itself, so later changes the caller makes to that list show up in
        // the model.
        model.buttons = value;
    }

    public static boolean accessBaseTemplateModel$FG$showFavorites(BaseTemplateModel model) {
        return model.showFavorites;
    }

    public static void accessBaseTemplateModel$FS$showFavorites(BaseTemplateModel model, boolean value) {
        model.showFavorites = value;
    }

    public static String accessBaseTemplateModel$FG$name(BaseTemplateModel model) {
        return model.name;
    }

    public static void accessBaseTemplateModel$FS$name(BaseTemplateModel model, String value) {
        model.name = value;
    }

    public static boolean accessBaseTemplateModel$FG$hideFilters(BaseTemplateModel model) {
        return model.hideFilters;
    }

    public static void accessBaseTemplateModel$FS$hideFilters(BaseTemplateModel model, boolean value) {
        model.hideFilters = value;
    }

    public static String accessBaseTemplateModel$FG$id(BaseTemplateModel model) {
        return model.id;
    }

    public static void accessBaseTemplateModel$FS$id(BaseTemplateModel model, String value) {
        model.id = value;
    }

    public static boolean accessBaseTemplateModel$FG$shouldRequestServerFilters(BaseTemplateModel model) {
        return model.shouldRequestServerFilters;
    }

    public static void accessBaseTemplateModel$FS$shouldRequestServerFilters(BaseTemplateModel model, boolean value) {
        model.shouldRequestServerFilters = value;
    }

    public static TemplateType accessBaseTemplateModel$FG$type(BaseTemplateModel model) {
        return model.type;
    }

    public static void accessBaseTemplateModel$FS$type(BaseTemplateModel model, TemplateType value) {
        model.type = value;
    }

    public static String accessBaseTemplateModel$FG$title(BaseTemplateModel model) {
        return model.title;
    }

    public static void accessBaseTemplateModel$FS$title(BaseTemplateModel model, String value) {
        model.title = value;
    }
}
