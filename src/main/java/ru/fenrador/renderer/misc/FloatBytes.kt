package ru.fenrador.renderer.misc

import ru.fenrador.math.array.int8.fromBytes

/**
 * Reads the four bytes at offset, in the order Float.toBytes writes them.
 */
fun Float.Companion.fromBytesWithOffset(bytes: UByteArray, offset: Int): Float {
    return fromBytes(bytes.asByteArray().copyOfRange(offset, offset + Float.SIZE_BYTES))
}
