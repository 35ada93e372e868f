package com.renbelio.helixjump.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader.ParticleEffectLoadParameter;
import com.badlogic.gdx.graphics.g3d.particles.ParticleShader.AlignMode;
import com.badlogic.gdx.graphics.g3d.particles.ParticleSystem;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.batches.ModelInstanceParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ColorInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ModelInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.values.GradientColorValue;
import com.badlogic.gdx.math.Vector3;

/** Particle effects for rebounds, the tail, bubbles and fireworks */
public final class ParticleFx {

    // Systems and collection of particle effects
    private ParticleSystem particles;
    /**
     * Fireworks use their own system and batch, loaded with their own parameters, so they are
     * drawn in a separate pass.
     */
    private ParticleSystem fireworkParticles;
    // Holds the loaded originals and their textures and models until dispose
    private AssetManager manager;

    private ParticleEffect reboundEffect;
    private ParticleEffect reboundSmallEffect;
    private ParticleEffect tailEffect;
    private ParticleEffect bubbleEffect;
    private ParticleEffect fireworkEffect;

    // If the tail effect is active
    private boolean tailActive;

    // The height the rebound effect was moved up by
    private float height;

    // Loads and creates all particle effects
    public void create(final Camera camera) {
        // Initialise particle systems
        particles = new ParticleSystem();
        fireworkParticles = new ParticleSystem();

        // Initialise blend (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA) and depth (GL_LEQUAL) attributes
        BlendingAttribute blend = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // The second argument writes depth. Both billboard batches and the tail materials share
        // these attribute instances.
        DepthTestAttribute depth = new DepthTestAttribute(GL20.GL_LEQUAL, true);

        // Initialise billboard particle batch
        BillboardParticleBatch billboardBatch = new BillboardParticleBatch(AlignMode.Screen, true, 100, blend, depth);
        // Screen alignment needs the camera, so each billboard batch gets it.
        billboardBatch.setCamera(camera);
        particles.add(billboardBatch);

        // Model instance particle batch
        ModelInstanceParticleBatch modelInstanceBatch = new ModelInstanceParticleBatch();
        particles.add(modelInstanceBatch);

        // Initialise billboard firework particle batch
        BillboardParticleBatch fireworkBatch = new BillboardParticleBatch(AlignMode.Screen, true, 100, blend, depth);
        fireworkBatch.setCamera(camera);
        fireworkParticles.add(fireworkBatch);

        // Asset manager and parameters
        manager = new AssetManager();
        // The load parameters bind each effect to a system's batches. An effect must be added to
        // the system whose batches it was loaded with.
        ParticleEffectLoadParameter smallEffectLoadParam = new ParticleEffectLoadParameter(particles.getBatches());
        ParticleEffectLoadParameter fireworkLoadParam = new ParticleEffectLoadParameter(fireworkParticles.getBatches());

        // Load a number of effects
        manager.load("models/rebound_mini.pfx", ParticleEffect.class, smallEffectLoadParam);
        manager.load("models/tail.pfx", ParticleEffect.class, smallEffectLoadParam);
        manager.load("models/bubbles.pfx", ParticleEffect.class, smallEffectLoadParam);
        manager.load("models/firework2.pfx", ParticleEffect.class, fireworkLoadParam);

        manager.finishLoading();
        // Initialise and add rebound jump effect
        reboundEffect = manager.get("models/rebound_mini.pfx");
        // Each effect is a copy, so the two rebounds from the same asset can be scaled and moved
        // on their own.
        reboundEffect = reboundEffect.copy();
        reboundEffect.init();
        // All small effects sit 0.75 forward on Z.
        reboundEffect.translate(new Vector3(0.0F, 0.0F, 0.75F));
        reboundEffect.scale(1.0F, 1.0F, 1.0F);
        particles.add(reboundEffect);

        // Initialise and add a small rebound jump effect
        reboundSmallEffect = manager.get("models/rebound_mini.pfx");
        reboundSmallEffect = reboundSmallEffect.copy();
        reboundSmallEffect.init();
        reboundSmallEffect.translate(new Vector3(0.0F, 0.0F, 0.75F));
        // The small rebound is the same asset at one fifth of the scale.
        reboundSmallEffect.scale(0.2F, 0.2F, 0.2F);
        particles.add(reboundSmallEffect);

        // Initialise and add element tail effect
        tailEffect = manager.get("models/tail.pfx");
        tailEffect = tailEffect.copy();
        // Starts at y 3. startTail lowers it by 2.91 to 0.09, and stopTail restores it.
        tailEffect.translate(new Vector3(0.0F, 3.0F, 0.75F));
        tailEffect.getControllers().get(0).findInfluencer(
                ModelInfluencer.Single.class).models.first().getMaterial("initialShadingGroup").set(blend);
        tailEffect.getControllers().get(1).findInfluencer(
                ModelInfluencer.Single.class).models.first().getMaterial("initialShadingGroup").set(blend);
        tailEffect.getControllers().get(0).findInfluencer(
                ColorInfluencer.Single.class).alphaValue.setHigh(0.5F);
        tailEffect.getControllers().get(1).findInfluencer(
                ColorInfluencer.Single.class).alphaValue.setHigh(0.35F);
        // Initialised only after its materials and alpha highs are set, unlike the other effects.
        tailEffect.init();
        particles.add(tailEffect);

        // Initialises bubble effect
        bubbleEffect = manager.get("models/bubbles.pfx");
        bubbleEffect = bubbleEffect.copy();
        bubbleEffect.init();
        // Bubbles sit below and behind the play area, at three quarters scale.
        bubbleEffect.translate(new Vector3(0.0F, -10.0F, -5.0F));
        bubbleEffect.scale(0.75F, 0.75F, 0.75F);
        particles.add(bubbleEffect);

        // Initialises firework effect
        fireworkEffect = manager.get("models/firework2.pfx");
        fireworkEffect = fireworkEffect.copy();
        fireworkEffect.init();
        fireworkEffect.translate(new Vector3(0.0F, -5.0F, 1.0F));
        fireworkEffect.scale(2.0F, 2.0F, 2.0F);
        fireworkParticles.add(fireworkEffect);
    }

