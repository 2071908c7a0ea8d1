// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// a float as its four IEEE 754 bytes, high byte first.
package ru.fenrador.math.array.int8

import java.nio.ByteBuffer

fun Float.toBytes(): ByteArray = ByteBuffer.allocate(Float.SIZE_BYTES).putFloat(this).array()

fun Float.Companion.fromBytes(bytes: ByteArray): Float = ByteBuffer.wrap(bytes).float
