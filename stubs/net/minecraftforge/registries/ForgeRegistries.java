package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;

/** Stand-in for Forge's ForgeRegistries: each registry maps "modid:name" to its entry. */
public class ForgeRegistries {
	/**
	 * Plain maps in this stub, unlike Forge's IForgeRegistry objects.
	 */
	public static final Map<String, Item> ITEMS = new HashMap<>();
	public static final Map<String, Block> BLOCKS = new HashMap<>();
	public static final Map<String, EntityType<?>> ENTITIES = new HashMap<>();
}
