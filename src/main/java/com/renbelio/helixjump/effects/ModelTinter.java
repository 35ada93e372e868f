package com.renbelio.helixjump.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;

/**
 * rotateTo pairs an Vector3 rotation with a duration; the other methods take one value.
 */
public interface ModelTinter {
    void setTint(Color color);
    void attachModel(ModelInstance modelInstance);
    void rotateTo(Vector3 rotation, float duration);
    void setTexture(String textureFile);
}
