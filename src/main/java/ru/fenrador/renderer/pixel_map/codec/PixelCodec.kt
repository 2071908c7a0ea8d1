/*
 * Adds pixel layout sizes to UByteCodec; bytesPerPixel is their product, e.g. 4 × 2 = 8.
 */
package ru.fenrador.renderer.pixel_map.codec

import ru.fenrador.math.array.uint8.UByteCodec

interface PixelCodec<Custom> : UByteCodec<Custom> {
    val componentsPerPixel: Int
    val bytesPerComponent: Int
    val bytesPerPixel: Int
        get() = bytesPerComponent * componentsPerPixel

}
