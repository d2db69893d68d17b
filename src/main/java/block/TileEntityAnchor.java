/*
 * Adds nothing to TileEntity; tests expect many anchors to shorten the countdown.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityAnchor extends TileEntity {
}
