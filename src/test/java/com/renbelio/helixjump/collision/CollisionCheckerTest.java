/*
 * Tests CollisionChecker.classify on one platform group at a time. Each group is turned with
 * setTargetAngle and built from PieceSensorTest.tile(position, width, bur, wall). The checker
 * names what lies under the ball and keeps the tile it found in getLastHit, and canPass is checked
 * separately.
 */
package com.renbelio.helixjump.collision;

import static com.renbelio.helixjump.collision.PieceSensorTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;

import java.util.Arrays;

import org.junit.Test;

public class CollisionCheckerTest {
    private final CollisionChecker checker = new CollisionChecker(new PieceSensor());

    private static PlatformGroup group(float turn, PlatformTile... tiles) {
        PlatformGroup group = new PlatformGroup(Arrays.asList(tiles));
        group.setTargetAngle(turn);
        return group;
    }

    @Test
    public void dangerWinsOverFloorUnderTheBall() {
        // Both tiles cover 0: the danger tile covers -15..15 and the floor tile -45..45. The
        // danger result BUR wins, and that tile is the one remembered.
        PlatformTile danger = tile(0, 30, true, false);
        assertEquals("BUR", checker.classify(group(0, tile(0, 90, false, false), danger)));
        assertSame(danger, checker.getLastHit());
    }

    @Test
    public void floorIsRememberedAndAFallKeepsIt() {
        // Turned by -90, the tile sits at 10 and covers -20..40, which includes the ball at 0.
        PlatformTile floor = tile(100, 60, false, false);
        assertEquals("FLOOR", checker.classify(group(-90, floor)));
        assertSame(floor, checker.getLastHit());
        // Unturned, the same kind of tile covers 70..130, away from the ball. That gives FALL, and
        // getLastHit still returns the earlier floor.
        assertEquals("FALL", checker.classify(group(0, tile(100, 60, false, false))));
        assertSame(floor, checker.getLastHit());
    }

    @Test
    public void canPassLooksOnlyAtWalls() {
        // A plain floor under the ball with a wall away from it: no wall to break.
        PlatformGroup floorUnder = group(0, tile(0, 60, false, false), tile(180, 15, false, true));
        assertEquals("FLOOR", checker.classify(floorUnder));
        assertFalse(checker.canPass(floorUnder));
        // Turned by -180, the wall at 180 lands at 0 under the ball, and canPass gives true.
        assertTrue(checker.canPass(group(-180, tile(0, 60, false, false), tile(180, 15, false, true))));
    }
}
