package com.renbelio.helixjump.resources;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.renbelio.helixjump.config.LayerInfo;
import com.renbelio.helixjump.config.LevelInfo;
import com.renbelio.helixjump.config.PieceIdInfo;
import com.renbelio.helixjump.config.PieceInfo;
import com.renbelio.helixjump.config.SectorInfo;
import com.renbelio.helixjump.config.SkinInfo;
import com.renbelio.helixjump.model.LevelController;
import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds level towers from configuration. Every input method returns false, so the events pass on
 * to other processors.
 */
public class LevelBuilder implements InputProcessor {
    /**
     * These are static fields shared by the helpers, and getLevel resets rng and skinInfo on each
     * call. Builds must therefore not overlap.
     */
    private static Rng rng;
    private static List<PlatformGroup> sectors;
    private static SkinInfo skinInfo;
    public int width;
    public int height;

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    public static LevelController getLevel(int level) {
        rng = new Rng();
        LevelInfo levelInfo = ConfigRepository.getLevel(level);
        skinInfo = ConfigRepository.getSkin(levelInfo.skin);

        // The bonus is kept for this build only, so the stored LevelInfo keeps its size. For
        // example, lap 2 on a 30-sector level gives 50 sectors.
        int size = levelInfo.size + Settings.getLap() * 10; // Each lap adds ten sectors
        // This is sectors per layer as a float: 50 sectors over 4 layers gives 12.5.
        float sectorsPerLayer = (float) size / levelInfo.layers.size();
        int currentLayer = 0;
        List<PlatformGroup> sectors = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            // The layer advances once i reaches the next layer's start. With 10, that is i = 10,
            // 20, 30; with 12.5, it is i = 13, 25 and 38.
            if (i >= (currentLayer + 1) * sectorsPerLayer) {
                currentLayer++;
            }
            // The first sector asks for difficulty 0 and the last for -1.
            PlatformGroup group = getSector(levelInfo.layers.get(currentLayer), i == 0, i == size - 1);
            // Each sector is turned 1.3 further than the one above it, so sector 10 gets -13.
            group.setAngle(-i * 1.3f);
            sectors.add(group);
        }
        // The list is kept in the static field and is also handed to the controller.
        LevelBuilder.sectors = sectors;

        LevelController controller = new LevelController();
        controller.start(level, sectors, skinInfo);
        return controller;
    }

    /**
     * This is the same loop as in getLevel, except that it adds the lap bonus into
     * levelInfo.size itself.
     */
    private static List<PlatformGroup> getSectors(LevelInfo levelInfo) {
        levelInfo.size += Settings.getLap() * 10; // Each lap adds ten sectors
        float sectorsPerLayer = (float) levelInfo.size / levelInfo.layers.size();
        int currentLayer = 0;
        List<PlatformGroup> sectors = new ArrayList<>();

        for (int i = 0; i < levelInfo.size; i++) {
            if (i != 0 && i % sectorsPerLayer == 0) {
                currentLayer++;
            }
            PlatformGroup group = getSector(levelInfo.layers.get(currentLayer), i == 0, i == levelInfo.size - 1);
            group.setAngle(-i * 1.3f);
            sectors.add(group);
        }
        return sectors;
    }

    /**
     * Builds one sector from a difficulty pick. getLevel must have set rng and skinInfo first.
     */
    private static PlatformGroup getSector(LayerInfo info, boolean first, boolean last) {
        int hard;
        if (first) {
            hard = 0;
        } else if (last) {
            hard = -1;
        } else {
            // The value is average plus a seeded draw in [0, range). abs keeps it non-negative,
            // and 0 becomes 1 so only the first sector uses 0. For example, average -3 with range
            // 2 gives 3 or 2.
            hard = (Math.abs(info.average + rng.nextSeededBelow(info.range)));
            if (hard == 0) {
                hard = 1;
            }
        }
        SectorInfo sector = ConfigRepository.pickSector(hard);

        List<PlatformTile> pieces = new ArrayList<>();
        // This is one of 13 steps, 0 to 360 inclusive in steps of 30, taken from the unseeded
        // generator.
        float angle = rng.nextUnseededInclusive(12) * 30f;
        for (PieceIdInfo pieceIdInfo : sector.pieces) {
            PieceInfo pieceInfo = ConfigRepository.getPiece(pieceIdInfo.id);
            PlatformTile piece = new PlatformTile();
            piece.setName(pieceIdInfo.id);
            piece.setWidth(pieceInfo.angle);
            // The jitter lies in [-range, range]: range 3 draws 0..6 and then subtracts 3. The
            // range is doubled before the cast, so range 2.5 draws 0..5 and then subtracts
            // 2.5.
            float jitter = rng.nextSeededInclusive((int) (pieceIdInfo.range * 2)) - pieceIdInfo.range;
            piece.setPosition(pieceIdInfo.position + jitter);
            piece.setDanger(pieceInfo.bur);
            // A tile moves only when animate is positive; otherwise rate and direction are forced
            // to 0.
            piece.setAnimated(pieceInfo.animate > 0f);
            piece.setRate(piece.isAnimated() ? pieceInfo.animate : 0f);
            piece.setDirection(piece.isAnimated() ? pieceInfo.speed : 0f);
            piece.setSolid(pieceInfo.wall);
            // Danger tiles take the skin's bur colour and the others take floor. Every tile
            // gets blot as its fallback.
            piece.setColor(piece.isDanger() ? Color.valueOf(skinInfo.bur) : Color.valueOf(skinInfo.floor));
            piece.setFallbackColor(Color.valueOf(skinInfo.blot));
            pieces.add(piece);
        }
        PlatformGroup group = new PlatformGroup(pieces);
        // Only middle sectors receive the random target angle.
        if (!first && !last) {
            group.setTargetAngle(angle);
        }
        return group;
    }

    /**
     * Builds a single tile with the same setup as the loop in getSector.
     */
    private static PlatformTile getPiece(PieceIdInfo pieceIdInfo) {
        PieceInfo pieceInfo = ConfigRepository.getPiece(pieceIdInfo.id);
        PlatformTile piece = new PlatformTile();
        piece.setName(pieceIdInfo.id);
        piece.setWidth(pieceInfo.angle);
        piece.setPosition(rng.nextSeededInclusive((int) (pieceIdInfo.range * 2)) - pieceIdInfo.range + pieceIdInfo.position);
        piece.setDanger(pieceInfo.bur);
        piece.setAnimated(pieceInfo.animate > 0f);
        piece.setRate(piece.isAnimated() ? pieceInfo.animate : 0f);
        piece.setDirection(piece.isAnimated() ? pieceInfo.speed : 0f);
        piece.setSolid(pieceInfo.wall);
        piece.setColor(piece.isDanger() ? Color.valueOf(skinInfo.bur) : Color.valueOf(skinInfo.floor));
        piece.setFallbackColor(Color.valueOf(skinInfo.blot));
        return piece;
    }

    public LevelBuilder() {
    }

    public LevelBuilder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


}
