// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a colour with an alpha channel.
package ru.fenrador.math.color.rgba

import ru.fenrador.math.color.Color
import ru.fenrador.math.color.rgb.RgbColor
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.color.toUByteComponent

interface RgbaColor : Color {
    override fun toColor4f(): RgbaColor4f
    fun toColor4b(): RgbaColor4b = toColor4f().run {
        RgbaColor4b(red.toUByteComponent(), green.toUByteComponent(), blue.toUByteComponent(), alpha.toUByteComponent())
    }

    override fun toRGB(): RgbColor = toColor4f().run { RgbColor3f(red, green, blue) }
    override fun toRGBA(): RgbaColor = this
    override fun toAlpha(): Float = toColor4f().alpha
}
