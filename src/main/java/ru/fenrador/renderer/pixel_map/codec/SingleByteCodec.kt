/*
 * Treats a pixel as one raw UByte; decode reads only index 0 and encode returns a one-element
 * array.
 */
package ru.fenrador.renderer.pixel_map.codec

object SingleByteCodec : PixelCodec<UByte> {
    override val componentsPerPixel: Int = 1
    override val bytesPerComponent: Int = 1

    override fun decode(bytes: UByteArray): UByte {
        return bytes[0]
    }

    override fun encode(custom: UByte): UByteArray {
        return ubyteArrayOf(custom)
    }
}
