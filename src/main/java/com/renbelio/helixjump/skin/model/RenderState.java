package com.renbelio.helixjump.skin.model;

import com.badlogic.gdx.math.av;

/**
 * Each theme reuses one instance, so held references change on update.
 */
public final class RenderState {

	/* variables */
	
	public av position;
	public av tint;
	public float angle;
	public av scale;
}
