/*
 * Carries a unit's squad and mission data in public fields that the spawning code sets directly,
 * plus a leader flag and patrol target kept behind accessors. Tests find leaders through isLeader
 * and read MissionType, Weapon and Objective straight from the fields.
 */
package entities;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The mod's patrolling mob: one member of a squad, with the mission the spawner gives it. */
public class EntityPatrollus extends MobEntity {
	public int Logistics;
	public BlockPos action;
	public String MissionType;
	public int Ammo;
	public String Weapon;
	public int PowerLevel;
	public String Objective;
	public BlockPos ObjectiveTarget;
	public float ObjectiveDirection;
	private boolean patrolLeader;
	private BlockPos patrolTarget;

	public EntityPatrollus(EntityType<? extends EntityPatrollus> type, World worldIn) {
		super(type, worldIn);
	}

	public void setPatrolLeader(boolean leader) {
		this.patrolLeader = leader;
	}

	public boolean isLeader() {
		return this.patrolLeader;
	}

	public void setPatrolTarget(BlockPos target) {
		this.patrolTarget = target;
	}

	public BlockPos getPatrolTarget() {
		return this.patrolTarget;
	}

	public void findPatrolTarget() {
		// nextInt(1000) gives 0 to 999, so each horizontal offset runs from -500 to +499 around
		// the current block with the height unchanged; rolls of 0 and 999 move the target by -500
		// in x and +499 in z.
		this.patrolTarget = this.func_233580_cy_().func_177982_a(-500 + this.field_70146_Z.nextInt(1000), 0, -500 + this.field_70146_Z.nextInt(1000));
	}
}
