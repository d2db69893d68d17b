/*
 * Declares the mod's blocks on a deferred register; MiMod attaches BLOCKS to the mod bus, and
 * MISTRUM_BRICK can be resolved only after registration.
 */
package block;

import main.MiMod;
import net.minecraft.block.Block;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MiMod.MODID);

	public static final RegistryObject<Block> MISTRUM_BRICK = BLOCKS.register("mistrum_brick", Block::new);
}
