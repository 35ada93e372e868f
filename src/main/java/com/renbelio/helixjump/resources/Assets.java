package com.renbelio.helixjump.resources;

import com.app.core.config.Config;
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

/**
 * One shared instance. queueAndLoad must run before loadModels, and every path loadModels reads
 * must also appear in queueAndLoad.
 */
public final class Assets {
    public static Assets instance = new Assets();
    private Model tubeModel, blotModel, tailModel;
    private Map<String, Model> pieceModels = new HashMap<>(), ballModels = new HashMap<>();
    public Skin skin;
    public com.badlogic.gdx.a.f loader;
    public static com.badlogic.gdx.b.b fireworkSound, buttonSound, kickSound, lifeSound, musicSound;

    public final void queueAndLoad(com.badlogic.gdx.a.f loader) {
        this.loader = loader;

        // Each sound path below is read back by the identical string, so a renamed path must
        // change in both places.
        this.loader.b("sound/button.mp3", com.badlogic.gdx.b.b.class);
        this.loader.b("sound/kick.mp3", com.badlogic.gdx.b.b.class);
        this.loader.b("sound/life.mp3", com.badlogic.gdx.b.b.class);
        this.loader.b("sound/damage.mp3", com.badlogic.gdx.b.b.class);
        this.loader.b("sound/music.mp3", com.badlogic.gdx.b.b.class);
        this.loader.b("sound/firework.mp3", com.badlogic.gdx.b.b.class);
        this.loader.b();
        buttonSound = this.loader.a("sound/button.mp3");
        kickSound = this.loader.a("sound/kick.mp3");
        lifeSound = this.loader.a("sound/life.mp3");
        this.loader.a("sound/damage.mp3");
        musicSound = this.loader.a("sound/music.mp3");
        fireworkSound = this.loader.a("sound/firework.mp3");

        // The configuration is read through Assets.decrypt here, between the sound and model
        // paths.
        ConfigRepository.loadConfig();

        // These paths must match loadModels exactly. There piece_13 is keyed "360", and some files
        // are registered under two or three keys.
        this.loader.b("models/piece_01.g3db", Model.class);
        this.loader.b("models/piece_02.g3db", Model.class);
        this.loader.b("models/piece_03.g3db", Model.class);
        this.loader.b("models/piece_04.g3db", Model.class);
        this.loader.b("models/piece_05.g3db", Model.class);
        this.loader.b("models/piece_06.g3db", Model.class);
        this.loader.b("models/piece_07.g3db", Model.class);
        this.loader.b("models/piece_08.g3db", Model.class);
        this.loader.b("models/piece_09.g3db", Model.class);
        this.loader.b("models/piece_10.g3db", Model.class);
        this.loader.b("models/piece_11.g3db", Model.class);
        this.loader.b("models/piece_12.g3db", Model.class);
        this.loader.b("models/piece_01b.g3db", Model.class);
        this.loader.b("models/piece_02b.g3db", Model.class);
        this.loader.b("models/piece_03b.g3db", Model.class);
        this.loader.b("models/piece_04b.g3db", Model.class);
        this.loader.b("models/piece_05b.g3db", Model.class);
        this.loader.b("models/piece_06b.g3db", Model.class);
        this.loader.b("models/piece_07b.g3db", Model.class);
        this.loader.b("models/piece_08b.g3db", Model.class);
        this.loader.b("models/piece_09b.g3db", Model.class);
        this.loader.b("models/piece_10b.g3db", Model.class);
        this.loader.b("models/piece_11b.g3db", Model.class);
        this.loader.b("models/piece_12b.g3db", Model.class);
        this.loader.b("models/piece_13.g3db", Model.class);

        this.loader.b("models/piece_01w.g3db", Model.class);
        this.loader.b("models/tube.g3db", Model.class);
        this.loader.b("models/blot.g3db", Model.class);
        this.loader.b("models/tail.g3db", Model.class);

        this.loader.b("models/ball.g3db", Model.class);
        this.loader.b("models/pool.g3db", Model.class);
        this.loader.b("models/star.g3db", Model.class);
        this.loader.b("models/heart.g3db", Model.class);
        this.loader.b("models/basket.g3db", Model.class);
        this.loader.b("models/beach.g3db", Model.class);
        this.loader.b("models/soft.g3db", Model.class);
        this.loader.b("models/tennis.g3db", Model.class);
        this.loader.b("models/football.g3db", Model.class);
        this.loader.b("models/teapot.g3db", Model.class);
        this.loader.b("models/solid.g3db", Model.class);
        this.loader.b("models/geo.g3db", Model.class);
        this.loader.b("models/hedra.g3db", Model.class);
        this.loader.b("models/gear.g3db", Model.class);
        this.loader.b("models/knot.g3db", Model.class);
        this.loader.b("models/hose.g3db", Model.class);

        // A ratio of 1.78 gives 1, 1.6 gives 0.9 and 1.3 gives 0.6. Below 1.3, unitScale keeps its
        // previous value.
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
        // Each name needs a matching .png and .fnt pair under skin/, and every scale is multiplied
        // by Config.scale.
        loadFont(skin, "RobotoRegular74", 0.65f * Config.scale);
        loadFont(skin, "RobotoMedium74", 0.3f * Config.scale);
        loadFont(skin, "RobotoMedium103", Config.scale * 0.6f);

        TextureAtlas atlas = null;
        // Widths below 720 use the 480 atlas, 720 to 1079 use the 720 atlas, and 1080 and up use
        // the 1080 atlas. The three ranges cover every width.
        if (Config.screenWidth < 720) {
            atlas = new TextureAtlas(com.badlogic.gdx.utils.b.a.e.b("skin/atlas_480.txt"));
        } else if (Config.screenWidth >= 720 && Config.screenWidth < 1080) {
            atlas = new TextureAtlas(com.badlogic.gdx.utils.b.a.e.b("skin/atlas_720.txt"));
        } else if (Config.screenWidth >= 1080) {
            atlas = new TextureAtlas(com.badlogic.gdx.utils.b.a.e.b("skin/atlas_1080.txt"));
        }
        // libGDX resolves region names in the skin JSON from regions already added, so the atlas
        // must come first.
        skin.addRegions(atlas);
        skin.load(com.badlogic.gdx.utils.b.a.e.b("skin/ui_skin.json"));
        loaded = true;
    }

