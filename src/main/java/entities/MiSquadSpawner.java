/*
 * Spawns squads of the mod's patrol entities near players, either on a timed cycle or at once when
 * a player holds a spawner item in the off hand. func_230253_a_ is the entry point for each call:
 * it picks a mission type from world age, difficulty, active obelisks and a pending army count,
 * then sets a point budget and the delay in nextTick, then chooses which players get a squad.
 * spawnSquad finds a spot, spends the point budget on a random mix of units, and hands each unit
 * to spawnPatrolMember, which sets it up and adds it to the world. Mission settings pass between
 * these methods through instance fields, not parameters, so each squad reads whatever the last
 * setup wrote.
 */
package entities;

import block.ModBlocks;
import block.TileEntityAnchor;
import block.TileEntityBeacon;
import block.TileEntityCore;
import block.TileEntityObeliskActive;
import block.TileEntityPortal;
import block.TileEntityRadar;
import block.TileEntityRax;
import block.TileEntityTotem;
import block.TileEntityWorldward;

import item.ItemMiSpawner;
import item.ItemSpawner;
import item.ModItems;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.spawner.ISpecialSpawner;
import net.minecraftforge.common.ForgeHooks;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MiSquadSpawner implements ISpecialSpawner {
	   /**
	    * Delay value for the timed cycle; while it is positive, func_230253_a_ handles only
	    * item-triggered spawns and returns early.
	    */
	   public int nextTick;
	   /**
	    * Gate for the item scan; each scan resets it to 200.
	    */
	   public int spawnCheck;
	   
	   /**
	    * Base point budget for the next squad; spawnSquad scales it and then subtracts a cost for
	    * each unit it spawns.
	    */
	   private int Points;
	   private int type;
	   /**
	    * Power tier 0 to 3, passed to each member; it also unlocks equipment and raises budgets.
	    */
	   private int Power;
	   /**
	    * Upper bound for unit rolls: rolls fall in 1..HighestRoll, so 1 always gives a basic unit
	    * and 39 allows every unit kind.
	    */
	   private int HighestRoll;
	   private int TargetAmmo; 
	   /**
	    * Count of follow-up army cycles still pending after a message squad.
	    */
	   private int Army;
	   
	   /**
	    * roll, loop, layer and checkPos are scratch values shared between spawnSquad's unit rolls,
	    * its biome retries and the block-clearing loops.
	    */
	   private int roll;
	   private int loop; 
	   private int layer;
	   private BlockPos checkPos;
	   
	   private String TargetType;
	   private int    TargetVariant;
	   private String TargetObjective;
	   private BlockPos  TargetLocation;
	   private float TargetDirection;
	   /**
	    * True until the first timed setup; it blocks a message squad on that first cycle.
	    */
	   private boolean first = true;
	   
	   private static final Logger LOGGER = LogManager.getLogger();
	   
	   /**
	    * Returns 0 on every path; its only work is the side effects of spawning. Spawning needs
	    * spawnHostiles to be true and the game rule tested here to be on.
	    */
	   public int func_230253_a_(ServerWorld worldIn, boolean spawnHostiles, boolean spawnPassives) {
		   if (spawnHostiles && worldIn.func_82736_K().func_223586_b(GameRules.field_230127_D_)) {
			  Random random = worldIn.field_73012_v;				   

			  // Early in a world's life, with a small nextTick, the first timed squad is pushed
			  // 3000 to 5999 away.
			  if (worldIn.func_82737_E() < 100L && this.nextTick<100) {
				 this.nextTick = 3000 + random.nextInt(3000); 
			  }
						   
			  if (this.nextTick > 0) {
				  // Item-triggered spawns: each player holding an ItemSpawner in the off hand gets
				  // one custom squad, and the item is used up.
				  if (this.spawnCheck <= 0) {
					  this.spawnCheck = 200;
					  
					  for(PlayerEntity pe : worldIn.func_217369_A()) {
						  if (pe != null && pe.func_184592_cb().func_77973_b() instanceof ItemSpawner) {
							  ItemSpawner it = (ItemSpawner)pe.func_184592_cb().func_77973_b();
								 type = 0;
								 TargetType = it.Spawn;
								 TargetVariant = 0;
								 int Str = it.Strength; 
								 switch (TargetType) {
									 case "Hunt":
										 // Hunt example: Str 1 with a random value of 10 gives
										 // 41+10+25 = 76 points.
										 Points = 41+random.nextInt(40)+Str*25;
										 if (Str>0) {
											 HighestRoll=39;
											 TargetVariant = random.nextInt(10);
										 }
										 else HighestRoll = 26;
										 break;
									 case "Scout":
										 TargetAmmo = 5;
										 
										 Points = 21+random.nextInt(20)+Str*15;
										 if (Str>0)
										 {HighestRoll=26;
										 }
										 else HighestRoll = 1;
										 break;
									 case "Build":
										 TargetAmmo = 8;
										 
										 // Build ignores Str in its budget.
										 Points = 31+random.nextInt(20);
										 HighestRoll = 1;
										 
										 break;
								 }
								 // Stops at the first active obelisk found among the world's tile
								 // entities.
								 boolean obel = false;
								 Iterator<TileEntity> p;
								 for (p = worldIn.field_147482_g.iterator(); p.hasNext(); ) {
									 TileEntity es = p.next();
									 if (es instanceof TileEntityObeliskActive) {
										 obel = true;
										 break;
									 }
								 }
								 if (obel) {
									 // This runs after Points is set, so an active obelisk raises
									 // only the power passed on, not the point useP.
									 Str+=2;
								 }	
	
								 // With reach and spread at 0, spawnSquad skips its biome search and the
								 // squad appears at the player's own x and z. Passing custom as
								 // true also skips objective setup.
								 this.spawnSquad(worldIn, Str, 0, 0,0,0,random, pe, true, 0);
								 pe.func_184592_cb().func_190918_g(1);
						  }
						  else if (pe != null && pe.func_184592_cb().func_77973_b() instanceof ItemMiSpawner) {
							  // An ItemMiSpawner drops nextTick to 10 and is used up, which makes
							  // the timed cycle come sooner.
							  this.nextTick=10;
							  pe.func_184592_cb().func_190918_g(1);
						  }
					  }
				  }
				  
				  return 0; 
			  }
			  
// Timed spawns run only in daytime and only where the dimension-type check here is false.
if (worldIn.func_72935_r() && !worldIn.func_230315_m_().func_236037_d_()) {
				   // day counts whole 24000-tick days of game time.
				   long day = worldIn.func_82737_E() / 24000L;
				   int reach = 0;
				   int spread = 0;
				   int modx = 0;
				   int modz = 0;
				   TargetDirection = 0;
				   TargetVariant = 0;
				   TargetObjective = null;
				   
				   TargetLocation = null;
				   // Thresholds for days 0, 1 and 2 set by difficulty; the last two slots are
				   // never filled. Example on Normal at day 10: 10 >= 9, so Power is 1, type is
				   // 0..7 and HighestRoll is 35.
				   long[] PowerDays = {0,0,0,0,0}; 
				   
				   if (worldIn.func_175659_aa() == Difficulty.NORMAL) {
					   PowerDays[0] = 5; PowerDays[1] = 9; PowerDays[2] = 18;
				   }
				   else if (worldIn.func_175659_aa() == Difficulty.HARD) {
					   PowerDays[0] = 3; PowerDays[1] = 7; PowerDays[2] = 12;
				   }
				   else {
					   PowerDays[0] = 6; PowerDays[1] = 12; PowerDays[2] = 24;
				   }
				   
				   boolean obel = false;
				   Iterator<TileEntity> p;
				   for (p = worldIn.field_147482_g.iterator(); p.hasNext(); ) {
					   TileEntity es = p.next();
					   if (es instanceof TileEntityObeliskActive) {
						   obel = true;
						   break;
					   }
				   }
				   
				   // An active obelisk beats the day count and gives the top tier, Power 3.
				   if (obel) {
					   this.type = random.nextInt(9);
					   this.Power = 3;  
					   this.HighestRoll=39;
				   }
				   else if (day >= PowerDays[2]) { 
					   this.type = random.nextInt(9);
					   this.Power = 2;  
					   this.HighestRoll=39;
				   }
				   else if (day >= PowerDays[1]) { //NORMAL 9
					   type = random.nextInt(8); 
					   this.Power = 1;  
					   this.HighestRoll=35;
				   }
				   else if (day >= PowerDays[0]) { //NORMAL 5
					   type = random.nextInt(6); 
					   this.Power = 1; 
					   this.HighestRoll=26;
				   }
				   else {
					   type = 0; 
					   Power = 0; 
					   this.HighestRoll=20;
				   }
					 
				   // A pending army turns this cycle into an army squad and uses up one count.
				   if (this.Army > 0) { 
					   this.type = 20; 
					   this.Army--;
					   HighestRoll=39;
				   }
				   
				   // The type overrides below run in order and each one sees the result of the
				   // last, so on Peaceful even an army type 20 falls to 0..2.
				   if (!worldIn.func_82736_K().func_223586_b(GameRules.field_223599_b) && type == 6) { 
					   this.type = random.nextInt(4); 
				   }
				   
				   if (first && this.type==8) {
					   this.type = random.nextInt(4);
				   }
				   
				   if (worldIn.func_175659_aa() == Difficulty.PEACEFUL && type > 2) {
					   this.type = random.nextInt(3); 
				   }  
					 first = false;
				   // Types 4 and 7 never keep their number; they become 10..13. Army counts of 1
				   // or 2 also reroll here, so an army of 5 goes 20, 20, reroll, reroll, 20 over
				   // five cycles.
				   if (type==4 || type == 7 || (Army < 3 && Army>0)) {
					   this.type = random.nextInt(4)+10;  
					   // The check runs on the new type, so Miners is swapped for Assassination
					   // when the game rule is off.
					   if (type==10 && !worldIn.func_82736_K().func_223586_b(GameRules.field_223599_b)) {
						   this.type = 11; 
					   }
				   }

				   // Each case sets the mission type, ammo, offsets, delay and budget; reach is
				   // the signed distance along one axis and spread is the offset along the other.
				   switch (type) {
					   case 2: //SCOUT SQUAD
						   this.TargetAmmo = 8;
						   this.TargetType = "Explore";
						   this.TargetVariant = random.nextInt(10);
						   // reach sits 85-114 blocks away on either side and spread falls in -105..104.
						   // spawnSquad may swap which axis each one uses.
						   reach = (85+random.nextInt(30)) * (random.nextBoolean()?-1:1);
						   spread = -105+random.nextInt(210);
						   // 12000 to 23999 ticks before the next timed squad, before difficulty
						   // and ward scaling.
						   this.nextTick = 12000+random.nextInt(12000);
						   this.Points = 31+random.nextInt(30)+this.Power*20; 
						   break;
					   case 3: //HUNTING BAND
						   this.TargetAmmo = 0;
						   this.TargetType = "Hunt";
						   this.TargetVariant = random.nextInt(10);
						   reach = (50+random.nextInt(20)) * (random.nextBoolean()?-1:1);
						   spread = -70+random.nextInt(140);
						   this.nextTick = 16000+random.nextInt(16000);
						   this.Points = 41+random.nextInt(40)+this.Power*25; 
						   break; 
					   case 5: //EXPLORATION PARTY
						   this.TargetAmmo = 8;
						   this.TargetType = "Explore";
						   reach = (85+random.nextInt(30)) * (random.nextBoolean()?-1:1);
						   spread = -105+random.nextInt(210);
						   this.nextTick = 12000+random.nextInt(12000);
						   this.Points = 31+random.nextInt(30)+this.Power*20; 
						   break;
					   case 6: //RAW MATERIALS RUN
						   this.TargetAmmo = 8;
						   this.TargetType = "Build";
						   reach = (95+random.nextInt(20)) * (random.nextBoolean()?-1:1);
						   spread = -105+random.nextInt(210);
						   this.nextTick = 9000+random.nextInt(5000);
						   this.Points = 11+random.nextInt(20)+this.Power*10; 
						   this.HighestRoll = 1;
						   break;
					   case 8: //DELIVER MESSAGE
						   this.TargetAmmo = 0;
						   this.TargetType = "Message";
						   reach = (50+random.nextInt(20)) * (random.nextBoolean()?-1:1);
						   spread = -70+random.nextInt(140);
						   // A message squad starts an army of 5 follow-up cycles, or 3 when the
						   // game rule is off.
						   this.nextTick = 23500;
						   this.Points = 26;
						   this.HighestRoll = 1;
						   this.Army=5;
						   if (!worldIn.func_82736_K().func_223586_b(GameRules.field_223599_b)) {
							   this.Army=3; 
						   }
						   break; 
					   case 10: //DIG MISTRIUM
						   this.TargetAmmo = 0;
						   this.TargetType = "Miners";
						   // Miners spawn with no biome search, 30 blocks from the player on one
						   // axis, facing back toward the player.
						   reach = 0;
						   spread = 0;
						   modx = 0;
						   modz = 0;
						   if (random.nextBoolean()) {
							   if (random.nextBoolean()) {
								   modx = 30;
								   TargetDirection = Direction.WEST.func_185119_l();
							   }
							   else {
								   modx = -30;
								   TargetDirection = Direction.EAST.func_185119_l();
							   }
							   }
						   else {
							   if (random.nextBoolean()) {
								   modz = 30;
								   TargetDirection = Direction.NORTH.func_185119_l();
							   }
							   else {
								   modz = -30;
								   TargetDirection = Direction.SOUTH.func_185119_l();
							   }
						   }
						   this.nextTick = 17000+random.nextInt(17000);
						   this.Points = 31+random.nextInt(20)+this.Power*20;
						   this.HighestRoll = 1;
						   break;
					   case 11: //ASSASSINATION
						   this.TargetAmmo = 0;
						   this.TargetType = "Assassinate";
						   reach = (50+random.nextInt(20)) * (random.nextBoolean()?-1:1);
						   spread = -70+random.nextInt(140);
						   this.nextTick = 12000+random.nextInt(12000); 
						   this.Points = 26+this.Power*15; 
						   this.HighestRoll = 1;
						   break; 
					   // Types 12 and 13 both give the same Billoon setup.
					   case 12: //Billoon
						   this.TargetAmmo = 0;
						   this.TargetType = "Billoon";
						   reach = (85+random.nextInt(30)) * (random.nextBoolean()?-1:1);
						   spread = -105+random.nextInt(210);
						   this.nextTick = 9000+random.nextInt(5000);
						   this.Points = 11; 
						   this.HighestRoll = 1;
						   break;
					   case 13: //Billoon
						   this.TargetAmmo = 0;
						   this.TargetType = "Billoon";
						   reach = (85+random.nextInt(30)) * (random.nextBoolean()?-1:1);
						   spread = -105+random.nextInt(210);
						   this.nextTick = 9000+random.nextInt(5000);
						   this.Points = 11; 
						   this.HighestRoll = 1;
						   break;
					   case 20: //GOBBO ARMY
						   // While the army still has cycles left, the next one comes after 200
						   // ticks; the last one waits 32000 to 43999.
						   this.nextTick=200;
						   this.TargetAmmo = 0;
						   this.TargetType = "Hunt";
						   reach = (50+random.nextInt(20)) * (random.nextBoolean()?-1:1);
						   spread = -70+random.nextInt(140);
						   Points=26+random.nextInt(25)+this.Power*20; 
						   if (this.Army==0)
						   {this.nextTick = 32000+random.nextInt(12000);}
						   break; 
					   // Types with no case of their own (0, 1 and any not handled above) come
					   // here. More than 8 beacon, core or rax tile entities turn this into a
					   // Guardian squad; otherwise it is a Scout squad whose unit rolls are capped
					   // at 26.
					   default: 
						   List<TileEntity> hobs = new ArrayList<TileEntity>();
						   for (p = worldIn.field_147482_g.iterator(); p.hasNext(); ) {
							   TileEntity es = p.next();
							   if (es instanceof TileEntityBeacon || es instanceof TileEntityCore || es instanceof TileEntityRax) {
								   hobs.add(es);
							   }
						   }
						   if (hobs.size() > 8) { //GUARDIAN 
							   this.TargetAmmo = 0;
							   this.TargetType = "Guardian";
							   this.Points = 31+random.nextInt(30)+this.Power*20;
						   }
						   else {
							   this.TargetAmmo = 3+this.Power; 
							   this.TargetType = "Scout";
							   this.Points = 21+random.nextInt(20)+this.Power*15;
							   if (this.HighestRoll>26) {
								   this.HighestRoll=26; 
							   }
						   }
						   reach = (85+random.nextInt(30)) * (random.nextBoolean()?-1:1);
						   spread = -105+random.nextInt(210);
						   this.nextTick = 9500+random.nextInt(9500);
						   break;
				   }				  
				   
				  int index=0;
				  int other=0; 
				  
				  if (worldIn.func_175659_aa() == Difficulty.NORMAL) {
				  }
				  else if (worldIn.func_175659_aa()==Difficulty.HARD) {
					  this.Points = (int)Math.round(this.Points*1.2D);
					  this.nextTick = this.nextTick/10*9; 
				  }
				  else {
					  this.Points = (int)Math.round(this.Points*.8D);
					  this.nextTick = this.nextTick/10*11; 
				  }
				  // Each worldward adds one step and each anchor removes one, clamped to -20..40.
				  // Each step lengthens the delay by 10%; at scale 5, 10000 ticks becomes 16105.
				  int scale = 1;
				  for (p = worldIn.field_147482_g.iterator(); p.hasNext(); ) {
					  TileEntity es = p.next();
					  if (es instanceof TileEntityWorldward) {
						  scale++;
					  } 
					  if (es instanceof TileEntityAnchor)
					  {scale--;}
				  }
			      if (scale<-20) {scale=-20;}
				  if (scale>40) {scale=40;}
				  this.nextTick = (int)Math.round(this.nextTick*Math.pow(1.1D,scale));
				  
				  int playerCount = worldIn.func_217369_A().size();
				  boolean approved=false;
				  boolean deffed = false;
				  double dist = 0;
				  boolean[] PlayersSelected=new boolean[playerCount];  
				  boolean[] PlayersExcluded=new boolean[playerCount];
				  boolean[] PlayersDefended=new boolean[playerCount];
				  int[] PlayersInArea = new int[playerCount];
				  
				  PlayerEntity playerentity=null;
				  PlayerEntity player2=null;
				  
				  // With no players the budget and delay are still updated, but nothing spawns.
				  if (playerCount < 1) { //Skip if no players
					  return 0;  
				  }
				  
				  if (TargetType!="Mission") {
					//Check for Defenses
					for (index=0; index<playerCount; index++) {
						deffed = false;
						playerentity = worldIn.func_217369_A().get(index); 
						
						for (p = worldIn.field_147482_g.iterator(); p.hasNext(); ) {
							TileEntity es = p.next();
							if (es instanceof TileEntityTotem) {
								if (playerentity.func_70092_e(es.func_174877_v().func_177958_n(), es.func_174877_v().func_177956_o(), es.func_174877_v().func_177952_p()) < 4096D) { //64^2
									deffed = true;
									break;
								}
							}
						}
						
						// A held ward moves up one stage each time it is used (ward, ward2, ward3,
						// used). A player already covered by someone nearby does not spend a
						// stage.
						if (playerentity.func_184592_cb().func_77973_b() == ModItems.MITOPIUM_WARD.get() && PlayersDefended[index]==false) {
							 deffed = true;
							 playerentity.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(ModItems.MITOPIUM_WARD2.get()));
						} else if (playerentity.func_184592_cb().func_77973_b() == ModItems.MITOPIUM_WARD2.get() && PlayersDefended[index]==false) {
							 deffed = true; 
							 playerentity.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(ModItems.MITOPIUM_WARD3.get()));
						} else if (playerentity.func_184592_cb().func_77973_b() == ModItems.MITOPIUM_WARD3.get() && PlayersDefended[index]==false) {
							 deffed = true;
							 playerentity.func_184201_a(EquipmentSlotType.OFFHAND, new ItemStack(ModItems.MITOPIUM_WARD_USED.get()));
						}
						
						if (deffed) {
							PlayersDefended[index] = true;
							//Also protect those nearbys
							for (other=0; other<playerCount; other++) {
								player2 = worldIn.func_217369_A().get(other);
								if (player2.getEntity()!=null) {
									dist = playerentity.getEntity().func_70032_d(player2.getEntity());
									if (dist < 200) {
										PlayersDefended[other] = true;
									}
								}
							}
						}
						
					} 
					
					// One squad per group: each player in turn marks all players within 200 blocks
					// as excluded, so later players near an earlier one are skipped.
					for (index=0; index<playerCount; index++) {
						PlayersSelected[index]=false;  
						PlayersExcluded[index]=false;
						PlayersInArea[index]=-1;
					}
					//Determine who will actually get Patrols
					for (index=0; index<playerCount; index++) {
						playerentity = worldIn.func_217369_A().get(index);
						
						// The exclusion marking below still runs for players who were skipped.
						if (playerentity.func_175149_v() || PlayersExcluded[index] || playerentity.getEntity() == null || PlayersDefended[index]) {
							PlayersSelected[index]=false; 
						}
						else {
							PlayersSelected[index]=true;
							approved=true;
						}
						
						for (other=0; other<playerCount; other++) {
							player2 = worldIn.func_217369_A().get(other);
							if (player2.getEntity()!=null) {
								dist = playerentity.getEntity().func_70032_d(player2.getEntity());
								if (dist < 200) {
									PlayersExcluded[other] = true;
									// The count starts at -1 and includes the player itself, so it
									// ends as the number of other players within 200 blocks.
									PlayersInArea[index]++;
								}
							}
						}
					} 
				  	
					// If no player was selected, the budget and delay set above still stand.
					if (!approved) {
						return 0; 
					}
					
					for (index=0; index<playerCount; index++) {
						if (PlayersSelected[index]) {
							playerentity = worldIn.func_217369_A().get(index);
							
							// Squads for different players reuse the same fields, so all squads of
							// one cycle share one mission setup.
							this.spawnSquad(worldIn, Power, reach, spread,modx,modz,random,playerentity, false, PlayersInArea[index]);
						}
					}
				  }
			   }
		   }
		   return 0;
	   }
	   
	   /**
	    * pow sets unit tiers, reach and spread give the offset from the player, modx and modz are
	    * used as they are when reach and spread are both zero, custom skips objective setup, and
	    * nearby scales the budget.
	    */
	   public void spawnSquad(ServerWorld worldIn, int pow, int reach, int spread, int modx, int modz, Random random, PlayerEntity playerentity, boolean custom, int nearby) {
		   this.loop=0; 
		   // Up to 10 tries: each one picks which axis gets reach, and it stops early at a biome
		   // that is not swamp, ocean or icy. After 10 failed tries the last offset is kept.
		   while (this.loop < 10 && (reach != 0 || spread != 0)) {
			   this.loop++;
			   if (random.nextBoolean()) {modx=reach; modz=spread;} else { modx=spread; modz=reach; }
			   Biome biome = worldIn.func_226691_t_(playerentity.func_233580_cy_().func_177982_a(modx,0,modz));
			   Biome.Category category = biome.func_201856_r();
			   if (custom || category!=Biome.Category.SWAMP && category!=Biome.Category.OCEAN && category!=Biome.Category.ICY) {
				   this.loop = 10;
			   } 
		   }
		   BlockPos.Mutable mutablePos = playerentity.func_233580_cy_().func_239590_i_().func_196234_d(modx, 0, modz); 
		  
		   // The squad is dropped if the world check over a ±10-block box around the spot fails.
		   if (!worldIn.func_217344_a(mutablePos.func_177958_n() - 10, mutablePos.func_177956_o() - 10, mutablePos.func_177952_p() - 10, mutablePos.func_177958_n() + 10, mutablePos.func_177956_o() + 10, mutablePos.func_177952_p() + 10)) {
			   return;
		   } else { 
			   EntityType<?> Spawn=null;
			   String Equip = "";
			   BlockPos Target = null;
			   String Var = "";
			   //Variant Issuance 
			   if (this.TargetVariant > 7) {
				   Var = "Riders";
				   if (this.HighestRoll > 31) {
					   this.HighestRoll=31; 
				   }
			   }
			   
			   // This field holds the mutable spot object itself, so the later height and jitter
			   // changes also show up through it unless a branch below replaces it.
			   this.TargetLocation=mutablePos;
			   //Target Location
			   if (this.TargetType=="Hunt" || this.TargetType=="Message") {
				   Target = playerentity.func_233580_cy_();
				   Target = worldIn.func_205770_a(Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, Target);
			   }
			   
			   int attempt = 0;
			   
			   //Get Nearby Armories
			   int radars=0; 
			   int portals=0; 
			   Iterator<TileEntity> p; 
			   for (p = worldIn.field_147482_g.iterator(); p.hasNext(); ) {
				   TileEntity es = p.next();
				   if (es instanceof TileEntityRadar) {
					   // Squared distance, so radars within 100 blocks count, up to 3; portals
					   // within 200 blocks count, up to 40.
					   if (mutablePos.func_218140_a(es.func_174877_v().func_177958_n(), es.func_174877_v().func_177956_o(), es.func_174877_v().func_177952_p(), true) < 10000) { //100 -relatively close
						   radars++;
					   }
				   } 
				   if (es instanceof TileEntityPortal) {
					   if (mutablePos.func_218140_a(es.func_174877_v().func_177958_n(), es.func_174877_v().func_177956_o(), es.func_174877_v().func_177952_p(), true) < 40000) { //200
						   portals++;
					   }
				   } 
			   }
			   if (radars>3) {radars=3;}
			   if (portals>40) {portals=40;}
			   int useP = this.Points;
			   
			   // Budget example: Points 50 and one nearby player give round(50*1.33) = 67. One
			   // radar makes it 87, and two portals on a non-Message squad make it 107.
			   double multiMod=1D+(nearby*.33D);
			   if (multiMod>2D) {multiMod=2D;}
			   useP = (int)Math.round(useP*multiMod);
			   
			   useP+=radars*20;
			   if (this.TargetType=="Message" || this.TargetType=="Build") {
				   useP+=portals*5;
			   }
			   else {
			       useP+=portals*10; 
			   }
			   
			   // Each member subtracts its cost, and the loop stops at zero or below, so the last
			   // member may overshoot the useP.
			   while (useP > 0) {
				  // Roll bands and base costs: 1-20 basic 10, 21-29 archer 15, 30-31 goblin 30,
				  // 32-33 commando 25, 34-35 enforcer 25, 36 incinerator 60, 37-38 tank 45, 39
				  // billoo 60. Billoon squads always roll 39 and assassins always roll 33.
				  this.roll = random.nextInt(this.HighestRoll)+1;
				  if (this.TargetType=="Billoon") {
					  this.roll=39;
				  }
				  else if (this.TargetType=="Assassinate") {
					  this.roll=33;
				  }
				  
				  if (this.roll < 21) { //MISOOK
					  useP-=10;
					  
					  Spawn = ModEntities.MI.get();
					  Equip = "";
					  // At Power 0, basic units get no equipment.
					  if (pow>0) { 
						  if (Var=="Riders") {
							  Equip = "Rider";
							  useP-=5;
						  }
						  else if (this.TargetType=="Miners") {
							  Equip = "Pickaxe";
							  useP-=2;
						  }
						  //Post Powerzero can arm.
						  else if (this.roll>10) {
							  Equip = "Spear";
							  useP-=2;
						  }
						  //Riders
						  else if (this.roll>4 && pow>1) {
							  Equip = "Rider";
							  useP-=5; 
						  }
						  //Spearmen: pow gt 1
						  else if (this.roll>6 && pow>1) {
							  Equip = "Spear";
							  useP-=2;
						  }
					  }
				  }
				  else if (this.roll < 30) { //ARCHER
					  useP-=15; 
					  Spawn = ModEntities.MI.get();
					  if (Var == "Riders") {
						  Equip = "RiderBow";
						  useP-=5;
					  }
					  else {
						  // At Power 2 or more, rolls of 21 and 22 become mounted archers.
						  if (this.roll < 23 && pow > 1) { //MIOUNTED 
							  Equip = "RiderBow";
							  useP-=5;
						  }
						  else {
							  Equip = "Bow";
						  }
					  }
				  }
				  else if (this.roll < 32) { //GOBLINS
					  useP-=30;
					  Spawn = ModEntities.GOOB.get();
					  Equip = "";
					  //MIOUNTED GOBLINS
					  if (Var == "Riders") {
						  Spawn = ModEntities.TONK.get();
					  }
				  }
				  else if (this.roll < 34) { //COMMANDO
					  useP-=25;
					  Spawn = ModEntities.COMMANDO.get();
					  Equip = "Bow";
					  
				  }
				  else if (this.roll < 36) { //ENFORCER
					  useP-=25;
					  
					  Spawn = ModEntities.MI.get();
					  Equip = "Gem";
				  }  
				  else if (this.roll < 37) { //INCINERATOR
					  useP-=60;
					  Spawn = ModEntities.INCINERATOR.get();
					  Equip = "";
				  } 
				  else if (this.roll < 39) { //TANK
					  useP-=45;
					  Spawn = ModEntities.TONK.get();
					  Equip = ""; 
				  }
				  
				  else if (this.roll < 40) { //BILLOO
					  useP-=60;
					  Spawn = ModEntities.BILLOO.get();
					  Equip = ""; 
				  }
				  
				  
				  if (!custom)
				  {
					  switch (this.TargetType) {
					  case "Miners":
						  // Miners start 30 blocks below a player above y 50, level with a player
						  // above y 15, or else 30 blocks above, and the objective is set to
						  // match.
						  if (playerentity.func_233580_cy_().func_177956_o()>50) {
							 this.TargetObjective = "TunnelUp";
							 this.TargetLocation = playerentity.func_233580_cy_().func_177982_a(modx, 0, modz);
							 mutablePos.func_185336_p(playerentity.func_233580_cy_().func_177956_o()-30);
						  }
						  else if (playerentity.func_233580_cy_().func_177956_o()>15) {
							 this.TargetObjective = "Path";
							 this.TargetLocation = mutablePos.func_177977_b();
							 mutablePos.func_185336_p(playerentity.func_233580_cy_().func_177956_o());
						  }
						  else {
							 this.TargetObjective = "Tunnel";
							 this.TargetLocation = playerentity.func_233580_cy_().func_177982_a(modx, 0, modz);
							 mutablePos.func_185336_p(playerentity.func_233580_cy_().func_177956_o()+30);
						  }
						  
						  //Clear a 5x5 space at the spawn point and fill gaps in its floor
						  for (roll=0; roll<5; roll++) {
								for (loop=0; loop<5; loop++) {
									for (this.layer=0; this.layer<4; this.layer++) {
										this.checkPos = mutablePos.func_185334_h().func_177982_a(-2+roll,this.layer-1,-2+loop);
										
										// Layer 0 is the floor one block below the spot; layers 1
										// to 3 are broken only if the block three above cannot see
										// the sky.
										if (this.layer == 0 && worldIn.func_180495_p(checkPos) == Blocks.field_150350_a.func_176223_P()) {
											worldIn.func_180501_a(checkPos, ModBlocks.MISTRUM_BRICK.get().func_176223_P(), 3);
										}
										else if (this.layer > 0 && worldIn.func_180495_p(checkPos) != Blocks.field_150350_a.func_176223_P() && (!worldIn.func_226660_f_(checkPos.func_177981_b(3)))) {
											worldIn.func_175655_b(checkPos, false);
										}
									}
								}
							}
						  break;
					  case "Assassinate":
						  this.TargetObjective = "Assassinate";
						  mutablePos.func_185336_p(worldIn.func_205770_a(Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, mutablePos).func_177956_o());
						  break;
					  default: 
						  // All other missions, and custom squads, stand on the surface heightmap
						  // at the spot.
						  mutablePos.func_185336_p(worldIn.func_205770_a(Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, mutablePos).func_177956_o());
					  }
				  }
				  else {
					  mutablePos.func_185336_p(worldIn.func_205770_a(Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, mutablePos).func_177956_o());
				  }  
				  
				  // If the leader fails to spawn, the whole squad is dropped; failures of later
				  // members are ignored.
				  if (attempt == 0) {
					  if (!this.spawnPatrolMember(Spawn, pow, Equip, Target, worldIn, mutablePos, random, true)) {
						  return;
					  }
				  }
				  else {
					  this.spawnPatrolMember(Spawn, pow, Equip, Target, worldIn, mutablePos, random, false);
				  }
				  if (this.TargetType != "Miners") {
					  // Each member moves the spot by -4..4 on x and z from the last one, a random
					  // walk; miners all stay on one spot.
					  mutablePos.func_223471_o(mutablePos.func_177958_n() + random.nextInt(5) - random.nextInt(5));
					  mutablePos.func_223472_q(mutablePos.func_177952_p() + random.nextInt(5) - random.nextInt(5)); 
				  }
				  attempt++;
		      }
		   }
	   }

	   /**
	    * Creates one unit, casts it to EntityPatrollus, and copies the current mission fields onto
	    * it. It returns false if the unit cannot be created or the Forge spawn check denies it.
	    */
	   private boolean spawnPatrolMember(EntityType<?> unit, int power, String weapons, BlockPos target, ServerWorld worldIn, BlockPos pos, Random random, boolean leader) {
	      EntityPatrollus patrollerentity = (EntityPatrollus)unit.func_200721_a(worldIn);
	      if (patrollerentity != null) {
	            if (leader) {
	            	patrollerentity.setPatrolLeader(true);
	                LOGGER.info("Spawning Mi Leader: "+TargetType);
	            	if (target==null) {
			 		   patrollerentity.findPatrolTarget();
			 	   } else {
			 		   patrollerentity.setPatrolTarget(target);
			 	   }
	            	
	            	switch(TargetType) {
					   // Leaders start with Logistics: Hunt and Explore get 2..5 plus 4 per power
					   // level, Scout and Guardian get 3 per power level, and other missions keep
					   // the entity's default.
					   case "Hunt": patrollerentity.Logistics = 2+random.nextInt(4)+power*4; break;
					   case "Explore": patrollerentity.Logistics = 2+random.nextInt(4)+power*4; break;
					   case "Scout": patrollerentity.Logistics = power*3; break;
					   case "Guardian": patrollerentity.Logistics = power*3; break;
					} 
            		// A Hunt outside an army gets 4 more and starts acting on its target at once.
            		if (TargetType == "Hunt" && this.Army == 0)
            		{
            			patrollerentity.Logistics+=4;
            			patrollerentity.action=patrollerentity.getPatrolTarget();
            		}
	            }
	            
	        patrollerentity.MissionType=this.TargetType;
	        patrollerentity.Ammo=this.TargetAmmo;
	        patrollerentity.Weapon=weapons; 
	        patrollerentity.PowerLevel=power; 
	        
	        patrollerentity.Objective=this.TargetObjective;
	        patrollerentity.ObjectiveTarget=this.TargetLocation;
	        patrollerentity.ObjectiveDirection = this.TargetDirection;
	            
	        double y = pos.func_177956_o();
	        // Billoos are placed 100 blocks up on Billoon missions and 10 up otherwise, but the
	        // spawn check below uses the unraised position.
	        if (patrollerentity instanceof EntityBilloo) {
	        	if (TargetType=="Billoon") {
	        		y=y+100;
	        	}
	        	else {
	        		y=y+10;
	        	}
	        }
	        
	         patrollerentity.func_70107_b(pos.func_177958_n(), y, pos.func_177952_p());
	         
	         // A result of -1 from the Forge hook denies the spawn; any other value lets it go
	         // ahead.
	         if (ForgeHooks.canEntitySpawn(patrollerentity, worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), null, SpawnReason.PATROL) == -1) {
	                return false;
	            }
	         // Finishes spawn setup with the local difficulty at the position, then adds the
	         // entity to the world.
	         patrollerentity.func_213386_a(worldIn, worldIn.func_175649_E(pos), SpawnReason.PATROL, null, null);
	         worldIn.func_242417_l(patrollerentity);
	         return true;
	      } else {
	         return false;
	      }
	   }
}
