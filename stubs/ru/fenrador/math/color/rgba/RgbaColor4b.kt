// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an RGBA colour of byte components [0, 255].
package ru.fenrador.math.color.rgba

import ru.fenrador.math.color.toFloatComponent

data class RgbaColor4b(val red: UByte, val green: UByte, val blue: UByte, val alpha: UByte) : RgbaColor {
    override fun toColor4f(): RgbaColor4f =
        RgbaColor4f(red.toFloatComponent(), green.toFloatComponent(), blue.toFloatComponent(), alpha.toFloatComponent())

    override fun toColor4b(): RgbaColor4b = this
}
