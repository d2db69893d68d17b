package net.minecraft.entity;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/** Stand-in for Minecraft's MobEntity. */
public class MobEntity extends LivingEntity {
	public MobEntity(EntityType<? extends MobEntity> type, World worldIn) {
		super(type, worldIn);
	}

	/**
	 * Only returns spawnData here; Minecraft's also sets the mob up first.
	 */
	public ILivingEntityData func_213386_a(ServerWorld worldIn, DifficultyInstance difficulty, SpawnReason reason, ILivingEntityData spawnData, CompoundNBT tag) {
		return spawnData;
	}
}
