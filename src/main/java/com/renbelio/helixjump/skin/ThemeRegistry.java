/*
 * A lazily created single instance maps style names to BallStyle values and holds a shared color
 * palette with a rotating cursor and an accent color. Themes set the palette and accent in
 * applyColors. nextColor then hands out palette colors in order, wrapping to the start.
 */
package com.renbelio.helixjump.skin;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class ThemeRegistry {

	/* variables */
	
	private static ThemeRegistry instance;
	
	private Map<String, BallStyle> themes = new HashMap<String, BallStyle>();
	private Color[] palette;
	private int colorIndex = 0;
	private Color accent;
	
	/* functions */
	
	public static ThemeRegistry getInstance() {
		if(instance == null){
			instance = new ThemeRegistry();
		}
		
		return instance;
	}
	
	private ThemeRegistry() {
		this.themes.put("BALL", BallStyle.BALL);
		this.themes.put("TEXTURE_BALL", BallStyle.TEXTURE_BALL);
		this.themes.put("TEAPOT", BallStyle.TEAPOT);
	}
	
	public final Theme findTheme(String style) {
		
		for(final String key : this.themes.keySet()){
			if(key.equals(style)){
				// Returns what BallStyle.create gives; a style matching no key returns null.
				return this.themes.get(key).create();
			}
		}
		
		return null;
	}
	
	public final void setPalette(Color... palette){
		this.palette = palette;
		// Restarts the cycle, so the next color is palette[0].
		this.colorIndex = 0;
	}
	
	public final Color[] getPalette(){
		return this.palette;
	}
	
	public final Color nextColor() {
		
		Color result = null;
		
		if(this.palette != null) {
			// e.g. with three colors, successive calls use indices 0, 1, 2, 0.
			result = this.palette[this.colorIndex];
			
			this.colorIndex++;
			
			if(this.colorIndex == this.palette.length){
				this.colorIndex = 0;
			}
		}
		
		return result;
	}
	
	public final Color peekColor() {
		// Returns the color nextColor would return next, without advancing.
		return this.palette[this.colorIndex];
	}
	
	public final Color getAccent() {
		return this.accent;
	}
	
	public final void setAccent(Color accent) {
		this.accent = accent;
	}
}
