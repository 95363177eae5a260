/*
 * Collects Snackbar options in fields, where -1 or null means unset, and turns them into a
 * Snackbar when show is called. Each constructor runs applyDefaults, so every builder starts with
 * the default text color resource and default dimension margins until later setters replace them.
 * buildSnackbar applies background, text style, action wiring, action color, margins and callback
 * in that order, and show posts the display to the main looper. Paired setters for a color value
 * and a color resource clear each other.
 */
package ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import automation.AutomationMode;

import com.google.android.material.snackbar.Snackbar;

import ids.SnackbarViewIds;
import logging.Logger;

public class SnackbarBuilder {
    /**
     * Either may be null; when both are null no action button is added.
     */
    private Action action;
    private Action ellipsisAction;
    protected int backgroundColor = -1;
    protected int backgroundColorRes = -1;
    protected int backgroundRes = -1;
    protected Snackbar.Callback callback;
    protected int duration;
    protected Rect marginDimenRect;
    protected CharSequence message;
    /**
     * Only values above 0 are applied to the message view.
     */
    protected int maxLines = -1;
    /**
     * When not -1, this resource wins over message in resolveMessage.
     */
    protected int messageResId = -1;
    protected int textColor = -1;
    protected int textColorRes = -1;
    /**
     * Pixel margins; marginDimenRect holds a dimension resource id per side instead. The margin
     * setters keep at most one of them non-null, and applyMargins prefers the pixel rect.
     */
    protected Rect marginRect = null;
    private int actionColor = -1;
    private int actionColorRes = -1;

    /**
     * The label is either text or a string resource id; the id wins when it is not -1.
     */
    public class Action {
        ActionCallback listener;
        String text;
        int textResId = -1;

        public Action(String actionText, ActionCallback actionListener) {
            this.text = actionText;
            this.listener = actionListener;
        }

        public Action(int actionTextResId, ActionCallback callback) {
            this.textResId = actionTextResId;
            this.listener = callback;
        }
    }

    public interface ActionCallback {
        void onAction(Snackbar snackbar);
    }

    /**
     * applyDefaults runs last, so its defaults hold until later setter calls override them.
     */
    protected SnackbarBuilder(CharSequence message, int msgDuration) {
        this.message = message;
        this.duration = msgDuration;
        applyDefaults();
    }

    protected SnackbarBuilder(int messageRes, int msgDuration) {
        this.messageResId = messageRes;
        this.duration = msgDuration;
        applyDefaults();
    }

