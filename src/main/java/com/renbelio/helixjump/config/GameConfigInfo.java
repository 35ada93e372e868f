/*
 * Root data holder: a version int plus lists of level, piece, sector, skin and ball entries.
 */
package com.renbelio.helixjump.config;

import java.util.List;

public class GameConfigInfo {
	public int version;
	public List<LevelInfo> levels;
	public List<PieceInfo> pieces;
	public List<SectorInfo> sectors;
	public List<SkinInfo> skins;
	public List<BallInfo> balls;
}
