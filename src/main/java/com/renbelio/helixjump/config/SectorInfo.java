/*
 * Data holder of a list of PieceIdInfo entries and an int hard value.
 */
package com.renbelio.helixjump.config;

import java.util.List;

public class SectorInfo {
	public List<PieceIdInfo> pieces;
	public int hard;
}
