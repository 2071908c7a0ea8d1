/*
 * A spot given by a direction, a 30-degree default angular size and a zero default border size.
 */
package ru.fenrador.renderer.light

import ru.fenrador.math.angle.float32.DegreeFloat
import ru.fenrador.math.vector.float32.Vector3f

data class LightSpot (
	val direction: Vector3f,
	val angularSize: DegreeFloat = DegreeFloat(30f),
	val angularBorderSize: DegreeFloat = DegreeFloat(0f)
)
