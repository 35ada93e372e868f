package com.renbelio.helixjump.skin;

import java.util.function.Supplier;

/**
 * The ball styles a config entry names; create builds a new theme for each ball.
 */
public enum BallStyle {
	BALL(BallTheme::new),
	TEXTURE_BALL(TextureBallTheme::new),
	TEAPOT(TeapotTheme::new);
	
	private final Supplier<Theme> factory;
	
	BallStyle(Supplier<Theme> factory) {
		this.factory = factory;
	}
	
	public Theme create() {
		return factory.get();
	}
}
