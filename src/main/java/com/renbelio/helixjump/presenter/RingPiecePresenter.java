package com.renbelio.helixjump.presenter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.model.BallVisual;
import com.renbelio.helixjump.skin.Theme;
import com.renbelio.helixjump.skin.ThemeRegistry;
import com.renbelio.helixjump.skin.model.ColorScheme;
import com.renbelio.helixjump.skin.model.RenderState;
import com.renbelio.helixjump.presenter.contract.PiecePresenter;
import com.renbelio.helixjump.resources.Vectors;
import com.renbelio.helixjump.effects.ShapeStyler;

/**
 * Presents one ring piece. Scale and stretch go to the view as ratios against the last applied
 * values, so each call keeps only the newest factor in effect.
 */
public final class RingPiecePresenter implements PiecePresenter {
    private float scaleX, scaleY, scaleZ;
    private Theme theme;
    private BallVisual piece;
    private ShapeStyler view;
    private boolean ready, initialized;
    private ColorScheme cachedColors;
    private boolean flipped;
    private Vector3 currentScale;
    private float lastScale, targetScale;

    public RingPiecePresenter(BallVisual piece) {
        piece.setListener(this);
        this.piece = piece;
    }

    @Override
    public final void bind(Object view) {
        this.view = (ShapeStyler) view;
        this.currentScale = new Vector3(1, 1, 1);
        this.lastScale = 1;
        this.targetScale = 2;
        this.ready = false;
    }

    @Override
    public final void place(float rot) {
        this.view.setModel(piece.getModel());
        this.view.setPosition(new Vector3(0, rot, 0.75f));
        this.view.scaleBall(this.currentScale);
        // theme is only set here, so rotate and the first applyColors call depend on place
        // having run.
        this.theme = ThemeRegistry.getInstance()
                .findTheme(piece.getStyle());
        this.applyColors(piece.getBallColor(), piece.getTailColor(), true);
        this.ready = true;
    }

    @Override
    public final void rotate(float height, float progress, boolean onTheFloor) {
        if (!this.ready) {
            return;
        }
        final RenderState state = this.theme.update(height, progress, onTheFloor);
        this.view.setPosition(state.position);
        this.view.rotate(state.axis, state.angle);
        this.view.scaleBall(state.scale);
        float scale;
        // The stretch factor is the new scale over lastScale: lastScale 2 and scale 1 stretch by
        // 0.5, leaving a net y of 1.
        if (!onTheFloor) {
            scale = MathUtils.lerp(-Vectors.THIN_LONG.y, 0.01F, progress);
            this.view.scaleShadow(new Vector3(1, (scale / this.lastScale), 1));
        } else {
            scale = MathUtils.lerp(0.1f, Vectors.THIN_LONG.y, progress);
            this.view.scaleShadow(new Vector3(1, (scale / this.lastScale), 1));
        }

        // Mirror the shape whenever the collision state changes
        if (this.flipped == onTheFloor) {
            // After the toggle, flipped always equals !onTheFloor. So this fires on the first
            // call with onTheFloor false and then once per change of onTheFloor.
            this.view.scaleShadow(new Vector3(1, 1, -1f));
            if (!onTheFloor) {
                this.targetScale = Vectors.THIN_LONG.y;
            }
            this.flipped = !this.flipped;
        }
        // This must come after both stretch calls, since they divide by the previous value.
        this.lastScale = scale;
    }

    @Override
    public final void grow() {
        // Each call adds 0.02 and stretches by the ratio: targetScale 2.0 becoming 2.02 with
        // lastScale 2.0 stretches by 1.01.
        this.targetScale += 0.02f;
        this.view.scaleShadow(new Vector3(1, (this.targetScale / this.lastScale), 1));
        this.lastScale = this.targetScale;
    }

    @Override
    public final void applyColors(Color ballColor, Color tailColor, boolean immediate) {
        // The scheme is built once from the first colors passed and reused afterward. Later
        // ballColor values are ignored, while tailColor is still used when immediate is false.
        if (this.cachedColors == null) {
            this.cachedColors = this.theme.applyColors(ballColor, tailColor);
        }
        if (immediate) {
            this.view.setColors(this.cachedColors.ballColor, this.cachedColors.floorColor);
        } else {
            this.view.setColors(this.cachedColors.blotColor, tailColor);
        }
    }

    @Override
    public final void flash(float progress) {
        if (!this.initialized) {
            // Runs only on the first call: y is squashed to 0.001 once.
            this.view.scaleShadow(new Vector3(1, 0.001f, 1));
            this.initialized = true;
        }
        this.scaleX = MathUtils.lerp(1.0F, Vectors.MEDIUM_SQUAT.x, progress);
        this.scaleY = MathUtils.lerp(1.0F, Vectors.MEDIUM_SQUAT.y, progress);
        this.scaleZ = MathUtils.lerp(1.0F, Vectors.MEDIUM_SQUAT.z, progress);
        // Dividing by the previous components keeps the accumulated scale at (scaleX, scaleY, scaleZ)
        // after every call.
        this.view.scaleBall(new Vector3(this.scaleX / this.currentScale.x, this.scaleY / this.currentScale.y, this.scaleZ / this.currentScale.z));
        this.currentScale = new Vector3(this.scaleX, this.scaleY, this.scaleZ);
    }
}
