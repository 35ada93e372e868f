/*
 * Builds levels from the shipped configuration and compares each platform's piece names with the
 * sectors ConfigRepository draws for the expected hard values. It checks three things: middle
 * platforms come from the layer their index falls in, the ends are an easy sector and the full
 * ring, and a lap adds ten platforms on every build.
 */
package com.renbelio.helixjump.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.config.LayerInfo;
import com.renbelio.helixjump.config.LevelInfo;
import com.renbelio.helixjump.config.PieceIdInfo;
import com.renbelio.helixjump.config.SectorInfo;
import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/** Builds levels of the shipped configuration; a platform is told apart by its piece names. */
public class LevelBuilderTest {
    @BeforeClass
    public static void start() {
        Headless.game();
    }

    /**
     * Joins the tile names, each followed by a comma, so one tile "360" gives "360,", the same
     * shape sectorsOf builds from piece ids.
     */
    private static String names(PlatformGroup group) {
        StringBuilder names = new StringBuilder();
        for (PlatformTile tile : group.getItems())
            names.append(tile.getName()).append(',');
        return names.toString();
    }

    /** The piece names of every sector of the groups hard .. hard + count - 1. */
    private static Set<String> sectorsOf(int hard, int count) {
        ConfigRepository.getLevel(0);
        Set<String> sectors = new HashSet<>();
        // Collects the sectors seen in 20 draws from each group from hard up to hard + count - 1.
        for (int h = hard; h < hard + count; h++) {
            for (int draw = 0; draw < 20; draw++) {
                StringBuilder names = new StringBuilder();
                for (PieceIdInfo piece : ConfigRepository.pickSector(h).pieces)
                    names.append(piece.id).append(',');
                sectors.add(names.toString());
            }
        }
        return sectors;
    }

    @Test
    public void middlePlatformsComeFromTheLayerTheirShareOfTheLevelFallsIn() {
        // Lap 0 keeps the level at its configured size. A lap adds ten platforms, which would move
        // the layer boundaries.
        Settings.setLap(0);
        // The fourth level: 11 platforms over two layers, hard 1 (no danger) and then hard 1-2,
        // so the second layer starts at platform 6.
        LevelInfo info = ConfigRepository.getLevel(3);
        assertEquals(1, info.size % info.layers.size());
        // With 11 platforms over 2 layers, perLayer is 5.5. (int)(i / 5.5) puts platforms 1..5 in
        // layer 0 and 6..9 in layer 1, since 6 / 5.5 is about 1.09.
        float perLayer = (float) info.size / info.layers.size();
        boolean danger = false;
        for (int build = 0; build < 20; build++) {
            List<PlatformGroup> platforms = LevelBuilder.getLevel(3).getPlatforms();
            // The first and last platforms are left out here and checked by the next test.
            for (int i = 1; i < platforms.size() - 1; i++) {
                LayerInfo layer = info.layers.get((int) (i / perLayer));
                assertTrue("platform " + i, sectorsOf(layer.average, layer.range).contains(names(platforms.get(i))));
                // Over 20 builds, at least one middle platform must hold a danger tile.
                danger |= platforms.get(i).getItems().stream().anyMatch(PlatformTile::isDanger);
            }
        }
        assertTrue(danger);
    }

    @Test
    public void firstPlatformIsEasyAndLastIsTheFullRing() {
        List<PlatformGroup> platforms = LevelBuilder.getLevel(5).getPlatforms();
        PlatformGroup first = platforms.get(0);
        PlatformGroup last = platforms.get(platforms.size() - 1);
        assertTrue(sectorsOf(0, 1).contains(names(first)));
        // Both end platforms stay unturned.
        assertEquals(0f, first.getTargetAngle(), 0f);
        assertEquals("360,", names(last));
        assertEquals(0f, last.getTargetAngle(), 0f);
    }

    @Test
    public void eachLapAddsTenPlatformsToEveryBuild() {
        // The bonus once went into the shared LevelInfo, so each rebuild grew the level.
        Settings.setLap(1);
        int size = ConfigRepository.getLevel(3).size;
        // Building twice gives size + 10 both times. Each build adds the ten to its own count, and
        // getLevel(3).size stays as it was read.
        assertEquals(size + 10, LevelBuilder.getLevel(3).getPlatforms().size());
        assertEquals(size + 10, LevelBuilder.getLevel(3).getPlatforms().size());
    }
}
