/*
 * Mutable holder of the ball, floor and blot colors that themes fill.
 */
package com.renbelio.helixjump.skin.model;

import com.badlogic.gdx.graphics.Color;

public final class ColorScheme {

    /* variables */

    public Color ballColor;
    public Color floorColor;
    public Color blotColor;
}
