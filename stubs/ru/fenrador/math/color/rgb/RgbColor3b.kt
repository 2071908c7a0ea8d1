// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an RGB colour of byte components [0, 255].
package ru.fenrador.math.color.rgb

import ru.fenrador.math.color.toFloatComponent

data class RgbColor3b(val red: UByte, val green: UByte, val blue: UByte) : RgbColor {
    override fun toColor3f(): RgbColor3f = RgbColor3f(red.toFloatComponent(), green.toFloatComponent(), blue.toFloatComponent())
    override fun toColor3b(): RgbColor3b = this
}
