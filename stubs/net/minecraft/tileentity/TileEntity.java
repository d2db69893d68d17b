package net.minecraft.tileentity;

import net.minecraft.util.math.BlockPos;

/** Stand-in for Minecraft's TileEntity: where it stands, set when the world places it. */
public class TileEntity {
	public BlockPos pos;

	public BlockPos func_174877_v() {
		return pos;
	}
}
