/*
 * Plays down to platform 2 and leaves for the loading screen. It then clears the static best score
 * and creates a new BestScore, which must read 2 back from what was saved on leaving.
 */
package com.renbelio.helixjump.screens.game;

import static org.junit.Assert.assertEquals;

import com.app.core.screen.ScreenManager;
import com.app.core.screen.ScreenType;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.resources.BestScore;

import org.junit.Test;

public class BestScoreTest {
    @Test
    public void theBestScoreIsSavedOnLeavingTheGameAndReadAtTheNextStart() {
        Headless.game();
        Headless.frame();
        Play.fallTo(2);
        int best = BestScore.getBestScore();
        assertEquals(2, best);

        ScreenManager.getInstance().changeScreen(ScreenType.LOADING);
        // Clearing the static value means the 2 can only come back from what was saved.
        BestScore.bestScore = 0;
        // what the next start does before anything is played
        BestScore.instance = new BestScore();
        assertEquals(best, BestScore.getBestScore());
    }
}
