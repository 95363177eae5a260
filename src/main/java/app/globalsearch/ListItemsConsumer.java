/*
 * Callback that receives one SGVGroup of ListTemplateItem values in a single call.
 */
package app.globalsearch;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

public interface ListItemsConsumer {
  void accept(SGVGroup<ListTemplateItem> items);
}
