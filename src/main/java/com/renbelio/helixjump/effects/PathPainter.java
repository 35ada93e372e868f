package com.renbelio.helixjump.effects;

import com.badlogic.gdx.math.av;
import com.renbelio.helixjump.model.PlatformTile;

import java.util.List;

public interface PathPainter {
    void setSpeed(float speed);
    /**
     * Because handles is varargs, callers may pass the point with no handle values.
     */
    void moveAlong(av point, float... handles);
    void setSegments(List<PlatformTile> segments);
    void setVertices(float[] vertices, av... points);
    void addPoints(av... point);
}
