/*
 * Binds a push notification row inside a swipe layout: message, description, identifier and status
 * texts, read or unread background, status colors taken from the layout style, and the swipe
 * action's label, colors and disabled state. setViewModel and setNotification store their value,
 * set bit 1 or 2 in dirtyFlags and request a rebind, and invalidateAll sets bit 4. executeBindings
 * snapshots and clears the flags under the lock, walks the nullable chain from the item through
 * its wrapper, data, layout and detail entries, and writes only the views whose mask is dirty:
 * mask 5 for theme colors, mask 6 for notification content.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.content.PushNotificationItem;
import app.theme.ThemeColors2;
import com.daimajia.swipe.SwipeLayout;
import com.zennetec.mobilesky.utils.ColorUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.notifications.PushNotification;
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper;
import ui.bindings.BindingAdapters;

public class NotificationItemBinding extends NotificationBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // These three views are found by id and placed in slots 8 to 10 of the bindings array.
        viewIdMap.put(R.id.swipe_layout_delete, 8);
        viewIdMap.put(R.id.trailing_actions_shadow, 9);
        viewIdMap.put(R.id.timestamp, 10);
    }

    // Bit mask of the bindings that still have to be evaluated.
    private long dirtyFlags = -1L;

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: 0 to 7 hold tagged views and 8 to 10 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts,
                viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 5 and 6, so a full refresh rewrites every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 133 or 85.
        if (133 == variableId) {
            setViewModel((ThemeColors2) variable);
        } else if (85 == variableId) {
            setNotification((PushNotificationItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ThemeColors2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setNotification(@Nullable PushNotificationItem notification) {
        this.notification = notification;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeColors2 viewModel = this.viewModel;
        PushNotificationItem notification = this.notification;
        int colorBackgroundRes = 0;
        int parsedStatusBackgroundColor = 0;
        int parsedStatusFontColor = 0;
        int statusFontColor = 0;
        int statusBackgroundColorRes = 0;
        int shadowBackgroundColor = 0;
        int swipeActionBackgroundColor = 0;
        boolean notificationIsDeleteInProgress = false;
        boolean isStateChangeInProgress = false;
        boolean notificationIsRead = false;
        String swipeString = null;
        String description = null;
        String status = null;
        String identifier = null;
        boolean statusStyleNull = false;
        String message = null;
        PushNotificationWrapper notificationWrapper = null;
        PushNotification notificationDetails = null;
        PushNotification.Layout layout = null;
        PushNotification.Layout.Details descriptionDetails = null;
        PushNotification.Layout.Details statusDetails = null;
        PushNotification.Layout.Details identifierDetails = null;
        PushNotification.Layout.Details.Style statusStyle = null;
        // The swipe action and shadow colors come only from the viewModel; when it is null both
        // stay 0.
        if (((dirtyFlags & 5L) != 0L) && (viewModel != null)) {
            swipeActionBackgroundColor = viewModel.getPrimaryActionColor();
            shadowBackgroundColor = viewModel.getSecondaryActionColor();
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Each link of the chain tolerates null: a missing item, wrapper, data or layout
            // leaves the dependent strings null and the flags false, so the row shows empty texts
            // with unread styling.
            if (notification != null) {
                notificationIsDeleteInProgress = notification.isDeleteInProgress();
                notificationWrapper = notification.getPushNotificationWrapper();
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (notificationIsDeleteInProgress) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if (notificationWrapper != null) {
                notificationDetails = notificationWrapper.getData();
                notificationIsRead = notificationWrapper.isRead();
            }
            if ((dirtyFlags & 6L) != 0L) {
                if (notificationIsRead) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 2048L;
                }
            }
            if (notificationDetails != null) {
                layout = notificationDetails.getLayout();
                message = notificationDetails.getMessage();
            }
            // Example: a read notification gets the read background and the mark-unread label, and
            // an unread or missing one gets the unread background and the mark-read label.
            colorBackgroundRes = getColorFromResource(this.container, notificationIsRead
                    ? R.color.read_notification_background : R.color.unread_notification_background);
            if (notificationIsRead) {
                swipeString = this.swipeActionView.getResources().getString(R.string.notification_swipe_action_mark_unread);
            } else {
                swipeString = this.swipeActionView.getResources().getString(R.string.notification_swipe_action_mark_read);
            }
            if (layout != null) {
                descriptionDetails = layout.getDescription();
                statusDetails = layout.getStatus();
                identifierDetails = layout.getIdentifier();
            }
            if (descriptionDetails != null) {
                description = descriptionDetails.getLabel();
            }
            if (statusDetails != null) {
                status = statusDetails.getLabel();
                statusStyle = statusDetails.getStyle();
            }
            if (identifierDetails != null) {
                identifier = identifierDetails.getLabel();
            }
            // A status without a style takes the transparent background and secondary label text
            // color; with a style, bits 32 and 128 ask for its colors to be parsed.
            statusStyleNull = statusStyle == null;
            if ((dirtyFlags & 6L) != 0L) {
                if (statusStyleNull) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }
        }
        if ((dirtyFlags & 32L) != 0L) {
            // The style's background color string is parsed with transparent as the default
            // argument; the font color below uses the secondary label color as its default in the
            // same way.
            parsedStatusBackgroundColor = ColorUtils.parseColorOrDefault(
                    statusStyle != null ? statusStyle.getBackgroundColor() : null,
                    getColorFromResource(this.statusView, R.color.transparent));
        }
        // Bit 512 is set only when no delete is in progress, so the state-change flag is read from
        // the item only then; a delete in progress forces it to true further down.
        if ((dirtyFlags & 512L) != 0L) {
            if (notification != null) {
                isStateChangeInProgress = notification.isStateChangeInProgress();
            }
        }
        if ((dirtyFlags & 128L) != 0L) {
            parsedStatusFontColor = ColorUtils.parseColorOrDefault(
                    statusStyle != null ? statusStyle.getFontColor() : null,
                    getColorFromResource(this.statusView, R.color.text_secondary_label));
        }
        if ((dirtyFlags & 6L) != 0L) {
            if (statusStyleNull) {
                statusBackgroundColorRes = getColorFromResource(this.statusView, R.color.transparent);
            } else {
                statusBackgroundColorRes = parsedStatusBackgroundColor;
            }
            if (statusStyleNull) {
                statusFontColor = getColorFromResource(this.statusView, R.color.text_secondary_label);
            } else {
                statusFontColor = parsedStatusFontColor;
            }
            // Example: while a delete is in progress the swipe action is disabled whatever the
            // state-change flag says; otherwise it follows isStateChangeInProgress.
            if (notificationIsDeleteInProgress) {
                isStateChangeInProgress = true;
            }
        } else {
            // When only the theme changed, this flag is not recomputed, and it goes unused because
            // mask 6 is clean.
            isStateChangeInProgress = false;
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
            TextViewBindingAdapter.setText(this.identifierView, identifier);
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(colorBackgroundRes));
            TextViewBindingAdapter.setText(this.messageView, message);
            ViewBindingAdapter.setBackground(this.statusView, Converters.convertColorToDrawable(statusBackgroundColorRes));
            TextViewBindingAdapter.setText(this.statusView, status);
            this.statusView.setTextColor(statusFontColor);
            // The shadow's disabled state follows the delete flag alone, while the swipe action's
            // follows delete or state change.
            BindingAdapters.bindDisabled(this.shadowView, notificationIsDeleteInProgress);
            TextViewBindingAdapter.setText(this.swipeActionView, swipeString);
            BindingAdapters.bindDisabled(this.swipeActionView, isStateChangeInProgress);
        }
        if ((dirtyFlags & 5L) != 0L) {
            // Kept apart from the content updates so that a theme change repaints only these two
            // backgrounds.
            ViewBindingAdapter.setBackground(this.shadowView, Converters.convertColorToDrawable(shadowBackgroundColor));
            ViewBindingAdapter.setBackground(this.swipeActionView, Converters.convertColorToDrawable(swipeActionBackgroundColor));
        }
    }

    private NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order must match the base class constructor; slot 0, the swipe layout, is
        // the root view.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[5], (ConstraintLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (SwipeLayout) bindings[0], (FrameLayout) bindings[8], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[10], (View) bindings[9]);
        this.titleView.setTag(null);
        this.identifierView.setTag(null);
        this.container.setTag(null);
        this.messageView.setTag(null);
        this.statusView.setTag(null);
        this.actionsView.setTag(null);
        this.shadowView.setTag(null);
        this.swipeActionView.setTag(null);
        setRootTag(root);
        // Leaves bit 4 pending so the first pass fills every view even with null variables.
        invalidateAll();
    }
}
