/*
 * Builds the ball's per-frame render state and its color set. update writes into the inherited
 * RenderState: it places the ball at baseY and sets scale as the ratio of this frame's target
 * scale to the last frame's, so output.scale is a step rather than an absolute size. applyColors
 * fixes the ball to white, takes the floor palette and installs ballPalette as the registry
 * palette, then defers to Theme.
 */
package com.renbelio.helixjump.skin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.skin.model.ColorScheme;
import com.renbelio.helixjump.skin.model.RenderState;
import com.renbelio.helixjump.resources.Vectors;

public final class BallTheme extends Theme {

	/* variables */
	
	private float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
	private float lerpStart = 0.5f, lerpEnd = 0.9f;
	private Vector3 previousScale = new Vector3(1f, 1f, 1f);
	
	/* functions */

	@Override
	public final RenderState update(float baseY, float progress, boolean onTheFloor){
		
		this.output.position = new Vector3(0f, baseY, 0.75f);
		
		// In the air each channel runs from WIDE_FLAT to 1 over progress.
		if(!onTheFloor){
			this.scaleX = MathUtils.lerp(Vectors.WIDE_FLAT.x, 1f, progress);
			this.scaleY = MathUtils.lerp(Vectors.WIDE_FLAT.y, 1f, progress);
			this.scaleZ = MathUtils.lerp(Vectors.WIDE_FLAT.z, 1f, progress);
		} else {
			// On the floor, values hold up to 0.5, reach NARROW_TALL by 0.9 and return to 1 by 1.
			if(progress > this.lerpStart){
				if(progress < this.lerpEnd){
					// Maps progress 0.5..0.9 onto 0..1; e.g. 0.7 gives 0.5, halfway from 1 to
					// NARROW_TALL.
					float interval = (progress-this.lerpStart)/(this.lerpEnd-this.lerpStart);
					this.scaleX = MathUtils.lerp(1f, Vectors.NARROW_TALL.x, interval);
					this.scaleY = MathUtils.lerp(1f, Vectors.NARROW_TALL.y, interval);
					this.scaleZ = MathUtils.lerp(1f, Vectors.NARROW_TALL.z, interval);
				} else {
					// Maps progress 0.9..1 onto 0..1; e.g. 0.95 gives 0.5.
					float interval = (progress-this.lerpEnd)/(1f-this.lerpEnd);
					this.scaleX = MathUtils.lerp(Vectors.NARROW_TALL.x, 1f, interval);
					this.scaleY = MathUtils.lerp(Vectors.NARROW_TALL.y, 1f, interval);
					this.scaleZ = MathUtils.lerp(Vectors.NARROW_TALL.z, 1f, interval);
				}
			}
		}
		
		// Relative factor: e.g. a change from 1.2 to 1.1 gives about 0.917, and multiplying
		// successive factors gives back the absolute scale.
		this.output.scale = new Vector3(this.scaleX / this.previousScale.x, 
				this.scaleY / this.previousScale.y,
				this.scaleZ / this.previousScale.z);
		// Must come after the ratio above; storing first would make every factor 1.
		this.previousScale = new Vector3(this.scaleX, this.scaleY, this.scaleZ);
		return this.output;
	}

	@Override
	public final ColorScheme applyColors(Color ballPalette, Color floorPalette){
		
		this.colors.ballColor = Color.WHITE;
		this.colors.floorColor = floorPalette;
		this.colors.blotColor = new Color(1f, 0.5f, 0.5f, 1f);
		
		// Resets the registry palette and its nextColor index to 0 on each call.
		ThemeRegistry.getInstance().setPalette(ballPalette);
		
		// Runs last, so the accent receives the floorColor set just above.
		return super.applyColors(ballPalette, floorPalette);
	}
}
