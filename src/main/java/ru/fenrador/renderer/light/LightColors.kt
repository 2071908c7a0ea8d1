/*
 * Groups the ambient, diffuse and specular colors that DirectionLight carries.
 */
package ru.fenrador.renderer.light

import ru.fenrador.math.color.rgb.RgbColor3f

data class LightColors(
	val ambientColor: RgbColor3f,
	val diffuseColor: RgbColor3f,
	val specularColor: RgbColor3f,
)
