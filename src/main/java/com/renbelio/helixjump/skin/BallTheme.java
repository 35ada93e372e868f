package com.renbelio.helixjump.skin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.am;
import com.badlogic.gdx.math.av;
import com.renbelio.helixjump.skin.model.ColorScheme;
import com.renbelio.helixjump.skin.model.RenderState;
import com.renbelio.helixjump.resources.Vectors;

/**
 * Uses the same channel timing as TextureBallTheme, but the ball color is fixed to white.
 */
public final class BallTheme extends Theme {

	/* variables */
	
	private float red, green, blue;
	private float lerpStart = 0.5f, lerpEnd = 0.9f;
	private av previousTint = new av(1f, 1f, 1f);
	
	/* functions */

	@Override
	public final RenderState update(float baseY, float progress, boolean onTheFloor){
		
		this.output.position = new av(0f, baseY, 0.75f);
		
		// In the air each channel runs from PaletteStart to 1 over progress.
		if(!onTheFloor){
			this.red = am.b(Vectors.PaletteStart.red, 1f, progress);
			this.green = am.b(Vectors.PaletteStart.green, 1f, progress);
			this.blue = am.b(Vectors.PaletteStart.blue, 1f, progress);
		} else {
			// On the floor, values hold up to 0.5, reach PaletteEnd by 0.9 and return to 1 by 1.
			if(progress > this.lerpStart){
				if(progress < this.lerpEnd){
					// For example, progress 0.7 gives interval 0.5.
					float interval = (progress-this.lerpStart)/(this.lerpEnd-this.lerpStart);
					this.red = am.b(1f, Vectors.PaletteEnd.red, interval);
					this.green = am.b(1f, Vectors.PaletteEnd.green, interval);
					this.blue = am.b(1f, Vectors.PaletteEnd.blue, interval);
				} else {
					float interval = (progress-this.lerpEnd)/(1f-this.lerpEnd);
					this.red = am.b(Vectors.PaletteEnd.red, 1f, interval);
					this.green = am.b(Vectors.PaletteEnd.green, 1f, interval);
					this.blue = am.b(Vectors.PaletteEnd.blue, 1f, interval);
				}
			}
		}
		
		// Each value is divided by its previous-frame value, e.g. 0.8 then 1 gives 1.25.
		this.output.scale = new av(this.red / this.previousTint.a, 
				this.green / this.previousTint.b,
				this.blue / this.previousTint.c);
		this.previousTint = new av(this.red, this.green, this.blue);
		return this.output;
	}

	@Override
	public final ColorScheme applyColors(Color ballPalette, Color floorPalette){
		
		// The ball is white, while the registry palette still holds ballPalette.
		this.colors.ballColor = Color.WHITE;
		this.colors.floorColor = floorPalette;
		this.colors.blotColor = new Color(1f, 0.5f, 0.5f, 1f);
		
		ThemeRegistry.getInstance().setPalette(ballPalette);
		
		return super.applyColors(ballPalette, floorPalette);
	}
}
