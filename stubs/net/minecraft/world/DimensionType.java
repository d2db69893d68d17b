package net.minecraft.world;

/** Stand-in for Minecraft's DimensionType: the overworld's, with no ceiling. */
public class DimensionType {
	public boolean func_236037_d_() {
		return false;
	}
}
