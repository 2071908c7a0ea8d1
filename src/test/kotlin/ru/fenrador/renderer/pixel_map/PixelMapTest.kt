/*
 * Tests the pixel map formats. Each format is built from a width and height, from a Dimension2i,
 * or over an existing UByteArray3D whose z depth is its bytes per pixel, and it must read back
 * what was written. The tests pin the exact byte layout each codec writes, the refusal of a wrong
 * depth, and colour conversion between formats. They also cover premultiplying by alpha, bounds
 * queries and iteration, region copies, and resource identity. A map built over a UByteArray3D
 * writes into that array, and the byte-layout test relies on this to read the raw bytes. Each test
 * builds its own maps.
 */
package ru.fenrador.renderer.pixel_map

import ru.fenrador.math.array.int8.toBytes
import ru.fenrador.math.array.uint8.UByteArray3D
import ru.fenrador.math.axis_aligned.int32.Box2i
import ru.fenrador.math.axis_aligned.int32.Dimension2i
import ru.fenrador.math.color.rgb.RgbColor3b
import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.color.rgb.RgbColor3s
import ru.fenrador.math.color.rgba.RgbaColor4b
import ru.fenrador.math.color.rgba.RgbaColor4f
import ru.fenrador.math.color.rgba.RgbaColor4s
import ru.fenrador.math.vector.int32.Vector2i
import ru.fenrador.renderer.Resource
import ru.fenrador.renderer.vector.GeometryBuilder
import ru.fenrador.renderer.vector.vertex.VertexArray
import ru.fenrador.renderer.vector.vertex.VertexData
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class PixelMapTest {
    /**
     * Callers must pass 3x2 maps. For each one it checks the size and bytes per pixel, and that a
     * write by (x, y) or by Vector2i reads back the same through either form.
     */
    private fun <T> assertFormat(bytesPerPixel: Int, value: T, vararg maps: DirectAccessPixelMap<T, *>) {
        maps.forEach { map ->
            assertEquals(Vector2i(3, 2), map.dimension)
            assertEquals(3, map.width)
            assertEquals(2, map.height)
            assertEquals(bytesPerPixel, map.bytesPerPixels)
            // (2, 1) is the last pixel of a 3x2 map, so a wrong offset would run past the end of
            // the array.
            map[2, 1] = value
            assertEquals(value, map[2, 1])
            assertEquals(value, map[Vector2i(2, 1)])
            map[Vector2i(0, 1)] = value
            assertEquals(value, map[0, 1])
        }
    }

    @Test
    fun `each format is made from a size, a dimension or bytes and reads back what was written`() {
        val d = Dimension2i(3, 2)
        // The array depth equals bytes per pixel: 3 and 4 for 8-bit channels, 6 and 8 for 16-bit
        // (two bytes each), 12 and 16 for float channels (four bytes each).
        assertFormat(3, RgbColor3b(1u, 2u, 3u), Rgb8PixelMap(3, 2), Rgb8PixelMap(d), Rgb8PixelMap(UByteArray3D(3, 2, 3)))
        assertFormat(4, RgbaColor4b(1u, 2u, 3u, 4u), Rgba8PixelMap(3, 2), Rgba8PixelMap(d), Rgba8PixelMap(UByteArray3D(3, 2, 4)))
        // 60000 is above the signed 16-bit range, so it only reads back if channels stay unsigned.
        assertFormat(6, RgbColor3s(1u, 2u, 60000u), Rgb16PixelMap(3, 2), Rgb16PixelMap(d), Rgb16PixelMap(UByteArray3D(3, 2, 6)))
        assertFormat(8, RgbaColor4s(1u, 2u, 3u, 60000u), Rgba16PixelMap(3, 2), Rgba16PixelMap(d), Rgba16PixelMap(UByteArray3D(3, 2, 8)))
        // Negative and fractional floats must survive the round trip exactly.
        assertFormat(12, RgbColor3f(0.1f, -2f, 3.5f), Rgb32PixelMap(3, 2), Rgb32PixelMap(d), Rgb32PixelMap(UByteArray3D(3, 2, 12)))
        assertFormat(16, RgbaColor4f(0.1f, 2f, 3f, 0.25f), Rgba32PixelMap(3, 2), Rgba32PixelMap(d), Rgba32PixelMap(UByteArray3D(3, 2, 16)))
        assertFormat(4, -1.75f, Float32PixelMap(3, 2), Float32PixelMap(d), Float32PixelMap(UByteArray3D(3, 2, 4)))
        assertFormat(1, 200.toUByte(), Int8PixelMap(3, 2), Int8PixelMap(d), Int8PixelMap(UByteArray3D(3, 2, 1)))
        assertFormat(1, 7.toUByte(), MaskPixelMap(3, 2), MaskPixelMap(d), MaskPixelMap(UByteArray3D(3, 2, 1)))
        // The optional third constructor argument becomes the map's name.
        assertEquals("albedo", Rgba8PixelMap(1, 1, "albedo").name)
        assertEquals("", Float32PixelMap(1, 1).name)
    }

    /**
     * Pixels are stored row by row, so a pixel starts at (y * width + x) * depth. For example, in
     * a 2x2x3 array, pixel (1, 1) starts at (1*2 + 1)*3 = 9 and spans bytes 9..11.
     */
    private fun bytesAt(bytes: UByteArray3D, x: Int, y: Int): List<Int> {
        val size = bytes.dimension.z
        val offset = (y * bytes.dimension.x + x) * size
        return bytes.array.copyOfRange(offset, offset + size).map { it.toInt() }
    }

    /**
     * Expected bytes come from Float.toBytes, widened to 0..255 so they compare with bytesAt. The
     * test therefore fixes no byte order of its own.
     */
    private fun floatBytes(vararg values: Float): List<Int> = values.flatMap { value -> value.toBytes().map { it.toUByte().toInt() } }

    @Test
    fun `each codec writes its byte layout at the pixel's place`() {
        val rgb8 = UByteArray3D(2, 2, 3).also { Rgb8PixelMap(it)[1, 1] = RgbColor3b(10u, 20u, 30u) }
        assertEquals(listOf(10, 20, 30), bytesAt(rgb8, 1, 1))
        // The neighbouring pixel stays zero: a write touches only its own bytes.
        assertEquals(listOf(0, 0, 0), bytesAt(rgb8, 0, 1))
        val rgba8 = UByteArray3D(2, 2, 4).also { Rgba8PixelMap(it)[0, 1] = RgbaColor4b(10u, 20u, 30u, 40u) }
        assertEquals(listOf(10, 20, 30, 40), bytesAt(rgba8, 0, 1))

        // 16-bit channels high byte first
        val rgb16 = UByteArray3D(2, 1, 6).also { Rgb16PixelMap(it)[1, 0] = RgbColor3s(0x1234u, 0xABCDu, 0x00FFu) }
        // Each 16-bit channel is two bytes, high byte first. For example, 0x1234 becomes 0x12,
        // 0x34.
        assertEquals(listOf(0x12, 0x34, 0xAB, 0xCD, 0x00, 0xFF), bytesAt(rgb16, 1, 0))
        val rgba16 = UByteArray3D(1, 1, 8).also { Rgba16PixelMap(it)[0, 0] = RgbaColor4s(0x0102u, 0x0304u, 0xFF00u, 0x8001u) }
        // 0x8001 becomes 0x80, 0x01, so the top bit lands in the first byte.
        assertEquals(listOf(1, 2, 3, 4, 0xFF, 0, 0x80, 1), bytesAt(rgba16, 0, 0))

        // floats as toBytes writes them, one after another
        val float32 = UByteArray3D(2, 1, 4).also { Float32PixelMap(it)[1, 0] = 1.5f }
        assertEquals(floatBytes(1.5f), bytesAt(float32, 1, 0))
        val rgb32 = UByteArray3D(1, 1, 12).also { Rgb32PixelMap(it)[0, 0] = RgbColor3f(0.5f, -1f, 2f) }
        assertEquals(floatBytes(0.5f, -1f, 2f), bytesAt(rgb32, 0, 0))
        val rgba32 = UByteArray3D(1, 1, 16).also { Rgba32PixelMap(it)[0, 0] = RgbaColor4f(0.5f, -1f, 2f, 0.25f) }
        assertEquals(floatBytes(0.5f, -1f, 2f, 0.25f), bytesAt(rgba32, 0, 0))

        val mask = UByteArray3D(2, 1, 1).also { MaskPixelMap(it)[1, 0] = 255u }
        // A mask pixel is one byte. Writing pixel 1 leaves pixel 0 at 0.
        assertEquals(listOf(0, 255), bytesAt(mask, 0, 0) + bytesAt(mask, 1, 0))
    }

    @Test
    fun `bytes whose depth is not the codec's bytes per pixel are refused`() {
        // The depth is checked when the map is built. The message names the codec, the expected
        // bpp (3 for RGB8) and the actual depth (4).
        val error = assertFailsWith<Exception> { Rgb8PixelMap(UByteArray3D(2, 2, 4)) }
        assertEquals("Codec RGBCodec expected 3 bpp. But actual 4 bpp", error.message)
        assertFailsWith<Exception> { Rgba16PixelMap(UByteArray3D(2, 2, 4)) }
        assertFailsWith<Exception> { Float32PixelMap(UByteArray3D(2, 2, 1)) }
    }

    @Test
    fun `colour maps convert any colour to their format`() {
        val rgb8 = Rgb8PixelMap(2, 2)
        // 0.5 * 255 = 127.5, and the expected 128 shows rounding, not truncation.
        rgb8.set(0, 1, RgbColor3f(1f, 0.5f, 0f))
        assertEquals(RgbColor3b(255u, 128u, 0u), rgb8[0, 1])
        // An RGB map drops alpha, and 0.2 * 255 = 51.
        rgb8.set(Vector2i(1, 1), RgbaColor4f(0f, 0.2f, 1f, 0.5f))
        assertEquals(RgbColor3b(0u, 51u, 255u), rgb8[1, 1])

        val rgba8 = Rgba8PixelMap(1, 1)
        // 65535 scales to 255, and an RGB source written into an RGBA map gets full alpha, 255.
        rgba8.set(0, 0, RgbColor3s(65535u, 0u, 65535u))
        assertEquals(RgbaColor4b(255u, 0u, 255u, 255u), rgba8[0, 0])

        val rgb32 = Rgb32PixelMap(1, 1)
        // 51 / 255 = 0.2, and the alpha of 10 is dropped.
        rgb32.set(Vector2i(0, 0), RgbaColor4b(255u, 0u, 51u, 10u))
        assertEquals(RgbColor3f(1f, 0f, 0.2f), rgb32[0, 0])

        val rgba32 = Rgba32PixelMap(1, 1)
        // 102 / 255 = 0.4, so alpha is converted like the other channels.
        rgba32.set(0, 0, RgbaColor4b(255u, 0u, 51u, 102u))
        assertEquals(RgbaColor4f(1f, 0f, 0.2f, 0.4f), rgba32[0, 0])
        // An RGB colour written into float RGBA gets alpha 1.
        rgba32.set(Vector2i(0, 0), RgbColor3b(0u, 255u, 0u))
        assertEquals(RgbaColor4f(0f, 1f, 0f, 1f), rgba32[0, 0])
    }

    @Test
    fun `multiplyByAlpha scales the colour channels of every pixel by alpha`() {
        val rgba8 = Rgba8PixelMap(3, 1)
        // Each channel becomes c * a / 255. For example, 200*128/255 = 100.4, expected as 100, and
        // 50 gives 25.1, expected as 25. Alpha itself is unchanged.
        rgba8[0, 0] = RgbaColor4b(200u, 100u, 50u, 128u)
        // Alpha 0 zeroes every colour channel.
        rgba8[1, 0] = RgbaColor4b(200u, 100u, 50u, 0u)
        // Alpha 255 leaves the pixel unchanged.
        rgba8[2, 0] = RgbaColor4b(255u, 100u, 50u, 255u)
        rgba8.multiplyByAlpha()
        assertEquals(RgbaColor4b(100u, 50u, 25u, 128u), rgba8[0, 0])
        assertEquals(RgbaColor4b(0u, 0u, 0u, 0u), rgba8[1, 0])
        assertEquals(RgbaColor4b(255u, 100u, 50u, 255u), rgba8[2, 0])

        val rgba16 = Rgba16PixelMap(1, 2)
        rgba16[0, 0] = RgbaColor4s(65535u, 20000u, 1000u, 65535u)
        // 16-bit channels scale by a / 65535. For example, 40000*32768/65535 = 20000.3, expected
        // as 20000. At full alpha, row 0 is unchanged.
        rgba16[0, 1] = RgbaColor4s(40000u, 20000u, 1000u, 32768u)
        rgba16.multiplyByAlpha()
        assertEquals(RgbaColor4s(65535u, 20000u, 1000u, 65535u), rgba16[0, 0])
        assertEquals(RgbaColor4s(20000u, 10000u, 500u, 32768u), rgba16[0, 1])
    }

    @Test
    fun `queries know the map's inside, border and values`() {
        val map = Int8PixelMap(3, 3)
        // iterate passes each pixel's x, y and value. The fill x + 10y encodes the position in the
        // value, so (1, 2) holds 21.
        map.iterate { x, y, _ -> map[x, y] = (x + 10 * y).toUByte() }

        // Out-of-bounds positions on either side give null instead of failing.
        assertNull(map.getOrNull(Vector2i(3, 1)))
        assertNull(map.getOrNull(Vector2i(-1, 0)))
        assertEquals(21.toUByte(), map.getOrNull(Vector2i(1, 2)))

        val corner = Vector2i(2, 2)
        val edge = Vector2i(1, 0)
        val inner = Vector2i(1, 1)
        val outside = Vector2i(1, 3)
        assertTrue(map.isInside(corner) && map.isInside(edge) && map.isInside(inner))
        assertFalse(map.isInside(outside))
        assertTrue(map.isOutside(outside) && map.isOutside(Vector2i(-1, -1)))
        assertFalse(map.isOutside(corner))
        // A border pixel lies inside the map with x or y at 0 or at the last index. In a 3x3 map,
        // (1, 1) is the only pixel that is not on the border.
        assertTrue(map.isBorder(corner) && map.isBorder(edge) && map.isBorder(0, 1))
        assertFalse(map.isBorder(inner) || map.isBorder(outside) || map.isBorder(3, 0))

        val visited = mutableListOf<Triple<Int, Int, UByte>>()
        map.iterate { x, y, value -> visited += Triple(x, y, value) }
        assertEquals(9, visited.size)
        assertEquals(9, visited.map { it.first to it.second }.toSet().size)
        assertTrue(visited.all { (x, y, value) -> value == (x + 10 * y).toUByte() })

        // toList goes row by row with x changing fastest: 0, 1, 2, then 10, 11, 12, and so on.
        assertEquals(listOf(0, 1, 2, 10, 11, 12, 20, 21, 22), map.toList().map { it.toInt() })
        assertTrue(map.contains(12.toUByte()))
        assertFalse(map.contains(3.toUByte()))
        // size counts pixels (3 x 3 = 9). sizeX and sizeY are width and height.
        assertEquals(9, map.size)
        assertEquals(3, map.sizeX)
        assertEquals(3, map.sizeY)
    }

    @Test
    fun `a region copy writes exactly that area of the other map at the position`() {
        val source = Int8PixelMap(4, 4)
        source.iterate { x, y, _ -> source[x, y] = (1 + x + 10 * y).toUByte() }
        val target = Int8PixelMap(4, 3)

        // Only source pixels (1, 1) and (2, 1) are expected to arrive, at target (0, 2) and (1,
        // 2). For example, 1 + 1 + 10 = 12 lands at (0, 2). Every other target pixel stays 0.
        target.set(Vector2i(0, 2), source, Box2i(Vector2i(1, 1), Vector2i(3, 2)))

        target.iterate { x, y, value ->
            val expected = when {
                y == 2 && x == 0 -> source[1, 1]
                y == 2 && x == 1 -> source[2, 1]
                else -> 0.toUByte()
            }
            assertEquals(expected, value, "at ($x, $y)")
        }
    }

    @Test
    fun `every resource has its own identity`() {
        // Pixel maps of the same size and VertexData built from the same empty arrays are still
        // expected to differ, along with a geometry made from zero triangles.
        val resources: List<Resource> = listOf(
            Rgb8PixelMap(1, 1), Rgb8PixelMap(1, 1), MaskPixelMap(1, 1),
            VertexData(UIntArray(0), VertexArray.EMPTY), VertexData(UIntArray(0), VertexArray.EMPTY),
            GeometryBuilder.generateTriangleIndices(0).let { GeometryBuilder.from(it, listOf()) },
        )
        // All hash codes are distinct, and each resource equals only itself.
        assertEquals(resources.size, resources.map { it.hashCode() }.toSet().size)
        resources.forEachIndexed { i, a ->
            resources.forEachIndexed { j, b -> assertEquals(i == j, a == b) }
        }
    }
}
