package net.minecraftforge.common;

import java.util.function.Predicate;

import net.minecraft.entity.MobEntity;
import net.minecraft.entity.SpawnReason;
import net.minecraft.world.World;

/** Stand-in for Forge's ForgeHooks: the spawn check, which denies what a test has asked it to deny. */
public class ForgeHooks {
	public static Predicate<MobEntity> denied = mob -> false;

	public static int canEntitySpawn(MobEntity entity, World world, double x, double y, double z, Object spawner, SpawnReason reason) {
		// This stub never returns 1 and posts no spawn event, unlike Forge.
		return denied.test(entity) ? -1 : 0;
	}
}
