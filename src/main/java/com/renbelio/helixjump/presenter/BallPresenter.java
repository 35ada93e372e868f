/*
 * Keeps a platform tile's model view in step with the tile and stacks blot instances on it. The
 * constructor registers this presenter as the tile's listener. bind must then be given a
 * ModelTinter before addBlot, spin or setColor run, since only bind sets the view field those
 * methods use. Each addBlot copies the shared blot model, tints the copy with the tile's resolved
 * color, and adds it both to the global GameScreen.instances list and to the view.
 */
package com.renbelio.helixjump.presenter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.presenter.contract.ModelPresenter;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.Rng;
import com.renbelio.helixjump.effects.ModelTinter;
import com.renbelio.helixjump.screens.game.GameScreen;

/**
 * Adds one blot model instance per addBlot call on the tile's view and tints the view from the
 * tile state.
 */
public final class BallPresenter implements ModelPresenter {
    private PlatformTile state;
    private ModelTinter view;
    private Rng random;
    /**
     * Count of blots added so far. addBlot uses it to lift each new blot a step above the earlier
     * ones.
     */
    private int blotCount;

    public BallPresenter(PlatformTile state) {
        this.random = new Rng();
        state.setListener(this);
        this.state = state;
    }

    @Override
    public final void bind(Object view) {
        this.view = (ModelTinter) view;
        this.view.setModel(this.state.getName());
        this.view.setTint(this.state.getColor());
    }

    @Override
    public final void addBlot() {
        Color color = state.resolveColor();
        // Random turn around the Y axis, so stacked blots don't all face the same way.
        int degree = random.nextSeededBelow(360);
        final ModelInstance blot = new ModelInstance(Assets.instance.getBlotModel());
        // With an alpha test of 0.5, fragments whose alpha is below 0.5 are discarded, so only the
        // opaque part of the blot texture is drawn.
        FloatAttribute alphaTest = new FloatAttribute(FloatAttribute.AlphaTest, 0.5f);
        blot.materials.get(0).set(alphaTest);
        blot.materials.get(0).set(ColorAttribute.createDiffuse(color));
        // Each new instance sits slightly higher than the previous one
        blot.transform.setToTranslation(new Vector3(0f, this.blotCount * 0.0001f + 0.01f, 0.75f));
        // Rotation is applied after the translation, so the blot turns about its own origin. For
        // the fourth blot (count 3) the lift is 0.0103.
        blot.transform.rotate(Vector3.Y, degree);
        blot.userData = color;
        GameScreen.instances.add(blot);
        this.view.attachModel(blot);
        // Incremented after use, so the first blot gets index 0.
        this.blotCount++;
    }

    @Override
    public final void spin(float degrees) {
        this.view.rotate(Vector3.Y, degrees);
    }

    @Override
    public final void setColor(Color color) {
        this.view.setTint(color);
    }
}
