/*
 * Adds nothing to TileEntity; counts with beacons and cores toward calling Guardians.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRax extends TileEntity {
}
