/*
 * Contract for objects that accept a ShapeAppearanceModel to apply.
 */
package app.core;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceHolder{
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
