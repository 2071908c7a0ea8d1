// Stand-in for the maker's math library ru.fenrador.math, which is not available here:
// turns a value into its bytes and back.
package ru.fenrador.math.array.uint8

interface UByteCodec<T> {
    fun encode(custom: T): UByteArray
    fun decode(bytes: UByteArray): T
}
