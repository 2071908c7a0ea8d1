// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an RGB colour of float components [0, 1].
package ru.fenrador.math.color.rgb

import kotlinx.serialization.Serializable

@Serializable
data class RgbColor3f(val red: Float, val green: Float, val blue: Float) : RgbColor {
    constructor(gray: Float) : this(gray, gray, gray)

    override fun toColor3f(): RgbColor3f = this
}
