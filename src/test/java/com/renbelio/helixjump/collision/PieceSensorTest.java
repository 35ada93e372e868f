package com.renbelio.helixjump.collision;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renbelio.helixjump.model.PlatformTile;

import java.util.Arrays;

import org.junit.Test;

/** The window a tile covers around the ball at angle 0: |position + turn| +- width / 2. */
public class PieceSensorTest {
    private final PieceSensor sensor = new PieceSensor();

    static PlatformTile tile(float position, float width, boolean bur, boolean wall) {
        PlatformTile tile = new PlatformTile();
        tile.setPosition(position);
        tile.setWidth(width);
        tile.setDanger(bur);
        tile.setSolid(wall);
        return tile;
    }

    @Test
    public void tileUnderTheBallIsFloor() {
        PlatformTile under = tile(10, 30, false, false);
        sensor.scan(0, Arrays.asList(tile(90, 30, false, false), under));
        assertTrue(sensor.hasCandidates());
        assertFalse(sensor.hasBur());
        assertTrue(sensor.hasFloor());
        assertSame(under, sensor.getHit());
    }

    @Test
    public void tileBesideTheBallIsNoCandidate() {
        // 20 +- 15 ends at 5, just short of the ball.
        sensor.scan(0, Arrays.asList(tile(20, 30, true, false)));
        assertFalse(sensor.hasCandidates());
        assertFalse(sensor.hasBur());
        assertFalse(sensor.hasFloor());
    }

    @Test
    public void windowWrapsPastAFullTurn() {
        // 350 turned by +8 covers 353..363, which is -7..3 once shifted back by 360.
        sensor.scan(8, Arrays.asList(tile(350, 10, false, false)));
        assertTrue(sensor.hasFloor());
    }

    @Test
    public void negativeTurnIsMeasuredByItsSize() {
        // A tile at 10 turned by -30 ends at -20: |-20| +- 15 is 5..35, still beside the ball.
        sensor.scan(-30, Arrays.asList(tile(10, 30, false, false)));
        assertFalse(sensor.hasCandidates());
        // A tile at 5 turned a full turn back (-355) is under the ball again: |-355| wraps to -5.
        sensor.scan(-360, Arrays.asList(tile(5, 20, false, false)));
        assertTrue(sensor.hasFloor());
    }
}
