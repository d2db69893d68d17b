/*
 * Adds nothing to TileEntity; counts with cores and raxes toward calling Guardians.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityBeacon extends TileEntity {
}
