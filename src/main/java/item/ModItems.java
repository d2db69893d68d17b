/*
 * Registers the mod's items on one deferred register that MiMod attaches to the mod bus. The four
 * wards are plain items used as stages: tests expect each squad a held ward turns away to swap it
 * for the next, ending at mitopium_ward_used, which protects no longer. The ItemSpawner entries
 * each fix a mission with strength 1; mi_spawner, per the tests, cuts the wait for the next
 * scheduled squad to ten ticks.
 */
package item;

import main.MiMod;
import net.minecraft.item.Item;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MiMod.MODID);

	public static final RegistryObject<Item> MITOPIUM_WARD = ITEMS.register("mitopium_ward", Item::new);
	public static final RegistryObject<Item> MITOPIUM_WARD2 = ITEMS.register("mitopium_ward2", Item::new);
	public static final RegistryObject<Item> MITOPIUM_WARD3 = ITEMS.register("mitopium_ward3", Item::new);
	public static final RegistryObject<Item> MITOPIUM_WARD_USED = ITEMS.register("mitopium_ward_used", Item::new);
	public static final RegistryObject<ItemSpawner> HUNT_SPAWNER = ITEMS.register("hunt_spawner", () -> new ItemSpawner("Hunt", 1));
	public static final RegistryObject<ItemSpawner> SCOUT_SPAWNER = ITEMS.register("scout_spawner", () -> new ItemSpawner("Scout", 1));
	public static final RegistryObject<ItemSpawner> BUILD_SPAWNER = ITEMS.register("build_spawner", () -> new ItemSpawner("Build", 1));
	public static final RegistryObject<ItemMiSpawner> MI_SPAWNER = ITEMS.register("mi_spawner", ItemMiSpawner::new);
}
