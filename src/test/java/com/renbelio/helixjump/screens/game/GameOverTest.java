/*
 * Ends a run twice, first on a wall and then on a danger piece. Each time it checks the game-over
 * popup's progress text. It also checks that a tap restarts with a new LevelController, score 0
 * and the popup closed, and that the interstitial shows on the second game over but not the first.
 */
package com.renbelio.helixjump.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.renbelio.helixjump.Ads;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.model.LevelController;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.resources.BestScore;
import com.renbelio.helixjump.screens.popup.LoadingScreen;

import org.junit.Test;

public class GameOverTest {
    @Test
    public void aWallOrADangerPieceEndsTheRunWithItsProgressAndATapRestarts() {
        GameScreen s = Play.screen();
        Headless.frame();
        Ads ads = mock(Ads.class);
        // A Mockito mock in Ads.instance records the ad calls without showing any ad.
        Ads.instance = ads;
        // walls only come in late levels
        while (Play.first(PlatformTile::isSolid) < 0)
            s.nextLevel();
        Headless.frame();
        int wall = Play.first(PlatformTile::isSolid);
        Play.fallTo(wall);
        Play.turnTo(Play.group(wall), Play.aim(Play.group(wall), PlatformTile::isSolid));
        s.controller.advance(1);
        LoadingScreen popup = Play.popup(LoadingScreen.class);
        // Runs up to 100 frames until the popup is touchable, which means it is open.
        Play.frames(100, () -> popup.getTouchable() == Touchable.enabled);
        assertProgress(popup, wall);
        verify(ads, never()).showInterstitial();

        LevelController old = s.level;
        // The tap is at the centre of the 480x800 headless screen.
        s.touchDown(240, 400, 0, 0);
        s.touchUp(240, 400, 0, 0);
        assertNotSame(old, s.level);
        assertEquals(0, BestScore.instance.score);
        assertEquals("0", s.scoreLabel.getText().toString());
        assertEquals(Touchable.disabled, popup.getTouchable());

        Headless.frame();
        int danger = Play.first(PlatformTile::isDanger);
        Play.fallTo(danger);
        Play.hold(danger, PlatformTile::isDanger, () -> popup.getTouchable() == Touchable.enabled);
        assertProgress(popup, danger);
        verify(ads).showInterstitial();
    }

    private static void assertProgress(LoadingScreen popup, int platform) {
        // Progress is the platform index over the platform count as a rounded percent. For
        // example, platform 3 of 12 shows "25 % PROGRESS".
        int percent = MathUtils.round((float) platform / Play.screen().level.getPlatforms().size() * 100);
        assertEquals(percent + " % PROGRESS", Play.label(popup, "PROGRESS").getText().toString());
    }
}
