package net.minecraft.world.biome;

/** Stand-in for Minecraft's Biome: its category. */
public class Biome {
	private final Category category;

	public Biome(Category category) {
		this.category = category;
	}

	public Category func_201856_r() {
		return category;
	}

	public enum Category {
		/**
		 * Only four categories in this stub, unlike Minecraft, whose Category enum has many more.
		 */
		PLAINS, SWAMP, OCEAN, ICY
	}
}
