/*
 * Falls to the last platform and waits up to 600 frames for level 1 to start. It then advances to
 * level 50 and checks that the next level resets the level to 0, raises the lap to 1 and is
 * labelled 51.
 */
package com.renbelio.helixjump.screens.game;

import static org.junit.Assert.assertEquals;

import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.resources.Settings;

import java.util.Arrays;

import org.junit.Test;

public class LevelEndTest {
    @Test
    public void theBottomStartsTheNextLevelAndLevelFiftyStartsTheNextLap() {
        GameScreen s = Play.screen();
        Headless.frame();
        Play.fallTo(s.level.getPlatforms().size() - 1);
        Play.frames(600, () -> Settings.getLevel() == 1);
        assertEquals(Arrays.asList("2", "3"), Play.levelLabels());

        for (int level = 1; level < 49; level++)
            s.nextLevel();
        assertEquals(Arrays.asList("50", "51"), Play.levelLabels());
        // A label is lap * 50 + level + 1: level 49 of lap 0 reads 50, and level 0 of lap 1 reads
        // 51.
        assertEquals(0, (int) Settings.getLap());
        s.nextLevel();
        assertEquals(0, (int) Settings.getLevel());
        assertEquals(1, (int) Settings.getLap());
        assertEquals(Arrays.asList("51", "52"), Play.levelLabels());
    }
}
