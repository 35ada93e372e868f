package com.renbelio.helixjump.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;

/**
 * rotate pairs a Vector3 axis with the degrees to turn; the other methods take one value.
 */
public interface ModelTinter {
    void setTint(Color color);
    void attachModel(ModelInstance modelInstance);
    void rotate(Vector3 axis, float degrees);
    void setModel(String id);
}
