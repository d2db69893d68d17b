package net.minecraft.world.spawner;

import net.minecraft.world.server.ServerWorld;

/** Stand-in for Minecraft's ISpecialSpawner. */
public interface ISpecialSpawner {
	int func_230253_a_(ServerWorld worldIn, boolean spawnHostiles, boolean spawnPassives);
}