    private void configureSnackbar(final Snackbar snackbar) {
        final TextView messageTv = (TextView) snackbar.getView().findViewById(SnackbarViewIds.snackbarText);
        TextView actionBtn = (TextView) snackbar.getView().findViewById(SnackbarViewIds.snackbarAction);
        actionBtn.setTextAppearance(StyleIds.actionTextStyle);
        // Once the message is laid out, shows the ellipsis action if its last line got truncated, else the regular action
        messageTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public void onGlobalLayout() {
                // One-element array so the delayed lambda reads a value written later in this same
                // call.
                boolean[] hasEllipsis = {false};
                // Scheduled on every layout pass before the truncation check; 20 ms later it
                // removes this listener and, if the last line was truncated, sets the limit to 5
                // lines.
                messageTv.postDelayed(() -> detachAndLimitLines(messageTv, hasEllipsis), 20);
                Layout messageLayout = messageTv.getLayout();
                if (messageLayout != null) {
                    int lines = messageLayout.getLineCount();
                    // An ellipsis count above 0 on the last line means the text was cut off, for
                    // example 3 laid-out lines with the third ellipsized.
                    if (lines > 0 && messageLayout.getEllipsisCount(lines - 1) > 0) {
                        hasEllipsis[0] = true;
                        // Without an ellipsis action, control falls through to the regular action.
                        Action ellipsis = SnackbarBuilder.this.ellipsisAction;
                        if (ellipsis != null) {
                            showAction(ellipsis);
                            return;
                        }
                    }
                }
                Action primary = SnackbarBuilder.this.action;
                if (primary != null) {
                    showAction(primary);
                }
            }

            private void detachAndLimitLines(TextView messageTv2, boolean[] hasEllipsis) {
                messageTv2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (hasEllipsis[0]) {
                    messageTv2.setMaxLines(5);
                }
            }

            private void showAction(final Action action) {
                // The label is resolved like the message: a resource id other than -1 wins over
                // the text.
                CharSequence charSequence = SnackbarBuilder.this.resolveMessage(snackbar.getContext(), action.text, action.textResId);
                snackbar.setAction(charSequence, view -> onActionClicked(action, snackbar, view));
            }

            // A null listener leaves the click with no callback.
            private void onActionClicked(Action action, Snackbar snackbar, View view) {
                ActionCallback callback = action.listener;
                if (callback != null) {
                    callback.onAction(snackbar);
                }
            }
        });
    }

    private Snackbar buildSnackbar(View view) {
        // String.valueOf turns a null message into the text "null" before HTML parsing, but when
        // messageResId is set resolveMessage returns the resource string instead, so
        // resource-based builders never show it.
        Snackbar snackbar = Snackbar.make(view, resolveMessage(view.getContext(), Html.fromHtml(String.valueOf(this.message), 0), this.messageResId), this.duration);
        applyBackground(snackbar);
        applyTextStyle(snackbar);
        configureSnackbar(snackbar);
        // Runs after configureSnackbar has set the action text appearance, so an explicit action
        // color replaces the style's color.
        applyActionTextColor(snackbar);
        applyMargins(snackbar);
        applyCallback(snackbar);
        return snackbar;
    }

    /**
     * Direct color first, then the resource, else -1; for example after setTextColorRes(id), color
     * is -1, so getColor(id) is returned.
     */
    private int resolveColor(Context context, int color, int rColor) {
        if (color != -1) {
            return color;
        }
        if (rColor != -1) {
            return context.getResources().getColor(rColor);
        }
        return -1;
    }

    /**
     * A missing id gives 0 instead of throwing; the float dimension is truncated, so 16.8 px
     * becomes 16.
     */
    private int resolveDimension(Context context, int resId) {
        try {
            return (int) context.getResources().getDimension(resId);
        } catch (Resources.NotFoundException nfe) {
            return 0;
        }
    }

    public static SnackbarBuilder make(int messageResId2, int duration2) {
        return new SnackbarBuilder(messageResId2, duration2);
    }

    public SnackbarBuilder setTextColor(int textColor2) {
        this.textColor = textColor2;
        this.textColorRes = -1;
        return this;
    }

    public SnackbarBuilder setTextColorRes(int textColorRes2) {
        this.textColor = -1;
        this.textColorRes = textColorRes2;
        return this;
    }

    /**
     * The Snackbar is built on the calling thread but shown later through a main-looper post, so
     * the returned instance may not be visible yet; a null view is logged and yields null.
     */
    public Snackbar show(View view) {
        if (view != null) {
            final Snackbar snackbar = buildSnackbar(view);
            new Handler(Looper.getMainLooper()).post(snackbar::show);
            return snackbar;
        }
        Logger.e(new IllegalStateException("Snackbar can't be shown in NULL View"));
        return null;
    }

    void applyActionTextColor(Snackbar snackbar) {
        int color = resolveColor(snackbar.getContext(), this.actionColor, this.actionColorRes);
        if (color != -1) {
            snackbar.setActionTextColor(color);
        }
    }

    /**
     * A resolved color wins over backgroundRes; if neither is set, the Snackbar keeps its own
     * background.
     */
    void applyBackground(Snackbar snackbar) {
        int colorValue = resolveColor(snackbar.getContext(), this.backgroundColor, this.backgroundColorRes);
        if (colorValue != -1) {
            snackbar.getView().setBackgroundColor(colorValue);
        } else if (this.backgroundRes != -1) {
            snackbar.getView().setBackgroundResource(this.backgroundRes);
        }
    }

    void applyCallback(Snackbar snackbar) {
        Snackbar.Callback callback = this.callback;
        if (callback != null) {
            snackbar.addCallback(callback);
        }
    }

    /**
     * Casts the Snackbar view's layout params to MarginLayoutParams; pixel margins take priority
     * over dimension margins.
     */
    void applyMargins(Snackbar snackbar) {
        if (this.marginRect != null) {
            ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).setMargins(this.marginRect.left, this.marginRect.top, this.marginRect.right, this.marginRect.bottom);
        } else if (this.marginDimenRect != null) {
            int left = resolveDimension(snackbar.getContext(), this.marginDimenRect.left);
            int top = resolveDimension(snackbar.getContext(), this.marginDimenRect.top);
            int right = resolveDimension(snackbar.getContext(), this.marginDimenRect.right);
            int bottom = resolveDimension(snackbar.getContext(), this.marginDimenRect.bottom);
            ((ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams()).setMargins(left, top, right, bottom);
        }
    }

    /**
     * In automation mode the message view, its parent, its grandparent and the action button get
     * content descriptions; color and max lines are set before the message text appearance.
     */
    void applyTextStyle(Snackbar snackbar) {
        TextView messageTv = (TextView) snackbar.getView().findViewById(SnackbarViewIds.snackbarText);
        View actionBtn = snackbar.getView().findViewById(SnackbarViewIds.snackbarAction);
        View messageView = (View) messageTv.getParent();
        View containerView = (View) messageView.getParent();
        Context context = snackbar.getContext();
        if (AutomationMode.isEnabled(context)) {
            containerView.setContentDescription("prompt-message-root");
            messageTv.setContentDescription(context.getString(StringIds.messageContentDescription));
            messageView.setContentDescription("prompt-message-tv-root");
            actionBtn.setContentDescription("prompt-message-action-button");
        }
        int color = resolveColor(context, this.textColor, this.textColorRes);
        if (color != -1) {
            messageTv.setTextColor(color);
        }
        int lines = this.maxLines;
        if (lines > 0) {
            messageTv.setMaxLines(lines);
        }
        messageTv.setTextAppearance(StyleIds.messageTextStyle);
    }

    /**
     * Shared by message and action labels: any id other than -1 is looked up as a string.
     */
    CharSequence resolveMessage(Context context, CharSequence message2, int messageResId2) {
        return messageResId2 != -1 ? context.getString(messageResId2) : message2;
    }

    /**
     * Top is -1, which is not a dimension id, so resolveDimension catches the lookup failure and
     * the top margin becomes 0 while left, right and bottom use defaultPadding.
     */
    void applyDefaults() {
        setTextColorRes(ColorIds.defaultTextColor);
        int defaultPadding = DimenIds.defaultPadding;
        setMarginsDimen(defaultPadding, -1, defaultPadding, defaultPadding);
    }

    /**
     * Replaces any earlier regular action.
     */
    public SnackbarBuilder setAction(int actionRes, ActionCallback actionListener) {
        this.action = new Action(actionRes, actionListener);
        return this;
    }

    public SnackbarBuilder setAction(String actionText, ActionCallback actionListener) {
        this.action = new Action(actionText, actionListener);
        return this;
    }

    public SnackbarBuilder setActionColor(int actionColor2) {
        this.actionColor = actionColor2;
        this.actionColorRes = -1;
        return this;
    }

    public SnackbarBuilder setActionColorRes(int actionColorRes2) {
        this.actionColor = -1;
        this.actionColorRes = actionColorRes2;
        return this;
    }

    public SnackbarBuilder setBackgroundColor(int backgroundColor2) {
        this.backgroundColor = backgroundColor2;
        this.backgroundColorRes = -1;
        this.backgroundRes = -1;
        return this;
    }

    public SnackbarBuilder setBackgroundRes(int backgroundRes2) {
        this.backgroundColor = -1;
        this.backgroundColorRes = -1;
        this.backgroundRes = backgroundRes2;
        return this;
    }

    public SnackbarBuilder setCallback(Snackbar.Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setDuration(int duration2) {
        this.duration = duration2;
    }

    /**
     * Only a string-resource label is offered for the ellipsis action.
     */
    public SnackbarBuilder setEllipsisAction(int actionRes, ActionCallback actionListener) {
        this.ellipsisAction = new Action(actionRes, actionListener);
        return this;
    }

    public SnackbarBuilder setMargins(int left, int top, int right, int bottom) {
        this.marginRect = new Rect(left, top, right, bottom);
        this.marginDimenRect = null;
        return this;
    }

    public SnackbarBuilder setMarginsDimen(int left, int top, int right, int bottom) {
        this.marginRect = null;
        this.marginDimenRect = new Rect(left, top, right, bottom);
        return this;
    }

    /**
     * Values of 0 or below leave the view's default; a truncated message can still be set to 5
     * lines later in configureSnackbar.
     */
    public SnackbarBuilder setMaxLines(int maxLines2) {
        this.maxLines = maxLines2;
        return this;
    }
}
