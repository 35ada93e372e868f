/*
 * Contract for a sensor where scan fills the state that the other methods read afterwards.
 */
package com.renbelio.helixjump.collision;

import com.renbelio.helixjump.model.PlatformTile;

import java.util.List;

public interface CollisionSensor {
	void scan(float targetAngle, List<PlatformTile> items);
	boolean hasBur();
	boolean hasFloor();
	PlatformTile getHit();
	boolean hasCandidates();
}
