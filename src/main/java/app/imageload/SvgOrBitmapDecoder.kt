package app.imageload

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Decodes a stream as an SVG document and falls back to a plain bitmap.
 */
open class SvgOrBitmapDecoder(
  private val glide: Glide
) : ResourceDecoder<InputStream, Bitmap> {
  private val bitmapPool = glide.f()

  /**
   * Claims every stream; a tries SVG first and then falls back to a plain bitmap.
   */
  override fun b(source: InputStream, options: Options): Boolean {
    return true
  }

  override fun a(source: InputStream, width: Int, height: Int, options: Options): u.c<Bitmap> {
    return try {
      decodeSvg(source, width, height, options)
    } catch (e: Exception) {
      throw IOException("Cannot load SVG or Image from stream", e)
    }
  }

  private fun decodeSvg(source: InputStream, width: Int, height: Int, options: Options): u.c<Bitmap> {
    // The whole stream is read into memory before parsing.
    val bytes = source.readBytes()

    val clonedStream = ByteArrayInputStream(bytes.clone())

    return try {
      val svg = com.caverock.androidsvg.h_2.k(clonedStream)

      // A declared size wins (-1 means none). Otherwise the requested size is used, or p()'s size
      // when width is Int.MIN_VALUE.
      val svgWidth = if (svg.g() != -1f)
        svg.g().toInt()
      else if (width == Int.MIN_VALUE)
        svg.p().width
      else
        width
      val svgHeight = if (svg.f() != -1f)
        svg.f().toInt()
      else if (width == Int.MIN_VALUE)
        svg.p().height
      else
        height

      // A zero or negative size throws here and lands in the catch below, which tries a plain
      // bitmap.
      require(svgWidth > 0 && svgHeight > 0) {
        "Either the Target or the SVG document must declare a size."
      }

      // Taken from bitmapPool as ARGB_8888.
      val bitmap = createBitmap(svgWidth, svgHeight)

      val canvas = Canvas(bitmap)
      svg.n(canvas)

      try {
        source.close()
        clonedStream.close()
      } catch (ex: IOException) {
        // ignored
      }

      // Wraps the bitmap as a Glide resource tied to bitmapPool.
      BitmapResource.e(bitmap, bitmapPool)
    } catch (ex: Exception) {
      // Any SVG parse, size or render failure ends up here.
      return decodeImage(source, width, height, options)
    }
  }

  private fun decodeImage(source: InputStream, width: Int, height: Int, options: Options): u.c<Bitmap> {
    val bytes = source.readBytes()

    val clonedStream = ByteArrayInputStream(bytes.clone())
    try {
      val bitmap = BitmapFactory.decodeStream(clonedStream)
      source.close()
      clonedStream.close()
      return BitmapResource.e(bitmap, bitmapPool)
    } catch (e: Exception) {
      throw IOException("Cannot load SVG or Image from stream", e)
    }
  }

  private fun createBitmap(width: Int, height: Int): Bitmap {
    val pool = bitmapPool.d(width, height, Bitmap.Config.ARGB_8888)
    return pool
  }

  companion object {
    private val svgOrBitmapKey = Option.e<Boolean>("SVG_OR_BITMAP_DECODER")
  }
}
