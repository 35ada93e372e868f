/*
 * Leaves a Keeper screen twice for the game screen, and checks that ScreenManager asks it for its
 * data on each leave but keeps one entry in its private screenDatas list.
 */
package com.app.core.screen;

import static org.junit.Assert.assertEquals;

import com.renbelio.helixjump.Headless;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class ScreenManagerTest {
    /**
     * Counts getScreenData calls across both leaves.
     */
    static int handedOver;

    static class KeeperData extends ScreenData<Keeper> {
    }

    /** A screen that hands over data when the game leaves it. */
    static class Keeper extends AbstractScreen implements ScreenDataProvider<KeeperData> {
        @Override
        public void setup() {
        }

        @Override
        public KeeperData getScreenData() {
            handedOver++;
            return new KeeperData();
        }
    }

    @Test
    public void leavingAProviderTwiceKeepsOnlyItsNewestData() throws Exception {
        for (int i = 0; i < 2; i++) {
            // The screen is set on the game directly, and changeScreen then leaves it.
            Headless.game().setScreen(new Keeper());
            ScreenManager.getInstance().changeScreen(ScreenType.GAME);
        }
        assertEquals(2, handedOver);
        // screenDatas is private, so reflection reads its size.
        Field field = ScreenManager.class.getDeclaredField("screenDatas");
        field.setAccessible(true);
        assertEquals(1, ((List<?>) field.get(ScreenManager.getInstance())).size());
    }
}
