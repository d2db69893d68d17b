/*
 * A plain item carrying its mission name and strength in public fields, set once by the
 * constructor.
 */
package item;

import net.minecraft.item.Item;

/** Held in the offhand, calls a squad of the Spawn mission at the given Strength. */
public class ItemSpawner extends Item {
	public String Spawn;
	public int Strength;

	public ItemSpawner(String spawn, int strength) {
		this.Spawn = spawn;
		this.Strength = strength;
	}
}
