package item;

import net.minecraft.item.Item;

/** Held in the offhand, hastens the next scheduled squad. */
public class ItemMiSpawner extends Item {
}
