/*
 * Supplies ObjectSource values from Android resources, each wrapped in Result. The primary value
 * is the critical_3 color as a normalised string. The secondary is a fixed 0.3 alpha, and the
 * tertiary a fixed 1.0 scale.
 */
package app.callbacks

import android.content.res.Resources
import com.zennetec.mobilesky.utils.ColorUtils
import com.zennetec.nowchat.R

class ResourceValueProvider(private val resources: Resources): ObjectSource {

    override fun getPrimary(): Result<String> {
        // The color resource is read as a string. If normalizeColor returns null, the result
        // becomes a failure carrying Failure.Unspecified.
        val s = ColorUtils.normalizeColor(resources.getString(R.color.critical_3))
        return if (null == s)
            Result.failure(Failure.Unspecified) else Result.success(s)
    }

    override fun getSecondary(): Result<Float> {
        return Result.success(overlayAlpha)
    }

    override fun getTertiary(): Result<Double> {
        return Result.success(scale)
    }

    private val scale = 1.0

    private val overlayAlpha = 0.3f
}
