package net.minecraft.world;

/** Stand-in for Minecraft's GameRules: doPatrolSpawning and mobGriefing, both at their default, true. */
public class GameRules {
	public static final RuleKey field_230127_D_ = new RuleKey();
	public static final RuleKey field_223599_b = new RuleKey();

	/**
	 * Any key gives true here; Minecraft reads each rule's own value.
	 */
	public boolean func_223586_b(RuleKey key) {
		return true;
	}

	public static class RuleKey {
	}
}
