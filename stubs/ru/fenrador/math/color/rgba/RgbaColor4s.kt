// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an RGBA colour of short components [0, 65535].
package ru.fenrador.math.color.rgba

import ru.fenrador.math.color.toFloatComponent

data class RgbaColor4s(val red: UShort, val green: UShort, val blue: UShort, val alpha: UShort) : RgbaColor {
    override fun toColor4f(): RgbaColor4f =
        RgbaColor4f(red.toFloatComponent(), green.toFloatComponent(), blue.toFloatComponent(), alpha.toFloatComponent())
}
