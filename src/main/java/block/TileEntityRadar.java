/*
 * Adds nothing to TileEntity; tests expect radars to raise squad points.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRadar extends TileEntity {
}
