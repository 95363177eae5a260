package app.analytics.consent;

/**
 * A screen whose analytics events carry the type of its template.
 */
public interface ConsentListener {

    String getTemplateType();
}
