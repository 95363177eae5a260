/*
 * Finds, classifies and describes Android views for touch analytics by walking view trees in
 * screen coordinates. getVisibleScreenRect turns a view into a screen rectangle. The hit-test path
 * (hitTestEvent, hitTestRelative, hitTestAt, findHitView) walks down from a root, checking the
 * last-drawn child first. The collect and find helpers walk depth-first against type lists. Those
 * lists (scrollable, interactive, button, input and the per-ViewType groups) are static state that
 * the static initializer fills once through initTypeGroups, so every classifier relies on that
 * block having run. Other helpers rotate rectangles and points by the cached display rotation,
 * dump view trees, render bitmaps and resolve popup windows.
 */
package com.zennetec.analytics.internal.utils;

import static com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector.decryptString;
import static com.zennetec.analytics.internal.utils.MultiMaps.unscramble;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewKt;

import com.microsoft.intune.mam.client.widget.MAMPopupWindow;
import com.zennetec.analytics.Dimension;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.configs.OfflineController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Every member is static, and several methods share mutable static scratch buffers and type lists.
 */
public final class ViewHitTester {

     /**
      * Probes the four points one pixel inside each corner of the view's on-screen visible rect,
      * and reports a hit if isVisibleAt accepts any of them. Example: visible rect
      * (10,20)-(110,220) probes (11,21), (109,21), (11,219) and (109,219).
      */
     static boolean hasHitCorner(View view) {
        Rect rect = getVisibleScreenRect(view);
        // 最小2x2像素 不然没意义
        if (view.getWidth() < 2 || view.getHeight() < 2) {
            return false;
        } else {
            return isVisibleAt(view, rect.left + 1, rect.top + 1)
                    || isVisibleAt(view, rect.right - 1, rect.top + 1)
                    || isVisibleAt(view, rect.left + 1, rect.bottom - 1)
                    || isVisibleAt(view, rect.right - 1, rect.bottom - 1);
        }
    }

    /**
     * Scratch buffer for getLocationInWindow inside getWindowRect; because it is shared static
     * state, its values are only valid until the next call.
     */
    private static final int[] windowLocation = new int[2];
    /**
     * Scratch Rect filled by getWindowVisibleDisplayFrame in isWebViewMostlyVisible and
     * getActivityVisibleRect; getActivityVisibleRect can hand this same instance back, so a caller
     * that keeps it sees later overwrites.
     */
    private static final Rect visibleFrame = new Rect();

