package com.renbelio.helixjump.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.math.Vector3;
import com.app.core.ui.popup.PopupManager;
import com.renbelio.helixjump.config.BallInfo;
import com.renbelio.helixjump.model.LevelController;
import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.presenter.FireworkPresenter;
import com.renbelio.helixjump.presenter.RingPiecePresenter;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.ConfigRepository;
import com.renbelio.helixjump.view.BallView;
import com.renbelio.helixjump.view.TowerView;
import com.renbelio.helixjump.screens.game.GameScreen;
import com.renbelio.helixjump.screens.popup.LoadingScreen;

/** The class responsible for the management of the single game placement */
public final class Level implements TubeListener {

    // References to the necessary objects
    private LevelController levelInfo;
    /**
     * Game screen that receives the stop, pause, next-level and score calls.
     */
    private GameScreen screen;
    private BallView ballView;

    // Constructor sets necessary references
    public Level(final LevelController level, final GameScreen view) {
        // Save controller and view references
        levelInfo = level;
        screen = view;

        // Create the views for the planes in the Tube
        createPlatformViews(level);
    }

    /**
     * Builds a presenter and view for each platform, but keeps no reference to them. An empty
     * platform list creates nothing.
     */
    private static void createPlatformViews(final LevelController info) {
        // For each of the plane in the list
        int index = 0;
        for (final PlatformGroup platform : info.getPlatforms()) {
            // Create the plane
            final FireworkPresenter platformPresenter = new FireworkPresenter(platform);
            final TowerView platformView = new TowerView(platformPresenter);

            // If plane is the final one
            if (index == info.getPlatforms().size() - 1) {
                // Only the last platform gets the centre tube, coloured from the skin's tube
                // value.
                Color color = Color.valueOf(info.getSkin().tube);

                // Create the centre tube for the end plane
                final Model model = Assets.instance.getTubeModel();
                final ModelInstance tube = new ModelInstance(model);
                tube.materials.get(0).set(ColorAttribute.createDiffuse(color));
                tube.materials.get(0).set(ColorAttribute.createSpecular(Color.BLACK));
                tube.transform.translate(new Vector3(0.0F, -6.5F, 0.0F));
                // Keeps the tube colour with the instance for later readers.
                tube.userData = color;
                // Static field, so each new Level replaces the previous overlay tube.
                GameScreen.overlayModel = tube;
                platformView.setCenterModel(tube);
            }

            // Counts positions so the last platform can be found, at index size - 1.
            ++index;
        }
    }

    // Set the ball of the given identifier
    public void loadBall(final int ballID) {
        // Retrieve the ball information
        final BallInfo ballInfo = ConfigRepository.getBall(ballID);
        // Set before the view is built so getBallVisual reflects the new ball.
        levelInfo.setBall(ballInfo);

        // On the first call there is no previous view, so show is skipped.
        if (ballView != null) {
            ballView.show();
        }
        ballView = new BallView(new RingPiecePresenter(levelInfo.getBallVisual()));
    }

    // Accept new advance value of the ball and properly hide or show it
    public void advance(final float advance) {
        // Scrolling happens only while the level is neither active nor bursting; otherwise the
        // advance is dropped.
        if (!levelInfo.isActive() && !levelInfo.checkBurst()) {
            levelInfo.scroll(advance);
        }
    }

    // Stop the game
    public void stop() {
        screen.hideHud();
    }

    // Pause the current game
    public void pause() {
        // Clears the finished flag before the screen pauses.
        levelInfo.setFinished(false);
        screen.pause();
    }

    // Start the next level
    @Override
    public void nextLevel() {
        screen.nextLevel();
    }

    @Override
    public void addScore(final int score) {
        screen.addScore(score);
    }

    @Override
    public void gameOver(final float progress) {
        // Shows the loading popup with the given value, then gives the screen a chance to show an
        // ad.
        PopupManager.getInstance().showPopup(LoadingScreen.class, progress);
        GameScreen.maybeShowAd();
    }
}
