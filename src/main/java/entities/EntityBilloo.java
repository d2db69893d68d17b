/*
 * Adds nothing to EntityPatrollus; it exists so billoo units get their own entity type.
 */
package entities;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class EntityBilloo extends EntityPatrollus {
	public EntityBilloo(EntityType<? extends EntityBilloo> type, World worldIn) {
		super(type, worldIn);
	}
}
