package example;

import block.TileEntityRadar;
import entities.EntityPatrollus;
import item.ModItems;
import main.MiMod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * The example run. It plays the host, as Forge and the server would: it starts the mod, makes a flat overworld on day 10,
 * adds two players, ticks the world until the squads have come, and prints every entity the mod added.
 */
public class MiExample {
	public static void main(String[] args) {
		Configurator.setRootLevel(Level.INFO);
		new MiMod();
		ServerWorld world = new ServerWorld();
		world.gameTime = 10 * 24000L + 1000L;
		world.dayTime = 1000L;

		PlayerEntity hunter = new PlayerEntity(world);
		hunter.func_70107_b(0, 64, 0);
		hunter.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(ModItems.HUNT_SPAWNER.get(), 2));
		PlayerEntity scout = new PlayerEntity(world);
		scout.func_70107_b(600, 64, 0);
		world.func_175690_a(new BlockPos(600, 64, 10), new TileEntityRadar());
		world.func_217369_A().add(hunter);
		world.func_217369_A().add(scout);

		for (int tick = 0; tick < 1000 && hunter.func_184592_cb().func_77973_b() != Items.field_190931_a; tick++) {
			world.tick();
		}
		for (Entity entity : world.entities) {
			EntityPatrollus unit = (EntityPatrollus)entity;
			System.out.println(unit.getType() + " " + unit.MissionType + " weapon '" + unit.Weapon + "' power " + unit.PowerLevel
					+ (unit.isLeader() ? " leader" : "") + " at " + unit.func_233580_cy_());
		}
	}
}
