/*
 * Drives the mod end to end on a flat world seeded with 7: tests place players and marker tile
 * entities, then force squads by zeroing spawner.nextTick (scheduled) or spawnCheck (held) and
 * ticking once. tick() clears world.entities first, so each helper returns only that tick's
 * spawns, and leaders() reduces them to one unit per squad. The event bus and the spawn-denial
 * hook are static, so stopMod resets both after every test.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import block.ModBlocks;
import block.TileEntityBeacon;
import block.TileEntityCore;
import block.TileEntityObeliskActive;
import block.TileEntityPortal;
import block.TileEntityRadar;
import block.TileEntityRax;
import block.TileEntityTotem;
import block.TileEntityWorldward;
import block.TileEntityAnchor;
import entities.EntityBilloo;
import entities.EntityPatrollus;
import entities.ModEntities;
import item.ModItems;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MiModTest {
	private static final long SEED = 7L;
	/**
	 * JUnit makes a new instance per test, so each test gets its own mod, spawner and world.
	 */
	private final MiMod mod = new MiMod();
	private final ServerWorld world = new ServerWorld();

	MiModTest() {
		world.field_73012_v.setSeed(SEED);
	}

	@AfterEach
	void stopMod() {
		// A mod left on the static bus would go on ticking its spawner during later tests.
		MinecraftForge.EVENT_BUS.unregister(mod);
		ForgeHooks.denied = mob -> false;
	}

	/**
	 * nextTick starts at 0 and the nether tick leaves it there; the overworld tick takes it below
	 * zero, and the spawner resets it to at least 3000.
	 */
	@Test
	void startRegistersTheModAndRunsTheSpawnerOnOverworldTicks() {
		assertTrue(ForgeRegistries.ITEMS.containsValue(ModItems.MITOPIUM_WARD.get()));
		assertTrue(ForgeRegistries.BLOCKS.containsValue(ModBlocks.MISTRUM_BRICK.get()));
		assertTrue(ModEntities.BILLOO.get().func_200721_a(world) instanceof EntityBilloo);
		world.dimension = "minecraft:the_nether";
		world.tick();
		assertEquals(0, mod.spawner.nextTick);
		world.dimension = "minecraft:overworld";
		world.tick();
		assertTrue(mod.spawner.nextTick >= 3000);
	}

	@Test
	void scheduledSquadComesOffTheFirstPlayerOfEachGroup() {
		morning(0);
		PlayerEntity first = player(0, 64, 0, null);
		player(150, 64, 0, null);
		PlayerEntity far = player(1000, 64, 0, null);
		// The player at 150 joins the first-listed player's group, so two squads come, off the
		// first player and off the one at 1000, their leaders 85 to 114 blocks out on the longer
		// horizontal axis.
		List<EntityPatrollus> leaders = leaders(tick());
		assertEquals(2, leaders.size());
		assertOffOneAxis(leaders.get(0), first, 85, 114);
		assertOffOneAxis(leaders.get(1), far, 85, 114);
		assertTrue(mod.spawner.nextTick > 0);
		// The spawn set a fresh countdown, so the next tick brings nothing.
		assertTrue(tick().isEmpty());
	}

	@Test
	void heldSpawnerCallsItsSquadToThePlayer() {
		// No morning() or counter setup: the very first tick already checks the offhand, and the
		// call spends the one-item stack.
		PlayerEntity player = player(30, 64, -20, ModItems.HUNT_SPAWNER.get());
		EntityPatrollus leader = leaders(tick()).get(0);
		assertEquals("Hunt", leader.MissionType);
		assertEquals(player.func_233580_cy_(), leader.func_233580_cy_());
		assertEquals(player.func_233580_cy_(), leader.getPatrolTarget());
		assertSame(Items.field_190931_a, player.func_184592_cb().func_77973_b());
	}

	@Test
	void miSpawnerBringsTheScheduledSquadInTenTicks() {
		morning(0);
		PlayerEntity player = player(0, 64, 0, ModItems.MI_SPAWNER.get());
		tick();
		tick();
		assertEquals(10, mod.spawner.nextTick);
		assertSame(Items.field_190931_a, player.func_184592_cb().func_77973_b());
		// From the countdown of 10, nine ticks bring it to 1 with nothing spawned; the tenth
		// brings it to 0, which already fires.
		for (int i = 0; i < 9; i++) {
			assertTrue(tick().isEmpty());
		}
		assertFalse(tick().isEmpty());
	}

	@Test
	void wardsAndTotemsKeepSquadsOff() {
		morning(0);
		player(150, 64, 0, null);
		// The unwarded player at 150 is listed first, yet the ward covers its whole group, and a
		// totem 60 blocks away covers the player at 2000; only the player at 4000 is open.
		PlayerEntity warded = player(0, 64, 0, ModItems.MITOPIUM_WARD.get());
		player(2000, 64, 0, null);
		world.func_175690_a(new BlockPos(2060, 64, 0), new TileEntityTotem());
		PlayerEntity open = player(4000, 64, 0, null);
		// Each squad turned away steps the ward on, ward to ward2 to ward3 to used; a used ward
		// protects no longer, so the fourth schedule reaches the group at 0 and 150 too.
		for (RegistryObject<Item> ward : Arrays.asList(ModItems.MITOPIUM_WARD2, ModItems.MITOPIUM_WARD3, ModItems.MITOPIUM_WARD_USED)) {
			List<EntityPatrollus> leaders = leaders(scheduled());
			assertSame(ward.get(), warded.func_184592_cb().func_77973_b());
			assertEquals(1, leaders.size());
			assertOffOneAxis(leaders.get(0), open, 85, 114);
		}
		assertEquals(2, leaders(scheduled()).size());
	}

	@Test
	void rollsGiveTheirUnitsWeaponsAndCosts() {
		morning(10);
		PlayerEntity player = player(0, 64, 0, null);
		List<EntityPatrollus> billoon = scheduled("Billoon");
		assertEquals(1, billoon.size());
		assertSame(ModEntities.BILLOO.get(), billoon.get(0).getType());
		// A billoon is one billoo 100 blocks above the player at y 64.
		assertEquals(164, billoon.get(0).func_233580_cy_().func_177956_o());
		List<EntityPatrollus> assassins = scheduled("Assassinate");
		assertEquals(2, assassins.size());
		for (EntityPatrollus commando : assassins) {
			assertSame(ModEntities.COMMANDO.get(), commando.getType());
			assertEquals("Bow", commando.Weapon);
		}
		// The empty string is an unarmed unit; one active obelisk, here at the origin, adds the
		// two rider rolls.
		assertEquals(new HashSet<>(Arrays.asList("", "Spear", "Bow")), scoutWeapons(player));
		world.func_175690_a(new BlockPos(0, 0, 0), new TileEntityObeliskActive());
		assertEquals(new HashSet<>(Arrays.asList("", "Spear", "Bow", "Rider", "RiderBow")), scoutWeapons(player));
	}

	@Test
	void neighboursRadarsAndPortalsRaiseThePoints() {
		morning(0);
		PlayerEntity player = player(0, 64, 0, null);
		// The spawner's first draw after reseeding must be this nextInt(20) point roll, 21 to 40,
		// or every count below drifts.
		int scoutPoints = 21 + new Random(SEED).nextInt(20);
		assertEquals(units(scoutPoints), scheduledFromSeed().size());
		player(100, 64, 0, null);
		// One neighbour 100 blocks off scales points by 1.33: a 30 point roll becomes round(39.9)
		// = 40, four units instead of three; with four neighbours, below, it doubles to 60, six
		// units.
		assertEquals(units(Math.round(scoutPoints * 1.33D)), scheduledFromSeed().size());
		for (int z = 100; z < 103; z++) {
			player(0, 64, z, null);
		}
		assertEquals(units(scoutPoints * 2), scheduledFromSeed().size());

		for (int x = 0; x < 5; x++) {
			world.func_175690_a(new BlockPos(x, 64, 90), new TileEntityRadar());
		}
		world.func_175690_a(new BlockPos(0, 64, 190), new TileEntityPortal());
		world.func_175690_a(new BlockPos(0, 64, -190), new TileEntityPortal());
		world.field_73012_v.setSeed(SEED);
		// A held Build call expects a base of 31 to 50 plus 3*20 and 2*5 for the five radars and
		// two portals, with no neighbour factor: a base of 40 gives 110 points, 11 units.
		assertEquals(units(31 + new Random(SEED).nextInt(20) + 3 * 20 + 2 * 5), held(player, ModItems.BUILD_SPAWNER.get()).size());
	}

	@Test
	void minersComeFromTheirDepthTowardThePlayer() {
		morning(10);
		PlayerEntity high = player(0, 64, 0, null), middle = player(1000, 30, 0, null), low = player(2000, 10, 0, null);
		List<EntityPatrollus> miners = scheduled("Miners");
		// Miners start 30 blocks out on one axis: for the player at 64 they start at 34 and tunnel
		// up to 64, for the one at 30 they start level and path to 29, the floor under the player,
		// and for the one at 10 they start at 40 and tunnel down.
		assertMiners(miners, high, "TunnelUp", 34, 64);
		assertMiners(miners, middle, "Path", 30, 29);
		assertMiners(miners, low, "Tunnel", 40, 10);
	}

	@Test
	void undergroundMinersKeepAWholeFloorUnderAClearedRoom() {
		morning(10);
		player(0, 30, 0, null);
		// The four spots 30 blocks out at y 29 are dug to air first, so the room must lay its own
		// floor: stone, with a mistrum brick at the centre, and three layers of air above.
		for (BlockPos spot : Arrays.asList(new BlockPos(30, 29, 0), new BlockPos(-30, 29, 0), new BlockPos(0, 29, 30), new BlockPos(0, 29, -30))) {
			world.func_175655_b(spot, false);
		}
		BlockPos room = scheduled("Miners").get(0).func_233580_cy_();
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				assertSame((x == 0 && z == 0 ? ModBlocks.MISTRUM_BRICK.get() : Blocks.field_150348_b).func_176223_P(), world.func_180495_p(room.func_177982_a(x, -1, z)));
				for (int y = 0; y < 3; y++) {
					assertSame(Blocks.field_150350_a.func_176223_P(), world.func_180495_p(room.func_177982_a(x, y, z)));
				}
			}
		}
	}

	@Test
	void messageCallsAnArmyOfHuntsAndSpecials() {
		morning(20);
		player(0, 64, 0, null);
		assertEquals(3, scheduled("Message").size());
		List<String> specials = Arrays.asList("Miners", "Assassinate", "Billoon");
		// After a Message the squads follow in fixed order, Hunt, Hunt, two specials, Hunt, with
		// only 220 ticks after the first Hunt; once they are spent the countdown is long again, at
		// least 35200.
		assertEquals("Hunt", scheduled().get(0).MissionType);
		assertEquals(220, mod.spawner.nextTick);
		assertEquals("Hunt", scheduled().get(0).MissionType);
		assertTrue(specials.contains(scheduled().get(0).MissionType));
		assertTrue(specials.contains(scheduled().get(0).MissionType));
		assertEquals("Hunt", scheduled().get(0).MissionType);
		assertTrue(mod.spawner.nextTick >= 35200);
	}

	@Test
	void moreThanEightBeaconsCoresOrRaxesCallGuardians() {
		morning(0);
		player(0, 64, 0, null);
		for (int x = 0; x < 8; x++) {
			world.func_175690_a(new BlockPos(x, 64, 500), x % 3 == 0 ? new TileEntityBeacon() : x % 3 == 1 ? new TileEntityCore() : new TileEntityRax());
		}
		assertEquals("Scout", scheduled().get(0).MissionType);
		// The eight above, mixed by x mod 3, still give Scout; a ninth passes the limit and the
		// mission turns to Guardian.
		world.func_175690_a(new BlockPos(8, 64, 500), new TileEntityRax());
		assertEquals("Guardian", scheduled().get(0).MissionType);
	}

	@Test
	void difficultyWorldwardsAndAnchorsScaleTheCountdown() {
		morning(0);
		player(0, 64, 0, null);
		// Reseeding replays the same roll each time, so only the modifiers move the countdown.
		int normal = countdownFromSeed();
		world.difficulty = Difficulty.HARD;
		assertEquals(normal * 0.9D, countdownFromSeed(), 12);
		world.difficulty = Difficulty.EASY;
		assertEquals(normal * 1.1D, countdownFromSeed(), 12);
		world.difficulty = Difficulty.NORMAL;
		world.func_175690_a(new BlockPos(0, 64, 500), new TileEntityWorldward());
		world.func_175690_a(new BlockPos(1, 64, 500), new TileEntityWorldward());
		assertEquals(normal * 1.21D, countdownFromSeed(), 2);
		for (int x = 0; x < 30; x++) {
			world.func_175690_a(new BlockPos(x, 64, 600), new TileEntityAnchor());
		}
		// Both worldwards stay placed, yet the thirty anchors must bring it to normal / 1.1^21,
		// about normal / 7.4: 5000 becomes about 676.
		assertEquals(normal / Math.pow(1.1D, 21), countdownFromSeed(), 1);
	}

	@Test
	void squadsAvoidSwampsOceansAndIceWhileTheyCan() {
		morning(0);
		player(0, 64, 0, null);
		world.biomes = (x, z) -> new Biome(Math.abs(z) < 50 ? Biome.Category.OCEAN : Biome.Category.PLAINS);
		// Ocean covers every column within 50 of z = 0, so ten squads in a row must land beyond
		// it; when everything is swamp a squad still comes.
		for (int i = 0; i < 10; i++) {
			assertTrue(Math.abs(leaders(scheduled()).get(0).func_233580_cy_().func_177952_p()) >= 50);
		}
		world.biomes = (x, z) -> new Biome(Biome.Category.SWAMP);
		assertFalse(scheduled().isEmpty());
	}

	@Test
	void aDeniedLeaderDropsItsSquadWhileOthersAreLeftOut() {
		morning(0);
		player(0, 64, 0, null);
		ForgeHooks.denied = mob -> ((EntityPatrollus)mob).isLeader();
		// A denied leader drops its whole squad; denied followers are just left out and the leader
		// comes alone.
		assertTrue(scheduled().isEmpty());
		ForgeHooks.denied = mob -> !((EntityPatrollus)mob).isLeader();
		assertEquals(1, scheduled().size());
	}

	private void morning(long day) {
		// Inside the daytime half of the clock; morning(10) gives game time 241000.
		world.gameTime = day * 24000L + 1000L;
		world.dayTime = 1000L;
	}

	private PlayerEntity player(int x, int y, int z, Item offhand) {
		PlayerEntity player = new PlayerEntity(world);
		player.func_70107_b(x, y, z);
		if (offhand != null) {
			player.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(offhand));
		}
		// Players go only in the world's player list, never in world.entities, so tick() never
		// sees them.
		world.func_217369_A().add(player);
		return player;
	}

	private List<EntityPatrollus> tick() {
		// The cast fails with ClassCastException if the mod adds anything other than
		// EntityPatrollus.
		world.entities.clear();
		world.tick();
		List<EntityPatrollus> spawned = new ArrayList<>();
		for (Entity entity : world.entities) {
			spawned.add((EntityPatrollus)entity);
		}
		return spawned;
	}

	private List<EntityPatrollus> scheduled() {
		// Zeroed so this tick's decrement takes it to -1 and the scheduled spawn runs at once.
		mod.spawner.nextTick = 0;
		return tick();
	}

	private List<EntityPatrollus> scheduled(String mission) {
		// An empty tick also spends one of the 500 tries.
		for (int i = 0; i < 500; i++) {
			List<EntityPatrollus> squads = scheduled();
			if (!squads.isEmpty() && mission.equals(squads.get(0).MissionType)) {
				return squads;
			}
		}
		throw new AssertionError("no " + mission + " squad came");
	}

	private List<EntityPatrollus> scheduledFromSeed() {
		world.field_73012_v.setSeed(SEED);
		return scheduled();
	}

	private int countdownFromSeed() {
		scheduledFromSeed();
		return mod.spawner.nextTick;
	}

	private List<EntityPatrollus> held(PlayerEntity player, Item item) {
		// A fresh one-item stack each time, since a call spends it; zeroing spawnCheck makes this
		// tick check the offhand.
		player.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(item));
		mod.spawner.spawnCheck = 0;
		return tick();
	}

	private Set<String> scoutWeapons(PlayerEntity player) {
		Set<String> weapons = new HashSet<>();
		for (int i = 0; i < 20; i++) {
			for (EntityPatrollus unit : held(player, ModItems.SCOUT_SPAWNER.get())) {
				weapons.add(unit.Weapon);
			}
		}
		return weapons;
	}

	/** Unarmed Mi cost 10 points each, and the last may overshoot. */
	private static long units(long points) {
		// Ceiling division: 21 points give 3 units, 30 give 3, 31 give 4.
		return (points + 9) / 10;
	}

	private static List<EntityPatrollus> leaders(List<EntityPatrollus> units) {
		List<EntityPatrollus> leaders = new ArrayList<>();
		for (EntityPatrollus unit : units) {
			if (unit.isLeader()) {
				leaders.add(unit);
			}
		}
		return leaders;
	}

	private static void assertOffOneAxis(EntityPatrollus leader, PlayerEntity player, int min, int max) {
		BlockPos at = leader.func_233580_cy_(), from = player.func_233580_cy_();
		// The larger of the x and z gaps, height ignored: a leader at (100, 70, -20) off a player
		// at (0, 64, 0) is off by 100.
		int off = Math.max(Math.abs(at.func_177958_n() - from.func_177958_n()), Math.abs(at.func_177952_p() - from.func_177952_p()));
		assertTrue(off >= min && off <= max, "off by " + off);
	}

	private static void assertMiners(List<EntityPatrollus> miners, PlayerEntity player, String objective, int y, int targetY) {
		int found = 0;
		for (EntityPatrollus miner : miners) {
			// Miners within 50 blocks belong to this player; the test players stand 1000 apart, so
			// no squad mixes in, and found > 0 makes each player get some.
			if (miner.func_70032_d(player) < 50) {
				found++;
				assertEquals(objective, miner.Objective);
				assertEquals("Pickaxe", miner.Weapon);
				assertEquals(y, miner.func_233580_cy_().func_177956_o());
				assertEquals(targetY, miner.ObjectiveTarget.func_177956_o());
				assertOffOneAxis(miner, player, 30, 30);
			}
		}
		assertTrue(found > 0);
	}
}
