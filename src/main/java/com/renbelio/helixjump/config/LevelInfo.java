/*
 * Data holder for a level: an int size, a list of LayerInfo and an int skin.
 */
package com.renbelio.helixjump.config;

import java.util.List;

public class LevelInfo {
	public int size;
	public List<LayerInfo> layers;
	public int skin;
}
