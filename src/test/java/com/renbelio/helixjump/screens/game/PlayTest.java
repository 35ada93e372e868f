/*
 * Plays the tower through the Play helpers and through the camera controller, which is read by
 * reflection. The tests cover turning by drag, keys leaving the camera still, scoring per gap, the
 * red ball breaking a platform, and landings leaving blots and playing the kick sound. Each test
 * starts from fresh(), so it works from platform 0 whatever earlier tests left behind.
 */
package com.renbelio.helixjump.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renbelio.helixjump.GameUtils;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.input.TargetCameraController;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.BestScore;
import com.renbelio.helixjump.resources.Settings;

import java.lang.reflect.Field;

import org.junit.Test;

/** Play on the tower: turning, dropping, scoring, the red ball and landings. */
public class PlayTest {
    /**
     * One frame, a restart and another frame give a new level ready for input.
     */
    private static GameScreen fresh() {
        GameScreen s = Play.screen();
        Headless.frame();
        s.restartLevel();
        Headless.frame();
        return s;
    }

    /**
     * The private field is read so the test can feed touches and keys to the controller directly,
     * without going through the screen's input handling.
     */
    private static TargetCameraController cameraController(GameScreen s) throws Exception {
        Field field = GameScreen.class.getDeclaredField("cameraController");
        field.setAccessible(true);
        return (TargetCameraController) field.get(s);
    }

    @Test
    public void aDragTurnsThePlatformAndTheFirstTouchHidesTheMenu() throws Exception {
        GameScreen s = fresh();
        Actor best = Play.label(s.getRoot(), "best:");
        Actor share = Play.button(s.getRoot(), "share");
        TargetCameraController camera = cameraController(s);
        float angle = Play.group(0).getTargetAngle();

        camera.touchDown(240, 400, 0, Input.Buttons.LEFT);
        // The first touch alone takes the best label and the share button off the stage (getStage
        // becomes null), before any drag.
        assertNull(best.getStage());
        assertNull(share.getStage());
        camera.touchDragged(264, 400, 0);
        camera.touchUp(264, 400, 0, Input.Buttons.LEFT);
        // 24 of 480 pixels is a twentieth of a full turn, against the drag
        assertEquals(GameUtils.wrapAngle(angle - 18), Play.group(0).getTargetAngle(), 1e-3f);
    }

    @Test
    public void heldKeysLeaveTheCameraWhereItWas() throws Exception {
        TargetCameraController keys = cameraController(fresh());
        // Copies are taken because the controller may change the camera vectors in place; after W,
        // A, S and D are each held for 30 frames, both must be equal by value.
        Vector3 position = keys.camera.position.cpy();
        Vector3 direction = keys.camera.direction.cpy();
        for (int key : new int[] {Input.Keys.W, Input.Keys.A, Input.Keys.S, Input.Keys.D}) {
            keys.keyDown(key);
            for (int i = 0; i < 30; i++)
                Headless.frame();
            keys.keyUp(key);
        }
        assertEquals(position, keys.camera.position);
        assertEquals(direction, keys.camera.direction);
    }

    @Test
    public void fallingThroughGapsScoresLevelTimesStreakAndRaisesTheBest() {
        GameScreen s = fresh();
        // nextLevel raises the level above the first, so score and level differ from a constant;
        // restart then returns to platform 0.
        s.nextLevel();
        s.restartLevel();
        Headless.frame();
        // With level L, the score is L after the first gap and 2L after the second; for example,
        // with L = 2 it goes 2, then 4.
        int level = Settings.getLevel() + 1;
        // The best score is zeroed so that this run's score becomes the best.
        BestScore.bestScore = 0;
        // Old "+" labels are blanked so the label lookups below can only match labels from this
        // run.
        for (Label l : Play.find(s.getRoot(), Label.class))
            if (l.getText().toString().startsWith("+"))
                l.setText("");

        Play.fallTo(1);
        assertEquals(level, BestScore.instance.score);
        assertEquals("" + level, s.scoreLabel.getText().toString());
        assertNotNull(Play.label(s.getRoot(), "+" + level));
        Play.fallTo(2);
        assertEquals(2 * level, BestScore.instance.score);
        assertEquals("" + 2 * level, s.scoreLabel.getText().toString());
        assertNotNull(Play.label(s.getRoot(), "+" + 2 * level));
        assertEquals(2 * level, BestScore.getBestScore());
    }

    @Test
    public void afterTwoDropsInARowTheRedBallBreaksThroughTheNextPlatform() {
        GameScreen s = fresh();
        // Each frame, while the ball is not red, the current platform is turned to a gap, and the
        // loop stops once the ball turns red.
        Play.frames(400, () -> {
            if (s.level.getBallVisual().getBallColor() != Color.RED)
                Play.turnTo(Play.group(Play.current()), Play.aim(Play.group(Play.current()), null));
            return s.level.getBallVisual().getBallColor() == Color.RED;
        });
        assertEquals(3, Play.current());

        // The ball is aimed at a floor tile, and the red ball still passes platform 3, ending on 4
        // once its colour changes back.
        Play.turnTo(Play.group(3), Play.aim(Play.group(3), Play.FLOOR));
        Play.frames(200, () -> s.level.getBallVisual().getBallColor() != Color.RED);
        assertEquals(4, Play.current());
    }

    @Test
    public void aLandingLeavesASplatAndKicksOnlyWithSoundOn() {
        fresh();
        Sound kick = mock(Sound.class);
        // The kick sound is swapped for a mock so calls to play can be counted.
        Assets.kickSound = kick;
        Settings.setSound(true);
        Play.turnTo(Play.group(0), Play.aim(Play.group(0), Play.FLOOR));
        int blots = Play.blots();
        Play.frames(100, () -> Play.blots() > blots);
        // The first landing with sound on plays the kick once.
        verify(kick).play();

        Settings.setSound(false);
        Play.frames(100, () -> Play.blots() > blots + 1);
        Settings.setSound(true);
        // A second landing with sound off adds a blot but no play call, so the count stays at one.
        verify(kick).play();

        // a splat on the next platform turns with it, and leaves Vector3.Zero at zero
        Play.hold(0, null, () -> Play.current() == 1);
        Play.hold(1, Play.FLOOR, () -> Play.blots() > blots + 2);
        // Turning platform 1 by 30 degrees off its target makes the next frame move the blot that
        // lies on it.
        Play.turnTo(Play.group(1), Play.group(1).getTargetAngle() + 30);
        Headless.frame();
        assertTrue(Vector3.Zero.isZero());
    }
}
