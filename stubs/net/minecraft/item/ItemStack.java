package net.minecraft.item;

/** Stand-in for Minecraft's ItemStack: an item and a count; air once empty. */
public class ItemStack {
	private final Item item;
	private int count;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item func_77973_b() {
		return count > 0 ? item : Items.field_190931_a;
	}

	public void func_190918_g(int amount) {
		count -= amount;
	}
}
