/*
 * Runs the in-game screen: setup builds the HUD once, onShow creates the camera, level, effects
 * and renderers, and render starts driving the level once assets finish loading. Each frame,
 * render draws every visible entry of the shared static instances array, then overlayModel and the
 * particle effects. It then draws a progress bar in world space and, on top, the scene2d HUD.
 * nextLevel and restartLevel empty instances, rebuild the level and rewire it to the same
 * collision checker, effects and camera controller. addScore cycles a small pool of floating
 * labels and pulses the score label, while levelIndex and lap are persisted through Settings.
 */
package com.renbelio.helixjump.screens.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.app.core.screen.AbstractScreen;
import com.app.core.ui.button.ImageButtonEx;
import com.app.core.ui.label.ShaderLabel;
import com.app.core.ui.popup.PopupManager;
import com.app.core.ui.popup.PopupType;
import com.app.core.config.Config;
import com.renbelio.helixjump.Ads;
import com.renbelio.helixjump.input.TargetCameraController;
import com.renbelio.helixjump.game.Level;
import com.renbelio.helixjump.game.ParticleFx;
import com.renbelio.helixjump.game.TubeRenderer;
import com.renbelio.helixjump.model.LevelController;
import com.renbelio.helixjump.collision.CollisionChecker;
import com.renbelio.helixjump.collision.PieceSensor;
import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.BestScore;
import com.renbelio.helixjump.resources.ConfigRepository;
import com.renbelio.helixjump.resources.LevelBuilder;
import com.renbelio.helixjump.resources.Settings;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends AbstractScreen {
    private PerspectiveCamera camera;
    private TargetCameraController cameraController;
    private ModelBatch modelBatch;
    private Environment environment;
    /**
     * render reads this every frame, and onShow, nextLevel, restartLevel and dispose empty it.
     */
    public static Array<ModelInstance> instances = new Array<>();
    private CollisionChecker collisionChecker;
    private ParticleFx levelEffects;
    private TubeRenderer backgroundRenderer;
    private InputMultiplexer inputMux;
    private Table hud;
    private Table bottomBar;
    private ShaderLabel currentLevelLabel;
    private ShaderLabel nextLevelLabel;
    ShaderLabel scoreLabel;
    private ShaderLabel bestLabel;
    private ShapeRenderer progressRenderer;
    /**
     * Position within the current lap; together with lap it gives the level number shown on the
     * HUD.
     */
    private int levelIndex;
    /**
     * Count of finished 50-level rounds, persisted by Settings.setLap when nextLevel wraps.
     */
    private int lap;
    /**
     * Slot of floatingLabels that the next addScore call uses; it cycles 0 to 4.
     */
    private int floatIndex;
    /**
     * Stays false until render sees the asset loader finish; until then level.update is skipped.
     */
    private boolean levelReady;
    /**
     * Seconds elapsed in the current score pulse; reset to 0 when the pulse ends.
     */
    private float flashTime;
    private boolean flashing;
    /**
     * Makes render request the banner only on the first frame where Ads.instance exists.
     */
    private boolean adShown;
    /**
     * Scratch vector reused for each instance's translation in the culling loop, so no vector is
     * allocated per instance.
     */
    private Vector3 tempVector;
    /**
     * Pool of five labels created in onShow and reused round-robin by addScore.
     */
    private List<ShaderLabel> floatingLabels;
    /**
     * Drawn after instances with no frustum test whenever it is non-null; dispose sets it back to
     * null.
     */
    public static ModelInstance overlayModel;
    LevelController level;
    Level controller;
    
    public GameScreen() {
        tempVector = new Vector3();
        floatingLabels = new ArrayList<ShaderLabel>();
    }
    
    @Override
    public final void setup() {
        // Both values come from Settings, so play resumes at the stored level and lap.
        levelIndex = Settings.getLevel();
        lap = Settings.getLap();
        bottomBar = new Table(skin);
        ImageButtonEx shareButton = new ImageButtonEx(skin, "share");
        shareButton.getImageCell().expand().fill();
        shareButton.addListener(new PlayClickListener(this));
        // Each of the four bar buttons is a square 9.5% of screen height, and expand with center
        // spreads them evenly across the bar.
        bottomBar.add(shareButton).size(Config.screenHeight * 0.095f).expand().center();
        ImageButtonEx rateButton = new ImageButtonEx(skin, "rate");
        rateButton.getImageCell().expand().fill();
        rateButton.addListener(new ShopClickListener(this));
        bottomBar.add(rateButton).size(Config.screenHeight * 0.095f).expand().center();
        ImageButtonEx soundButton = new ImageButtonEx(skin, "sound");
        soundButton.getImageCell().expand().fill();
        soundButton.addListener(new SettingsClickListener(this));
        bottomBar.add(soundButton).size(Config.screenHeight * 0.095f).expand().center();
        
        // A checked sound button shows that sound is off, matching the stored setting at startup.
        if (!Settings.isSoundOn()) {
            soundButton.setChecked(true);
        }
        
        ImageButtonEx skinButton = new ImageButtonEx(skin, "skin");
        skinButton.getImageCell().expand().fill();
        skinButton.addListener(new StartClickListener(this));
        bottomBar.add(skinButton).size(Config.screenHeight * 0.095f).expand().center();
        // The bar spans 90% of the width starting 5% from the left edge, with its bottom at 15% of
        // the height.
        bottomBar.setPosition(Config.screenWidth * 0.05f, 0.15f * Config.screenHeight);
        bottomBar.setSize(Config.screenWidth * 0.9f, Config.screenHeight * 0.095f);
        hud = new Table();
        hud.pad(0);
        hud.setFillParent(true);
        // The shown level number is levelIndex + 1 + lap * 50. For example, index 3 on lap 2
        // shows 104, and the next-level label shows 105.
        String currentText = Integer.toString(levelIndex + 1 + lap * 50);
        String nextText = Integer.toString(levelIndex + 2 + lap * 50);
        currentLevelLabel = new ShaderLabel(currentText, skin, "RobotoRegular74", "BLACK");
        currentLevelLabel.setFontScale(0.3f * Config.scale);
        currentLevelLabel.setSize(Config.screenHeight * 0.035f, Config.screenHeight * 0.035f);
        // The label's right edge sits 0.1 of screen height left of centre; with a height of 800 it
        // is 28 wide and starts 108 left of centre. The next-level label mirrors it at 0.1 of
        // height right of centre.
        currentLevelLabel.setPosition(Config.screenWidth / 2 - Config.screenHeight * 0.1f - currentLevelLabel.getWidth(), Config.screenHeight * 0.952f);
        currentLevelLabel.setAlignment(Align.center);
        
        Image image = new Image(skin, "box_mini");
        image.setSize(Config.screenHeight * 0.035f, Config.screenHeight * 0.035f);
        // The box takes the label's size and position and is added to hud before it, so it draws
        // behind the number.
        image.setPosition(Config.screenWidth / 2 - Config.screenHeight * 0.1f - currentLevelLabel.getWidth(), Config.screenHeight * 0.952f);
        image.setColor(new Color(0.9f, 0.9f, 0.9f, 1));
        nextLevelLabel = new ShaderLabel(nextText, skin, "RobotoRegular74", "BLACK");
        nextLevelLabel.setFontScale(0.3f * Config.scale);
        nextLevelLabel.setSize(Config.screenHeight * 0.035f, Config.screenHeight * 0.035f);
        nextLevelLabel.setPosition(Config.screenWidth / 2 + Config.screenHeight * 0.1f, Config.screenHeight * 0.952f);
        nextLevelLabel.setAlignment(Align.center);
        Image image1 = new Image(skin, "box_mini");
        image1.setSize(Config.screenHeight * 0.035f, Config.screenHeight * 0.035f);
        image1.setPosition(Config.screenWidth / 2 + Config.screenHeight * 0.1f, Config.screenHeight * 0.952f);
        image1.setColor(new Color(0.9f, 0.9f, 0.9f, 1));
        scoreLabel = new ShaderLabel("0", skin, "RobotoRegular74", "WHITE");
        scoreLabel.setColor(Color.BLACK);
        scoreLabel.setSize(Config.screenWidth / 2, Config.screenHeight * 0.1f);
        // Half the screen wide and shifted left by half its width, which centres it horizontally.
        scoreLabel.setPosition(Config.screenWidth / 2 - scoreLabel.getWidth() / 2, Config.screenHeight * 0.875f);
        scoreLabel.setAlignment(Align.center);
        bestLabel = new ShaderLabel("", skin, "RobotoRegular74", "BLACK");
        bestLabel.setFontScale(0.3f * Config.scale);
        updateBest();
        bestLabel.setSize(Config.screenWidth / 2, Config.screenHeight * 0.1f);
        bestLabel.setFontScale(0.4f * Config.scale);
        // Uses scoreLabel's width, which is also half the screen, so this label centres the same
        // way just below the score.
        bestLabel.setPosition(Config.screenWidth / 2 - scoreLabel.getWidth() / 2, Config.screenHeight * 0.830f);
        bestLabel.setAlignment(Align.center);
        hud.addActor(image);
        hud.addActor(currentLevelLabel);
        hud.addActor(image1);
        hud.addActor(nextLevelLabel);
        hud.addActor(scoreLabel);
        hud.addActor(bestLabel);
        hud.addActor(bottomBar);
        // showHud adds bestLabel and bottomBar again, though hud already holds them, and refreshes
        // the best text.
        showHud();
        addActor(hud);
        // LoadingScreen.hide casts the manager's screen back to GameScreen, so this registration
        // must happen before that popup closes.
        PopupManager.getInstance().setScreen(this);
        PopupManager.getInstance().addPopup(PopupType.SKIN);
        PopupManager.getInstance().addPopup(PopupType.GAMEOVER);
    }
    
    /**
     * Puts the best label and bottom bar back after hideHud and refreshes the best score;
     * nextLevel and restartLevel both end with it.
     */
    public final void showHud() {
        hud.addActor(bestLabel);
        hud.addActor(bottomBar);
        updateBest();
    }
    
    private void updateBest() {
        bestLabel.setText("best: " + Integer.toString(BestScore.getBestScore()));
    }
    
    public final void hideHud() {
        hud.removeActor(bestLabel);
        hud.removeActor(bottomBar);
    }
    
    @Override
    public final void onShow() {
        // Drops models left from an earlier show before the new level is built.
        instances.clear();
        inputMux = new InputMultiplexer();
        // The screen gets each event first; the camera controller sees only the events the screen
        // leaves unhandled.
        inputMux.addProcessor(this);
        Gdx.input.setInputProcessor(inputMux);
        // 52-degree field of view; the camera sits above and in front of the origin, looks down
        // toward (0, -1, 0) and clips from 1 to 300 units.
        camera = new PerspectiveCamera(52.0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(0, 1.75f, 4.5f);
        camera.lookAt(0, -1, 0);
        camera.near = 1;
        camera.far = 300;
        level = LevelBuilder.getLevel(levelIndex);
        collisionChecker = new CollisionChecker(new PieceSensor());
        levelEffects = new ParticleFx();
        levelEffects.create(camera);
        // nextLevel and restartLevel repeat these two calls for every level they build.
        level.setRules(collisionChecker);
        level.setView(levelEffects);
        backgroundRenderer = new TubeRenderer();
        backgroundRenderer.init();
        backgroundRenderer.setColors(level.getColors());
        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.55f, 0.55f, 0.55f, 1f));
        environment.add(new DirectionalLight().set(0.45f, 0.45f, 0.45f, -0.15f, -0.3f, -0.2f));
        cameraController = new TargetCameraController(camera);
        inputMux.addProcessor(cameraController);
        progressRenderer = new ShapeRenderer();
        // Tilts the renderer's transform 30 degrees about the X axis once, and render draws the
        // progress bar through that tilt in world units.
        progressRenderer.rotate(1, 0, 0, -30);
        
        // Builds the five floating labels that addScore cycles through; a zero-length fadeOut
        // makes each start fully transparent.
        for (int i = 0; i < 5; i++) {
            ShaderLabel temp = new ShaderLabel("", skin, "RobotoRegular74", "ORANGE");
            temp.setSize(Config.screenWidth / 2, Config.screenHeight * 0.2f);
            // Start point for the floating text, at 57.5% of screen height; addScore moves it up
            // to 82.5%.
            temp.setPosition(Config.screenWidth / 2 - scoreLabel.getWidth() / 2, Config.screenHeight * 0.575f);
            temp.setAlignment(Align.center);
            temp.addAction(Actions.fadeOut(0));
            hud.addActor(temp);
            floatingLabels.add(temp);
        }
    }
    
    @Override
    public final void render(final float delta) {
        if (levelReady) {
            level.update();
        }
        
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        
        // When the asset flag is set and the loader reports completion, models load and a Level
        // wraps the current LevelController, takes the stored ball, and becomes both the camera
        // target and the level's callback. levelReady is set only here.
        if (Assets.instance.loaded && Assets.instance.loader.update()) {
            Assets.instance.loadModels();
            controller = new Level(level, this);
            controller.loadBall(Settings.getBall());
            cameraController.setTarget(controller);
            level.setCallback(controller);
            levelReady = true;
        }
        
        // The controller moves the camera before camera.update rebuilds its matrices, so the move
        // shows in this frame.
        cameraController.update();
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        camera.update();
        // The background tube is drawn after the clear and before any model, with colours from the
        // level and the level's progress.
        backgroundRenderer.render(camera, level.getProgress());
        modelBatch.begin(camera);
        
        for (final ModelInstance instance : instances) {
            // Only the instance's translation point is tested, not the extent of its model.
            instance.transform.getTranslation(tempVector);
            boolean visible = true;
            
            // skip instances whose position lies outside the camera frustum
            for (int i = 0; i < 6; i++) {
                // normal·p + d below -0.1 means the point lies more than 0.1 units outside that
                // plane, and one such plane is enough to skip it; a point exactly on a plane still
                // draws.
                if (camera.frustum.planes[i].normal.x * tempVector.x + camera.frustum.planes[i].normal.y * tempVector.y
                        + camera.frustum.planes[i].normal.z * tempVector.z < -0.1f - camera.frustum.planes[i].d) {
                    visible = false;
                    break;
                }
            }
            
            if (visible) {
                modelBatch.render(instance, environment);
            }
        }
        
        if (overlayModel != null) {
            modelBatch.render(overlayModel, environment);
        }
        
        levelEffects.render(modelBatch, environment);
        modelBatch.end();
        // Blending stays on only while the model batch and effects draw.
        Gdx.gl.glDisable(GL20.GL_BLEND);
        float progress = level.getProgress();
        progressRenderer.setProjectionMatrix(camera.combined);
        progressRenderer.setColor(Color.BLACK);
        progressRenderer.begin(ShapeRenderer.ShapeType.Filled);
        progressRenderer.setColor(new Color(0.6f, 0.6f, 0.6f, 1));
        // The grey strip is 0.94 wide and 0.07 tall. The orange fill is inset 0.01 top and bottom,
        // and its width scales with progress, so progress 0.5 fills from -0.47 to 0.
        progressRenderer.rect(-0.47f, 1.275f, 0.94f, 0.07f);
        progressRenderer.setColor(Color.ORANGE);
        progressRenderer.rect(-0.47f, 1.285f, progress * 0.94f, 0.05f);
        progressRenderer.end();
        
        // t = sinDeg(flashTime * 720) rises from 0 to 1 at 0.125 s and falls back to 0 at 0.25 s.
        // The score grows from 0.65 to 0.85 of Config.scale and lightens from black to 0.2 grey at
        // the peak, then returns to both starting values.
        if (flashing) {
            flashTime += delta;
            if (flashTime <= 0.25f) {
                float t = MathUtils.sinDeg(flashTime * 2 * 360);
                scoreLabel.setFontScale((0.65f + 0.2f * t) * Config.scale);
                scoreLabel.setColor(new Color(t * 0.2f, t * 0.2f, t * 0.2f, 1f));
            } else {
                flashing = false;
                flashTime = 0;
            }
        }
        
        // The stage acts and draws last, so the HUD sits over the 3D scene and the bar.
        super.act(delta);
        super.draw();
        
        if (Ads.instance != null && !adShown) {
            Ads.instance.setBannerVisible(true);
            adShown = true;
        }
    }
    
    /**
     * Steps to the next level: wraps the index into a new lap every 50 levels, stores both values,
     * and updates the two level labels. It then builds and wires the new level in the same way
     * onShow and render do.
     */
    public final void nextLevel() {
        ConfigRepository.clearRecentSectors();
        // levelIndex stays within 0 to 49. Together with lap it gives the shown level number.
        levelIndex++;
        // Emptying instances before building the new level means the render loop draws no models
        // of the finished level.
        instances.clear();
        
        // every 50 levels the index wraps and a new lap starts
        if (levelIndex != 0 && levelIndex % 50 == 0) {
            levelIndex = 0;
            lap++;
            Settings.setLap(lap);
        }
        
        Settings.setLevel(levelIndex);
        currentLevelLabel.setText(Integer.toString(levelIndex + 1 + lap * 50));
        nextLevelLabel.setText(Integer.toString(levelIndex + 2 + lap * 50));
        level = LevelBuilder.getLevel(levelIndex);
        level.setRules(collisionChecker);
        level.setView(levelEffects);
        controller = new Level(level, this);
        controller.loadBall(Settings.getBall());
        cameraController.setTarget(controller);
        level.setCallback(controller);
        backgroundRenderer.setColors(level.getColors());
        levelEffects.settleRebound();
        showHud();
    }
    
    /**
     * Rebuilds the current levelIndex and lap from scratch. It resets the running score to 0 and
     * raises a negative best score to 0, then wires the level exactly as nextLevel does.
     */
    public final void restartLevel() {
        ConfigRepository.clearRecentSectors();
        BestScore.instance.score = 0;
        
        if (BestScore.bestScore < 0) {
            BestScore.bestScore = 0;
        }
        
        scoreLabel.setText("0");
        instances.clear();
        level = LevelBuilder.getLevel(levelIndex);
        level.setRules(collisionChecker);
        level.setView(levelEffects);
        controller = new Level(level, this);
        controller.loadBall(Settings.getBall());
        cameraController.setTarget(controller);
        level.setCallback(controller);
        backgroundRenderer.setColors(level.getColors());
        levelEffects.settleRebound();
        showHud();
    }
    
    /**
     * score appears only in the floating "+" text; the main label shows whatever
     * BestScore.instance.score holds at the time of this call.
     */
    public final void addScore(final int score) {
        ShaderLabel toAnimate = floatingLabels.get(floatIndex);
        toAnimate.setText("+" + Integer.toString(score));
        toAnimate.addAction(Actions.fadeIn(0));
        // The label appears at once, then over 0.8 s fades out while rising from 57.5% to 82.5% of
        // screen height, and after that LabelPositionTask runs.
        toAnimate.addAction(Actions.sequence(
                                            Actions.parallel(Actions.fadeOut(0.8f, Interpolation.linear),
                                                    Actions.moveTo(Config.screenWidth / 2 - scoreLabel.getWidth() / 2, Config.screenHeight * 0.825f, 0.8f, Interpolation.smooth2)),
                                            Actions.run(new LabelPositionTask(this, toAnimate))));
        scoreLabel.setText(Integer.toString(BestScore.instance.score));
        // flashTime is not reset here, so a score that arrives during a running pulse continues
        // that pulse rather than restarting it.
        flashing = true;
        floatIndex++;
        
        // With five slots, the sixth score in quick succession reuses label 0.
        if (floatIndex == 5) {
            floatIndex = 0;
        }
    }
    
    /**
     * Counts every call in Ads.showCount and shows an interstitial on even counts (2, 4, 6 and so
     * on). When Ads.instance is null nothing is shown, but the count still rises.
     */
    public static void maybeShowAd() {
        Ads.showCount++;
        if (Ads.showCount != 1 && (Ads.showCount % 2) == 0) {
            if (Ads.instance != null) {
                Ads.instance.showInterstitial();
            }
        }
    }
    
    @Override
    public final void hide() {
        // Leaving the screen stores the best score through Settings.
        Settings.saveBest();
    }
    
    @Override
    public void dispose() {
        // Frees the GL-backed batch and renderers and empties the static fields, so a later
        // GameScreen starts without old models.
        super.dispose();
        modelBatch.dispose();
        instances.clear();
        floatingLabels.clear();
        overlayModel = null;
        levelEffects.dispose();
        backgroundRenderer.dispose();
        progressRenderer.dispose();
    }
    
    // flips the stored sound setting
    static void toggleSound(final GameScreen screen) {
        if (Settings.isSoundOn()) {
            Settings.setSound(false);
        } else {
            Settings.setSound(true);
        }
    }
}
