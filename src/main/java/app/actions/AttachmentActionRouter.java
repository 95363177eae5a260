/*
 * Maps integer option ids to attachment actions, offers them as options in an attachment picker
 * sheet, and runs the one chosen against the host's fragment. A host must be set with setHost
 * before runAction or onPermissionResult can reach a fragment, and clearHost removes it again.
 * Result codes that actions report through their callback are forwarded to host.onActionResult.
 */
package app.actions;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.utils.CaptureMediaAction;
import com.zennetec.requestor.mam.intune.R;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

 public class AttachmentActionRouter {

        /**
         * executeAction returns a message for the host to show, or null. Its callback reports
         * integer result codes back through the router.
         */
        public interface AttachmentAction {
            int getId();
            int getIconRes();
            String getTitle();

            String executeAction(Fragment root, Consumer<Integer> fn);
            String resolveUri(Uri uri);
            void handlePermissionResult(Fragment root, String[] permissions, int[] grantResults, Consumer<Integer> fn);
        }

        /**
         * The fragment is held through a WeakReference. When the referent has been cleared,
         * runAction and onPermissionResult do nothing.
         */
        public interface AttachmentActionHost {

            void showMessage(String message);
            WeakReference<Fragment> getFragmentRef();

            void onActionResult(Integer code);

        }

        /**
         * Keyed by option id. getAttachmentOptions walks the values, so the option order follows
         * this map's iteration order.
         */
        private final Map<Integer, AttachmentAction> actions;
        private AttachmentActionHost host;

        public AttachmentActionRouter(Map<Integer, AttachmentAction> actions) {
            this.actions = actions;
        }

        public void clearHost() {
            host = null;
        }

        private AttachmentOptionsFragment.AttachmentOption toOption(AttachmentAction action) {
            return new AttachmentOptionsFragment.AttachmentOption(action.getId(),
                    action.getIconRes(), action.getTitle());
        }

        /**
         * Expects a host to be set when it is called.
         */
        private void notifyHostResult(Integer code) {
            host.onActionResult(code);
        }

        public List<AttachmentOptionsFragment.AttachmentOption> getAttachmentOptions() {
            List<AttachmentOptionsFragment.AttachmentOption> options = new ArrayList<>();
            for (AttachmentAction action: actions.values()) {
                // The action with id 106 is left out of the options list, yet it can still be run
                // or resolved by its id.
                if (action.getId() != 106) {
                    options.add(toOption(action));
                }
            }
            return options;
        }

        public String resolveActionUri(int actionId, Uri uri) {
            String path = null;
            AttachmentAction action = actions.get(actionId);
            if (action != null) {
                path = action.resolveUri(uri);
            }
            return path;
        }

        /**
         * Opens a read-only descriptor through the MAM content resolver wrapper and closes it at
         * once, so the result only says whether opening succeeded. A null uri returns false, and
         * any exception is logged and also returns false.
         */
        public boolean canOpenUri(Context ctx, Uri uri) {
            if (uri == null) {
                return false;
            }
            FileDescriptor fileDescriptor = null;
            try {
                AssetFileDescriptor fd = MAMContentResolverManagement.openAssetFileDescriptor(ctx.getContentResolver(), uri, "r");
                if (fd != null) {
                    fileDescriptor = fd.getFileDescriptor();
                    fd.close();
                }
            } catch (Exception ex) {
                Logger.e(ex);
            }
            return (fileDescriptor != null);
        }

        /**
         * Delegate permission result handling to the specific attachment action.
         * @param actionId      action id associated with the permissions
         * @param permissions   array of permissions
         * @param grantResults  array of permission results
         * @return true if the action processed the results
         */
        public boolean onPermissionResult(int actionId, String[] permissions, int[] grantResults) {
            boolean processed = false;
            AttachmentAction action = actions.get(actionId);
            if (action != null
                && host != null
                && host.getFragmentRef() != null) {
                Fragment fragment = host.getFragmentRef().get();
                if (fragment != null) {
                    action.handlePermissionResult(fragment,
                        permissions, grantResults, this::notifyHostResult);
                    processed = true;
                }
            }
            return processed;
        }

        /**
         * An unknown id reports err_no_app_for_action to the host. A known id runs only while a
         * host with a live fragment is set; otherwise the call does nothing.
         */
        public void runAction(int optionId) {
            AttachmentAction action = actions.get(optionId);
            if (action == null) {
                notifyHostResult(R.string.err_no_app_for_action);
            } else if (host != null
                && host.getFragmentRef() != null) {
                Fragment fragment = host.getFragmentRef().get();
                if (fragment != null) {
                    String message = action.executeAction(fragment, this::notifyHostResult);
                    if (message != null) {
                        host.showMessage(message);
                    }
                }
            }
        }

        public void showOptionsSheet(Fragment fragment) {
            List<AttachmentOptionsFragment.AttachmentOption> options = getAttachmentOptions();
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            AttachmentOptionsFragment.newInstance(options)
                .show(fragmentManager, AttachmentOptionsFragment.TAG);
        }

        public void setHost(AttachmentActionHost host) {
            this.host = host;
        }

        public boolean hasAction(int optionId) {
            return actions.containsKey(optionId);
        }

        /**
         * False for unknown ids, because instanceof on null is false; the same holds for
         * isLinkAction.
         */
        public boolean isFileAction(int optionId) {
            return actions.get(optionId) instanceof CaptureMediaAction.CapturePhotoAction;
        }

        public boolean isLinkAction(int optionId) {
            return actions.get(optionId) instanceof CaptureMediaAction.CaptureVideoAction;
        }

    }
