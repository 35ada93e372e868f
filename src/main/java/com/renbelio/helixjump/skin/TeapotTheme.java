/*
 * update writes into the inherited RenderState. It places the ball at baseY and sets scale as a
 * factor relative to the previous frame. It sets the angle as the change in progress*45 since the
 * last call, so each frame gets a rotation step, not an absolute angle. The flipped flag tracks
 * air versus floor and zeroes lastAngle on each switch, so a new phase measures its steps from 0.
 * applyColors uses fixed gold and red colors and installs a red, green, blue palette.
 */
package com.renbelio.helixjump.skin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.skin.model.ColorScheme;
import com.renbelio.helixjump.skin.model.RenderState;

/**
 * Squashes, stretches and spins the ball by progress, about a fixed axis.
 */
public final class TeapotTheme extends Theme {

	/* variables */

	private float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
	private float lerpStart = 0.5f, lerpEnd = 0.9f;
	private Vector3 previousScale = new Vector3(1f, 1f, 1f);
	/**
	 * True while airborne; toggled only when update switches between air and floor.
	 */
	private boolean flipped;
	
	private float lastAngle;
	
	/* functions */
	
	public TeapotTheme() {
		// The axis is set once here; update never changes it.
		this.output.axis = Vector3.Y;
		this.lastAngle = 0f;
	}

	@Override
	public final RenderState update(float baseY, float progress, boolean onTheFloor) {
		
		this.output.position = new Vector3(0f, baseY, 0.75f);
		
		if(!onTheFloor) {
			// In the air scale runs from (1.5, 0.5, 1.5) at progress 0 to 1; e.g. 0.5 gives (1.25,
			// 0.75, 1.25).
			this.scaleX = MathUtils.lerp(1.5f, 1f, progress);
			this.scaleY = MathUtils.lerp(0.5f, 1f, progress);
			this.scaleZ = MathUtils.lerp(1.5f, 1f, progress);
			
			if (!flipped) {
				// On the first airborne frame lastAngle restarts at 0, so the step is measured
				// from progress 0.
				this.lastAngle = 0f;
				flipped = true;
			}
			
			// Negative growth since the last frame; e.g. progress 0.2 then 0.4 gives -(18 - 9) =
			// -9 degrees.
			this.output.angle = -((progress * 45f) - lastAngle);
			
		} else {
			if(progress > this.lerpStart){
				if(progress < this.lerpEnd){
					// e.g. progress 0.7 gives interval 0.5 and scale (0.85, 1.5, 0.85).
					float interval = (progress-this.lerpStart)/(this.lerpEnd-this.lerpStart);
					this.scaleX = MathUtils.lerp(1f, 0.7f, interval);
					this.scaleY = MathUtils.lerp(1f, 2f, interval);
					this.scaleZ = MathUtils.lerp(1f, 0.7f, interval);
				} else {
					float interval = (progress-this.lerpEnd)/(1f-this.lerpEnd);
					this.scaleX = MathUtils.lerp(0.7f, 1f, interval);
					this.scaleY = MathUtils.lerp(2f, 1f, interval);
					this.scaleZ = MathUtils.lerp(0.7f, 1f, interval);
				}
			}
			
			if (flipped) {
				this.lastAngle = 0f;
				flipped = false;
			}
			
			this.output.angle = -((progress * 45f) - lastAngle);
		}
		
		// Divides by previousScale to give a per-frame factor; e.g. a change from 2 to 1.5 gives
		// 0.75.
		this.output.scale = new Vector3(this.scaleX / this.previousScale.x, 
				this.scaleY / this.previousScale.y,
				this.scaleZ / this.previousScale.z);
		this.previousScale = new Vector3(this.scaleX, this.scaleY, this.scaleZ);
		
		// Saved after both branches so the next frame's step is measured from this progress.
		this.lastAngle = (progress * 45f);
		return this.output;
	}
	
	@Override
	public final ColorScheme applyColors(Color ballPalette, Color floorPalette){
		
		this.colors.ballColor = Color.GOLD;
		this.colors.floorColor = Color.GOLD;
		this.colors.blotColor = Color.RED;
		
		// Replaces the registry palette, so nextColor then cycles red, green, blue.
		ThemeRegistry.getInstance().setPalette(Color.RED, Color.GREEN, Color.BLUE);
		return super.applyColors(ballPalette, floorPalette);
	}
}
