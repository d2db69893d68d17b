/*
 * Adds nothing to TileEntity; tests expect one to keep squads off nearby players.
 */
package block;

import net.minecraft.tileentity.TileEntity;

public class TileEntityTotem extends TileEntity {
}