    // Render all effects with the shared model batch and environment
    public void render(final ModelBatch batch, final Environment environment) {
        // Each system is updated and drawn before the batch renders it, regular effects first,
        // then fireworks.
        particles.update();
        particles.begin();
        particles.draw();
        particles.end();
        batch.render(particles, environment);

        fireworkParticles.update();
        fireworkParticles.begin();
        fireworkParticles.draw();
        fireworkParticles.end();
        batch.render(fireworkParticles, environment);
    }

    // Set the colour for the rebound particle effects
    public void setReboundColor(final Color color) {
        // A single-colour gradient. Both rebound effects share this one instance.
        GradientColorValue gradient = new GradientColorValue();
        gradient.setColors(new float[]{color.r, color.g, color.b});

        reboundEffect.getControllers().get(0).findInfluencer(
                ColorInfluencer.Single.class).colorValue = gradient;
        reboundSmallEffect.getControllers().get(0).findInfluencer(
                ColorInfluencer.Single.class).colorValue = gradient;
    }

    // Set the colour for the tail effect
    public void setTailColor(final Color color) {
        GradientColorValue gradient = new GradientColorValue();
        gradient.setColors(new float[]{color.r, color.g, color.b});

        tailEffect.getControllers().get(0).findInfluencer(
                ColorInfluencer.Single.class).colorValue = gradient;
        tailEffect.getControllers().get(1).findInfluencer(
                ColorInfluencer.Single.class).colorValue = gradient;
    }

    // Move the rebound effect up by the given height and start it
    public void launchRebound(final float maximumHeight) {
        // Remembered so settleRebound can undo the move. Pair every launch with one settle:
        // launching 2 then 3 without settling leaves +5, and settling removes only 3.
        height = maximumHeight;
        reboundEffect.translate(new Vector3(0.0F, height, 0.0F));
        reboundEffect.start();
    }

    // Return the translated rebound particle effect back to its original position
    public void settleRebound() {
        reboundEffect.translate(new Vector3(0.0F, -height, 0.0F));
    }

    // Immediately start a small rebound particle effect
    public void startSmallRebound() {
        reboundSmallEffect.start();
    }

    // Immediately activate tail effect if it has not been started already
    public void startTail() {
        // The flag keeps the raise and lower balanced, so repeated starts never push the tail
        // further down.
        if (!tailActive) {
            tailEffect.translate(new Vector3(0.0F, -2.91F, 0.0F));
            tailEffect.reset();
            tailEffect.start();
            tailActive = true;
        }
    }

    // Immediately deactivate tail effect if it is currently active
    public void stopTail() {
        if (tailActive) {
            tailEffect.translate(new Vector3(0.0F, 2.91F, 0.0F));
            tailEffect.reset();
            tailEffect.end();
            tailActive = false;
        }
    }

    // Display the firework particle effect
    public void startFirework() {
        fireworkEffect.start();
    }

    /**
     * create must have run first. The five effect copies are disposed, then the originals and
     * their textures and models with the asset manager.
     */
    public void dispose() {
        reboundSmallEffect.dispose();
        reboundEffect.dispose();
        tailEffect.dispose();
        bubbleEffect.dispose();
        fireworkEffect.dispose();
        manager.dispose();
    }
}
