/*
 * Registers the mod's six entity types on one deferred register that MiMod attaches to the mod
 * bus. Five ids share the EntityPatrollus factory, so those units are told apart by their type, as
 * the tests do with getType(), not by class; only billoo builds EntityBilloo.
 */
package entities;

import main.MiMod;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEntities {
	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, MiMod.MODID);

	public static final RegistryObject<EntityType<EntityPatrollus>> MI = register("mi", EntityPatrollus::new);
	public static final RegistryObject<EntityType<EntityPatrollus>> GOOB = register("goob", EntityPatrollus::new);
	public static final RegistryObject<EntityType<EntityPatrollus>> TONK = register("tonk", EntityPatrollus::new);
	public static final RegistryObject<EntityType<EntityPatrollus>> COMMANDO = register("commando", EntityPatrollus::new);
	public static final RegistryObject<EntityType<EntityPatrollus>> INCINERATOR = register("incinerator", EntityPatrollus::new);
	public static final RegistryObject<EntityType<EntityBilloo>> BILLOO = register("billoo", EntityBilloo::new);

	private static <T extends EntityPatrollus> RegistryObject<EntityType<T>> register(String name, EntityType.IFactory<T> factory) {
		// The supplier runs only when Forge fires the registry event; every type is classed
		// MONSTER and takes its registry name as its id.
		return ENTITIES.register(name, () -> EntityType.Builder.func_220322_a(factory, EntityClassification.MONSTER).func_206830_a(name));
	}
}
