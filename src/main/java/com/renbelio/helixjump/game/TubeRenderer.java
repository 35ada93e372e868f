package com.renbelio.helixjump.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/** Two-dimensional colourful background */
public final class TubeRenderer {

    // OpenGL renderer
    private ShapeRenderer renderer;

    // Source and current colours
    private Color[] sourceColors;
    /**
     * Holds the four corner colours passed to rect.
     */
    private Color[] currentColors = new Color[4];

    // Create the renderer, tilted around the X axis
    public void init() {
        renderer = new ShapeRenderer();
        // Applied once to the renderer transform, tilting the rectangle by 30 degrees about X for
        // every later render.
        renderer.rotate(1, 0, 0, -30);
    }

    // Set the new set of background colours (either 4 fixed or 8 to interpolate in pairs)
    public void setColors(final Color[] colours) {
        // render needs this called first. A length of 4 is used as is; any other length must have
        // at least 8 entries, read in pairs.
        sourceColors = colours;
    }

    // Update and render the background rectangle
    public void render(final Camera camera, final float lerp) {
        // Interpolate colours
        if (sourceColors.length == 4) {
            // Copied, so the eight-colour mode never writes into the caller's array.
            System.arraycopy(sourceColors, 0, currentColors, 0, 4);
        } else {
            // Each corner blends one pair: entries 0 and 1, 2 and 3, 4 and 5, then 6 and 7.
            currentColors[0] = lerpColor(sourceColors[0], sourceColors[1], lerp);
            currentColors[1] = lerpColor(sourceColors[2], sourceColors[3], lerp);
            currentColors[2] = lerpColor(sourceColors[4], sourceColors[5], lerp);
            currentColors[3] = lerpColor(sourceColors[6], sourceColors[7], lerp);
        }

        // Render the background rectangle
        renderer.setProjectionMatrix(camera.combined);
        // The fill comes from the corner colours passed to rect.
        renderer.setColor(Color.BLACK);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        // Spans x -2 to 2 and y -3.5 to 2.5. Corners are bottom-left, bottom-right, top-right,
        // top-left.
        renderer.rect(-2f, -3.5f, 4f, 6f, currentColors[0], currentColors[1], currentColors[2], currentColors[3]);
        renderer.end();
    }

    public void dispose() {
        renderer.dispose();
    }

    // Interpolates a new colour between two others based on LERP parameter
    private static Color lerpColor(final Color first, final Color second, final float lerp) {
        float r = MathUtils.lerp(first.r, second.r, lerp);
        float g = MathUtils.lerp(first.g, second.g, lerp);
        float b = MathUtils.lerp(first.b, second.b, lerp);

        // Alpha is always 1. A new Color is allocated for every corner on every frame in the
        // eight-colour mode.
        return new Color(r, g, b, 1);
    }
}
