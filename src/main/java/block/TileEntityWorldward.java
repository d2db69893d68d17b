/*
 * Adds nothing to TileEntity; tests expect each to lengthen the countdown tenfold-percent, by 1.1.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityWorldward extends TileEntity {
}
