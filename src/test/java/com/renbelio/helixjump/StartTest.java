/*
 * Starts the headless game and checks three things: it reaches the game screen with level labels 1
 * and 2, the ball moves within five frames, and glBlendFunc is never called with GL_ALPHA as its
 * source factor.
 */
package com.renbelio.helixjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.ConfigRepository;
import com.renbelio.helixjump.resources.Settings;
import com.renbelio.helixjump.screens.game.GameScreen;
import com.renbelio.helixjump.screens.game.Play;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {
    @Test
    public void startShowsTheGameScreenWithLevelLabelsAndPlayRuns() {
        assertTrue(Headless.game().getScreen() instanceof GameScreen);
        assertEquals(Arrays.asList("1", "2"), Play.levelLabels());
        Headless.frame();
        Headless.frame();
        // The ball is the entry of GameScreen.instances whose model is the one Assets gives for
        // the chosen ball's config entry.
        Model model = Assets.instance.getBallModel(ConfigRepository.getBall(Settings.getBall()).model);
        ModelInstance ball = null;
        for (ModelInstance m : GameScreen.instances)
            ball = m.model == model ? m : ball;
        // The height is read after two frames and compared after five more. The bounce must have
        // moved it by more than 1e-4.
        float y = ball.transform.getTranslation(new Vector3()).y;
        for (int i = 0; i < 5; i++)
            Headless.frame();
        assertNotEquals(y, ball.transform.getTranslation(new Vector3()).y, 1e-4f);
        // GL_ALPHA is no blend factor: the tower and the effects blend by their source alpha
        verify(Gdx.gl, never()).glBlendFunc(GL20.GL_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
