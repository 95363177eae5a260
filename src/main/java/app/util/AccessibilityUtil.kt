/*
 * Static helpers that change how views appear to accessibility services. The setter methods attach
 * one private AccessibilityDelegateCompat to a view. Each delegate first calls super, so the
 * platform's node info is filled in before it is overridden. ViewCompat.setAccessibilityDelegate
 * keeps a single delegate per view, so calling two setters on the same view leaves only the last
 * one in effect. Other helpers hide views or whole subtrees, check whether a spoken-feedback
 * service is running, post announcements, and join the text of a LinearSGView tree into one
 * string.
 */
package app.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.sgv.LinearSGView
import app.sgv.TextCellView
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell

class AccessibilityUtil {
    companion object Helper {

        // Exchange the accessibility text with the given String
        fun setTextDelegate(view: View, newText: String) {
            ViewCompat.setAccessibilityDelegate(view, TextDelegate(newText))
        }

        // Add Click action to the view
        fun setClickDelegate(view: View) {
            ViewCompat.setAccessibilityDelegate(view, ClickDelegate())
        }

        // Set the content description of the media cell and hide it from accessibility
        fun setMediaDescription(view: View, model: MediaModel?) {
            // A null model leaves both the description and the importance flag as they were.
            if (model != null) {
                // The plain `let` runs even when url is null, so a null url, a null redirect or an
                // empty redirect all become the text "empty".
                val linkAnnounce = model.url?.redirectURL.let { if (it.isNullOrEmpty()) "empty" else it }
                // When type is null, calling toString on null gives the text "null", so the prefix
                // is never missing.
                val prefixAnnounce: String = model.type?.name.toString()
                // For example, a type named IMAGE with no url gives "IMAGE-cell-empty".
                view.contentDescription = "$prefixAnnounce-cell-$linkAnnounce"
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
        }

        // Exchange clickable text with the given String
        fun setClickDelegateWithText(view: View, newText: String) {
            ViewCompat.setAccessibilityDelegate(view, TextClickDelegate(newText))
        }

        // Remove Click action from the view
        fun setNotClickableDelegate(view: View) {
            ViewCompat.setAccessibilityDelegate(view, NonClickableDelegate())
        }

        // Add Heading delegate
        fun setHeadingDelegate(headingView: View) {
            ViewCompat.setAccessibilityDelegate(headingView, HeadingDelegate())
        }

        // Add click action, the action will be triggered by the double tap
        private class ClickDelegate: AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }

        // Add heading change
        private class HeadingDelegate: AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = "heading"
            }
        }


        // Remove the click action and change the text for the TextView
        private class TextClickDelegate(private val newText: String): AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Adding the click action and then removing it leaves the node with no click
                // action, whether or not super added one.
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                // Services then stop reporting the node as clickable, even when the host view
                // itself handles clicks.
                info.isClickable = false
                info.text = newText
            }
        }

        // Remove the click action
        private class NonClickableDelegate: AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Same removal as TextClickDelegate, but the node keeps its own text.
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        }

        // Change the text for the TextView
        private class TextDelegate(private val newText: String): AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Click actions from super are kept; only the text that is read out changes.
                info.text = newText
            }
        }

        // Check if no spoken feedback accessibility service is enabled
        fun isAccessibilityServiceDisabled(context: Context): Boolean {
            val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Only services that give spoken feedback are counted. A device running only a
            // non-spoken service, such as switch access, is therefore reported as disabled.
            val enabledServices = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            return enabledServices == null || enabledServices.isEmpty()
        }

        // Check if Accessibility is enabled
        fun isAccessibilityEnabled(context: Context): Boolean {
            // Depends only on spoken-feedback services, unlike announceText, which checks
            // AccessibilityManager.isEnabled and so reacts to any service.
            return !isAccessibilityServiceDisabled(context)
        }

        // Remove Accessibility from the all children
        @JvmStatic
        fun hideChildrenFromAccessibility(view: View) {
            // A view that is not a ViewGroup is left unchanged, and the view passed in is never
            // hidden itself; only its descendants are.
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    val childView = view.getChildAt(i)
                    // IMPORTANT_FOR_ACCESSIBILITY_NO hides only the child, not what is below it,
                    // so the recursion below sets the same flag on every deeper level.
                    ViewCompat.setImportantForAccessibility(childView, View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    if (childView is ViewGroup) {
                        hideChildrenFromAccessibility(childView)  // Recursive call
                    }
                }
            }
        }

        // Hide the view itself from accessibility
        @JvmStatic
        fun hideFromAccessibility(view: View) {
            ViewCompat.setImportantForAccessibility(view, View.IMPORTANT_FOR_ACCESSIBILITY_NO)
        }

        // Add announce for the view
        fun announceText(context: Context?, text: String) {
            // With no context the call returns without doing anything.
            if (context == null) {
                return
            }

            // Get the Accessibility Manager system service
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

            // Check if accessibility is enabled
            if (accessibilityManager.isEnabled) {
                // Create an accessibility event
                val event = AccessibilityEvent.obtain().apply {
                    // Set the event type
                    eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    // Set the class name
                    className = Helper::class.java.name
                    // Set the package name
                    packageName = context.packageName
                }

                // For empty text the event is built but never sent.
                if (text.isNotEmpty()) {
                    // Set the text to be spoken
                    event.text.add(text)
                    // Dispatch the event
                    accessibilityManager.sendAccessibilityEvent(event)
                }
            }
        }

        /**
         * Walks childViews in order, depth first. Nested LinearSGView children are handled by
         * recursion, TextCellView children add their cell text followed by a space, and any other
         * child adds its cell title. For example, a cell "Hi", then a nested layout holding a cell
         * "there", then a child titled "X" gives "Hi there X".
         */
        fun collectText(linearLayoutSGView: LinearSGView): String {
            val str: StringBuilder
            val builder: StringBuilder = StringBuilder("")
            // str and builder are the same StringBuilder.
            str = builder

            for (child in linearLayoutSGView.childViews) {
                when(child) {
                    is LinearSGView -> str.append(collectText(child))
                    is TextCellView -> {
                        val textValueCell = child.let {
                            // The fallback to textView text runs only when cell is null. A cell
                            // whose getText returns null still adds an empty string and skips the
                            // fallback.
                            val cell = it.cell ?: return@let null
                            // Throws ClassCastException if the cell is not a TextValueCell.
                            cell as TextValueCell
                            cell.getText(it.textView.context) ?: ""
                        }?.also(str::append) ?: run {
                            if (child.textView != null) {
                                str.append(child.textView.text)
                            }
                        }

                        // Every text cell adds a trailing space, so the result usually ends with
                        // one.
                        str.append(" ")
                    }
                    else -> {
                        // Titles of other children are joined with no separator, for example "A"
                        // and "B" give "AB". A null child adds nothing.
                        str.append(child?.cell?.title ?: "")
                    }
                }
            }
            return str.toString()
        }

    }
}
