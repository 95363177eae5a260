/*
 * Resolves a string from action metadata, a source string and upload items; the Maybe may complete
 * empty.
 */
package app.offline3;

import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;

import java.util.List;

import io.reactivex.Maybe;

public interface AttachmentUrlResolver {
    Maybe<String> resolve(ActionMetadataModel actionMetadataModel, String str, List<? extends UploadRequestItem> list, String str2);
}
