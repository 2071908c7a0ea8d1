/*
 * Describes a named pixel map's size and per-pixel depth; width and height are read from
 * dimension.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.vector.int32.Vector2i

interface PixelMap {
    val name:String
    val dimension: Vector2i
    val bytesPerPixels: Int
    val width: Int
        get() = dimension.x
    val height: Int
        get() = dimension.y
}
