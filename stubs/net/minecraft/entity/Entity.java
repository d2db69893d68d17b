package net.minecraft.entity;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stand-in for Minecraft's Entity: a type and a position. */
public class Entity {
	public final Random field_70146_Z = new Random();
	private final EntityType<?> type;
	private double x, y, z;

	/**
	 * The world argument is dropped here; Minecraft's entity keeps its world.
	 */
	public Entity(EntityType<?> type, World worldIn) {
		this.type = type;
	}

	public EntityType<?> getType() {
		return type;
	}

	public BlockPos func_233580_cy_() {
		return new BlockPos((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));
	}

	public void func_70107_b(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float func_70032_d(Entity entity) {
		return (float)Math.sqrt(func_70092_e(entity.x, entity.y, entity.z));
	}

	public double func_70092_e(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public Entity getEntity() {
		return this;
	}

	public boolean func_175149_v() {
		return false;
	}
}