    public boolean loaded;

    public static SecretKey createKey(String key) {
        // The key bytes use the platform default charset. AES accepts only 16, 24 or 32 bytes; any
        // other length makes cipher init throw InvalidKeyException.
        return new SecretKeySpec(key.getBytes(), "AES");
    }

    /**
     * Decrypts with AES in ECB mode and PKCS5 padding, then decodes the result as UTF-8. Input
     * whose length is not a multiple of 16 throws IllegalBlockSizeException, and a wrong key
     * normally ends in BadPaddingException.
     */
    public static String decrypt(byte[] password, SecretKey keyString)
            throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher desCipher;
        desCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        desCipher.init(Cipher.DECRYPT_MODE, keyString);
        return new String(desCipher.doFinal(password), "UTF-8");
    }

    private static void loadFont(Skin skin, String name, float scale) {
        // The true flag builds mipmaps, which the MipMapLinearLinear min filter needs.
        Texture regularFontTexture = new Texture(com.badlogic.gdx.utils.b.a.e.b("skin/" + name + ".png"), true);
        regularFontTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        // false keeps the glyphs unflipped. The font is then registered in the skin under the same
        // name as its files.
        BitmapFont regularFont = new BitmapFont(com.badlogic.gdx.utils.b.a.e.b("skin/" + name + ".fnt"), new TextureRegion(regularFontTexture), false);
        regularFont.getData().setScale(scale);
        skin.add(name, regularFont);
    }

    public final void loadModels() {
        // The keys are the strings getPieceModel receives, and several keys share one Model. For
        // example, "45" and "45a75" both map to piece_03.
        this.pieceModels.put("15", loader.a("models/piece_01.g3db", Model.class));
        this.pieceModels.put("30", loader.a("models/piece_02.g3db", Model.class));
        this.pieceModels.put("45", loader.a("models/piece_03.g3db", Model.class));
        this.pieceModels.put("45a75", loader.a("models/piece_03.g3db", Model.class));
        this.pieceModels.put("60", loader.a("models/piece_04.g3db", Model.class));
        this.pieceModels.put("60a75", loader.a("models/piece_04.g3db", Model.class));
        this.pieceModels.put("75", loader.a("models/piece_05.g3db", Model.class));
        this.pieceModels.put("90", loader.a("models/piece_06.g3db", Model.class));
        this.pieceModels.put("105", loader.a("models/piece_07.g3db", Model.class));
        this.pieceModels.put("120", loader.a("models/piece_08.g3db", Model.class));
        this.pieceModels.put("135", loader.a("models/piece_09.g3db", Model.class));
        this.pieceModels.put("150", loader.a("models/piece_10.g3db", Model.class));
        this.pieceModels.put("165", loader.a("models/piece_11.g3db", Model.class));
        this.pieceModels.put("180", loader.a("models/piece_12.g3db", Model.class));

        this.pieceModels.put("15b", loader.a("models/piece_01b.g3db", Model.class));
        this.pieceModels.put("30b", loader.a("models/piece_02b.g3db", Model.class));
        this.pieceModels.put("30b75", loader.a("models/piece_02b.g3db", Model.class));
        this.pieceModels.put("30b135", loader.a("models/piece_02b.g3db", Model.class));
        this.pieceModels.put("45b", loader.a("models/piece_03b.g3db", Model.class));
        this.pieceModels.put("45b45", loader.a("models/piece_03b.g3db", Model.class));
        this.pieceModels.put("60b", loader.a("models/piece_04b.g3db", Model.class));
        this.pieceModels.put("75b", loader.a("models/piece_05b.g3db", Model.class));
        this.pieceModels.put("90b", loader.a("models/piece_06b.g3db", Model.class));
        this.pieceModels.put("105b", loader.a("models/piece_07b.g3db", Model.class));
        this.pieceModels.put("120b", loader.a("models/piece_08b.g3db", Model.class));
        this.pieceModels.put("135b", loader.a("models/piece_09b.g3db", Model.class));
        this.pieceModels.put("150b", loader.a("models/piece_10b.g3db", Model.class));
        this.pieceModels.put("165b", loader.a("models/piece_11b.g3db", Model.class));
        this.pieceModels.put("180b", loader.a("models/piece_12b.g3db", Model.class));
        this.pieceModels.put("360", loader.a("models/piece_13.g3db", Model.class));

        this.pieceModels.put("15w", loader.a("models/piece_01w.g3db", Model.class));
        this.tubeModel = loader.a("models/tube.g3db", Model.class);
        this.blotModel = loader.a("models/blot.g3db", Model.class);
        this.tailModel = loader.a("models/tail.g3db", Model.class);
        this.ballModels.put("ball", loader.a("models/ball.g3db", Model.class));
        this.ballModels.put("pool", loader.a("models/pool.g3db", Model.class));
        this.ballModels.put("star", loader.a("models/star.g3db", Model.class));
        this.ballModels.put("heart", loader.a("models/heart.g3db", Model.class));
        this.ballModels.put("basket", loader.a("models/basket.g3db", Model.class));
        this.ballModels.put("beach", loader.a("models/beach.g3db", Model.class));
        this.ballModels.put("soft", loader.a("models/soft.g3db", Model.class));
        this.ballModels.put("tennis", loader.a("models/tennis.g3db", Model.class));
        this.ballModels.put("football", loader.a("models/football.g3db", Model.class));
        this.ballModels.put("teapot", loader.a("models/teapot.g3db", Model.class));
        this.ballModels.put("solid", loader.a("models/solid.g3db", Model.class));
        this.ballModels.put("geo", loader.a("models/geo.g3db", Model.class));
        this.ballModels.put("hedra", loader.a("models/hedra.g3db", Model.class));
        this.ballModels.put("gear", loader.a("models/gear.g3db", Model.class));
        this.ballModels.put("knot", loader.a("models/knot.g3db", Model.class));
        this.ballModels.put("hose", loader.a("models/hose.g3db", Model.class));
        loaded = false;
    }

    /**
     * Returns null when type is not a key, including when type is null.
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
     * Returns null when angle is not a key, including when angle is null.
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
