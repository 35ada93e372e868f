/*
 * Data holder of two ints, average and range, listed in LevelInfo.layers.
 */
package com.renbelio.helixjump.config;

public class LayerInfo {
	public int average;
	public int range;
}
