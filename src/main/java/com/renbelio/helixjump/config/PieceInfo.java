/*
 * Data holder of a piece id, three float settings and two boolean flags.
 */
package com.renbelio.helixjump.config;

public class PieceInfo {
	public String id;
	public float animate;
	public float angle;
	public float speed;
	public boolean bur;
	public boolean wall;
}
