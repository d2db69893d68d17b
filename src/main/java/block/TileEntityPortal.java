/*
 * Adds nothing to TileEntity; tests expect portals to raise squad points.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityPortal extends TileEntity {
}
