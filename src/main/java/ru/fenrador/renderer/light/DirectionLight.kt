/*
 * A light given by a direction plus ambient, diffuse and specular colors, with a preset default.
 */
package ru.fenrador.renderer.light

import ru.fenrador.math.color.rgb.RgbColor3f
import ru.fenrador.math.vector.float32.Vector3f

data class DirectionLight (
	val direction: Vector3f,
	val colors: LightColors,
): Light {
	companion object {
		/**
		 * Normalizing (1, 1, -1) gives components of magnitude about 0.577.
		 */
		val DEFAULT = DirectionLight(Vector3f(1f, 1f, -1f).normalize(),
			LightColors(
				ambientColor = RgbColor3f(0.2f),
				diffuseColor = RgbColor3f(0.5f),
				specularColor = RgbColor3f(1.0f),
		))
	}
}
