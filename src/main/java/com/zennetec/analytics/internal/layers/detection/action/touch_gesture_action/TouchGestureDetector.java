/*
 * Turns tracked touch gestures into action records that describe which widget was touched, what it
 * showed and where it sits in the view tree. Gestures, menu item events and screen changes arrive
 * through event bus subscriptions. A gesture is resolved to a target view by hit-testing against
 * the root view from the window listener. The target's widget type decides the action type, the
 * value and the hit path. Values may be plain text or deferred suppliers that snapshot a bitmap
 * now, then later hash it and save it when an offline rule for the current screen lists that hash.
 * A pending menu event is held between calls and is consumed by the next action gesture, and
 * createHooks must run before any gesture that needs hit-testing.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zennetec.analytics.Dimension;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionRecord;
import com.zennetec.analytics.internal.layers.detection.action.broadcasts.ActionType;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuItemEvent;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureEvent;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureInfo;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.network.ServerSettings;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.CollectionUtils;
import com.zennetec.analytics.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.StringUtils;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.ViewHitTester;
import com.zennetec.analytics.internal.utils.ViewType;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.functional.Converter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function0;

public class TouchGestureDetector extends DetectionLayer {
    /**
     * Assigned only in createHooks; every hit test reads its root view, so gestures that reach a
     * hit test before the hooks exist would dereference null.
     */
    private WindowEventListener rootProvider;
    private final DetectionHost host;
    /**
     * Last screen name seen in a ScreenChangeEvent; while it is still null, saveScreenshot matches
     * only rules whose host is null or empty.
     */
    private String currentScreen;
    /**
     * Set by a MenuItemEvent and cleared by resolveAction once the next action gesture has been
     * built from it, so one menu event labels at most one gesture.
     */
    private MenuItemEvent pendingMenuEvent;
    public static final String EMPTY = "";
    /**
     * Shared by encodeBitmapLater and saveScreenshot; each restarts it before the section it
     * measures, so every logged duration covers only that call.
     */
    ElapsedTimer timer = new ElapsedTimer();
    /**
     * Starts from ResultCode.DEFAULT, which applyResult treats as "report only if the gesture has
     * a special action".
     */
    private ActionResolver resolver = new ActionResolver(ResultCode.DEFAULT);

    public TouchGestureDetector(EventBus eventBus, DetectionHost host) {
        super(eventBus);
        this.host = host;
    }

    @Override
    public LifecycleHook[] createHooks() {
        // The listener is kept in rootProvider as well as returned as the single hook, because hit
        // tests later need its root view.
        rootProvider = new WindowEventListener(host);
        return new LifecycleHook[]{
                rootProvider,
        };
    }

    /**
     * Non-trackable gestures are dropped. Non-action gestures only have their reportability
     * decided. Action gestures become a posted record. Any exception during resolution is logged
     * here and does not leave this handler.
     */
    public void onGesture(GestureEvent event) {
        if (!event.isTrackable()) {
            return;
        }

        if (!event.isActionGesture()) {
            // Hit-tests only so applyResult can judge the touched view; no record is built for
            // these gestures.
            View hitView = ViewHitTester.hitTestEvent(event.getInfo().getMotionEvent(), rootProvider.getView());
            applyResult(event, hitView);
            return;
        }

        try {
            ActionRecord record = resolveAction(event);
            if (record != null) {
                // The record keeps a reference to the originating event before it is posted.
                record.setTouchHandler(event);
                postQuietly(record);
            } else {
                Logger.debug(EMPTY, TapDetector.decryptString(""));
            }
        } catch (Exception e) {
            AnalyticsLog.logException(e, SdkPreferences.decode(""));
        }
    }

    /**
     * A pending menu event wins over the touched view. Otherwise the view is found, reportability
     * is applied, and a record is built for that view's type.
     */
    protected ActionRecord resolveAction(GestureEvent event) {
        GestureInfo gestureInfo = event.getInfo();
        MotionEvent motionEvent = gestureInfo.getMotionEvent();

        if (pendingMenuEvent != null) {
            // The record is built before the field is cleared because buildMenuAction reads the
            // pending event's item.
            ActionRecord record = buildMenuAction(motionEvent);
            pendingMenuEvent = null;
            return record;
        }

        View targetView = gestureInfo.getView();
        if (targetView == null) {
            targetView = ViewHitTester.hitTestEvent(motionEvent, rootProvider.getView());
        } else if (targetView instanceof ViewGroup) {
            targetView = ViewHitTester.hitTestEvent(motionEvent, rootProvider.getView());
        }
        if (ViewHitTester.isInputView(targetView)) {
            // Input views are reported through the menu path; since no menu event is pending here,
            // that path hit-tests the motion again to find the view.
            return buildMenuAction(motionEvent);
        }

        // Called before the null check so reportability is still decided when nothing was hit.
        applyResult(event, targetView);
        if (targetView == null) {
            return null;
        }

        return buildActionForView(targetView, event, motionEvent);
    }

    /**
     * Maps the resolver's verdict onto the event: ALLOW leaves it reportable, BLOCK always clears
     * it, and any other code clears it unless the gesture has a special action, e.g. DEFAULT with
     * no special action gives setReportable(false).
     */
    private void applyResult(GestureEvent event, View targetView) {
        ResultCode result = resolver.resolve(targetView, event.getGestureKind());
        boolean hasSpecialAction = event.getInfo().hasSpecialAction();
        Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""),
                result.name(), hasSpecialAction);

        switch (result) {
            case ALLOW:
                break;
            case BLOCK:
                event.setReportable(false);
                break;
            default:
                if (!hasSpecialAction) {
                    event.setReportable(false);
                }
                break;
        }
    }

    /**
     * Climbs to the interactive ancestor, stores its screen bounds on the event, then tries widget
     * kinds in a fixed order where the first match builds the record. SeekBar, list, tab, image
     * group and EditText are checked before the generic button test, so those get their
     * specialised values. When neither the ancestor nor the view is button-like, a plain TextView
     * is still reported by its text. Anything else yields null, but the bounds are already set.
     */
    protected ActionRecord buildActionForView(View view, GestureEvent event,
            MotionEvent motionEvent) {
        View candidate = ViewHitTester.findInteractiveAncestor(view);
        Rect rect = resolveBounds(view, candidate);
        event.setBounds(rect);

        if (candidate instanceof SeekBar) {
            return buildSeekBarAction(candidate);
        }
        if (candidate instanceof AbsListView) {
            return buildListItemAction(motionEvent, candidate);
        }
        if (candidate instanceof TabWidget) {
            return buildTabAction(view, (TabWidget) candidate);
        }
        if (ViewHitTester.isRegisteredAs(ViewType.IMAGE_GROUP, candidate)) {
            return buildImageGroupAction(view, (ViewGroup) candidate);
        }
        if (candidate instanceof EditText) {
            return buildEditTextAction(candidate);
        }
        if (ViewHitTester.isButtonLike(candidate)) {
            return buildViewAction(candidate);
        }
        // Falls back to the originally touched view when its ancestor did not qualify.
        if (ViewHitTester.isButtonLike(view)) {
            return buildViewAction(view);
        }
        if (view instanceof TextView) {
            return buildViewAction(view);
        }

        return null;
    }

    /**
     * Chooses which view's visible rectangle describes the touch. For an input view or a pending
     * menu, it takes the result view, or the list row holding the touched view. For a tab widget,
     * it takes the tab holding the touched view. For a labeled view, it takes that view. Otherwise
     * it takes the outermost scrollable, then the clickable ancestor, then the touched view
     * itself. Returns null when roaming is not allowed or when any step throws, so bounds are then
     * simply absent.
     */
    private Rect resolveBounds(View originalView, View resultView) {
        if (!OfflineController.getInstance().isAllowRoaming()) {
            return null;
        }

        try {
            boolean hasPendingMenu = pendingMenuEvent != null;
            View boundsTarget;

            if (ViewHitTester.isInputView(resultView) || hasPendingMenu) {
                if (hasPendingMenu && (resultView instanceof AbsListView)) {
                    boundsTarget = ViewHitTester.findChildContaining((ViewGroup) resultView, originalView);
                } else {
                    boundsTarget = resultView;
                }
            } else if (resultView instanceof TabWidget) {
                boundsTarget = ViewHitTester.findChildContaining((ViewGroup) resultView, originalView);
            } else if (ViewHitTester.isRegisteredAs(ViewType.LABELED,
                    resultView)) {
                boundsTarget = resultView;
            } else {
                boundsTarget = ViewHitTester.findOutermostScrollable(originalView);
                if (boundsTarget == null) {
                    View ancestor = ViewHitTester.findClickableAncestor(originalView);
                    boundsTarget = ancestor != null ? ancestor : originalView;
                }
            }

            Rect bounds = ViewHitTester.getVisibleScreenRect(boundsTarget);
            Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""),
                    ViewHitTester.describeView(boundsTarget));
            // The visible screen rectangle is passed through rotateRect before it is returned.
            return ViewHitTester.rotateRect(bounds);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Kept as a plain static call so resolveTitle can run it on the main thread through
     * computeOnMain.
     */
    private static List findImageViews(ViewGroup group) {
        return ViewHitTester.collectViewsOfType(group, ImageView.class);
    }

    /**
     * Reports the tab that contains the touched view. The widget's hit path gets the tab's child
     * index formatted onto it; when childIndex returns -1, the path is left unchanged. The tab's
     * value is its visible text or a deferred image.
     */
    private ActionRecord buildTabAction(View view, TabWidget tabWidget) {
        View firstChild = ViewHitTester.findChildContaining(tabWidget, view);

        String hitPath = ViewHitTester.computeHitPath(tabWidget, false, ViewHitTester.toTypeList(TabWidget.class));
        int index = ViewHitTester.childIndex(tabWidget, firstChild);
        if (index != -1) {
            hitPath = String.format(Locale.US, TapDetector.decryptString(""), hitPath, index);
        }
        Object value = getViewValue(firstChild);

        return new ActionRecord(ActionType.TAP, value, hitPath, firstChild,
                Arrays.asList(firstChild.getClass()));
    }

    /**
     * Only EditText or ImageView taps inside an image group produce a record; any other view gives
     * null. The title is resolved now for text, or later when the value is a deferred image.
     */
    private ActionRecord buildImageGroupAction(View view, ViewGroup imageGroup) {
        if (!(view instanceof EditText) && !(view instanceof ImageView)) {
            return null;
        }

        // A fresh list is built so adding ImageView does not change the shared button type list.
        List hitTypes = new ArrayList(ViewHitTester.getButtonTypes());
        hitTypes.add(ImageView.class);

        Object titleValue = resolveLazy(getViewValue(view), (screenTitle) -> resolveTitle(imageGroup, screenTitle));
        String hitPath = ViewHitTester.computeHitPath(view, true, hitTypes);
        return new ActionRecord(ActionType.TAP, titleValue, hitPath, view,
                CollectionUtils.appendAll(ViewHitTester.getButtonTypes(), ImageView.class));
    }

    /**
     * A non-blank title is kept as is. Otherwise the group's image views are collected on the main
     * thread. With more than two images, the second one (index 1) is captured and encoded
     * immediately, e.g. three images use images.get(1). With two or fewer, or on any Throwable,
     * the blank input is returned.
     */
    private String resolveTitle(ViewGroup imageGroup, String screenTitle) {
        if (!StringUtils.isBlank(screenTitle)) {
            return screenTitle;
        }

        try {
            List images = ThreadUtils.computeOnMain(() -> findImageViews(imageGroup));
            if (images.size() > 2) {
                Function0<String> supplier = encodeViewLater((View) images.get(1));
                return (String) supplier.invoke();
            }
        } catch (Throwable e) {
            AnalyticsLog.logException(e, TapDetector.decryptString(""));
        }

        return screenTitle;
    }

    /**
     * Text input is recorded with a null value, so the typed content is never part of the record.
     */
    private ActionRecord buildEditTextAction(View editText) {
        String hitPath = ViewHitTester.computeHitPath(editText, false,
                ViewHitTester.toTypeList(EditText.class));
        return new ActionRecord(ActionType.TEXT_INPUT, null, hitPath,
                editText, Arrays.asList(EditText.class));
    }

    /**
     * Uses the pending menu item when one exists; its action view is preferred, and otherwise the
     * view is found by hit-testing the motion, which is the only source when no menu event is
     * pending.
     */
    private ActionRecord buildMenuAction(MotionEvent motionEvent) {
        MenuItem menuItem = pendingMenuEvent == null ? null : pendingMenuEvent.item;
        View menuView =
                (menuItem != null && menuItem.getActionView() != null)
                        ? menuItem.getActionView()
                        : ViewHitTester.hitTestEvent(motionEvent, rootProvider.getView());
        Object titleValue = resolveMenuLabel(menuItem, menuView);
        String hitPath = ViewHitTester.describeButtonPath(menuView);
        return new ActionRecord(ActionType.TAP, titleValue, hitPath,
                menuView, ViewHitTester.getButtonTypes());
    }

    /**
     * Picks action type, value and hit path by checking widget kinds in order, and the first match
     * wins. CheckBox and Switch become TOGGLE with their checked state as "true" or "false". Other
     * kinds are TAP, valued by text, a deferred bitmap, a menu label or visible content. The final
     * branch reads the view as a TextView, so any other view type must match an earlier branch.
     */
    private ActionRecord buildViewAction(View view) {
        ActionType type;
        Object value;
        String hitPath;

        if (view instanceof CheckBox) {
            type = ActionType.TOGGLE;
            value = Boolean.toString(((CheckBox) view).isChecked());
            hitPath = ViewHitTester.computeHitPath(view, false, ViewHitTester.toTypeList(CheckBox.class));
        } else if (view instanceof RadioButton) {
            type = ActionType.TAP;
            value = ((RadioButton) view).getText().toString();
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (view instanceof ToggleButton) {
            type = ActionType.TAP;
            value = ((Button) view).getText().toString();
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (view instanceof Switch) {
            type = ActionType.TOGGLE;
            value = Boolean.toString(((Switch) view).isChecked());
            hitPath = ViewHitTester.computeHitPath(view, false, ViewHitTester.toTypeList(Switch.class));
        } else if (ViewHitTester.isRegisteredAs(ViewType.IMAGE, view)) {
            type = ActionType.TAP;
            value = encodeViewLater(view);
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (ViewHitTester.isRegisteredAs(ViewType.MENU_ITEM, view)) {
            type = ActionType.TAP;
            value = resolveMenuLabel(ViewHitTester.getMenuItem(view), view);
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (ViewHitTester.isRegisteredAs(ViewType.IMAGE_CONTAINER, view)) {
            type = ActionType.TAP;
            List images = ViewHitTester.collectViewsOfType(view, ImageView.class);
            // Two images take the second, one image takes the only one, and zero or three or more
            // leave the value null.
            if (images.size() == 2) {
                value = encodeViewLater((View) images.get(1));
            } else if (images.size() == 1) {
                value = encodeViewLater((View) images.get(0));
            } else {
                value = null;
            }
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (ViewHitTester.isRegisteredAs(ViewType.ICON, view)) {
            type = ActionType.TAP;
            // The icon bitmap is encoded later, and a blank encoding result is swapped for the
            // fixed text from emptyIfBlank.
            value = resolveLazy(encodeImageLater(ViewHitTester.findVisibleImage(view)), s -> {
                return emptyIfBlank(s);
            });
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (ViewHitTester.isRegisteredAs(ViewType.LABELED, view)) {
            type = ActionType.TAP;
            value = getViewValue(view);
            hitPath = ViewHitTester.describeButtonPath(view);
        } else if (view instanceof ImageButton) {
            type = ActionType.TAP;
            value = encodeViewLater(view);
            hitPath = ViewHitTester.describeButtonPath(view);
        } else {
            type = ActionType.TAP;
            value = ((TextView) view).getText().toString();
            hitPath = ViewHitTester.describeButtonPath(view);
        }

        return new ActionRecord(type, value, hitPath, view,
                ViewHitTester.getButtonTypes());
    }

    /**
     * Supplies a fixed replacement whenever the encoded icon string is null or blank.
     */
    private static String emptyIfBlank(String s) {
        return StringUtils.isBlank(s) ? TapDetector.decryptString("") : s;
    }

    /**
     * Maps the pointer's y coordinate to a list position. The y value is narrowed to short first,
     * so it is exact only up to 32767 pixels. The hit path is computed before the check, but a
     * negative position still yields null. Otherwise the position is formatted into the value of a
     * LIST_SELECT record.
     */
    private ActionRecord buildListItemAction(MotionEvent motionEvent,
            View listView) {
        AbsListView abstractList = (AbsListView) listView;
        int position = ViewHitTester.pointToPosition(abstractList,
                (short) motionEvent.getY(motionEvent.getActionIndex()));
        String hitPath = ViewHitTester.computeHitPath(
                abstractList, false, ViewHitTester.toTypeList(AbsListView.class));
        if (position < 0) {
            return null;
        }

        String path = String.format(Locale.US, SdkPreferences.decode(""), position);
        return new ActionRecord(ActionType.LIST_SELECT, path, hitPath,
                listView, Arrays.asList(AbsListView.class));
    }

    /**
     * Reports the slider's current progress as a decimal string, e.g. progress 40 gives "40".
     */
    private ActionRecord buildSeekBarAction(View view) {
        String hitPath = ViewHitTester.computeHitPath(view, false,
                ViewHitTester.toTypeList(SeekBar.class));
        String value = Integer.toString(((SeekBar) view).getProgress());
        return new ActionRecord(ActionType.SLIDE, value, hitPath,
                view, Arrays.asList(SeekBar.class));
    }

    /**
     * Prefers a non-blank item title, then the item's icon as a deferred bitmap (null if it has
     * none), then EMPTY when there is no item. The result goes through fallbackLabel, now for
     * strings and null, or wrapped with the supplier otherwise.
     */
    private Object resolveMenuLabel(MenuItem menuItem, View view) {
        Object value;
        if (menuItem != null && !StringUtils.isNullOrBlank(menuItem.getTitle())) {
            value = menuItem.getTitle().toString();
        } else if (menuItem != null) {
            value = encodeDrawableLater(menuItem.getIcon());
        } else {
            value = EMPTY;
        }

        return resolveLazy(value, input -> fallbackLabel(view, input));
    }

    /**
     * A non-blank label wins. Otherwise the view's visible compound drawable or background is
     * encoded and invoked at once. When the view has neither, null is returned.
     */
    private String fallbackLabel(View view, String input) {
        if (!StringUtils.isBlank(input)) {
            return input;
        }

        Function0<String> supplier = encodeBackgroundLater(view);
        if (supplier != null) {
            return supplier.invoke();
        }
        return null;
    }

    /**
     * Accepts the three value shapes used here. Null or a String goes through the converter now. A
     * Function0 is wrapped with the converter in a StringSupplierAdapter. Any other object gives
     * null.
     */
    private Object resolveLazy(Object prop, Converter<String, String> converter) {
        if (prop == null || prop instanceof String) {
            return converter.apply((String) prop);
        } else if (!(prop instanceof Function0)) {
            return null;
        } else {
            return new StringSupplierAdapter(this, converter, prop);
        }
    }

    /**
     * Returns visible text when it is non-blank. Otherwise it returns a deferred encoding of a
     * visible image, or null when there is none, which matches the shapes resolveLazy accepts.
     */
    public Object getViewValue(View view) {
        String text = ViewHitTester.findVisibleText(view);
        if (StringUtils.isBlank(text)) {
            ImageView imageView = ViewHitTester.findVisibleImage(view);
            return encodeImageLater(imageView);
        }
        return text;
    }

    public Function0<String> encodeViewLater(View view) {
        // The bitmap is captured now, not when the supplier runs; a null view or failed capture
        // yields null.
        return view == null ? null : encodeBitmapLater(ViewHitTester.captureViewBitmap(view));
    }

    public Function0<String> encodeImageLater(ImageView view) {
        return view == null ? null : encodeViewLater(view);
    }

    public Function0<String> encodeDrawableLater(Drawable drawable) {
        return drawable == null
                ? null
                : encodeBitmapLater(ViewHitTester.drawableToBitmap(drawable));
    }

    /**
     * For a TextView, the first visible compound drawable in left, top, right, bottom order wins.
     * Otherwise the visible background is used, and null is returned when neither is visible.
     */
    public Function0<String> encodeBackgroundLater(View view) {
        if (view == null) {
            return null;
        }

        if (view instanceof TextView) {
            // 0-left, 1-top, 2-right, 3-bottom
            Drawable[] drawables = ((TextView) view).getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (ViewHitTester.isDrawableVisible(drawable)) {
                    return encodeDrawableLater(drawable);
                }
            }
        }

        Drawable background = view.getBackground();
        if (ViewHitTester.isDrawableVisible(background)) {
            return encodeDrawableLater(background);
        }
        return null;
    }

    /**
     * Copies the bitmap immediately into an immutable snapshot, so later changes to the source do
     * not affect the supplier. Because saveScreenshot recycles that copy, each supplier is meant
     * to be invoked once.
     */
    private Function0<String> encodeBitmapLater(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        timer.restart();
        Bitmap copy = bitmap.copy(bitmap.getConfig(), false);
        Logger.debug(EMPTY, SdkPreferences.decode(""), timer.elapsedMillis());
        return () -> saveScreenshot(copy);
    }

    /**
     * Hashes the snapshot and, with an SDK context present, saves it once for every rule whose
     * host matches the current screen and whose fallback host list contains the hash string.
     * Returns the hash formatted into a label, or null when the hash fails, the context is absent
     * or a save throws. The finally block recycles the snapshot on every path, including early
     * returns.
     */
    private String saveScreenshot(Bitmap bitmap) {
        try {
            timer.restart();
            byte[] hashBytes = computeHash(bitmap);
            if (hashBytes == null) {
                return null;
            }

            // Flag 0 is Base64.DEFAULT, so this string must be built the same way as the entries
            // in each rule's fallback host list for contains to match.
            String hash = Base64.encodeToString(hashBytes, 0);
            Logger.logFormatted(Logger.LEVEL_DEBUG, TapDetector.decryptString(""), hash);

            SdkContext sdk = SNAnalytics.currInstanceContext;
            if (sdk != null) {
                for (ServerSettings rule : OfflineController.getInstance().getRuleList()) {
                    // A rule applies to the current screen by host name; before any screen is
                    // known, only rules without a host apply.
                    boolean isCurrentScreen = currentScreen == null
                            ? rule.getHost() == null || rule.getHost().length() <= 0
                            : currentScreen.equals(rule.getHost());
                    if (!isCurrentScreen || !rule.getFallbackHosts().contains(hash)) {
                        continue;
                    }

                    try {
                        String path = String.format(Locale.US, TapDetector.decryptString(""),
                                OfflineController.getInstance().getHostName(),
                                rule.getApiKey(), "png");
                        sdk.getStorage()
                                .saveBitmap(path, bitmap);
                    } catch (IOException e) {
                        AnalyticsLog.logException(e, SdkPreferences.decode(""));
                        return null;
                    }
                }

                return String.format(SdkPreferences.decode(""), hash);
            }
        } finally {
            bitmap.recycle();
            Logger.debug(EMPTY, SdkPreferences.decode(""), timer.elapsedMillis());
        }

        return null;
    }

    /**
     * Builds a 72-byte fingerprint. The source is scaled to an 8x8 or 16x4 grid, and both grids
     * have 64 cells. The grid whose ratio is nearer the source ratio is chosen, and an exact tie
     * picks 16x4 because the comparison is strict. Bytes 0 to 63 hold grey levels row by row, and
     * bytes 64 to 71 mark fully transparent cells. A null or zero-sized bitmap returns null before
     * the division.
     */
    public static byte[] computeHash(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            Logger.logFine(Logger.LEVEL_INFO, SdkPreferences.decode(""));
            return null;
        }

        double sourceRatio = (double) bitmap.getWidth() / bitmap.getHeight();
        Dimension dim16x4 = new Dimension(16, 4);
        Dimension dim8x8 = new Dimension(8, 8);
        Dimension targetSize = Math.abs(sourceRatio - dim8x8.getRatio()) < Math
                .abs(sourceRatio - dim16x4.getRatio()) ? dim8x8
                : dim16x4;

        // 64 greyscale bytes followed by an 8-byte mask of fully transparent pixels
        Bitmap greyscale = scaleBitmap(bitmap, targetSize, true);
        byte[] data = new byte[72];

        for (int y = 0; y < greyscale.getHeight(); ++y) {
            for (int x = 0; x < greyscale.getWidth(); ++x) {
                // With saturation zero the red, green and blue channels are equal, so the red
                // channel alone is the grey level.
                data[y * greyscale.getWidth() + x] = (byte) Color.red(greyscale.getPixel(x, y));
            }
        }

        // Scaled again without the white backdrop, so alpha survives and transparent cells can be
        // detected.
        Bitmap transparency = scaleBitmap(bitmap, targetSize, false);
        for (int y = 0; y < transparency.getHeight(); ++y) {
            for (int x = 0; x < transparency.getWidth(); ++x) {
                if (Color.alpha(transparency.getPixel(x, y)) == 0) {
                    int index = y * transparency.getWidth() + x;
                    // Cell index i sets bit 7 - i % 8 of byte 64 + i / 8, most significant bit
                    // first; e.g. index 10 sets 0x20 in byte 65.
                    data[64 + index / 8] |= 1 << 7 - index % 8;
                }
            }
        }

        return data;
    }

    /**
     * Draws the whole source into a new ARGB_8888 bitmap of the grid size with filtering enabled
     * for smoother downscaling. In greyscale mode, the draw is desaturated and painted over white,
     * so transparent pixels read as white instead of black.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, Dimension dimension, boolean greyscale) {
        Bitmap newBitmap = Bitmap.createBitmap(dimension.getWidth(), dimension.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        // DENSITY_NONE keeps density scaling from altering the source-to-destination mapping, so
        // only the two rectangles decide the scale.
        canvas.setDensity(Bitmap.DENSITY_NONE);

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        if (greyscale) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);

            canvas.drawColor(Color.WHITE);
        }

        // The following usings for downscaling
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, dimension.getWidth(), dimension.getHeight());
        canvas.drawBitmap(bitmap, src, dst, paint);
        return newBitmap;
    }

    @Override
    protected void subscribeToBroadcasts() {
        // The base subscriptions are kept, and this detector's handlers are added after them.
        super.subscribeToBroadcasts();
        subscribe(MenuItemEvent.class, v -> setMenuEvent(v));
        // The gesture handler is registered with priority Integer.MAX_VALUE / 2, which is
        // 1073741823.
        subscribeWithPriority(GestureEvent.class, this::onGesture,
                Integer.MAX_VALUE / 2);
        subscribe(ScreenChangeEvent.class, v -> onScreenChange(v));
    }

    /**
     * Stored only; the next action gesture consumes and clears it.
     */
    private void setMenuEvent(MenuItemEvent menuEvent) {
        this.pendingMenuEvent = menuEvent;
    }

    /**
     * Only the name is kept, for matching offline rules when screenshots are saved.
     */
    private void onScreenChange(ScreenChangeEvent event) {
        currentScreen = event.getScreenName();
    }
}
