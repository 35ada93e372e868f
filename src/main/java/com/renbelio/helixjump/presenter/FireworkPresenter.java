package com.renbelio.helixjump.presenter;

import com.badlogic.gdx.math.am;
import com.badlogic.gdx.math.av;
import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.presenter.contract.ParticlePresenter;
import com.renbelio.helixjump.resources.Rng;
import com.renbelio.helixjump.resources.Vectors;
import com.renbelio.helixjump.effects.PathPainter;

/**
 * Holds one trajectory per tile. Arrays are indexed in getTiles iteration order, so the tile count
 * and order must stay the same between bind and update or emitAt.
 */
public final class FireworkPresenter implements ParticlePresenter {
    private PlatformGroup source;
    private PathPainter view;
    private av[] offsets, sizes;
    private float[] speeds;

    public FireworkPresenter(PlatformGroup piece) {
        piece.attach(this);
        this.source = piece;
    }

    @Override
    public final void bind(Object view) {
        this.view = (PathPainter) view;
        this.view.setTiles(this.source.getTiles());
        Rng random = new Rng();
        this.offsets = new av[this.source.getTiles().size()];
        this.speeds = new float[this.source.getTiles().size()];
        this.sizes = new av[this.source.getTiles().size()];
        int index = 0;
        for (PlatformTile p : this.source.getTiles()) {
            // (r - 0.5) * 2 maps r from 0..1 to -1..1, so each component is OFFSET_DOWN plus up to
            // one LARGE_BOUNCE either way. For example, r 0.75 adds half of LARGE_BOUNCE.
            float vx = Vectors.OFFSET_DOWN.a + ((random.nextFloat() - 0.5f) * 2.0f) * Vectors.LARGE_BOUNCE.a;
            float vy = Vectors.OFFSET_DOWN.b + ((random.nextFloat() - 0.5f) * 2.0f) * Vectors.LARGE_BOUNCE.b;
            float vz = Vectors.OFFSET_DOWN.c + ((random.nextFloat() - 0.5f) * 2.0f) * Vectors.LARGE_BOUNCE.c;
            this.offsets[index] = new av(vx, vy, vz);
            av rv = this.offsets[index].a().d();
            // The x size starts at 1.0 and adds half of rv.a, while y and z are half of rv.
            this.sizes[index] = new av(1.0f + rv.a * 0.5f, rv.b * 0.5f, rv.c * 0.5f);

            // The speed is -1.5 plus a spread of 0.5 either way, e.g. r 0.2 gives -1.8.
            this.speeds[index] = -1.5f + (random.nextFloat() - 0.5f);
            index++;
        }
    }

    @Override
    public final void moveOrigin(float depth) {
        this.view.addPoints(new av[]{new av(0, depth, 0)});
    }

    @Override
    public final void update(float t) {
        av[] points = new av[this.source.getTiles().size()];
        int index = 0;
        for (PlatformTile p : this.source.getTiles()) {
            // Adding the group rotation makes each point follow the group's spin as well as its
            // tile angle.
            final float angle = this.source.getRotation() + p.getAngle();
            final float x = this.offsets[index].a * t * am.c(angle);
            // y grows with t squared, while x and z grow linearly with t.
            final float y = (this.offsets[index].b) * t * t;
            final float l = this.offsets[index].c * t;
            final float z = l * am.d(angle);
            points[index] = new av(x, y + this.source.getBaseY(), z);
            index++;
        }

        this.view.addPoints(points);
        this.view.setVertices(this.speeds, this.sizes);
        // Fade out during the last part of the animation
        if (t >= 0.8f) {
            // The third argument is 0 at t 0.8, 0.5 at t 0.875 and 1 at t 0.95. Above 0.95 it
            // exceeds 1.
            this.view.setSpeed(am.b(1.0f, 0.0f, (t - 0.8f) / 0.14999998F));
        }
    }

    @Override
    public final void setAlpha(float progress) {
        this.view.setAllVertices(new float[]{progress}, av.e);
    }

    @Override
    public final void emitAt(float alpha, float increase) {
        float[] offsets = new float[this.source.getTiles().size()];

        int index = 0;
        for (PlatformTile p : this.source.getTiles()) {
            // Every tile angle is shifted by the same increase.
            offsets[index++] = p.getAngle() + increase;
        }
        this.view.moveAlong(new av(0, alpha, 0), offsets);
    }
}
