package net.minecraft.block;

/** Stand-in for Minecraft's Block: one default state per block. */
public class Block {
	/**
	 * One state per block here; Minecraft blocks can have many states.
	 */
	private final BlockState defaultState = new BlockState();

	public BlockState func_176223_P() {
		return defaultState;
	}
}
