/*
 * Animates a group of tiles flying apart. bind gives each tile a random velocity, a size vector
 * and a spin speed. update then turns elapsed time t into positions that spread along each tile's
 * angle and move vertically with t squared, and fades the view out near the end. setHeight, appear
 * and spin move or turn the PathPainter view without touching the per-tile arrays. bind must run
 * before update, because update reads the arrays that bind fills.
 */
package com.renbelio.helixjump.presenter;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.presenter.contract.ParticlePresenter;
import com.renbelio.helixjump.resources.Rng;
import com.renbelio.helixjump.resources.Vectors;
import com.renbelio.helixjump.effects.PathPainter;

/**
 * Holds one trajectory per tile. Arrays are indexed in getTiles iteration order, so the tile count
 * and order must stay the same between bind and update or appear.
 */
public final class FireworkPresenter implements ParticlePresenter {
    private PlatformGroup source;
    private PathPainter view;
    private Vector3[] offsets, sizes;
    private float[] speeds;

    public FireworkPresenter(PlatformGroup piece) {
        piece.setView(this);
        this.source = piece;
    }

    @Override
    public final void bind(Object view) {
        this.view = (PathPainter) view;
        this.view.setSegments(this.source.getItems());
        Rng random = new Rng();
        this.offsets = new Vector3[this.source.getItems().size()];
        this.speeds = new float[this.source.getItems().size()];
        this.sizes = new Vector3[this.source.getItems().size()];
        int index = 0;
        for (PlatformTile p : this.source.getItems()) {
            // Each component is the OFFSET_DOWN component plus a jitter times the LARGE_BOUNCE
            // component. If nextUnseededFloat returns values in [0, 1), (r - 0.5) * 2 spans -1 to
            // 1.
            float vx = Vectors.OFFSET_DOWN.x + ((random.nextUnseededFloat() - 0.5f) * 2.0f) * Vectors.LARGE_BOUNCE.x;
            float vy = Vectors.OFFSET_DOWN.y + ((random.nextUnseededFloat() - 0.5f) * 2.0f) * Vectors.LARGE_BOUNCE.y;
            float vz = Vectors.OFFSET_DOWN.z + ((random.nextUnseededFloat() - 0.5f) * 2.0f) * Vectors.LARGE_BOUNCE.z;
            this.offsets[index] = new Vector3(vx, vy, vz);
            // cpy keeps offsets[index] unchanged. rv is the unit-length direction of that
            // velocity.
            Vector3 rv = this.offsets[index].cpy().nor();
            // The x size starts at 1.0 and adds half of rv.x, while y and z are half of rv.
            this.sizes[index] = new Vector3(1.0f + rv.x * 0.5f, rv.y * 0.5f, rv.z * 0.5f);

            // Spin speed is -1.5 plus a jitter of (r - 0.5). For example, r = 0.7 gives -1.3.
            this.speeds[index] = -1.5f + (random.nextUnseededFloat() - 0.5f);
            index++;
        }
    }

    @Override
    public final void setHeight(float depth) {
        this.view.setPositions(new Vector3[]{new Vector3(0, depth, 0)});
    }

    @Override
    public final void update(float t) {
        Vector3[] points = new Vector3[this.source.getItems().size()];
        int index = 0;
        for (PlatformTile p : this.source.getItems()) {
            // The group's target angle plus the tile's position sets the direction of travel. At
            // 90 degrees, sin is 1 and cos is 0, so the tile moves only along x.
            final float angle = this.source.getTargetAngle() + p.getPosition();
            final float x = this.offsets[index].x * t * MathUtils.sinDeg(angle);
            // Vertical travel grows with t squared. For example, an offset y of -2 at t = 0.5
            // gives -0.5, which is then shifted by source.getAngle().
            final float y = (this.offsets[index].y) * t * t;
            final float l = this.offsets[index].z * t;
            final float z = l * MathUtils.cosDeg(angle);
            points[index] = new Vector3(x, y + this.source.getAngle(), z);
            index++;
        }

        this.view.setPositions(points);
        this.view.rotateSectors(this.speeds, this.sizes);
        // Fade out during the last part of the animation
        if (t >= 0.8f) {
            // Opacity falls from 1 at t = 0.8 to 0 at about t = 0.95. At t = 0.875 the fraction is
            // 0.075 / 0.15 = 0.5, so opacity is 0.5.
            this.view.setOpacity(MathUtils.lerp(1.0f, 0.0f, (t - 0.8f) / 0.14999998F));
        }
    }

    @Override
    public final void spin(float progress) {
        this.view.rotateSectors(new float[]{progress}, Vector3.Y);
    }

    @Override
    public final void appear(float alpha, float increase) {
        // This local array hides the offsets field, which stays untouched. Each entry is a tile's
        // position shifted by increase.
        float[] offsets = new float[this.source.getItems().size()];

        int index = 0;
        for (PlatformTile p : this.source.getItems()) {
            offsets[index++] = p.getPosition() + increase;
        }
        this.view.placeAt(new Vector3(0, alpha, 0), offsets);
    }
}
