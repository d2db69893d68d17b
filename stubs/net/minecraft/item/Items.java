package net.minecraft.item;

/** Stand-in for Minecraft's Items: AIR. */
public class Items {
	public static final Item field_190931_a = new Item();
}
