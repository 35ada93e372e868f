/*
 * Holds the decrypted game configuration as static state and serves pieces, balls, skins, levels
 * and randomly drawn sectors from it. loadConfig must run first, and Assets.queueAndLoad calls it.
 * getLevel rebuilds the sector groups keyed by their hard value. pickSector then draws from the
 * group for a level without replacement and regroups when that group is empty.
 */
package com.renbelio.helixjump.resources;

import com.badlogic.gdx.Gdx;
import com.google.gson.Gson;
import com.renbelio.helixjump.config.BallInfo;
import com.renbelio.helixjump.config.GameConfigInfo;
import com.renbelio.helixjump.config.LevelInfo;
import com.renbelio.helixjump.config.PieceInfo;
import com.renbelio.helixjump.config.SectorInfo;
import com.renbelio.helixjump.config.SkinInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;

public final class ConfigRepository {
    private static GameConfigInfo config;

    /**
     * Built from config.sectors in list order. A new group starts whenever hard differs from the
     * previous sector, so sectors with equal hard must be adjacent or earlier runs are overwritten
     * by put.
     */
    private static Map<Integer, List<SectorInfo>> sectorsByHard;
    private static Rng random = new Rng();
    private static List<Integer> recentSectors = new ArrayList<>();

    // Decrypts the bundled configuration file and parses it from JSON
    public static void loadConfig() {
        SecretKey key;
        String decoded = null;
        try {
            key = Assets.createKey("p1atf0rm-k3y-016");
            System.out.println(-4795878709595146952L);
            // Any failure is printed and leaves decoded null. Gson returns null for null input, so
            // config then stays null.
            decoded = Assets.decrypt(Gdx.files.internal("m7dst.k4f").readBytes(), key);
        } catch (Exception ex) {
            System.out.println(ex);
        }

        config = new Gson().fromJson(decoded, GameConfigInfo.class);
    }

    public static void clearRecentSectors() {
        ConfigRepository.recentSectors.clear();
    }

    private static void groupSectors() {
        // Starting at -1 means the first sector always opens a group, unless its hard is -1. The
        // empty list stored under key -1 at that moment stays in the map.
        int id = -1;
        List<SectorInfo> group = new ArrayList<>();
        sectorsByHard = new HashMap<>();

        for (SectorInfo s : config.sectors) {
            if (id != s.hard) {
                sectorsByHard.put(id, group);
                group = new ArrayList<>();

                id = s.hard;
            }

            group.add(s);
        }
        sectorsByHard.put(id, group);
    }

    public static PieceInfo getPiece(String piece) {
        PieceInfo result = null;
        for (PieceInfo p : config.pieces) {
            if (piece.equals(p.id)) {
                return p;
            }
        }
        return result;
    }

    public static SectorInfo pickSector(int level) {
        // Requires getLevel to have run, so the map exists and level is one of its keys. An empty
        // group triggers a regroup, which refills every group from config.
        if (sectorsByHard.get(level).size() == 0) {
            groupSectors();
        }
        int index = random.nextSeededBelow(sectorsByHard.get(level).size());
        SectorInfo result = sectorsByHard.get(level).get(index);
        // The drawn sector is removed, so a group of 3 yields 3 distinct sectors before it is
        // rebuilt.
        sectorsByHard.get(level).remove(result);
        return result;
    }

    /**
     * Counts from 0 and returns null once index passes the last ball.
     */
    public static BallInfo getBall(int index) {
        int pointer = 0;
        BallInfo result = null;
        for (BallInfo b : config.balls) {
            if (index == pointer) {
                return b;
            }
            pointer++;
        }
        return result;
    }

    /**
     * Counts from 1: getSkin(1) is the first skin, and getSkin(0) returns null.
     */
    public static SkinInfo getSkin(int index) {
        int pointer = 1;
        SkinInfo result = null;
        for (SkinInfo skin : config.skins) {
            if (index == pointer) {
                return skin;
            }
            pointer++;
        }
        return result;
    }

    public static LevelInfo getLevel(int index) {
        // Each call rebuilds the groups and restores every sector that pickSector has removed.
        groupSectors();
        int pointer = 0;
        LevelInfo result = null;
        for (LevelInfo l : config.levels) {
            if (index == pointer) {
                return l;
            }
            pointer++;
        }
        return result;
    }
}
