/*
 * Drives the running headless game through the Play helpers with taps and key presses and checks
 * the menu controls: the sound button writes Settings, the skin popup freezes the ball and swaps
 * its model, share and rate reach the mocked Ads, and back or escape close the top popup before
 * the app exits. One mocked Ads is installed before the game is built, so every test shares it and
 * the same game screen. Tests that need a known state restart the level first.
 */
package com.renbelio.helixjump.screens.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.renbelio.helixjump.Ads;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.ConfigRepository;
import com.renbelio.helixjump.resources.Settings;
import com.renbelio.helixjump.model.LevelController;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.screens.popup.LoadingScreen;
import com.renbelio.helixjump.screens.popup.SkinScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.InOrder;

/** The menu buttons, the skin popup, the ads and the back key. */
public class MenuTest {
    /**
     * The mock records calls from startup and from every test in the class, so a verification also
     * sees calls that earlier code made.
     */
    private static final Ads ADS = mock(Ads.class);

    @BeforeClass
    public static void startWithAds() {
        // as the launcher does, before the game starts
        Ads.instance = ADS;
        Headless.game();
        // These two frames run before any test, so the banner calls that the ads test checks have
        // already been made by the time it runs.
        Headless.frame();
        Headless.frame();
    }

    @Test
    public void theSoundButtonFlipsTheSavedSetting() {
        // The value is read rather than assumed, so the test works whichever way sound was left,
        // and the second click restores it.
        boolean on = Settings.isSoundOn();
        Play.click(Play.button(Play.screen().getRoot(), "sound"));
        assertEquals(!on, Settings.isSoundOn());
        Play.click(Play.button(Play.screen().getRoot(), "sound"));
        assertEquals(on, Settings.isSoundOn());
    }

    @Test
    public void theSkinPopupPausesPlaySwapsThePickedBallAndBackResumes() {
        GameScreen s = Play.screen();
        s.restartLevel();
        Headless.frame();
        Play.click(Play.button(s.getRoot(), "skin"));
        SkinScreen popup = Play.popup(SkinScreen.class);
        assertEquals(Touchable.enabled, popup.getTouchable());
        // Progress is read with the popup open, and ten more frames must leave it exactly equal
        // (delta 0), which shows play is paused.
        float height = s.level.getBallVisual().getProgress();
        for (int i = 0; i < 10; i++)
            Headless.frame();
        assertEquals(height, s.level.getBallVisual().getProgress(), 0);

        // This picks the first ball index from 1 whose model differs from the ball on screen, so
        // the click is a real change; for example, if ball 1 is showing, pick becomes 2.
        int pick = 1;
        while (ConfigRepository.getBall(pick).model.equals(s.level.getBallVisual().getModel()))
            pick++;
        Play.click(Play.button(popup, "skin_" + pick));
        assertEquals(pick, Settings.getBall());
        Headless.frame();
        boolean shown = false;
        // Models are compared by identity with the one Assets hands out, so the picked ball must
        // actually be among the rendered instances.
        for (ModelInstance m : GameScreen.instances)
            shown |= m.model == Assets.instance.getBallModel(ConfigRepository.getBall(pick).model);
        assertTrue(shown);

        Play.click(Play.button(popup, "back"));
        assertEquals(Touchable.disabled, popup.getTouchable());
        // After back, ten frames must change the progress, which shows play has resumed.
        float paused = s.level.getBallVisual().getProgress();
        for (int i = 0; i < 10; i++)
            Headless.frame();
        assertNotEquals(paused, s.level.getBallVisual().getProgress(), 0);
    }

    @Test
    public void shareAndRateReachTheAdsAndTheBannerShowsOnlyInTheGame() {
        InOrder order = inOrder(ADS);
        // In order: at least one hide of the banner, then a show, which means it was hidden before
        // the game screen and shown in it.
        order.verify(ADS, atLeastOnce()).setBannerVisible(false);
        order.verify(ADS).setBannerVisible(true);
        Play.click(Play.button(Play.screen().getRoot(), "share"));
        // Plain verify expects exactly one call in total across the shared mock.
        verify(ADS).showPlayAd();
        Play.click(Play.button(Play.screen().getRoot(), "rate"));
        verify(ADS).showShopAd();
    }

    @Test
    public void backOrEscapeClosesTheTopPopupAsItsOwnControlDoesThenExits() {
        GameScreen s = Play.screen();
        // exit is stubbed on a spy so the JVM keeps running, and the finally block puts the real
        // app back even if an assertion fails.
        Application app = spy(Gdx.app);
        doNothing().when(app).exit();
        Application real = Gdx.app;
        Gdx.app = app;
        try {
            s.restartLevel();
            Headless.frame();
            Play.click(Play.button(s.getRoot(), "skin"));
            // The key goes straight to the screen's keyUp, and it must disable the popup just as
            // its own back button does.
            s.keyUp(Input.Keys.BACK);
            assertEquals(Touchable.disabled, Play.popup(SkinScreen.class).getTouchable());
            // play resumes: the ball bounces and a drag drops it through a gap
            Play.fallTo(Play.current() + 1);

            // Levels are skipped until some platform below the current one holds a danger tile.
            while (Play.first(PlatformTile::isDanger) < 0)
                s.nextLevel();
            int danger = Play.first(PlatformTile::isDanger);
            Play.fallTo(danger);
            LoadingScreen gameOver = Play.popup(LoadingScreen.class);
            // The ball is held over danger tiles until the game-over popup becomes touchable.
            Play.hold(danger, PlatformTile::isDanger, () -> gameOver.getTouchable() == Touchable.enabled);
            LevelController over = s.level;
            s.keyUp(Input.Keys.ESCAPE);
            assertEquals(Touchable.disabled, gameOver.getTouchable());
            // Escape on game over starts a fresh LevelController and resets the score label to
            // "0".
            assertNotSame(over, s.level);
            assertEquals("0", s.scoreLabel.getText().toString());
            Play.fallTo(1);
            // After the game-over popup closes, play continues without exiting; only an escape
            // with no popup open reaches exit.
            verify(app, never()).exit();
            s.keyUp(Input.Keys.ESCAPE);
            verify(app).exit();
        } finally {
            Gdx.app = real;
        }
    }
}
