// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// named colours.
package ru.fenrador.math.color

import ru.fenrador.math.color.rgb.RgbColor3f

object Colors {
    val PURPLE: Color = RgbColor3f(0.5f, 0f, 0.5f)
    val GRAY: Color = RgbColor3f(0.5f)
}
