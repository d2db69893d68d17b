package net.minecraft.entity;

import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.world.World;

/** Stand-in for Minecraft's LivingEntity: holds its offhand stack. */
public class LivingEntity extends Entity {
	private ItemStack offhand = new ItemStack(Items.field_190931_a, 0);

	public LivingEntity(EntityType<?> type, World worldIn) {
		super(type, worldIn);
	}

	public ItemStack func_184592_cb() {
		return offhand;
	}

	/**
	 * Any slot sets the offhand here; Minecraft sets the slot given.
	 */
	public void func_184201_a(EquipmentSlotType slot, ItemStack stack) {
		offhand = stack;
	}
}
