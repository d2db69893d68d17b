/*
 * Adds nothing to TileEntity; counts with beacons and raxes toward calling Guardians.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityCore extends TileEntity {
}
