package net.minecraft.block;

/** Stand-in for Minecraft's Blocks: AIR and STONE. */
public class Blocks {
	public static final Block field_150350_a = new Block();
	public static final Block field_150348_b = new Block();
}
