package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** Stand-in for Minecraft's ServerWorld: its players, the entities added to it, and the server's tick. */
public class ServerWorld extends World {
	public final List<Entity> entities = new ArrayList<>();
	private final List<PlayerEntity> players = new ArrayList<>();

	/**
	 * Nothing in this stub adds players, so this list is always empty.
	 */
	public List<PlayerEntity> func_217369_A() {
		return players;
	}

	public void func_242417_l(Entity entity) {
		entities.add(entity);
	}

	/**
	 * This stub ticks only the two clocks.
	 */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, this));
		gameTime++;
		dayTime++;
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
	}
}
