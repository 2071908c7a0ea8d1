// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// an RGB colour of short components [0, 65535].
package ru.fenrador.math.color.rgb

import ru.fenrador.math.color.toFloatComponent

data class RgbColor3s(val red: UShort, val green: UShort, val blue: UShort) : RgbColor {
    override fun toColor3f(): RgbColor3f = RgbColor3f(red.toFloatComponent(), green.toFloatComponent(), blue.toFloatComponent())
}
