/*
 * Public-field data holder for one ball entry: model and style strings.
 */
package com.renbelio.helixjump.config;

public class BallInfo {
	public String model;
	public String style;
}
