/*
 * Describes a point light as immutable data: a position, a set of light colors, attenuation
 * settings, and a spot setting that stays null unless given.
 */
package ru.fenrador.renderer.light

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector3f

data class PointLight(
    val position: Vector3f,
    val colors: LightColors,
    val attenuation: LightAttenuation,
    val spot: LightSpot? = null,
) : Light {
    companion object {
        /**
         * DEFAULT sits at Vector3f.ZERO with no spot; copy() gives variants of it.
         */
        val DEFAULT = PointLight(
            Vector3f.ZERO,
            LightColors(RgbColor3f(0.2f), RgbColor3f(0.5f), RgbColor3f(1f)),
            LightAttenuation(1f, 0.09f, 0.032f),
        )
    }

}
