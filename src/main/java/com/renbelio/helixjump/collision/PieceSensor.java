package com.renbelio.helixjump.collision;

import com.renbelio.helixjump.model.PlatformTile;

import java.util.ArrayList;
import java.util.List;

public final class PieceSensor implements CollisionSensor {
	
	/* variables */
	
	private PlatformTile hit;
	private List<PlatformTile> candidates;

	/* functions */
	
	@Override
	public final void scan(float targetAngle, List<PlatformTile> items) {
		
		// Each scan builds a new list, so candidates never carry over between layers.
		this.candidates = new ArrayList<PlatformTile>();
		
		for(final PlatformTile piece : items){
			
			// The window has the piece's width and is centred on the shifted position, e.g. position 10,
			// angle -12, speed 4 gives 0 to 4.
			float min = Math.abs(piece.getPosition() + targetAngle) - piece.getWidth() / 2f;
			float max = Math.abs(piece.getPosition() + targetAngle) + piece.getWidth() / 2f;
			
			// Only max is tested, so 358 to 362 shifts to -2 to 2.
			if (max > 360f) {
				// cycle to flat 360 space
				min -= 360f; max -= 360f;
			}
			
			if (min <= 0 && max >= 0) {
				this.candidates.add(piece);
			}
		}
	}
	
	@Override
	public final boolean hasBur() {
		
		// Takes the first danger candidate in list order as hit.
		for(final PlatformTile piece : this.candidates) {
			
			if(piece.isDanger()){
				this.hit = piece;
				return true;
			}
		}
		
		return false;
	}

	@Override
	public final boolean hasFloor() {
		
		// Takes the first non-danger candidate, which may replace hit set by hasBur.
		for(final PlatformTile piece : this.candidates) {
			
			if(!piece.isDanger()){
				this.hit = piece;
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public final PlatformTile getHit() {
		return this.hit;
	}

	@Override
	public final boolean hasCandidates() {
		return candidates.size() > 0;
	}
}
