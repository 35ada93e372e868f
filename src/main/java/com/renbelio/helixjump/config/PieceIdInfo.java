/*
 * Data holder tying a piece id string to a position and a range, listed in SectorInfo.
 */
package com.renbelio.helixjump.config;

public class PieceIdInfo {
	public String id;
	public float position;
	public float range;
}
