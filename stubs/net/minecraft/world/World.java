package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.Heightmap;

/**
 * Stand-in for Minecraft's World: a flat world, stone below GROUND and air above, plus the blocks set on it,
 * with its tile entities, time, difficulty and a biome for each column (plains unless set).
 */
public class World {
	public static final String field_234918_g_ = "minecraft:overworld";
	public static final int GROUND = 64;
	public final Random field_73012_v = new Random();
	public final List<TileEntity> field_147482_g = new ArrayList<>();
	public String dimension = field_234918_g_;
	public Difficulty difficulty = Difficulty.NORMAL;
	public long gameTime, dayTime;
	public BiFunction<Integer, Integer, Biome> biomes = (x, z) -> new Biome(Biome.Category.PLAINS);
	private final DimensionType dimensionType = new DimensionType();
	private final GameRules gameRules = new GameRules();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public GameRules func_82736_K() {
		return gameRules;
	}

	public long func_82737_E() {
		return gameTime;
	}

	public boolean func_72935_r() {
		return dayTime % 24000L < 12000L;
	}

	public DimensionType func_230315_m_() {
		return dimensionType;
	}

	public Difficulty func_175659_aa() {
		return difficulty;
	}

	public String func_234923_W_() {
		return dimension;
	}

	public Biome func_226691_t_(BlockPos pos) {
		return biomes.apply(pos.func_177958_n(), pos.func_177952_p());
	}

	/**
	 * Only the height range is checked here; Minecraft also needs the chunks in the area loaded.
	 */
	public boolean func_217344_a(int x1, int y1, int z1, int x2, int y2, int z2) {
		return y2 >= 0 && y1 < 256;
	}

	public BlockPos func_205770_a(Heightmap.Type type, BlockPos pos) {
		BlockPos.Mutable top = new BlockPos.Mutable(pos.func_177958_n(), 255, pos.func_177952_p());
		while (top.func_177956_o() >= 0 && func_180495_p(top) == Blocks.field_150350_a.func_176223_P()) {
			top.func_196234_d(0, -1, 0);
		}
		return top.func_177981_b(1);
	}

	public BlockState func_180495_p(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : (pos.func_177956_o() < GROUND ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
	}

	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos.func_185334_h(), state);
		return true;
	}

	/**
	 * The drop flag is ignored here; Minecraft drops the block's items when it is true.
	 */
	public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
		return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
	}

	public boolean func_226660_f_(BlockPos pos) {
		return pos.func_177956_o() >= func_205770_a(Heightmap.Type.MOTION_BLOCKING_NO_LEAVES, pos).func_177956_o();
	}

	public DifficultyInstance func_175649_E(BlockPos pos) {
		return new DifficultyInstance();
	}

	/**
	 * Appends even when a tile entity already stands there; Minecraft keeps one per position.
	 */
	public void func_175690_a(BlockPos pos, TileEntity tileEntity) {
		tileEntity.pos = pos.func_185334_h();
		field_147482_g.add(tileEntity);
	}
}
