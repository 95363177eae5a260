/*
 * Callback for a click on an SGVItem, reported together with its position.
 */
package app.globalsearch;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;

public interface SGVItemClickListener {

    void onItemClick(SGVItem item, int position);
}
