/*
 * Forge builds this class from its @Mod id; the constructor attaches the three deferred registers
 * to the mod bus and subscribes the instance to the game bus. Each overworld server tick then
 * lowers both counters of the one spawner this instance owns and runs it.
 */
package main;

import block.ModBlocks;
import entities.MiSquadSpawner;
import entities.ModEntities;
import item.ModItems;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MiMod.MODID)
public class MiMod {
	public static final String MODID = "mi";

	public final MiSquadSpawner spawner = new MiSquadSpawner();

	public MiMod() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModBlocks.BLOCKS.register(modEventBus);
		ModItems.ITEMS.register(modEventBus);
		ModEntities.ENTITIES.register(modEventBus);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/** Counts the spawner's timers down and runs it, once each overworld tick, as the server runs its own special spawners. */
	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		// END phase only, so one pass per tick; other dimensions and client worlds never touch the
		// counters.
		if (event.phase == TickEvent.Phase.END && event.world instanceof ServerWorld && event.world.func_234923_W_() == World.field_234918_g_) {
			spawner.nextTick--;
			spawner.spawnCheck--;
			spawner.func_230253_a_((ServerWorld)event.world, true, true);
		}
	}
}
