/*
 * Checks ConfigRepository in four ways: sectors are grouped by their hard value with a single full
 * ring closing the level, draws from a group don't repeat until the group refills, skin and ball
 * indexes have fixed ranges, and Assets.decrypt rejects the shipped file under another key.
 */
package com.renbelio.helixjump.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.config.SectorInfo;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Runs on the shipped configuration, loaded by the game's own start. */
public class ConfigRepositoryTest {
    @BeforeClass
    public static void start() {
        Headless.game();
    }

    @Test
    public void sectorsAreGroupedByHard() {
        ConfigRepository.getLevel(0);
        for (int hard = -1; hard <= 2; hard++)
            assertEquals(hard, ConfigRepository.pickSector(hard).hard);
        // The closing group is the single full ring.
        SectorInfo last = ConfigRepository.pickSector(-1);
        assertEquals(1, last.pieces.size());
        // A closing piece with an angle of 360 covers the whole ring.
        assertEquals(360f, ConfigRepository.getPiece(last.pieces.get(0).id).angle, 0f);
    }

    @Test
    public void aGroupIsDrawnWithoutRepeatsThenRefilled() {
        ConfigRepository.getLevel(0);
        List<SectorInfo> drawn = new ArrayList<>();
        SectorInfo next;
        // Drawing stops at the first sector already drawn. drawn then holds one full round of the
        // group, provided no sector repeats before the group empties.
        while (!drawn.contains(next = ConfigRepository.pickSector(1)))
            drawn.add(next);
        int size = drawn.size();
        assertTrue(size > 1);
        // Each further round of the same size is the same group again, in any order.
        for (int round = 0; round < 3; round++) {
            // Each round starts with the sector that ended the round before, then adds size - 1
            // more draws, and must give back the same set.
            HashSet<SectorInfo> again = new HashSet<>();
            again.add(next);
            for (int i = 1; i < size; i++)
                again.add(ConfigRepository.pickSector(1));
            assertEquals(new HashSet<>(drawn), again);
            next = ConfigRepository.pickSector(1);
        }
    }

    @Test
    public void skinsCountFromOneAndBallsFromZero() {
        // Skins are numbered 1..5 and balls 0..15. Skin 0 and the index one past each end give
        // null.
        assertNull(ConfigRepository.getSkin(0));
        assertNotNull(ConfigRepository.getSkin(1));
        assertNotNull(ConfigRepository.getSkin(5));
        assertNull(ConfigRepository.getSkin(6));
        assertNotNull(ConfigRepository.getBall(0));
        assertNotNull(ConfigRepository.getBall(15));
        assertNull(ConfigRepository.getBall(16));
    }

    @Test
    public void aWrongKeyDoesNotOpenTheConfiguration() {
        // The shipped file is read as raw bytes through Gdx.files, which Headless.game() set up.
        byte[] shipped = Gdx.files.internal("m7dst.k4f").readBytes();
        assertThrows(GeneralSecurityException.class,
                () -> Assets.decrypt(shipped, Assets.createKey("another-key-0016")));
        // A 16-character wrong key must fail with some GeneralSecurityException. A nine-character
        // key must fail with InvalidKeyException in particular.
        assertThrows(InvalidKeyException.class,
                () -> Assets.decrypt(shipped, Assets.createKey("short-key")));
    }
}
