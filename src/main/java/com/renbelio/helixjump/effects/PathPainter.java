package com.renbelio.helixjump.effects;

import com.badlogic.gdx.math.Vector3;
import com.renbelio.helixjump.model.PlatformTile;

import java.util.List;

public interface PathPainter {
    void setSpeed(float speed);
    /**
     * Because handles is varargs, callers may pass the point with no handle values.
     */
    void moveAlong(Vector3 point, float... handles);
    void setSegments(List<PlatformTile> segments);
    void setVertices(float[] vertices, Vector3... points);
    void addPoints(Vector3... point);
}
