package net.minecraft.entity;

import net.minecraft.world.World;

/** Stand-in for Minecraft's EntityType: makes its entities through its factory. */
public class EntityType<T extends Entity> {
	private final IFactory<T> factory;
	private final String id;

	private EntityType(IFactory<T> factory, String id) {
		this.factory = factory;
		this.id = id;
	}

	public T func_200721_a(World worldIn) {
		return factory.create(this, worldIn);
	}

	@Override
	public String toString() {
		return id;
	}

	public interface IFactory<T extends Entity> {
		T create(EntityType<T> type, World worldIn);
	}

	public static class Builder<T extends Entity> {
		private final IFactory<T> factory;

		private Builder(IFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * The classification is ignored here; Minecraft's builder keeps it for the built type.
		 */
		public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
			return new Builder<>(factory);
		}

		public EntityType<T> func_206830_a(String id) {
			return new EntityType<>(factory, id);
		}
	}
}
