/*
 * Turns a ShapeType into its lowercase key; ShapeCheckedListener reverses this with uppercase and
 * valueOf.
 */
package shapeutil

import iconshape.ShapeType

object ShapeNames {
    /** The shape key of a type, e.g. "round_square". */
    fun nameOf(type: ShapeType) = type.name.lowercase()
}
