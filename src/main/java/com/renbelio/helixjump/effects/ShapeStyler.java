package com.renbelio.helixjump.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * Positions, axes and scales are passed as Vector3; rotate also takes the degrees to turn.
 */
public interface ShapeStyler {
    void setColors(Color ballColor, Color shadowColor);
    void setPosition(Vector3 origin);
    void rotate(Vector3 axis, float degrees);
    void setModel(String text);
    void scaleBall(Vector3 point);
    void scaleShadow(Vector3 point);
}
