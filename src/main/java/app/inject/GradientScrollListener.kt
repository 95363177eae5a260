/*
 * Fades a gradient view in as a RecyclerView scrolls away from its top. attach registers this
 * listener and keeps the gradient and layout manager; each scroll then sets visibility and alpha
 * from how far the first child sits above the top.
 */
package app.inject

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class GradientScrollListener : RecyclerView.OnScrollListener() {
    private var gradientView: View? = null
    private var layoutManager: LinearLayoutManager? = null

    fun attach(recyclerView: RecyclerView, gradient: View) {
        this.gradientView = gradient
        recyclerView.addOnScrollListener(this)
        // Null for a non-linear layout manager, and onScrolled then does nothing.
        this.layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = layoutManager ?: return
        val gradientView = gradientView ?: return
        val gradientHeight = gradientView.height
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val firstItemView = layoutManager.getChildAt(0)

        val topY = firstItemView?.top ?: 0

        if (firstItem == 0 && topY < 0 || firstItem > 0) {
            gradientView.visibility = View.VISIBLE
            val translate = abs(topY)

            // The integer quotient only picks the full case: with a 40px gradient and top at -10,
            // 10/40 is 0, so alpha becomes 0.25.
            gradientView.alpha =
                if (firstItem == 0 && translate / gradientHeight >= 1 || firstItem > 0) {
                    1f
                } else {
                    translate / gradientHeight.toFloat()
                }
        } else {
            gradientView.visibility = View.INVISIBLE
        }
    }
}
