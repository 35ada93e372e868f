package com.renbelio.helixjump.skin;

/**
 * The ball styles a config entry names; create builds a new theme for each ball.
 */
public enum BallStyle {
	BALL {
		@Override
		public Theme create() {
			return new BallTheme();
		}
	},
	TEXTURE_BALL {
		@Override
		public Theme create() {
			return new TextureBallTheme();
		}
	},
	TEAPOT {
		@Override
		public Theme create() {
			return new TeapotTheme();
		}
	};
	
	public abstract Theme create();
}
