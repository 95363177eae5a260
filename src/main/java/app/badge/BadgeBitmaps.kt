package app.badge

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.microsoft.intune.mam.client.widget.MAMTextView

import app.map3.MapDrawables

class BadgeBitmaps {
    companion object Factory {
        /**
         * Builds a map label bitmap: a row of pin icon and white text is measured to its natural
         * width at a fixed 160 px height, given a speech-bubble background, then drawn into a new
         * bitmap. Sizes are raw pixels, except the text size, which is in sp.
         */
        fun createLabel(context: Context?,
                        content: String?,
                        isEnlarged: Boolean,
                        mainColor: Color
        ): Bitmap {
            val body = LinearLayout(context)
            body.layoutParams =
                    LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            body.gravity = Gravity.CENTER_VERTICAL
            body.setPadding(60, 8, 60, 8)

            val mapPinIcon = ImageView(context)
            // isEnlarged only swaps the pin drawable; the icon stays 25 by 40 px either way.
            if(isEnlarged)
                mapPinIcon.setImageResource(MapDrawables.MAP_PIN_ICON_SELECTED)
            else
                mapPinIcon.setImageResource(MapDrawables.MAP_PIN_ICON)
            mapPinIcon.layoutParams = LinearLayout.LayoutParams(25, 40)
            body.addView(mapPinIcon)

            val textContainer: TextView = MAMTextView(context)
            // A null content gives empty text, so the label still holds the pin.
            if(content == null )
                textContainer.text = ""
            else
                textContainer.text = content
            textContainer.setTextColor(Color.WHITE)
            textContainer.layoutParams =
                    LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )

            textContainer.setPadding(8, 0, 8, 0)
            textContainer.gravity = Gravity.CENTER
            textContainer.textSize = 20F


            body.addView(textContainer)
            val marginSize = 160

            // Width is unspecified, so the row wraps its children: 120 px of padding, plus the 25
            // px icon, plus the text. The height is forced to marginSize.
            body.measure(
                    View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(marginSize, View.MeasureSpec.EXACTLY)
            )

            val width = body.measuredWidth

            // The background is attached after measuring because it needs the final width. Layout
            // must run before draw, or the children would have no bounds.
            body.background = RoundedBackground(mainColor, width, marginSize)
            body.layout(0, 0, width, marginSize)

            // ARGB_8888 keeps the pixels outside the bubble transparent.
            val bitmap = Bitmap.createBitmap(width, marginSize, Bitmap.Config.ARGB_8888)
            body.draw(Canvas(bitmap))
            return bitmap
        }

        /**
         * Fills a rounded bubble with a lower-left tail and a grey drop shadow, inset 30 px on
         * each side. That border leaves room for the 15 px blur plus the 2 px offset.
         */
        class RoundedBackground(
                private val color: Color,
                private val width: Int,
                private val height: Int
        ) : Drawable() {
            private val radius = 25
            private val inset = 30
            private var paint: Paint? = null
            private var path: Path? = null

            init {
                initPaint()
            }

            private fun initPaint() {
                paint = Paint()
                path = Path()
            }

            fun getPaint(): Paint? {
                return paint
            }

            /**
             * Resets and reuses one Path, tracing counterclockwise from the right edge. Each
             * radius is clamped to half its side, so rx 40 on a 60 px wide box becomes 30. The
             * bottom-left corner is not rounded: the outline drops to the tail tip and returns to
             * left + radiusX. For a 160 px label, top is 30 and bottom is 130, so the tip lands at
             * (0, 160).
             */
            fun buildPath(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float): Path? {
                val width = right - left
                val height = bottom - top
                val radiusX = if (rx > (width / 2)) width / 2 else rx
                val radiusY = if (ry > (height / 2)) height / 2 else ry
                val widthMinusCorners = width - 2 * radiusX
                val heightMinusCorners = height - 2 * radiusY

                path?.reset()
                path?.moveTo(right, top + radiusY)
                path?.arcTo(right - 2 * radiusX, top, right, top + 2 * radiusY, 0f, -90f, false)
                path?.rLineTo(-widthMinusCorners, 0f)
                path?.arcTo(left, top, left + 2 * radiusX, top + 2 * radiusY, 270f, -90f, false)
                path?.lineTo(left, bottom - radiusY)
                // tail pointing to the left edge below the bubble
                path?.lineTo(0f, bottom + top)
                path?.lineTo(left + radiusX, bottom)
                // With forceMoveTo false, arcTo first draws a straight line along the bottom to
                // the start of this arc.
                path?.arcTo(right - 2 * radiusX, bottom - 2 * radiusY, right, bottom, 90f, -90f, false)
                path?.rLineTo(0f, -heightMinusCorners)
                path?.close()
                return path
            }

            override fun draw(canvas: Canvas) {
                getPaint()?.strokeWidth = 10F
                getPaint()?.pathEffect = null
                getPaint()?.color = color.toArgb()
                getPaint()?.style = Paint.Style.FILL

                getPaint()?.setShadowLayer(15f, 2f, 2f, Color.parseColor("#333333")) // drop shadow

                val path = buildPath(
                        inset.toFloat(),
                        inset.toFloat(),
                        (width - inset).toFloat(),
                        (height - inset).toFloat(),
                        radius.toFloat(),
                        radius.toFloat()
                )

                if (path != null) {
                    getPaint()?.let { canvas.drawPath(path, it) }
                }
            }

            /**
             * Alpha and color filters have no effect on this drawable.
             */
            override fun setAlpha(alpha: Int) {}

            override fun setColorFilter(colorFilter: ColorFilter?) {}

            /**
             * Translucent because the corners and shadow leave transparent pixels.
             */
            override fun getOpacity(): Int {
                return PixelFormat.TRANSLUCENT
            }
        }

        /**
         * Drops everything up to "base64,"; a string without that prefix is decoded whole.
         * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
         * returns null for bytes that are not an image.
         */
        fun decodeIcon(iconBase64: String): Bitmap? {
            val base64Text = iconBase64.substringAfter("base64,")
            val imageBytes = Base64.decode(base64Text, 0)
            val imageBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            return imageBitmap
        }
    }
}
