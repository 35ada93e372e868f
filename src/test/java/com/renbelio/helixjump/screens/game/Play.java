package com.renbelio.helixjump.screens.game;

import static org.junit.Assert.assertTrue;

import com.app.core.config.Config;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.renbelio.helixjump.GameUtils;
import com.renbelio.helixjump.Headless;
import com.renbelio.helixjump.collision.PieceSensor;
import com.renbelio.helixjump.game.Level;
import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;
import com.renbelio.helixjump.resources.Assets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test driver: plays the running game the way a player does (drags, taps, waits for frames). */
public final class Play {
    static final Predicate<PlatformTile> FLOOR = t -> !t.isDanger() && !t.isSolid();

    private Play() {
    }

    public static GameScreen screen() {
        return (GameScreen) Headless.game().getScreen();
    }

    /** Index of the platform the ball is on or falling to: every platform passed is locked. */
    static int current() {
        int i = 0;
        while (screen().level.getPlatforms().get(i).isLocked())
            i++;
        return i;
    }

    static PlatformGroup group(int i) {
        return screen().level.getPlatforms().get(i);
    }

    /** The first platform below the current one with such a tile, or -1. */
    static int first(Predicate<PlatformTile> kind) {
        for (int i = current() + 1; i < screen().level.getPlatforms().size(); i++)
            if (group(i).getItems().stream().anyMatch(kind))
                return i;
        return -1;
    }

    /** The level that the skin button hands to its popup. */
    public static Level host() {
        return screen().controller;
    }

    static void frames(int max, BooleanSupplier until) {
        for (int i = 0; i < max && !until.getAsBoolean(); i++)
            Headless.frame();
        assertTrue(until.getAsBoolean());
    }

    /** A drag that turns the tower so that the group's target angle becomes d. */
    static void turnTo(PlatformGroup g, float d) {
        screen().controller.advance(GameUtils.wrapAngle(d - g.getTargetAngle()));
    }

    /**
     * An angle putting under the ball only tiles that match (none at all for null), by the game's
     * own PieceSensor, with a margin either side.
     */
    static float aim(PlatformGroup g, Predicate<PlatformTile> want) {
        List<PlatformGroup> all = screen().level.getPlatforms();
        int i = all.indexOf(g);
        PlatformGroup next = i + 1 < all.size() ? all.get(i + 1) : null;
        for (int d = -179; d <= 180; d++) {
            boolean ok = true;
            boolean any = false;
            for (int e = -6; e <= 6 && ok; e += 3) {
                for (PlatformTile t : g.getItems())
                    if (under(t, d + e)) {
                        ok &= want != null && want.test(t);
                        any |= e == 0;
                    }
                // the same drag turns the next platform: keep its walls away from the ball
                if (next != null && !next.isLocked())
                    for (PlatformTile t : next.getItems())
                        ok &= !(t.isSolid() && under(t, next.getTargetAngle() + d - g.getTargetAngle() + e));
            }
            if (ok && (want == null || any))
                return d;
        }
        throw new AssertionError("no such angle");
    }

    private static boolean under(PlatformTile t, float angle) {
        PieceSensor sensor = new PieceSensor();
        sensor.scan(GameUtils.wrapAngle(angle), Collections.singletonList(t));
        return sensor.hasCandidates();
    }

    static int blots() {
        int n = 0;
        for (ModelInstance m : GameScreen.instances)
            n += m.model == Assets.instance.getBlotModel() ? 1 : 0;
        return n;
    }

    /** Keeps platform c turned so the ball meets only such tiles there (a gap for null). */
    static void hold(int c, Predicate<PlatformTile> want, BooleanSupplier until) {
        frames(200, () -> {
            if (current() == c)
                turnTo(group(c), aim(group(c), want));
            return until.getAsBoolean();
        });
    }

    /**
     * Drags the tower so the ball drops through platforms until it falls towards platform k,
     * landing on every third one so it never turns red.
     */
    static void fallTo(int k) {
        int landed = current();
        while (current() < k) {
            int c = current();
            if (c - landed < 2) {
                hold(c, null, () -> current() > c);
            } else {
                // landed once the ball bounces up again
                hold(c, FLOOR, () -> screen().level.getBallVisual().getProgress() > 0);
                landed = c;
            }
        }
    }

    public static <T extends Actor> List<T> find(Group root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor))
                found.add(type.cast(actor));
            if (actor instanceof Group)
                found.addAll(find((Group) actor, type));
        }
        return found;
    }

    static ImageButton button(Group root, String style) {
        for (ImageButton b : find(root, ImageButton.class))
            if (b.getStyle() == Assets.instance.skin.get(style, ImageButton.ImageButtonStyle.class))
                return b;
        throw new AssertionError("no button " + style);
    }

    static Label label(Group root, String part) {
        for (Label l : find(root, Label.class))
            if (l.getText().toString().contains(part))
                return l;
        return null;
    }

    /** The texts of the current and next level labels at the top of the screen. */
    public static List<String> levelLabels() {
        List<String> texts = new ArrayList<>();
        for (Label l : find(screen().getRoot(), Label.class))
            if (l.getY() > 0.9f * Config.screenHeight)
                texts.add(l.getText().toString());
        return texts;
    }

    /** A tap on the middle of the actor, through the screen's own input handling. */
    static void click(Actor actor) {
        Headless.frame();
        Vector2 p = screen().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        assertTrue(screen().touchDown((int) p.x, (int) p.y, 0, 0));
        screen().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    static <T extends Actor> T popup(Class<T> type) {
        return find(screen().getRoot(), type).get(0);
    }
}