    /**
     * Compares by identity over direct children only, so grandchildren give -1, as do a null group
     * or a null view.
     */
    public static int childIndex(ViewGroup group, View view) {
        if (group != null && view != null) {
            for (int i = 0; i < group.getChildCount(); ++i) {
                if (group.getChildAt(i) == view) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Reads the view's MenuItem through ViewReflection; any Throwable, including a
     * ClassCastException when the reflected value is not a MenuItem, gives null.
     */
    public static MenuItem getMenuItem(View view) {
        if (view == null) {
            return null;
        }
        try {
            return (MenuItem) ViewReflection.getDeclaredFieldValue(view);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * True when the view is an instance of any class in buttonTypes, which the static block builds
     * from Button, ImageButton and the INPUT_BUTTON, ACTION, CLICKABLE, BUTTON and CONTROL groups.
     */
    public static boolean isButtonLike(View view) {
        return matchesAnyType(buttonTypes, view);
    }

    /**
     * Uses inputTypes, which holds only the INPUT_BUTTON and INPUT groups, so a plain EditText
     * matches only if one of those groups loaded it.
     */
    public static boolean isInputView(View view) {
        return matchesAnyType(inputTypes, view);
    }

     /**
      * Searches the view itself and all its descendants, and stops at the first match that is
      * shown and at least 1x1.
      */
     static boolean hasVisibleOfType(View view, Class<?> type) {
        List<View> matches = collectViewsOfType(view, type);
        if (matches != null && !matches.isEmpty()) {
            for (View candidate : matches) {
                // 可见且尺寸非零的view才算
                if (candidate.isShown() && candidate.getWidth() > 0 && candidate.getHeight() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts shown matches in the subtree, root included; unlike hasVisibleOfType, zero-size views
     * still count.
     */
    public static int countVisibleOfType(View view, Class<?> type) {
        List<View> matches = collectViewsOfType(view, type);
        int count = 0;
        if (matches != null && !matches.isEmpty()) {
            for (View candidate : matches) {
                if (candidate.isShown()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns the first shown, non-empty ImageView in depth-first pre-order (root, then children
     * by index), or null when there is none.
     */
    public static ImageView findVisibleImage(View view) {
        List<ImageView> images = collectViewsOfType(view, ImageView.class);
        if (!images.isEmpty()) {
            for (ImageView image : images) {
                if (image.isShown() && image.getWidth() > 0 && image.getHeight() > 0) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * Only views in the TAGGED group are probed. The reflective call must return a nonzero int. A
     * null result throws on unboxing and, like any other Exception, reads as false.
     */
    private static boolean hasTagFlag(View view) {
        if (view == null || !isRegisteredAs(ViewType.TAGGED, view)) {
            return false;
        } else {
            try {
                int tagValue = (Integer)ReflectionUtils.invokeMethod(view, unscramble(""), 0);
                return tagValue != 0;
            } catch (Exception e) {
                return false;
            }
        }
    }

     /**
      * Compares the WebView's full laid-out area, not its clipped area, against the window's
      * visible display frame area scaled by the OfflineController threshold. A null or hidden
      * WebView is rejected before any measuring.
      */
     static boolean isWebViewMostlyVisible(WebView webView) {
        if (webView == null || !webView.isShown()) {
            return false;
        } else {
           // 获取window边界
            View window = webView.getRootView();
            // Borrows the shared visibleFrame buffer instead of allocating a new Rect.
            Rect windowBounds = visibleFrame;
            window.getWindowVisibleDisplayFrame(windowBounds);
           // 计算heigh*width
            int visibleArea = webView.getWidth() * webView.getHeight();
            int windowArea = windowBounds.width() * windowBounds.height();
           // 达到配置的占比就判断为要处理的view
            return visibleArea >= windowArea * OfflineController.getInstance().getThreshold();
        }
    }

    // Reads a flag by reflection, only below API 28.
    private static boolean isLegacyFlagSet(View view) {
        // API 28 itself falls to the final else and returns false, so only levels below 28 ever
        // read the fields.
        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        if (SDK_INT > 28 || view == null) {
            return false;
        } else if (SDK_INT < 28) {
            try {
                // Reads a field declared on View, then a Boolean field of that object; only
                // Boolean.TRUE counts, so a null holder or a null flag gives false.
                Object fieldValue = ReflectionUtils.getFieldValueFrom(view, View.class, decryptString(""));
                boolean hasValue = fieldValue != null;
                return hasValue && Boolean.TRUE.equals(ReflectionUtils.getFieldValue(fieldValue, unscramble("")));
            } catch (Exception e) {
                // Reflection failures are logged and then reported as not set.
                AnalyticsLog.logException(e, decryptString(""));
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Only views in the STATEFUL group qualify. The method reads an inner object field, calls a
     * method on that object and reads a Boolean field on the view. Any reflection failure returns
     * false before the two flags are combined.
     */
    private static boolean isStatefulActive(View view) {
        if (view != null && isRegisteredAs(ViewType.STATEFUL, view)) {
            boolean innerFlag;
            boolean viewFlag;
            try {
                Object innerValue = ReflectionUtils.getFieldValue(view, decryptString(""));
                innerFlag = Boolean.TRUE.equals(ReflectionUtils.invokeMethod(innerValue, unscramble(""), 0));
                viewFlag = Boolean.TRUE.equals(ReflectionUtils.getFieldValue(view, decryptString("")));
            } catch (Exception e) {
                return false;
            }
            // Example: innerFlag false gives true whatever viewFlag is; innerFlag true needs
            // viewFlag true.
            return !innerFlag || viewFlag;
        } else {
            return false;
        }
    }

    /**
     * Looks for an unfinished ripple on a RippleDrawable background. API 28 and above, a
     * non-ripple background and any exception all give false.
     */
    private static boolean hasActiveRipple(View view) { // active
        if (view == null) {
            return false;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 28) {
            return false;
        }
        Drawable background = view.getBackground();
        if (!(background instanceof RippleDrawable)) {
            return false;
        }
        try {
            // The ripple counts as active straight away when the first field is non-null or the
            // second is Boolean.TRUE.
            boolean active = ReflectionUtils.getFieldValue(background, unscramble("")) != null || Boolean.TRUE.equals(ReflectionUtils.getFieldValue(background, decryptString("")));
            if (!active) {
                // Otherwise an integer count is read. A null count is logged and thrown, and the
                // catch below turns that into false.
                Integer count = (Integer) ReflectionUtils.getFieldValue(background, unscramble(""));
                if (count == null) {
                    decryptString("");
                    Logger.logFine(Logger.LEVEL_INFO, unscramble(""));
                    throw new IllegalStateException(decryptString(""));
                }
                // Below API 23 a positive count alone means active.
                if (sdkVersion < 23) {
                    return count > 0;
                }
                if (count > 0) {
                    // From API 23 the first count entries of the array are checked. Any entry
                    // whose reflected boolean method returns false makes the drawable active. If
                    // every entry returns true, the method returns active, which is false on this
                    // path.
                    Object[] entries = (Object[]) ReflectionUtils.getFieldValue(background, unscramble(""));
                    if (entries == null) {
                        decryptString("");
                        Logger.logFine(Logger.LEVEL_INFO, unscramble(""));
                        throw new IllegalStateException(decryptString(""));
                    }
                    for (int i = 0; i < count; i++) {
                        Object entry = entries[i];
                        // A null return fails on the boolean unboxing and is caught as false.
                        boolean result = (boolean) ReflectionUtils.invokeMethodWithTypes(entry, unscramble(""), null);
                        if (!result) {
                            return true;
                        }
                    }
                }
            }
            return active;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rotates a rect by the cached display rotation using the getDimension(true) size. PORTRAIT
     * and unknown rotations return the same instance. A null rect, or one narrower or shorter than
     * 1 px (empty or inverted), gives null.
     */
    public static Rect rotateRect(Rect rect) {
        if (rect == null) {
            return null;
        } else if (rect.width() >= 1 && rect.height() >= 1) {
            Dimension display = DeviceUtils.getDimensionsCache().getDimension(true);
            Constants rotation = DeviceUtils.getDimensionsCache().getDisplayInfo();
            if (rotation == Constants.PORTRAIT) {
                return rect;
            } else if (rotation == Constants.REVERSE_PORTRAIT) {
                // Half turn: both axes are mirrored, so the old right and bottom become the new
                // left and top, which keeps the rect ordered.
                return new Rect(
                        display.getWidth() - rect.right,
                        display.getHeight() - rect.bottom,
                        display.getWidth() - rect.left,
                        display.getHeight() - rect.top
                );
            } else if (rotation == Constants.LANDSCAPE) {
                // Example with display width 1080: rect (100,200)-(300,400) becomes (1080-400,
                // 100)-(1080-200, 300) = (680,100)-(880,300).
                return new Rect(
                        display.getWidth() - rect.bottom,
                        rect.left,
                        display.getWidth() - rect.top,
                        rect.right
                );
            } else if (rotation == Constants.REVERSE_LANDSCAPE) {
                // Example with display height 1920: rect (100,200)-(300,400) becomes (200,
                // 1920-300)-(400, 1920-100) = (200,1620)-(400,1820).
                return new Rect(
                        rect.top,
                        display.getHeight() - rect.right,
                        rect.bottom,
                        display.getHeight() - rect.left
                );
            } else {
                return rect;
            }
        } else {
            return null;
        }
    }

     /**
      * Applies the same per-rotation mapping as rotateRect to a single point, without null or size
      * checks. Example in LANDSCAPE with width 1080: (100,200) becomes (880,100). PORTRAIT and
      * unknown rotations return the input instance.
      */
     static Point rotatePointToDisplay(Point point) {
        Dimension display = DeviceUtils.getDimensionsCache().getDimension(true);
        Constants rotation = DeviceUtils.getDimensionsCache().getDisplayInfo();
        if (rotation == Constants.PORTRAIT) {
            return point;
        } else if (rotation == Constants.REVERSE_PORTRAIT) {
            return new Point(display.getWidth() - point.x, display.getHeight() - point.y);
        } else if (rotation == Constants.LANDSCAPE) {
            return new Point(display.getWidth() - point.y, point.x);
        } else {
            return rotation == Constants.REVERSE_LANDSCAPE ? new Point(point.y, display.getHeight() - point.x) : point;
        }
    }

    /**
     * 根据当前旋转方向计算屏幕区域
     * @return Rect
     */
    private static Rect computeScreenRect(Dimension[] list) {
        // The array needs at least two entries. When the two sizes differ, the rect sits at the
        // far corner for REVERSE_PORTRAIT and tablet LANDSCAPE, at the bottom edge for phone
        // REVERSE_LANDSCAPE, and at the origin otherwise. Example, REVERSE_PORTRAIT with 1080x1800
        // and 1080x1920: (0,120)-(1080,1920).
        Dimension sized = list[0];
        Dimension unrotated = list[1];
        switch (DeviceUtils.getDimensionsCache().getDisplayInfo()) {
            case PORTRAIT:
                return new Rect(0, 0, sized.getWidth(), sized.getHeight());
            case LANDSCAPE:
                return DeviceUtils.isTablet()
                        ? new Rect(
                        unrotated.getWidth() - sized.getWidth(),
                        unrotated.getHeight() - sized.getHeight(),
                        unrotated.getWidth(),
                        unrotated.getHeight()
                )
                        : new Rect(0, 0, sized.getWidth(), sized.getHeight());
            case REVERSE_PORTRAIT:
                return new Rect(
                        unrotated.getWidth() - sized.getWidth(),
                        unrotated.getHeight() - sized.getHeight(),
                        unrotated.getWidth(),
                        unrotated.getHeight()
                );
            case REVERSE_LANDSCAPE:
                return DeviceUtils.isTablet()
                        ? new Rect(0, 0, sized.getWidth(), sized.getHeight())
                        : new Rect(0, unrotated.getHeight() - sized.getHeight(), unrotated.getWidth(), unrotated.getHeight());
            default:
                return new Rect(0, 0, sized.getWidth(), sized.getHeight());
        }
    }

    /**
     * Passes true to getDimensions, while the non-limits branch of getActivityVisibleRect uses the
     * no-argument overload.
     */
    public static Rect getScreenBounds() {
        Dimension[] dimensions =  DeviceUtils.getDimensionsCache().getDimensions(true);
        return computeScreenRect(dimensions);
    }

    @TargetApi(11)
    private static boolean isVisibleAt(View view, int x, int y) {
        // Hit tests from the root view, so any view drawn over this one can capture the point.
        View hit = hitTestAt(view.getRootView(), x, y);
        // A hit on a view with alpha below 1 also counts as visible; otherwise the hit must be
        // exactly this view.
        if (hit != null && hit.getAlpha() < 1.0F) {
            return true;
        } else {
            return hit == view;
        }
    }

    /**
     * Requires a non-null, visible drawable whose current bounds are at least 1x1.
     */
    public static boolean isDrawableVisible(Drawable drawable) {
        return drawable != null
                && drawable.isVisible()
                && drawable.getBounds().width() > 0
                && drawable.getBounds().height() > 0;
    }

    /**
     * Turns view-local coordinates into screen coordinates by adding the visible rect's top-left
     * corner, then hit tests inside the view's subtree. Example: relX 50 with visible left 200
     * gives absX 250.
     */
    public static View hitTestRelative(short relX, short relY, View view) {
        Rect bounds = getVisibleScreenRect(view);
        // The sum is narrowed to short before it widens back to int.
        int absX = (short) (relX + bounds.left);
        int absY = (short) (relY + bounds.top);
        return hitTestAt(view, absX, absY);
    }

    public static View hitTestEvent(MotionEvent event, View view) {
        // Uses the pointer at getActionIndex, so on a secondary pointer-down the new finger's
        // position is used. The float is truncated toward zero and then narrowed to short.
        short relX = (short) (int) (event.getX(event.getActionIndex()));
        short relY = (short) (int) (event.getY(event.getActionIndex()));
        return hitTestRelative(relX, relY, view);
    }

    /**
     * Unless batch sending is on, first finds the innermost enabled, clickable view under the
     * point, then searches inside it accepting any view. The result is then the deepest view under
     * the point within that clickable view. With no clickable hit, or during batch sending, it
     * returns the deepest shown view under the point from the original root.
     */
    private static View hitTestAt(View view, int screenX, int screenY) {
        if (!OfflineController.getInstance().isBatchSending()) {
            View fallback = findHitView(view, screenX, screenY, false);
            if (fallback != null) {
                return findHitView(fallback, screenX, screenY, true);
            }
        }
        return findHitView(view, screenX, screenY, true);
    }

    /**
     * Views that are not shown, or whose visible screen rect lacks the point (edges inclusive),
     * prune their whole subtree. Children are tried from last to first, the ones drawn on top, and
     * a child hit beats its parent. With acceptAny false the parent must also be enabled and
     * clickable, else null goes back up and the next sibling is tried.
     */
    private static View findHitView(View root, int screenX, int screenY, boolean acceptAny) {
        if (root != null && root.isShown()) {
            if (rectContains(getVisibleScreenRect(root), screenX, screenY)) {
                if (root instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) root;

                    for (int i = group.getChildCount() - 1; i >= 0; --i) {
                        View child = group.getChildAt(i);
                        View hit = findHitView(child, screenX, screenY, acceptAny);
                        if (hit != null) {
                            return hit;
                        }
                    }
                }
                if (acceptAny || root.isEnabled() && root.isClickable()) {
                    return root;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Unlike Rect.contains, the right and bottom edges are inclusive, and an empty or inverted
     * rect contains nothing. Example: (0,0)-(100,50) contains (100,50) here but not under
     * Rect.contains.
     */
    public static boolean rectContains(Rect rect, int x, int y) {
        int left = rect.left;
        int right = rect.right;
        if (left < right) {
            int top = rect.top;
            int bottom = rect.bottom;
            if (top < bottom && left <= x && x <= right && top <= y && y <= bottom) {
                return true;
            }
        }
        return false;
    }

     /**
      * Depth-first search of parent and its descendants using equals; the search stops at the
      * first match.
      */
     static boolean containsView(View parent, View target) {
        if (parent == null) {
            return false;
        } else if (parent.equals(target)) {
            return true;
        } else {
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (containsView(child, target)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Fallback text that describeView and dumpViewTree return for a null view.
     */
    private static final String NO_TEXT = "";
    /**
     * Returns the text of the first TextView in depth-first pre-order, searchRoot included, that
     * has non-blank text, is shown and is at least 1x1. Buttons and EditTexts qualify as TextView
     * subclasses. Returns null when none is found.
     */
    public static String findVisibleText(View searchRoot) {
        List<TextView> textViews = collectViewsOfType(searchRoot, TextView.class);
        if (!textViews.isEmpty()) {
            Iterator<TextView> iterator = textViews.iterator();

            while(iterator.hasNext()) {
                TextView text = (TextView)iterator.next();
                if (!StringUtils.isNullOrBlank(text.getText()) && text.isShown() && text.getWidth() > 0 && text.getHeight() > 0) {
                    return text.getText().toString();
                }
            }
        }

        return null;
    }

    /**
     * Scratch buffer for the root's on-screen position, shared by every call of
     * getVisibleScreenRect.
     */
    private static final int[] screenLocation = new int[2];
    /**
     * Takes getGlobalVisibleRect, which is in root-view coordinates, and shifts it by the root's
     * position on screen. Example: global (10,20)-(110,70) with the root at (0,63) gives
     * (10,83)-(110,133). A null view yields an empty Rect, never null.
     */
    public static Rect getVisibleScreenRect(View view) {
        Rect out = new Rect();
        if (view == null) {
            return out;
        } else {
            view.getGlobalVisibleRect(out);
            // 跟距离屏幕左上角偏移距离
            View root = view.getRootView();
            root.getLocationOnScreen(screenLocation);
            out.offset(screenLocation[0], screenLocation[1]);
            return out;
        }
    }

    /**
     * Builds a one-line description: class name, id, hash code, screen rect, the shown, clickable,
     * enabled and animating flags, and, for TextViews, the text after two substitutions. A null
     * view gives NO_TEXT. Any exception gives null, which dumpViewTree then concatenates as the
     * text "null".
     */
    public static String describeView(View view) {
        if (view == null) {
            return NO_TEXT;
        } else {
            try {
                String text = null;
                if (view instanceof TextView) {
                    // 抓取文本内容
                    text = String.format(unscramble(""), ((TextView)view).getText().toString())
                            .replace(decryptString(""), unscramble(""))
                            .replace(decryptString(""), unscramble(""));
                }

                return String.format(Locale.US,
                        decryptString(""),
                        view.getClass().getName(),
                        view.getId(),
                        view.hashCode(),
                        formatRect(getVisibleScreenRect(view)),
                        view.isShown(),
                        view.isClickable(),
                        view.isEnabled(),
                        isAnimating(view),
                        text != null ? unscramble("") + text : "");
            } catch (Exception e) {
                return null;
            }
        }
    }

     /**
      * Always builds the whole dump, logging each line when printLog is set; only with sendTree is
      * it appended to the current instance's storage, which needs SNAnalytics.currInstanceContext
      * to be set.
      */
     static void reportViewTree(View root, boolean sendTree, boolean printLog) {
        String tree = dumpViewTree(root, "", printLog);
        if (sendTree) {
           // 把dump view树的结果交给当前实例上下文
            SNAnalytics.currInstanceContext.getStorage().appendLog(tree);
        }
    }

    /**
     * Pre-order recursion: the current view's line with indent, then a separator, then each
     * child's dump with one more indent unit, so depth shows as repeated units.
     */
    private static String dumpViewTree(View view, String indent, boolean printLog) {
        if (view == null) {
            return NO_TEXT;
        } else {
            StringBuilder builder = new StringBuilder(indent + describeView(view));
            // Only this view's own line is logged here; each child logs its line during its own
            // recursive call.
            if (printLog) {
                Log.d(NO_TEXT, builder.toString());
            }

            builder.append(decryptString(""));
            if (view instanceof ViewGroup) {
                ViewGroup container = (ViewGroup)view;

                for(int i = 0; i < container.getChildCount(); ++i) {
                    View child = container.getChildAt(i);
                    String childIndent = indent + unscramble("");
                    // 以递归的方式把childview的树也遍历出来
                    String childTree = dumpViewTree(child, childIndent, printLog);
                    builder.append(childTree);
                }
            }

            return builder.toString();
        }
    }

    /**
     * Views in the ANIMATED group report a reflected Boolean field, where a null field fails on
     * unboxing and is caught as false. Other views count as animating while an attached Animation
     * has started and not yet ended.
     */
    private static boolean isAnimating(View view) {
        if (view == null) {
            return false;
        } else if (isRegisteredAs(ViewType.ANIMATED, view)) {
            try {
                return (Boolean)ReflectionUtils.getFieldValue(view, unscramble(""));
            } catch (Exception e) {
                return false;
            }
        } else {
            Animation animation = view.getAnimation();
            return animation != null && animation.hasStarted() && !animation.hasEnded();
        }
    }

    /**
     * Matches AlertDialog instances or a callback whose class name equals either of two names,
     * ignoring case. A null callback leaves name null, and equalsIgnoreCase(null) is false, so
     * null gives false.
     */
    public static boolean isDialogCallback(Window.Callback callback) {
        String name = null;
        if (callback != null) {
            name = callback.getClass().getName();
        }
        return callback instanceof AlertDialog
                || decryptString("").equalsIgnoreCase(name)
                || unscramble("").equalsIgnoreCase(name);
    }

    // ----------------------------------------------------------------------
    // 搜素相关
    // ----------------------------------------------------------------------

    public static boolean containsTypeInTree(View root, Class<?> type) {
        // Pre-order check of root and its descendants with type.isInstance, so subclasses match;
        // the walk stops at the first hit.
        if (root == null) {
            return false;
        } else if (type.isInstance(root)) {
            return true;
        } else {
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;

                for (int i = 0; i < group.getChildCount(); ++i) {
                    View child = group.getChildAt(i);
                    if (containsTypeInTree(child, type)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

     /**
      * Wraps the single class in a list and defers to isUniqueInRoot.
      */
     static boolean isUniqueOfType(View target, Class<?> type) {
        return isUniqueInRoot(target, toTypeList(type));
    }

    /**
     * Collects every view of the given types under the anchor's root, the anchor included, and
     * fails if any other one shares the anchor's id. Views without an id are compared too, so two
     * id-less matching views make each other non-unique.
     */
    public static boolean isUniqueInRoot(View anchor, List<Object> types) {
        if (anchor == null) {
            return false;
        } else {
            List<View> matches = collectMatchingViews(anchor.getRootView(), types);
            for (Iterator<View> iterator = matches.iterator(); iterator.hasNext();) {
                View next = iterator.next();
                if (!anchor.equals(next) && next != null && anchor.getId() == next.getId()) {
                    return false;
                }
            }
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> collectViewsOfType(View root, Class<?> type) {
        List<Object> types = new ArrayList<>(1);
        List<T> result = new ArrayList<>();
        types.add(type);
        collectMatching(root, types, result);
        return result;
    }

    /**
     * Collects every view under root, root included, that matches inputTypes.
     */
    static List<View> collectInputViews(View root) {
        return collectMatchingViews(root, inputTypes);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> collectMatchingViews(View root, List<Object> types) {
        List<T> result = new ArrayList<>();
        collectMatching(root, types, result);
        return result;
    }

    /**
     * Matches exact runtime class names ignoring case, so unlike the Class-based collectors,
     * subclasses are not included.
     */
    public static <T extends View> List<T> collectViewsByClassName(View root, List<String> classNames) {
        List<T> result = new ArrayList<>();
        collectByClassName(root, classNames, result);
        return result;
    }

    /**
     * Uses computeHitPath with container segments enabled, against buttonTypes.
     */
    public static String describeButtonPath(View target) {
        return computeHitPath(target, true, buttonTypes);
    }

    /**
     * Distinct runtime classes of the direct children, in first-seen child order; a null parent
     * gives an empty list.
     */
    private static List<Class<?>> childClasses(ViewGroup parent) {
        List<Class<?>> classes = new ArrayList<>();
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                if (!classes.contains(child.getClass())) {
                    classes.add(child.getClass());
                }
            }
        }

        return classes;
    }

    /**
     * Each findFirst helper runs findFirstMatching with one of the method-reference filters
     * declared after the view-reference lists.
     */
    static View findFirstStateful(List<View> roots) {
        return findFirstMatching(roots, statefulFilter);
    }

    static View findFirstReflective(List<View> roots) {
        return findFirstMatching(roots, reflectiveFilter);
    }

    static View findFirstAnimating(List<View> roots) {
        return findFirstMatching(roots, animatingFilter);
    }

    static View findFirstRippled(List<View> roots) {
        return findFirstMatching(roots, rippleFilter);
    }

    static View findFirstTagged(List<View> roots) {
        return findFirstMatching(roots, taggedFilter);
    }

    /**
     * Roots are searched in list order and the first root that yields a match wins; an empty list
     * gives null.
     */
    private static View findFirstMatching(List<View> roots, ViewMatcher predicate) {
        int size = roots.size();
        for (int i = 0; i < size; i++) {
            View hit = findMatchingDescendant(roots.get(i), predicate);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Pre-order: a matching node is returned before its children are looked at, so the outermost
     * match on each path wins. A hidden node prunes its subtree, since isShown is false for every
     * descendant of a hidden view.
     */
    private static View findMatchingDescendant(View node, ViewMatcher predicate) {
        if (node != null && node.isShown()) {
            if (predicate.matches(node)) {
                return node;
            } else {
                if (node instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) node;

                    for (int i = 0; i < parent.getChildCount(); ++i) {
                        View hit = findMatchingDescendant(parent.getChildAt(i), predicate);
                        if (hit != null) {
                            return hit;
                        }
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Pre-order accumulation into out, with root included. The contains check stops a view from
     * being added twice when one out list is reused across calls.
     */
    private static <T> void collectMatching(View root, List<Object> types, List<T> out) {
        if (root == null) {
            return;
        }

        if (!out.contains(root) && matchesAnyType(types, root)) {
            out.add((T) root);
        }

        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;

            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                collectMatching(child, types, out);
            }
        }


    }

    /**
     * Same walk as collectMatching, but it tests names with matchesClassNames instead of types.
     */
    private static <T> void collectByClassName(View root, List<String> classNames, List<T> out) {
        if (root == null) {
            return;
        }

        if (!out.contains(root) && matchesClassNames(classNames, root)) {
            out.add((T) root);
        }

        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;

            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                collectByClassName(child, classNames, out);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T firstVisible(List<T> views) {
        if (views != null && !views.isEmpty()) {
            Iterator<T> iterator = views.iterator();

            while (iterator.hasNext()) {
                T next = iterator.next();
                if (next.isShown() && next.getWidth() > 0 && next.getHeight() > 0) {
                    return next;
                }
            }
        }
        return null;
    }

     /**
      * Starts with the view itself, so a view of the type returns itself.
      */
     static View findAncestorOfType(View view, Class<?> type) {
        List<Object> types = new ArrayList<>(1);
        types.add(type);
        return findAncestorMatching(view, types);
    }

    /**
     * Returns the direct child of parent that has likeView in its subtree, or likeView itself when
     * it is a direct child; null when likeView is not under parent.
     */
    public static View findChildContaining(ViewGroup parent, View likeView) {
        if (parent != null && likeView != null) {
            for (int i = 0; i < parent.getChildCount(); ++i) {
                View child = parent.getChildAt(i);
                if (isDescendantOf(likeView, child)) {
                    return child;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Climbs getParent until a match is found or the parent is not a View, as happens at the view
     * root.
     */
    private static View findAncestorMatching(View child, List<Object> types) {
        if (child == null) {
            return null;
        } else if (matchesAnyType(types, child)) {
            return child;
        } else {
            ViewParent parent = child.getParent();
            if (!(parent instanceof View)) {
                return null;
            } else {
                return findAncestorMatching((View)parent, types);
            }
        }
    }

    // 向上遍历，返回最外层匹配的view
    private static View findOutermostMatching(View view, List<Object> types, View found) {
        // found carries the latest match on the way up, so the topmost matching view on the chain,
        // possibly view itself, is returned, or null.
        if (view == null) {
            return found;
        }
        if (matchesAnyType(types, view)) {
            found = view;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof View)) {
            return found;
        }
        return findOutermostMatching((View) parent, types, found);
    }

    /**
     * Returns the outermost scrollable container; for example, a ListView inside a ScrollView
     * yields the ScrollView.
     */
    public static View findOutermostScrollable(View view) {
        return findOutermostMatching(view, scrollableTypes, null);
    }

    /**
     * Nearest self-or-ancestor that matches interactiveTypes; a null view gives null.
     */
    public static View findInteractiveAncestor(View v) {
        if (v == null) {
            return null;
        } else {
            return findAncestorMatching(v, interactiveTypes);
        }
    }

    /**
     * Nearest self-or-ancestor that is shown, enabled and clickable at the same time.
     */
    public static View findClickableAncestor(View view) {
        if (view == null) {
            return null;
        } else if (view.isShown() && view.isEnabled() && view.isClickable()) {
            return view;
        } else {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            } else {
                return findClickableAncestor((View)parent);
            }
        }
    }

    /**
     * Compares only the exact runtime class name, ignoring case; an empty list never matches.
     */
    private static boolean matchesClassNames(List<String> classNames, View view) {
        Iterator<String> iterator = classNames.iterator();

        while(iterator.hasNext()) {
            String className = iterator.next();
            if (className.equalsIgnoreCase(view.getClass().getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Without container segments, the path is the target's 1-based position among every view of
     * types in its window, sorted by screen position. With them, list and scroll container classes
     * join the matched types, and the target's index inside its list row or container is formatted
     * onto the path.
     */
    public static String computeHitPath(View target, boolean includeAlistViewItem, List<Object> types) {
        if (!includeAlistViewItem) {
            return String.valueOf(indexInSortedMatches(target, target.getRootView(), types));
        } else {
            // The capacity is only a starting size; the list grows with the group contents.
            List<Object> listViewTypes = new ArrayList<>(2);
            listViewTypes.addAll(typesByGroup.get(ViewType.LIST_CONTAINER));
            listViewTypes.addAll(typesByGroup.get(ViewType.SCROLL_CONTAINER));
            listViewTypes.addAll(scrollableTypes);
            List<Object> allTargets = new ArrayList<>(types);
            allTargets.addAll(listViewTypes);

            String path = String.valueOf(indexInSortedMatches(target, target.getRootView(), allTargets));
            // Because findAncestorOfType includes the target itself, an AbsListView target is its
            // own listView; findChildContaining then finds no row, and path stays as it is.
            AbsListView listView = (AbsListView) findAncestorOfType(target, AbsListView.class);
            if (listView != null) {
                Logger.logFine(Logger.LEVEL_DEBUG, decryptString(""));
                View child = findChildContaining(listView, target);
                if (child != null) {
                    // The index is taken among matches inside the row that holds the target, not
                    // inside the whole list.
                    int tableTagIndex = indexInSortedMatches(target, child, types);
                    path = String.format(Locale.US, unscramble(""), path, tableTagIndex);
                }
            }else {
                // Each listed type that finds an ancestor wraps path in another segment, in
                // listViewTypes order, so nested or multiply-matching containers add several
                // segments.
                for (Object type : listViewTypes) {
                    Class<?> listType = (Class<?>) type;
                    View ancestor = findAncestorOfType(target, listType);
                    if (ancestor != null) {
                        String typeName = listType.getName();
                        Logger.logFormatted(Logger.LEVEL_DEBUG, decryptString(""), typeName);
                        int tableTagIndex = indexInSortedMatches(target, ancestor, types);
                        path = String.format(Locale.US, unscramble(""), path, tableTagIndex);
                    }
                }
            }

            return path;
        }
    }

    /**
     * Returns the 1-based index of the first sorted match that is the target or one of its
     * ancestors, or -1. Example: matches at (10,50), (10,20) and (30,0) sort to (10,20), (10,50),
     * (30,0), so a target inside the (10,50) view gets 2.
     */
    private static int indexInSortedMatches(View target, View root, List<Object> types) {
        List<View> alistViewItems = collectMatchingViews(root, types);
       // 排序规则 二维屏幕的左上角位置
        Collections.sort(alistViewItems, new Comparator<View>() {
            public int compare(View lhs, View rhs) {
                return compareByPosition(lhs, rhs);
            }
        });

        for(int i = 0; i < alistViewItems.size(); ++i) {
            View view = (View)alistViewItems.get(i);
            if (target == view || isDescendantOf(target, view)) {
                return i + 1;
            }
        }

        return -1;
    }

    /**
     * Orders by left edge, then by top edge, so views in one column go top to bottom before the
     * next column.
     */
    private static int compareByPosition(View lhs, View rhs) {
        Rect left = getVisibleScreenRect(lhs);
        Rect right = getVisibleScreenRect(rhs);
        if (left.left == right.left && left.top == right.top) {
            return 0;
        } else if (left.left == right.left) {
            return left.top > right.top ? 1 : -1;
        } else {
            return left.left > right.left ? 1 : -1;
        }
    }

    /**
     * The walk includes child itself and stops when the parent is not a View.
     */
    private static boolean isDescendantOf(View child, View ancestor) {
        ViewParent parent;
        for (View current = child; current != null; current = (View) parent) {
            if (current.equals(ancestor)) {
                return true;
            }
            parent = current.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Null or empty lists count as at the bottom. Otherwise the last adapter item must be visible
     * and the last child's bottom must not pass the padding line. Example: height 1000 and bottom
     * padding 20 give a limit of 980, so a bottom of 990 is not at the bottom.
     */
    private static boolean isAtBottom(AbsListView listView) {
        boolean hasBottom;
        if (listView == null) {
            hasBottom = true;
        } else if (listView.getCount() == 0) {
            hasBottom = true;
        } else if (listView.getLastVisiblePosition() != listView.getCount() - 1) {
            hasBottom = false;
        } else {
            View lastView = listView.getChildAt(listView.getChildCount() - 1);
            hasBottom = lastView.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
        }

        return hasBottom;
    }

    /**
     * At the top when the list is null or empty, or when position 0 is visible and the first
     * child's top is at or below the top padding.
     */
    private static boolean isAtTop(AbsListView listView) {
        boolean hasTop;
        if (listView == null) {
            hasTop = true;
        } else if (listView.getCount() == 0) {
            hasTop = true;
        } else if (listView.getFirstVisiblePosition() == 0) {
            View firstView = listView.getChildAt(0);
            hasTop = firstView.getTop() >= listView.getPaddingTop();
        } else {
            hasTop = false;
        }

        return hasTop;
    }

     /**
      * True when the list is away from at least one end; null or empty lists give false because
      * both checks pass.
      */
     static boolean canScroll(AbsListView listView) {
        boolean atTop = isAtTop(listView);
        boolean atBottom = isAtBottom(listView);
        return !atTop || !atBottom;
    }

    /**
     * Classes accepted by findInteractiveAncestor; only the static block fills it.
     */
    private static List<Object> interactiveTypes = new ArrayList<>();
    /**
     * Classes that findOutermostScrollable, findScrollableAncestor and computeHitPath treat as
     * scroll containers.
     */
    private static List<Object> scrollableTypes = new ArrayList<>();
    private static List<Object> buttonTypes = new ArrayList<>();
    /**
     * Per-ViewType class lists built once by initTypeGroups; isRegisteredAs and computeHitPath
     * read them with get.
     */
    private static HashMap<ViewType, List<Object>> typesByGroup = new HashMap<>();

    /**
     * Each add is guarded on its own, so if one androidx interface cannot be resolved, only that
     * interface is skipped.
     */
    private static void addOptionalScrollTypes() {
        try {
            scrollableTypes.add(NestedScrollingChild.class);
        } catch (NoClassDefFoundError e) {
        }

        try {
            scrollableTypes.add(ScrollingView.class);
        } catch (NoClassDefFoundError e) {
        }

    }

    /**
     * Classes behind isInputView and collectInputViews.
     */
    private static List<Object> inputTypes     = new ArrayList<>();
    /**
     * Builds a list of class names for each ViewType and resolves each name through
     * loadTypeByName. Names that fail to load come back as the StaticHelpers marker and are
     * dropped, so a group may be empty but is never null. Groups already present are skipped, so a
     * second call leaves the map unchanged.
     */
    private static void initTypeGroups() {
        HashMap<ViewType, String[]> registry = new HashMap<>();
        registry.put(ViewType.BUTTON, new String[]{
                decryptString(""),
                unscramble(""),
                decryptString(""),
                unscramble("")
        });
        registry.put(ViewType.CLICKABLE, new String[]{
                decryptString(""),
                unscramble(""),
                decryptString(""),
                unscramble("")
        });
        registry.put(ViewType.ACTION, new String[]{
                decryptString("")
        });
        registry.put(ViewType.SCROLL_CONTAINER, new String[]{
                unscramble("")
        });
        registry.put(ViewType.INPUT_BUTTON, new String[]{
                decryptString(""),
                unscramble(""),
                decryptString(""),
                unscramble("")
        });
        registry.put(ViewType.INPUT, new String[]{
                decryptString(""),
                unscramble(""),
                decryptString(""),
                unscramble(""),
                decryptString(""),
                unscramble(""),
                decryptString("")
        });
        registry.put(ViewType.LIST_CONTAINER, new String[]{
                unscramble(""),
                decryptString(""),
                unscramble(""),
                decryptString("")
        });
        registry.put(ViewType.CONTROL, new String[]{
                unscramble(""),
                decryptString(""),
                unscramble("")
        });
        registry.put(ViewType.TAGGED, new String[]{
                decryptString(""),
                unscramble("")
        });
        registry.put(ViewType.ANIMATED, new String[]{
                decryptString("")
        });
        registry.put(ViewType.STATEFUL, new String[]{
                unscramble(""),
                decryptString("")
        });
        Iterator<ViewType> iterator = registry.keySet().iterator();

        while(iterator.hasNext()) {
            ViewType typeGroup = iterator.next();
            if (!typesByGroup.containsKey(typeGroup)) {
                List<Object> groupTypes = new ArrayList<>();
                String[] alistViewItems = registry.get(typeGroup);
                String[] names = alistViewItems;
                int count = alistViewItems.length;

                for(int index = 0; index < count; ++index) {
                    String className = names[index];
                    Class<?> resolved = loadTypeByName(className);
                    if (resolved != null && resolved != StaticHelpers.class) {
                        groupTypes.add(resolved);
                    }
                }

                typesByGroup.put(typeGroup, groupTypes);
            }
        }

    }
    /**
     * Returns StaticHelpers.class instead of null as the not-found marker, and logs the missing
     * name.
     */
    private static Class<?> loadTypeByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.logFine(Logger.LEVEL_DEBUG, decryptString("") + className);
            return StaticHelpers.class;
        }
    }

    /**
     * Class entries match by instanceof, so subclasses count. String entries match the exact
     * runtime class name, ignoring case. Other entry types are ignored.
     */
    private static boolean matchesAnyType(List<Object> types, View view) {
        for (int i = 0, len = types.size(); i < len; i++) {
            Object entry = types.get(i);
            if (entry instanceof Class && ((Class<?>) entry).isInstance(view)) {
                return true;
            } else if (entry instanceof String && entry.toString().equalsIgnoreCase(view.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRegisteredAs(ViewType group, View view) {
        // When no loaded class of the group matches, the group's own accepts check decides.
        return matchesAnyType(typesByGroup.get(group), view) || group.accepts(view);
    }

    /**
     * Keeps first-seen order and drops repeated classes.
     */
    public static List<Object> toTypeList(Class<?>... types) {
        List<Object> result = new ArrayList<>(types.length);

        for(int i = 0; i < types.length; ++i) {
            Class<?> klass = types[i];
            if (!result.contains(klass)) {
                result.add(klass);
            }
        }
        return result;
    }

     static final String EMPTY = "";
    private static int defaultLimit = 10000;
    /**
     * The lists hold views through WeakReference, so listing a view does not keep it alive.
     */
    private static final ArrayList<WeakReference<View>> registeredViews =
            new ArrayList<>();
    private static final ArrayList<WeakReference<View>> trackedViews =
            new ArrayList<>();

    /**
     * Read-only view backed by trackedViews, so it reflects later changes to that list instead of
     * copying it.
     */
    private static final List<WeakReference<View>> trackedViewsReadOnly =
            Collections.unmodifiableList(trackedViews);

    /**
     * Method references that adapt the private predicates to ViewMatcher for findFirstMatching.
     */
    private static ViewMatcher
            animatingFilter  = ViewHitTester::isAnimating;
    private static ViewMatcher
            rippleFilter     = ViewHitTester::hasActiveRipple;
    private static ViewMatcher
            taggedFilter     = ViewHitTester::hasTagFlag;
    private static ViewMatcher
            reflectiveFilter = ViewHitTester::isLegacyFlagSet;
    private static ViewMatcher
            statefulFilter   = ViewHitTester::isStatefulActive;

    /**
     * Returns a read-only view of the live list rather than a copy.
     */
    public static List<Object> getButtonTypes() {
        return Collections.unmodifiableList(buttonTypes);
    }

    static {
        // Order matters: initTypeGroups must run before the addAll calls that read typesByGroup.
        // An Exception stops the remaining adds and is only logged, which leaves the later lists
        // partly filled.
        try {
            scrollableTypes.add(AbsListView.class);
            scrollableTypes.add(ScrollView.class);
            addOptionalScrollTypes();
            interactiveTypes.add(AbsListView.class);
            interactiveTypes.add(SeekBar.class);
            interactiveTypes.add(Button.class);
            interactiveTypes.add(ImageButton.class);
            interactiveTypes.add(EditText.class);
            interactiveTypes.add(TabWidget.class);
            initTypeGroups();
            interactiveTypes.addAll(typesByGroup.get(ViewType.INPUT_BUTTON));
            interactiveTypes.addAll(typesByGroup.get(ViewType.INPUT));
            interactiveTypes.addAll(typesByGroup.get(ViewType.SCROLL_CONTAINER));
            interactiveTypes.addAll(typesByGroup.get(ViewType.BUTTON));
            interactiveTypes.addAll(typesByGroup.get(ViewType.ACTION));
            interactiveTypes.addAll(typesByGroup.get(ViewType.CLICKABLE));
            interactiveTypes.addAll(typesByGroup.get(ViewType.CONTROL));
            interactiveTypes.addAll(typesByGroup.get(ViewType.TAGGED));
            interactiveTypes.addAll(typesByGroup.get(ViewType.ANIMATED));
            interactiveTypes.addAll(typesByGroup.get(ViewType.STATEFUL));
            buttonTypes.add(Button.class);
            buttonTypes.add(ImageButton.class);
            buttonTypes.addAll(typesByGroup.get(ViewType.INPUT_BUTTON));
            buttonTypes.addAll(typesByGroup.get(ViewType.ACTION));
            buttonTypes.addAll(typesByGroup.get(ViewType.CLICKABLE));
            buttonTypes.addAll(typesByGroup.get(ViewType.BUTTON));
            buttonTypes.addAll(typesByGroup.get(ViewType.CONTROL));
            inputTypes.addAll(typesByGroup.get(ViewType.INPUT_BUTTON));
            inputTypes.addAll(typesByGroup.get(ViewType.INPUT));
        } catch (Exception e) {
            AnalyticsLog.logException(e, unscramble(""));
        }

    }

    /**
     * Locale.US keeps the digits in ASCII whatever the device locale.
     */
    private static String formatRect(Rect rect) {
        return String.format(Locale.US,
                decryptString(""),
                rect.left,
                rect.top,
                rect.right,
                rect.bottom
        );
    }
    @TargetApi(28)
    public static int pointToPosition(AbsListView view, int y) {
        try {
            int adjustedY = y - getWindowRect(view).top;
            if (Build.VERSION.SDK_INT < 28) {
                return ViewReflection.invokeListIntMethod(view, adjustedY);
            } else {
                int itemCount = view.getChildCount();
                if (itemCount > 0) {
                    // For a GridView the scan steps by the column count, so the result is the
                    // first item in the matching row.
                    int columnCount = 1;
                    if (view instanceof GridView) {
                        columnCount = ((GridView) view).getNumColumns();
                    }

                    int i;
                    // Stack-from-bottom lists are scanned from the last child upward, against
                    // child tops instead of bottoms.
                    if (view.isStackFromBottom()) {
                        for (i = itemCount - 1; i >= 0; i -= columnCount) {
                            if (adjustedY >= view.getChildAt(i).getTop()) {
                                return view.getFirstVisiblePosition() + i;
                            }
                        }
                    } else {
                        for (i = 0; i < itemCount; i += columnCount) {
                            if (adjustedY <= view.getChildAt(i).getBottom()) {
                                return view.getFirstVisiblePosition() + i;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsLog.logFormatted(e, unscramble(""), view.getClass().getName());
        }

        return -1;
    }
    /**
     * Keeps the visible rect's size but places it at the view's own window position. Example: a
     * visible size of 100x50 with the view at (20,300) gives (20,300)-(120,350).
     */
    private static Rect getWindowRect(View view) {
        Rect output = new Rect();
        if (view == null) {
            return output;
        } else {
            view.getGlobalVisibleRect(output);
            view.getLocationInWindow(windowLocation);
            output.set(
                    windowLocation[0], windowLocation[1],
                    windowLocation[0] + output.width(),
                    windowLocation[1] + output.height()
            );
            return output;
        }
    }
    /**
     * Cache of fallback popups. WeakReference keys compare by identity, so lookups must scan and
     * compare key.get(). Entries whose view has been collected stay in the map with cleared keys.
     */
    private static HashMap<WeakReference<View>, PopupWindow> popupWindows = new HashMap<>();
    /**
     * From API 24, views of one specific class read a root field; all others read a declared
     * field. When that field is missing, a fallback popup is created once per view and cached, so
     * repeated calls for the same view get the same object. Other reflection exceptions reach the
     * caller.
     */
    public static Object getPopupWindow(View view) throws Exception {
        if (Build.VERSION.SDK_INT >= 24 && view.getClass().getName().equals(
                ""
        )) {
            return ViewReflection.getRootField(view);
        }
        try {
            return ViewReflection.getDeclaredFieldValue(view);
        } catch (NoSuchFieldException e) {
            for (WeakReference<View> key : popupWindows.keySet()){
                if (key.get() == view){
                    return popupWindows.get(key);
                }
            }
            PopupWindow popupWindow = new MAMPopupWindow();
            popupWindows.put(new WeakReference<>(view), popupWindow);
            return popupWindow;
        }
    }
    public static String getAlertMessage(View decorView) {
        // Only LinearLayout roots are searched. Returns the non-blank text of the descendant with
        // android.R.id.message, else null.
        if (decorView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) decorView;
            TextView textView = (TextView) linearLayout.findViewById(android.R.id.message);

            if (textView != null && !StringUtils.isNullOrBlank(textView.getText())) {
                return textView.getText().toString();
            }
        }
        return null;
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Rect getActivityVisibleRect(Activity activity) throws Exception {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        boolean noLimits = window.getAttributes() != null && (
                window.getAttributes().flags & 0x00000200
        ) != 0;
        if (Build.VERSION.SDK_INT < 24 || decorView == null || !decorView.isShown() || !activity.isInMultiWindowMode()) {
            boolean fallbackHidden = decorView != null && (
                    decorView.getSystemUiVisibility() & 0x00000002
            ) != 0;
            if (!noLimits && !fallbackHidden) {
                return computeScreenRect(DeviceUtils.getDimensionsCache().getDimensions());
            }
            Dimension full = DeviceUtils.getDimensionsCache().getDimension();
            return new Rect(0, 0, full.getWidth(), full.getHeight());
        } else {
            Rect visible = noLimits
                    ? getVisibleScreenRect(decorView)
                    : visibleFrame;
            // Fills the shared visibleFrame that visible already points to, so the returned rect
            // may be that shared instance.
            if (!noLimits) {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
            }

            return rotateRect(visible);
        }
    }
    /**
     * Nearest self-or-ancestor that matches scrollableTypes; it stops with null at the first
     * parent that is not a View.
     */
    public static View findScrollableAncestor(View view) {
        if (matchesAnyType(scrollableTypes, view)) {
            return view;
        } else {
            ViewParent parent = view.getParent();
            return !(parent instanceof View) ? null : findScrollableAncestor((View)parent);
        }
    }
    /**
     * A BitmapDrawable hands back its own bitmap. Other drawables are rendered at their intrinsic
     * size, falling back to their current bounds when the intrinsic size is below 1, such as the
     * -1 a ColorDrawable reports.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        } else {
            Bitmap bmp = renderDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (bmp == null) {
                Rect bounds = drawable.getBounds();
                bmp = renderDrawable(drawable, bounds.right - bounds.left, bounds.bottom - bounds.top);
            }

            return bmp;
        }
    }
    /**
     * ImageViews yield only their drawable content, not their background or padding. Other views
     * are drawn with drawToBitmap, which throws for a view not yet laid out. Any Throwable is
     * logged and gives null.
     */
    public static Bitmap captureViewBitmap(View bitmapView) {
        if (bitmapView == null) return null;
        if (bitmapView instanceof ImageView) {
            return drawableToBitmap(((ImageView) bitmapView).getDrawable());
        }
        try {
            return ViewKt.drawToBitmap(bitmapView, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            AnalyticsLog.logException(t, decryptString(""));
            return null;
        }
    }
    /**
     * Same lookup as getPopupWindow without the cached fallback. Any failure of the declared-field
     * read gives null, but errors from the root-field path still reach the caller.
     */
    public static Object tryGetPopupWindow(View view) throws Exception {
        if (Build.VERSION.SDK_INT >= 24 && view.getClass().getName().equals(
                ""
        )) {
            return ViewReflection.getRootField(view);
        }
        try {
            return ViewReflection.getDeclaredFieldValue(view);
        } catch (Throwable e) {
            return null;
        }
    }
    /**
     * Draws into a new ARGB_8888 bitmap by stretching the drawable's bounds to the canvas for the
     * draw call, then puts the original bounds back so the drawable's layout elsewhere is
     * unchanged. A width or height below 1 is logged and gives null.
     */
    private static Bitmap renderDrawable(Drawable drawable, int width, int height) {
        if (width >= 1 && height >= 1) {
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            drawable.setBounds(bounds);
            return bmp;
        } else {
            Logger.logFine(Logger.LEVEL_INFO, decryptString(""));
            return null;
        }
    }
}
