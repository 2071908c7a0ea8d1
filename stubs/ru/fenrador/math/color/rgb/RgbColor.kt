// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an opaque colour.
package ru.fenrador.math.color.rgb

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgba.RgbaColor
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.math.color.toUByteComponent

interface RgbColor : Color {
    fun toColor3f(): RgbColor3f
    fun toColor3b(): RgbColor3b = toColor3f().run { RgbColor3b(red.toUByteComponent(), green.toUByteComponent(), blue.toUByteComponent()) }

    override fun toRGB(): RgbColor = this
    override fun toRGBA(): RgbaColor = toColor3f().run { RgbaColor4f(red, green, blue, 1f) }
    override fun toAlpha(): Float = 1f
}
