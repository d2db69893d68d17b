/*
 * Adds nothing to TileEntity; tests expect one to add rider weapons.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityObeliskActive extends TileEntity {
}
