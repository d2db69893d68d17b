package net.minecraft.nbt;

/** Stand-in for Minecraft's CompoundNBT. */
public class CompoundNBT {
}
