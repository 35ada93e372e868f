package com.renbelio.helixjump.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * Origins and points are passed as Vector3; moveTo also takes a duration.
 */
public interface ShapeStyler {
    void setGradient(Color color1, Color color2);
    void setOrigin(Vector3 origin);
    void moveTo(Vector3 origin, float duration);
    void setLabel(String text);
    void addPoint(Vector3 point);
    void removePoint(Vector3 point);
}
