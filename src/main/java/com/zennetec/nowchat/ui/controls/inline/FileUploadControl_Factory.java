/*
 * Dagger Factory that wires a FileUploadControl from six collaborators: the UI interaction
 * handler, a permission helper, the file-upload action repo, the file-upload UI action repo, a
 * file operation repo and the NowChat operation repo. The constructor, reached directly or through
 * create, stores one provider per collaborator and resolves none of them. Each get() reads all six
 * providers and passes the values positionally to newInstance, which calls the control's
 * constructor with them.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.PermissionHelper;
import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileUploadActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepo;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FileUploadControl from what the providers return.
 */
public final class FileUploadControl_Factory implements Factory<FileUploadControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<FileUploadActionRepo> fileUploadActionRepoProvider;

  private final Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;

  /**
   * Supplies the FileOperationRepo; the field is named for its role, not its type, and fills the
   * fifth constructor argument.
   */
  private final Provider<FileOperationRepo> fileRepoProvider;

  private final Provider<NowChatOperationRepo> nowChatOperationRepoProvider;

  public FileUploadControl_Factory(Provider<UIInteractionHandler> interactionHandlerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<FileUploadActionRepo> fileUploadActionRepoProvider, Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider, Provider<FileOperationRepo> fileRepoProvider, Provider<NowChatOperationRepo> nowChatOperationRepoProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.fileUploadActionRepoProvider = fileUploadActionRepoProvider;
    this.fileUploadUIActionRepoProvider = fileUploadUIActionRepoProvider;
    this.fileRepoProvider = fileRepoProvider;
    this.nowChatOperationRepoProvider = nowChatOperationRepoProvider;
  }

  @Override
  public FileUploadControl get() {
    // Java evaluates the arguments left to right, so providers are read in declaration order; if
    // one throws, the later ones are not read and no control is created.
    FileUploadControl instance = newInstance(interactionHandlerProvider.get(), permissionHelperProvider.get(), fileUploadActionRepoProvider.get(), fileUploadUIActionRepoProvider.get(), fileRepoProvider.get(), nowChatOperationRepoProvider.get());
    return instance;
  }

  public static FileUploadControl_Factory create(Provider<UIInteractionHandler> interactionHandlerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<FileUploadActionRepo> fileUploadActionRepoProvider, Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider, Provider<FileOperationRepo> fileRepoProvider, Provider<NowChatOperationRepo> nowChatOperationRepoProvider) {
    return new FileUploadControl_Factory(interactionHandlerProvider, permissionHelperProvider, fileUploadActionRepoProvider, fileUploadUIActionRepoProvider, fileRepoProvider, nowChatOperationRepoProvider);
  }

  /**
   * The four repo parameters have distinct types, so passing them in the wrong positions fails to
   * compile rather than silently mixing them up.
   */
  public static FileUploadControl newInstance(UIInteractionHandler interactionHandler, PermissionHelper permissionHelper, FileUploadActionRepo fileUploadActionRepo, FileUploadUIActionRepo fileUploadUIActionRepo, FileOperationRepo fileRepo, NowChatOperationRepo nowChatOperationRepo) {
    return new FileUploadControl(interactionHandler, permissionHelper, fileUploadActionRepo, fileUploadUIActionRepo, fileRepo, nowChatOperationRepo);
  }
}
