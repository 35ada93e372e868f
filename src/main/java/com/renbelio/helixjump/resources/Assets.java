/*
 * Loads and holds the game's sounds, models, UI skin and fonts through one shared static instance.
 * queueAndLoad stores the AssetManager and loads the sounds with a blocking call. It then has
 * ConfigRepository load its configuration, queues every model file without waiting, sets
 * Config.unitScale from the screen's aspect ratio, and builds the Skin from fonts and an atlas
 * chosen by screen width. loadModels may run only after the manager has finished the queued
 * models. It maps string keys to the loaded models, which getPieceModel and getBallModel look up.
 * The static AES helpers decrypt the bundled configuration file for ConfigRepository.
 */
package com.renbelio.helixjump.resources;

import com.app.core.config.Config;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class Assets {
    /**
     * Created when the class loads. Other classes, such as BallPresenter, reach the models through
     * this field.
     */
    public static Assets instance = new Assets();
    private Model tubeModel, blotModel, tailModel;
    /**
     * Both maps are filled by loadModels. Several piece keys share one Model object; for example,
     * "45" and "45a75" both hold piece_03.
     */
    private Map<String, Model> pieceModels = new HashMap<>(), ballModels = new HashMap<>();
    public Skin skin;
    public AssetManager loader;
    /**
     * Static, so any class can play them without the instance. They stay null until queueAndLoad
     * has run.
     */
    public static Sound fireworkSound, buttonSound, kickSound, lifeSound, musicSound;

    public final void queueAndLoad(AssetManager loader) {
        this.loader = loader;

        this.loader.load("sound/button.mp3", Sound.class);
        this.loader.load("sound/kick.mp3", Sound.class);
        this.loader.load("sound/life.mp3", Sound.class);
        this.loader.load("sound/damage.mp3", Sound.class);
        this.loader.load("sound/music.mp3", Sound.class);
        this.loader.load("sound/firework.mp3", Sound.class);
        // finishLoading blocks until everything queued so far is loaded, which lets the get calls
        // just below return the sounds directly.
        this.loader.finishLoading();
        buttonSound = this.loader.get("sound/button.mp3");
        kickSound = this.loader.get("sound/kick.mp3");
        lifeSound = this.loader.get("sound/life.mp3");
        this.loader.get("sound/damage.mp3");
        musicSound = this.loader.get("sound/music.mp3");
        fireworkSound = this.loader.get("sound/firework.mp3");

        // Runs between the sound and model steps, so the configuration is parsed by the time
        // queueAndLoad returns.
        ConfigRepository.loadConfig();

        // Models are only queued here and nothing in this method waits for them. The caller must
        // drive the AssetManager to completion before loadModels, because loader.get on an asset
        // that hasn't finished loading fails.
        this.loader.load("models/piece_01.g3db", Model.class);
        this.loader.load("models/piece_02.g3db", Model.class);
        this.loader.load("models/piece_03.g3db", Model.class);
        this.loader.load("models/piece_04.g3db", Model.class);
        this.loader.load("models/piece_05.g3db", Model.class);
        this.loader.load("models/piece_06.g3db", Model.class);
        this.loader.load("models/piece_07.g3db", Model.class);
        this.loader.load("models/piece_08.g3db", Model.class);
        this.loader.load("models/piece_09.g3db", Model.class);
        this.loader.load("models/piece_10.g3db", Model.class);
        this.loader.load("models/piece_11.g3db", Model.class);
        this.loader.load("models/piece_12.g3db", Model.class);
        // The files ending in b are mapped by loadModels to keys that also end in b, such as "30b"
        // and "45b45".
        this.loader.load("models/piece_01b.g3db", Model.class);
        this.loader.load("models/piece_02b.g3db", Model.class);
        this.loader.load("models/piece_03b.g3db", Model.class);
        this.loader.load("models/piece_04b.g3db", Model.class);
        this.loader.load("models/piece_05b.g3db", Model.class);
        this.loader.load("models/piece_06b.g3db", Model.class);
        this.loader.load("models/piece_07b.g3db", Model.class);
        this.loader.load("models/piece_08b.g3db", Model.class);
        this.loader.load("models/piece_09b.g3db", Model.class);
        this.loader.load("models/piece_10b.g3db", Model.class);
        this.loader.load("models/piece_11b.g3db", Model.class);
        this.loader.load("models/piece_12b.g3db", Model.class);
        this.loader.load("models/piece_13.g3db", Model.class);

        this.loader.load("models/piece_01w.g3db", Model.class);
        this.loader.load("models/tube.g3db", Model.class);
        this.loader.load("models/blot.g3db", Model.class);
        this.loader.load("models/tail.g3db", Model.class);

        // Ball model files. loadModels keys each one by its file name without the extension, such
        // as "tennis".
        this.loader.load("models/ball.g3db", Model.class);
        this.loader.load("models/pool.g3db", Model.class);
        this.loader.load("models/star.g3db", Model.class);
        this.loader.load("models/heart.g3db", Model.class);
        this.loader.load("models/basket.g3db", Model.class);
        this.loader.load("models/beach.g3db", Model.class);
        this.loader.load("models/soft.g3db", Model.class);
        this.loader.load("models/tennis.g3db", Model.class);
        this.loader.load("models/football.g3db", Model.class);
        this.loader.load("models/teapot.g3db", Model.class);
        this.loader.load("models/solid.g3db", Model.class);
        this.loader.load("models/geo.g3db", Model.class);
        this.loader.load("models/hedra.g3db", Model.class);
        this.loader.load("models/gear.g3db", Model.class);
        this.loader.load("models/knot.g3db", Model.class);
        this.loader.load("models/hose.g3db", Model.class);

        // Taller screens get a larger unitScale. Taken as floats, 1920 / 1080 is about 1.78, which
        // gives 1, and 1728 / 1080 is 1.6, which gives 0.9. A ratio below 1.3 matches no branch
        // and leaves Config.unitScale unchanged.
        float ratio = Config.screenHeight / Config.screenWidth;
        if (ratio >= 1.7f) {
            Config.unitScale = 1;
        } else if (ratio >= 1.6f) {
            Config.unitScale = 0.9f;
        } else if (ratio >= 1.5f) {
            Config.unitScale = 0.8f;
        } else if (ratio >= 1.4f) {
            Config.unitScale = 0.7f;
        } else if (ratio >= 1.3f) {
            Config.unitScale = 0.6f;
        }

        skin = new Skin();
        // Each font's size is its base glyph size times a factor of Config.scale. For example,
        // RobotoMedium74 is drawn at 0.3 * Config.scale.
        loadFont(skin, "RobotoRegular74", 0.65f * Config.scale);
        loadFont(skin, "RobotoMedium74", 0.3f * Config.scale);
        loadFont(skin, "RobotoMedium103", Config.scale * 0.6f);

        TextureAtlas atlas = null;
        // Atlas chosen by screen width: below 720 uses atlas_480, 720 to 1079 uses atlas_720, and
        // 1080 or more uses atlas_1080. A width of 900 gets atlas_720. Together the three
        // conditions cover every width.
        if (Config.screenWidth < 720) {
            atlas = new TextureAtlas(Gdx.files.internal("skin/atlas_480.txt"));
        } else if (Config.screenWidth >= 720 && Config.screenWidth < 1080) {
            atlas = new TextureAtlas(Gdx.files.internal("skin/atlas_720.txt"));
        } else if (Config.screenWidth >= 1080) {
            atlas = new TextureAtlas(Gdx.files.internal("skin/atlas_1080.txt"));
        }
        skin.addRegions(atlas);
        // Fonts and atlas regions are added before the JSON is loaded, so the skin file can refer
        // to them by name.
        skin.load(Gdx.files.internal("skin/ui_skin.json"));
        // Set to true only after the skin is built. loadModels sets it back to false.
        loaded = true;
    }

    public boolean loaded;

    public static SecretKey createKey(String key) {
        // getBytes uses the platform default charset. AES accepts only 16, 24 or 32 key bytes, so
        // any other length makes cipher.init throw InvalidKeyException.
        return new SecretKeySpec(key.getBytes(), "AES");
    }

    public static String decrypt(byte[] encrypted, SecretKey key)
            throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher;
        // With ECB and PKCS5 padding, the input must be a whole number of 16-byte blocks, or
        // doFinal throws IllegalBlockSizeException. Padding that doesn't check out throws
        // BadPaddingException. The padding is removed from the result.
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(encrypted), "UTF-8");
    }

    private static void loadFont(Skin skin, String name, float scale) {
        // true asks for mipmaps, which the MipMapLinearLinear minification filter below requires.
        Texture fontTexture = new Texture(Gdx.files.internal("skin/" + name + ".png"), true);
        fontTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        // The .fnt file supplies the glyph layout and the mipmapped texture is passed in as its
        // region. flip is false, so the font uses y-up coordinates.
        BitmapFont font = new BitmapFont(Gdx.files.internal("skin/" + name + ".fnt"), new TextureRegion(fontTexture), false);
        // The scale is set on the shared font data, so every widget that uses this font in the
        // skin draws at that size.
        font.getData().setScale(scale);
        // Registered under its base name, which is how the skin JSON and UI code look it up.
        skin.add(name, font);
    }

    /**
     * Each loader.get needs its asset fully loaded, so this must follow completion of the models
     * queued by queueAndLoad.
     */
    public final void loadModels() {
        this.pieceModels.put("15", loader.get("models/piece_01.g3db", Model.class));
        this.pieceModels.put("30", loader.get("models/piece_02.g3db", Model.class));
        this.pieceModels.put("45", loader.get("models/piece_03.g3db", Model.class));
        // Variant keys reuse the same Model object as their base key. A change to that model's
        // materials shows under both keys.
        this.pieceModels.put("45a75", loader.get("models/piece_03.g3db", Model.class));
        this.pieceModels.put("60", loader.get("models/piece_04.g3db", Model.class));
        this.pieceModels.put("60a75", loader.get("models/piece_04.g3db", Model.class));
        this.pieceModels.put("75", loader.get("models/piece_05.g3db", Model.class));
        this.pieceModels.put("90", loader.get("models/piece_06.g3db", Model.class));
        this.pieceModels.put("105", loader.get("models/piece_07.g3db", Model.class));
        this.pieceModels.put("120", loader.get("models/piece_08.g3db", Model.class));
        this.pieceModels.put("135", loader.get("models/piece_09.g3db", Model.class));
        this.pieceModels.put("150", loader.get("models/piece_10.g3db", Model.class));
        this.pieceModels.put("165", loader.get("models/piece_11.g3db", Model.class));
        this.pieceModels.put("180", loader.get("models/piece_12.g3db", Model.class));

        this.pieceModels.put("15b", loader.get("models/piece_01b.g3db", Model.class));
        this.pieceModels.put("30b", loader.get("models/piece_02b.g3db", Model.class));
        this.pieceModels.put("30b75", loader.get("models/piece_02b.g3db", Model.class));
        this.pieceModels.put("30b135", loader.get("models/piece_02b.g3db", Model.class));
        this.pieceModels.put("45b", loader.get("models/piece_03b.g3db", Model.class));
        this.pieceModels.put("45b45", loader.get("models/piece_03b.g3db", Model.class));
        this.pieceModels.put("60b", loader.get("models/piece_04b.g3db", Model.class));
        this.pieceModels.put("75b", loader.get("models/piece_05b.g3db", Model.class));
        this.pieceModels.put("90b", loader.get("models/piece_06b.g3db", Model.class));
        this.pieceModels.put("105b", loader.get("models/piece_07b.g3db", Model.class));
        this.pieceModels.put("120b", loader.get("models/piece_08b.g3db", Model.class));
        this.pieceModels.put("135b", loader.get("models/piece_09b.g3db", Model.class));
        this.pieceModels.put("150b", loader.get("models/piece_10b.g3db", Model.class));
        this.pieceModels.put("165b", loader.get("models/piece_11b.g3db", Model.class));
        this.pieceModels.put("180b", loader.get("models/piece_12b.g3db", Model.class));
        // The only key that maps to piece_13.
        this.pieceModels.put("360", loader.get("models/piece_13.g3db", Model.class));

        this.pieceModels.put("15w", loader.get("models/piece_01w.g3db", Model.class));
        this.tubeModel = loader.get("models/tube.g3db", Model.class);
        this.blotModel = loader.get("models/blot.g3db", Model.class);
        this.tailModel = loader.get("models/tail.g3db", Model.class);
        this.ballModels.put("ball", loader.get("models/ball.g3db", Model.class));
        this.ballModels.put("pool", loader.get("models/pool.g3db", Model.class));
        this.ballModels.put("star", loader.get("models/star.g3db", Model.class));
        this.ballModels.put("heart", loader.get("models/heart.g3db", Model.class));
        this.ballModels.put("basket", loader.get("models/basket.g3db", Model.class));
        this.ballModels.put("beach", loader.get("models/beach.g3db", Model.class));
        this.ballModels.put("soft", loader.get("models/soft.g3db", Model.class));
        this.ballModels.put("tennis", loader.get("models/tennis.g3db", Model.class));
        this.ballModels.put("football", loader.get("models/football.g3db", Model.class));
        this.ballModels.put("teapot", loader.get("models/teapot.g3db", Model.class));
        this.ballModels.put("solid", loader.get("models/solid.g3db", Model.class));
        this.ballModels.put("geo", loader.get("models/geo.g3db", Model.class));
        this.ballModels.put("hedra", loader.get("models/hedra.g3db", Model.class));
        this.ballModels.put("gear", loader.get("models/gear.g3db", Model.class));
        this.ballModels.put("knot", loader.get("models/knot.g3db", Model.class));
        this.ballModels.put("hose", loader.get("models/hose.g3db", Model.class));
        loaded = false;
    }

    /**
     * Linear scan for an exact key match. An unknown or null type returns null, because
     * key.equals(null) is false.
     */
    public final Model getBallModel(String type) {
        Model result = null;
        for (String key : this.ballModels.keySet()) {
            if (key.equals(type)) {
                return this.ballModels.get(type);
            }
        }
        return result;
    }

    public final Model getTubeModel() {
        return this.tubeModel;
    }

    public final Model getBlotModel() {
        return this.blotModel;
    }

    public final Model getTailModel() {
        return this.tailModel;
    }

    /**
     * Same exact-match scan as getBallModel. An angle string with no matching key, or a null
     * angle, returns null.
     */
    public final Model getPieceModel(String angle) {
        Model result = null;
        for (String key : this.pieceModels.keySet()) {
            if (key.equals(angle)) {
                return this.pieceModels.get(angle);
            }
        }
        return result;
    }
}
