/*
 * Tests PopupManager on the game screen's stage. The @Before finds the SkinScreen and
 * LoadingScreen actors already on that stage and hides every open popup, so each test starts with
 * none open. A popup counts as on top when its z-index is the last index of the stage's actors,
 * and as open when it is touchable.
 */
package com.app.core.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.screens.game.Play;
import com.renbelio.helixjump.screens.popup.LoadingScreen;
import com.renbelio.helixjump.screens.popup.SkinScreen;

import org.junit.Before;
import org.junit.Test;

/** The game screen's own popups: SKIN is the SkinScreen, GAMEOVER the LoadingScreen. */
public class PopupManagerTest {
    private final PopupManager popups = PopupManager.getInstance();
    private Stage screen;
    private Actor skin, gameOver;

    @Before
    public void closeAll() {
        // By now the headless game is on its GameScreen, which is read here as the Stage that
        // holds the popups.
        screen = (Stage) Headless.game().getScreen();
        Headless.frame();
        for (Actor actor : screen.getActors()) {
            if (actor instanceof SkinScreen)
                skin = actor;
            if (actor instanceof LoadingScreen)
                gameOver = actor;
        }
        // hideTopPopup returns false once nothing is open, which ends the loop.
        while (popups.hideTopPopup()) {
        }
    }

    private boolean onTop(Actor popup) {
        return popup.getZIndex() == screen.getActors().size - 1;
    }

    private static boolean open(Actor popup) {
        return popup.getTouchable() == Touchable.enabled;
    }

    @Test
    public void shownPopupGoesOnTopAndHiddenOneDropsBelow() {
        popups.showPopup(SkinScreen.class, Play.host());
        assertTrue(onTop(skin));
        popups.showPopup(LoadingScreen.class, 0.5f);
        assertTrue(onTop(gameOver));
        popups.hidePopup(LoadingScreen.class);
        // Hiding leaves the popup on the stage but lowers it to index 1, so the skin popup shown
        // before it is on top again.
        assertEquals(1, gameOver.getZIndex());
        assertTrue(onTop(skin));
    }

    @Test
    public void backHidesTheLatestOpenPopupFirst() {
        // The game-over popup is shown again while it is open. Its second show counts as the
        // latest, so the first back closes it, the second closes skin, and the third finds nothing
        // open and returns false.
        popups.showPopup(LoadingScreen.class, 0.5f);
        popups.showPopup(SkinScreen.class, Play.host());
        popups.showPopup(LoadingScreen.class, 0.5f);
        assertTrue(popups.hideTopPopup());
        assertFalse(open(gameOver));
        assertTrue(open(skin));
        assertTrue(popups.hideTopPopup());
        assertFalse(open(skin));
        assertFalse(popups.hideTopPopup());
    }
}
