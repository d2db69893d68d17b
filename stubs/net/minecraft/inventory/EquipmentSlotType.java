package net.minecraft.inventory;

/** Stand-in for Minecraft's EquipmentSlotType: the offhand, the one slot the mod sets. */
public enum EquipmentSlotType {
	/**
	 * Minecraft's enum also has the main hand and armour slots.
	 */
	OFFHAND
}
