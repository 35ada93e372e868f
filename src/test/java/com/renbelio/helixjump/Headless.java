package com.renbelio.helixjump;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.renbelio.helixjump.screens.game.GameScreen;

import java.nio.IntBuffer;

/**
 * Test support: a headless libGDX application with a 480x800 screen and a GL that draws nothing
 * but accepts every shader, so the game's own classes run unchanged.
 */
public final class Headless {
    private static TowerGame game;

    private Headless() {
    }

    /** Starts the game once, as the launcher does, and runs frames until the game screen shows. */
    public static synchronized TowerGame game() {
        if (game == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            config.preferencesDirectory = "target/test-prefs-" + System.nanoTime() + "/";
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            Graphics graphics = spy(Gdx.graphics);
            doReturn(480).when(graphics).getWidth();
            doReturn(800).when(graphics).getHeight();
            doReturn(0.016f).when(graphics).getDeltaTime();
            Gdx.graphics = graphics;
            GL20 gl = mock(GL20.class, invocation -> invocation.getMethod().getName().matches("glCreate.*|glGen.*") ? 1 : null);
            doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
            doAnswer(invocation -> ((IntBuffer) invocation.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
            doAnswer(invocation -> ((IntBuffer) invocation.getArgument(1)).put(0, 16)).when(gl).glGetIntegerv(anyInt(), any(IntBuffer.class));
            Gdx.gl = Gdx.gl20 = gl;
            game = new TowerGame();
            game.create();
            for (int i = 0; i < 1000 && !(game.getScreen() instanceof GameScreen); i++)
                game.render();
        }
        return game;
    }

    /** Runs one frame of the current screen. */
    public static void frame() {
        game().render();
    }
}
