/*
 * Classifies what lies under the ball on one platform layer by passing the layer's target angle
 * and tiles to a CollisionSensor and then reading its flags. classify stores the sensor's hit in
 * lastHit, which getLastHit returns. canPass reports whether any tile overlaps at all.
 */
package com.renbelio.helixjump.collision;

import com.renbelio.helixjump.model.PlatformGroup;
import com.renbelio.helixjump.model.PlatformTile;

public final class CollisionChecker {
	private CollisionSensor sensor;
	private PlatformTile lastHit;
	
	public CollisionChecker(CollisionSensor sensor){
		this.sensor = sensor;
	}
	
	/**
	 * "BUR" is checked before "FLOOR", so a danger tile wins when both overlap; "FALL" keeps
	 * the previous lastHit.
	 */
	public final String classify(PlatformGroup layer){
		
		this.sensor.scan(layer.getTargetAngle(), layer.getItems());
		
		String result = "FALL";
		
		if(this.sensor.hasBur()){
			
			this.lastHit = this.sensor.getHit();
			result = "BUR";
		} else if(this.sensor.hasFloor()){
			
			this.lastHit = this.sensor.getHit();
			result = "FLOOR";
		}
		
		return result;
	}
	
	public final boolean canPass(PlatformGroup layer) {
		
		// Unlike classify, only getActiveItems is scanned here, and no hit is recorded.
		this.sensor.scan(layer.getTargetAngle(), layer.getActiveItems());
		
		return this.sensor.hasCandidates();
	}
	
	public final PlatformTile getLastHit(){
		return this.lastHit;
	}
}
