package net.minecraft.util;

/** Stand-in for Minecraft's Direction: the horizontal ones, in the order of their angles. */
public enum Direction {
	SOUTH, WEST, NORTH, EAST;

	public float func_185119_l() {
		return ordinal() * 90;
	}
}
