/*
 * Data holder of skin strings, with bg as an array of strings.
 */
package com.renbelio.helixjump.config;

public class SkinInfo {
	public String ball;
	public String bur;
	public String floor;
	public String tail;
	public String tube;
	public String[] bg;
	public String blot;
}
