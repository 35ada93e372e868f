package com.renbelio.helixjump.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.av;

/**
 * Origins and points are passed as av; moveTo also takes a duration.
 */
public interface ShapeStyler {
    void setGradient(Color color1, Color color2);
    void setOrigin(av origin);
    void moveTo(av origin, float duration);
    void setLabel(String text);
    void addPoint(av point);
    void removePoint(av point);
}
