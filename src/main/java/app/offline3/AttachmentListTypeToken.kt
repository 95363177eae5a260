/*
 * Carries the generic type List<AttachmentActivityModel?> for Gson, so attachment arrays
 * deserialize into typed lists.
 */
package app.offline3

import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel

internal class AttachmentListTypeToken : TypeToken<List<AttachmentActivityModel?>>()
