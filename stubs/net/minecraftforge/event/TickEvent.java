package net.minecraftforge.event;

import net.minecraft.world.World;

/** Stand-in for Forge's TickEvent, with its WorldTickEvent. */
public class TickEvent {
	/**
	 * This stub has no type or side field, unlike Forge's TickEvent.
	 */
	public final Phase phase;

	public TickEvent(Phase phase) {
		this.phase = phase;
	}

	public enum Phase {
		START, END
	}

	public static class WorldTickEvent extends TickEvent {
		public final World world;

		public WorldTickEvent(Phase phase, World world) {
			super(phase);
			this.world = world;
		}
	}
}
