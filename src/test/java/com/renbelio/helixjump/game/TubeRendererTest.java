/*
 * Renders a TubeRenderer first with four colours and then with eight. It then checks that the
 * four-colour array still holds its own values, so a later, longer setColors does not write into
 * an array passed before.
 */
package com.renbelio.helixjump.game;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.renbelio.helixjump.Headless;

import org.junit.Test;

public class TubeRendererTest {
    @Test
    public void anEightColourBackgroundLeavesTheEarlierFourColoursAsTheyWere() {
        // Called first so that Gdx.gl is the mocked GL that init and render call.
        Headless.game();
        TubeRenderer tube = new TubeRenderer();
        tube.init();
        Color[] four = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        Color[] eight = {Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK, Color.BLACK};
        tube.setColors(four);
        tube.render(new PerspectiveCamera(), 0.5f);
        tube.setColors(eight);
        tube.render(new PerspectiveCamera(), 0.5f);
        assertArrayEquals(new Color[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, four);
    }
}
