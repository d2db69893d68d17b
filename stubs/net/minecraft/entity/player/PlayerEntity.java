package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/** Stand-in for Minecraft's PlayerEntity. */
public class PlayerEntity extends LivingEntity {
	public PlayerEntity(World worldIn) {
		// No entity type here, unlike Minecraft's player type.
		super(null, worldIn);
	}
}
