// Stand-in for Material Components' ShapeAppearanceModel (com.google.android.material.shape), which
// cannot be had here: the type of a view's shape appearance; no member is used.
package com.google.android.material.shape;

/**
 * Empty, unlike Material's, which holds corners and edges.
 */
public class ShapeAppearanceModel {
}
