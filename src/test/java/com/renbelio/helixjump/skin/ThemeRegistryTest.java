/*
 * Checks the shared ThemeRegistry singleton: the palette cycles and wraps, a null palette yields
 * null, peek returns the next colour without advancing, style names map to theme classes
 * case-sensitively, and each theme keeps unit scale on its first two floor updates. Colours are
 * compared by identity.
 */
package com.renbelio.helixjump.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;

public class ThemeRegistryTest {
    /**
     * The instance is shared, so the tests rely on setPalette restarting the cycle at the first
     * colour.
     */
    private final ThemeRegistry registry = ThemeRegistry.getInstance();

    @Test
    public void paletteCyclesInOrder() {
        registry.setPalette(Color.RED, Color.GREEN, Color.BLUE);
        assertSame(Color.RED, registry.nextColor());
        assertSame(Color.GREEN, registry.nextColor());
        assertSame(Color.BLUE, registry.nextColor());
        assertSame(Color.RED, registry.nextColor());
        registry.setPalette((Color[]) null);
        assertNull(registry.nextColor());
    }

    @Test
    public void peekDoesNotAdvance() {
        registry.setPalette(Color.RED, Color.GREEN);
        assertSame(Color.RED, registry.peekColor());
        assertSame(Color.RED, registry.nextColor());
        assertSame(Color.GREEN, registry.peekColor());
        assertSame(Color.GREEN, registry.nextColor());
    }

    @Test
    public void stylesNameTheirThemes() {
        assertTrue(registry.findTheme("BALL") instanceof BallTheme);
        assertTrue(registry.findTheme("TEXTURE_BALL") instanceof TextureBallTheme);
        assertTrue(registry.findTheme("TEAPOT") instanceof TeapotTheme);
        // Lower case finds nothing, so the lookup matches style names exactly.
        assertNull(registry.findTheme("ball"));
    }

    @Test
    public void aFirstUpdateOnTheFloorKeepsTheBallAtItsSize() {
        for (String style : new String[] {"BALL", "TEXTURE_BALL", "TEAPOT"}) {
            Theme theme = registry.findTheme(style);
            // The style is the message, so a failure names the theme whose scale left (1, 1, 1).
            assertEquals(style, new Vector3(1, 1, 1), theme.update(0, 0.3f, true).scale);
            assertEquals(style, new Vector3(1, 1, 1), theme.update(0, 0.4f, true).scale);
        }
    }
}
