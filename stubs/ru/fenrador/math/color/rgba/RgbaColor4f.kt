// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an RGBA colour of float components [0, 1].
package ru.fenrador.math.color.rgba

data class RgbaColor4f(val red: Float, val green: Float, val blue: Float, val alpha: Float) : RgbaColor {
    override fun toColor4f(): RgbaColor4f = this
}
