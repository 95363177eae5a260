/*
 * Decodes an image stream into a pooled Bitmap resource for Glide, trying SVG first and falling
 * back to BitmapFactory. decode hands the stream to decodeSvg, which reads it fully and renders
 * the SVG onto a bitmap taken from Glide's pool. Any failure there, including a missing size,
 * reruns the same bytes through decodeImage. Failures from the fallback surface as IOException.
 */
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
import com.bumptech.glide.load.engine.Resource
import com.caverock.androidsvg.SVG

/**
 * Decodes a stream as an SVG document and falls back to a plain bitmap.
 */
open class SvgOrBitmapDecoder(
  private val glide: Glide
) : ResourceDecoder<InputStream, Bitmap> {
  /**
   * Bitmaps for SVG rendering come from this pool, and results are wrapped so they can return to
   * it.
   */
  private val bitmapPool = glide.bitmapPool

  /**
   * Claims every stream; decode tries SVG first and then falls back to a plain bitmap.
   */
  override fun handles(source: InputStream, options: Options): Boolean {
    return true
  }

  override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<Bitmap> {
    return try {
      decodeSvg(source, width, height, options)
    } catch (e: Exception) {
      throw IOException("Cannot load SVG or Image from stream", e)
    }
  }

  private fun decodeSvg(source: InputStream, width: Int, height: Int, options: Options): Resource<Bitmap> {
    // The stream is read once so the same bytes can be given to both decoders.
    val bytes = source.readBytes()

    val clonedStream = ByteArrayInputStream(bytes.clone())

    return try {
      val svg = SVG.getFromInputStream(clonedStream)

      // A declared size wins (-1 means none). Otherwise the requested size is used, or renderToPicture()'s size
      // when width is Int.MIN_VALUE.
      val svgWidth = if (svg.documentWidth != -1f)
        svg.documentWidth.toInt()
      else if (width == Int.MIN_VALUE)
        svg.renderToPicture().width
      else
        width
      val svgHeight = if (svg.documentHeight != -1f)
        svg.documentHeight.toInt()
      else if (width == Int.MIN_VALUE)
        svg.renderToPicture().height
      else
        height

      // Example: an SVG declaring 48 by 32 yields a 48x32 bitmap whatever size was requested. With
      // no declared size and a 0x0 request this check throws, and the catch below falls back to
      // decodeImage.
      require(svgWidth > 0 && svgHeight > 0) {
        "Either the Target or the SVG document must declare a size."
      }

      val bitmap = createBitmap(svgWidth, svgHeight)

      val canvas = Canvas(bitmap)
      svg.renderToCanvas(canvas)

      try {
        source.close()
        clonedStream.close()
      } catch (ex: IOException) {
        // ignored
      }

      BitmapResource.obtain(bitmap, bitmapPool)!!
    } catch (ex: Exception) {
      // Any SVG parse, size or render error ends up here and retries the already-read bytes as a
      // plain bitmap.
      return decodeImage(ByteArrayInputStream(bytes), width, height, options)
    }
  }

  private fun decodeImage(source: InputStream, width: Int, height: Int, options: Options): Resource<Bitmap> {
    val bytes = source.readBytes()

    val clonedStream = ByteArrayInputStream(bytes.clone())
    try {
      val bitmap = BitmapFactory.decodeStream(clonedStream)
      source.close()
      clonedStream.close()
      // BitmapFactory gives null for undecodable data, so obtain returns null and the !! throws,
      // which becomes the IOException below.
      return BitmapResource.obtain(bitmap, bitmapPool)!!
    } catch (e: Exception) {
      throw IOException("Cannot load SVG or Image from stream", e)
    }
  }

  private fun createBitmap(width: Int, height: Int): Bitmap {
    val pool = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)
    return pool
  }

  companion object {
    private val svgOrBitmapKey = Option.memory<Boolean>("SVG_OR_BITMAP_DECODER")
  }
}
