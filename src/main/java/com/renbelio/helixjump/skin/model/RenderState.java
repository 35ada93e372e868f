/*
 * Mutable per-frame transform a Theme fills: position, rotation axis and angle, scale.
 */
package com.renbelio.helixjump.skin.model;

import com.badlogic.gdx.math.Vector3;

public final class RenderState {

	/* variables */
	
	public Vector3 position;
	public Vector3 axis;
	public float angle;
	public Vector3 scale;
}
