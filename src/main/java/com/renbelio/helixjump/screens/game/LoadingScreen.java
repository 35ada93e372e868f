/*
 * Loading screen that steps the asset loader every frame and eases a shown progress value toward
 * the loader's real progress. It draws that value as a purple bar inside a white frame under a
 * LOADING label. onShow resets progress and creates the ShapeRenderer that render draws with, and
 * setup builds the label whose position and width size the bar. It switches to the game screen
 * once loading finishes and the bar has caught up.
 */
package com.renbelio.helixjump.screens.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.app.core.screen.AbstractScreen;
import com.app.core.screen.ScreenManager;
import com.app.core.screen.ScreenType;
import com.app.core.ui.label.ShaderLabel;
import com.app.core.config.Config;
import com.renbelio.helixjump.Ads;
import com.renbelio.helixjump.resources.Assets;

public final class LoadingScreen extends AbstractScreen {
    private ShapeRenderer renderer;
    private ShaderLabel label;
    private float progress;

    @Override
    protected final void onShow() {
        progress = 0;
        renderer = new ShapeRenderer();

        setClearColor(Color.FOREST);
    }

    @Override
    protected final void onRender() {
        // Moves a tenth of the remaining gap each frame, so from 0 toward 0.5 the value becomes
        // 0.05, then 0.095.
        progress = MathUtils.lerp(progress, Assets.instance.loader.getProgress(), 0.1f);
        if (Assets.instance.loader.update()) {
            // The bar must be within 0.001 of the loader's progress and the assets flag must be
            // set before the screen changes.
            if (progress >= Assets.instance.loader.getProgress() - 0.001f && Assets.instance.loaded)
                ScreenManager.getInstance().changeScreen(ScreenType.GAME);
        }

        if (Ads.instance != null) {
            Ads.instance.setBannerVisible(false);
        }
    }

    @Override
    public final void setup() {
        Table table = new Table();
        table.pad(0);
        table.setFillParent(true);
        table.setSize(Config.screenWidth, Config.screenHeight);

        label = new ShaderLabel("LOADING", skin, "RobotoMedium103", "WHITE");
        label.setAlignment(Align.center);
        label.setSize(Config.screenWidth, label.getHeight());
        table.add(label).expand().bottom().padBottom(Config.screenHeight * 0.5f);
        label.setColor(Color.WHITE);
        addActor(table);
    }

    @Override
    public final void render(float dt) {
        super.render(dt);

        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(Color.WHITE);
        // Sizes scale with screen width over 480; at width 960 the frame reaches 6 units beyond
        // the 32-unit-high bar on every side.
        renderer.rect(label.getX() - 3f * Config.screenWidth/480, Config.screenHeight * 0.45f - 3f * Config.screenWidth/480, label.getWidth() + 6f * Config.screenWidth/480, 22f * Config.screenWidth/480);
        renderer.setColor(Color.PURPLE);
        renderer.rect(label.getX(), Config.screenHeight * 0.45f, label.getWidth() * progress, 16f * Config.screenWidth/480);
        renderer.end();
    }
}
