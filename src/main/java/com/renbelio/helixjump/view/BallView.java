/*
 * Renders the ball and a translucent tail as model instances placed in the game screen's shared
 * render list. A presenter, bound through the base constructor, drives it through the ShapeStyler
 * calls: colours, position, rotation and scaling. The tail is narrowed along x when created and is
 * always placed slightly above the ball.
 */
package com.renbelio.helixjump.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.presenter.contract.Presenter;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.Vectors;
import com.renbelio.helixjump.effects.ShapeStyler;
import com.renbelio.helixjump.screens.game.GameScreen;

/**
 * setModel must run before every other method, because all of them use ball and shadow.
 */
public final class BallView extends Registered<ShapeStyler> implements ShapeStyler {
    private ModelInstance ball;

    private ModelInstance shadow;

    public BallView(Presenter<ShapeStyler> presenter) {
        super(presenter);
    }

    @Override
    public final void setModel(String label) {
        ModelInstance ball = new ModelInstance(Assets.instance.getBallModel(label));
        // A light grey specular colour and shininess 7 give the ball its highlight; the tail gets
        // the same values below.
        ball.materials.get(0).set(ColorAttribute.createSpecular(new Color(0.75f, 0.75f, 0.75f, 1f)));
        ball.materials.get(0).set(new FloatAttribute(FloatAttribute.Shininess, 7f));
        GameScreen.instances.add(ball);
        this.ball = ball;

        ModelInstance shadow = new ModelInstance(Assets.instance.getTailModel());
        // Only x is scaled, by THIN_LONG.x (0.7), so the tail is narrower than the model along x.
        shadow.transform.scale(Vectors.THIN_LONG.x, 1f, 1f);
        // Source-alpha blending lets the diffuse colour's alpha show through, and the alpha test
        // at 0.01 drops fragments that are nearly invisible.
        BlendingAttribute blending = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shadow.materials.get(0).set(blending);
        FloatAttribute alpha = new FloatAttribute(FloatAttribute.AlphaTest, 0.01f);
        shadow.materials.get(0).set(alpha);
        shadow.materials.get(0).set(ColorAttribute.createSpecular(new Color(0.75f, 0.75f, 0.75f, 1f)));
        shadow.materials.get(0).set(new FloatAttribute(FloatAttribute.Shininess, 7f));
        GameScreen.instances.add(shadow);
        this.shadow = shadow;
    }

    @Override
    public final void setColors(Color ballColor, Color shadowColor) {
        // If setModel has not run yet, ball and shadow are still null here.
        ball.userData = ballColor;
        shadow.userData = shadowColor;
        // A new diffuse attribute replaces any earlier one of the same type on the material.
        ball.materials.get(0).set(ColorAttribute.createDiffuse(ballColor));
        shadow.materials.get(0).set(ColorAttribute.createDiffuse(shadowColor));
    }

    @Override
    public final void setPosition(Vector3 position) {
        ball.transform.setTranslation(position);
        // The tail sits 0.09 above the ball: a ball at y = 2 puts it at y = 2.09.
        shadow.transform.setTranslation(new Vector3(position.x, position.y + 0.09f, position.z));
    }

    @Override
    public final void rotate(Vector3 position, float alpha) {
        // Rotates about the given vector as an axis. This and both scale methods compose onto the
        // current transform, so repeated calls accumulate, while setPosition replaces only the
        // translation.
        ball.transform.rotate(position, alpha);
    }

    @Override
    public final void scaleBall(Vector3 point) {
        // Scaling by (1, 0.5, 1) twice leaves the ball at a quarter of its height.
        ball.transform.scale(point.x, point.y, point.z);
    }

    @Override
    public final void scaleShadow(Vector3 point) {
        shadow.transform.scale(point.x, point.y, point.z);
    }

    public final void show() {
        // Takes both instances out of the render list; true compares by identity rather than
        // equals.
        GameScreen.instances.removeValue(ball, true);
        GameScreen.instances.removeValue(shadow, true);
    }
}
