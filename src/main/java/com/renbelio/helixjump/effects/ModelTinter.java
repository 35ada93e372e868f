package com.renbelio.helixjump.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.av;

/**
 * rotateTo pairs an av rotation with a duration; the other methods take one value.
 */
public interface ModelTinter {
    void setTint(Color color);
    void attachModel(ModelInstance modelInstance);
    void rotateTo(av rotation, float duration);
    void setTexture(String textureFile);
}
