/*
 * Factory that maps a body's shape type code to a new Shape sized for the current container.
 */
package com.weldemex.v3.eslive.canvas

class ShapeCreator{
    companion object{
        fun create(shapeType:Int,containerWidth:Int,containerHeight:Int): Shape?{
            // LINE and S_LINE both use LineShape; IMAGE, UNDO and unknown codes return null, which
            // callers must handle.
            return when (shapeType) {
                Shape.ERASER -> EraserShape(containerWidth,containerHeight)
                Shape.RECT -> RectShape(containerWidth,containerHeight)
                Shape.LINE -> LineShape(containerWidth,containerHeight)
                Shape.S_LINE -> LineShape(containerWidth,containerHeight)
                Shape.CIRCLE -> CircleShape(containerWidth,containerHeight)
                Shape.ARROW -> ArrowShape(containerWidth,containerHeight)
                Shape.TEXT -> TextShape(containerWidth,containerHeight)
                else -> null
            }
        }

    }
}
