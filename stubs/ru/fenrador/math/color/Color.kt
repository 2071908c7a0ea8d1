// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// any colour, convertible to the RGB and RGBA forms.
package ru.fenrador.math.color

import ru.fenrador.math.color.rgb.RgbColor
import ru.fenrador.math.color.rgba.RgbaColor
import ru.fenrador.math.color.rgba.RgbaColor4f
import kotlin.math.roundToInt

interface Color {
    fun toRGB(): RgbColor
    fun toRGBA(): RgbaColor
    fun toAlpha(): Float
    fun toColor4f(): RgbaColor4f = toRGBA().toColor4f()
}

// float components are [0, 1], byte components [0, 255], short components [0, 65535]
internal fun Float.toUByteComponent(): UByte = (coerceIn(0f, 1f) * 255f).roundToInt().toUByte()
internal fun UByte.toFloatComponent(): Float = toFloat() / 255f
internal fun UShort.toFloatComponent(): Float = toFloat() / 65535f
