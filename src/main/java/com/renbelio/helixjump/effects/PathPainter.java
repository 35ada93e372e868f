package com.renbelio.helixjump.effects;

import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.model.PlatformTile;

import java.util.List;

public interface PathPainter {
    void setOpacity(float opacity);
    /**
     * Because angles is varargs, callers may pass the point with no angles.
     */
    void placeAt(Vector3 point, float... angles);
    void setSegments(List<PlatformTile> segments);
    void rotateSectors(float[] angles, Vector3... axes);
    void setPositions(Vector3... point);
}
