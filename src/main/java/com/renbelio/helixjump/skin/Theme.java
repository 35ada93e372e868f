/*
 * Base for ball themes: update and applyColors return the shared output and colors objects, so
 * callers receive the same instances each call.
 */
package com.renbelio.helixjump.skin;

import com.badlogic.gdx.graphics.Color;
import com.renbelio.helixjump.skin.model.ColorScheme;
import com.renbelio.helixjump.skin.model.RenderState;

public abstract class Theme {

	/* variables */
	
	protected RenderState output = new RenderState();
	protected ColorScheme colors = new ColorScheme();
	
	/* functions */
	
	public abstract RenderState update(float baseY, float progress, boolean onTheFloor);
	
	/**
	 * Reads colors.floorColor, so subclasses set it before calling this.
	 */
	public ColorScheme applyColors(Color ballPalette, Color floorPalette){
		
		ThemeRegistry.getInstance().setAccent(this.colors.floorColor);
		return colors;
	}
}
