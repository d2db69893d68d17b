package net.minecraft.util.math;

/** Stand-in for Minecraft's BlockPos, with its Mutable. */
public class BlockPos {
	protected int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int func_177958_n() {
		return x;
	}

	public int func_177956_o() {
		return y;
	}

	public int func_177952_p() {
		return z;
	}

	public BlockPos func_177982_a(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos func_177981_b(int n) {
		return func_177982_a(0, n, 0);
	}

	public BlockPos func_177977_b() {
		return func_177982_a(0, -1, 0);
	}

	public Mutable func_239590_i_() {
		return new Mutable(x, y, z);
	}

	public BlockPos func_185334_h() {
		return this;
	}

	public double func_218140_a(double px, double py, double pz, boolean useCenter) {
		double offset = useCenter ? 0.5D : 0D;
		double dx = x + offset - px, dy = y + offset - py, dz = z + offset - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BlockPos && ((BlockPos)other).x == x && ((BlockPos)other).y == y && ((BlockPos)other).z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		// Prints as (x, y, z) here; Minecraft's text names each axis.
		return "(" + x + ", " + y + ", " + z + ")";
	}

	public static class Mutable extends BlockPos {
		public Mutable(int x, int y, int z) {
			super(x, y, z);
		}

		public Mutable func_196234_d(int dx, int dy, int dz) {
			x += dx;
			y += dy;
			z += dz;
			return this;
		}

		public Mutable func_223471_o(int x) {
			this.x = x;
			return this;
		}

		public Mutable func_185336_p(int y) {
			this.y = y;
			return this;
		}

		public Mutable func_223472_q(int z) {
			this.z = z;
			return this;
		}

		@Override
		public BlockPos func_185334_h() {
			return new BlockPos(x, y, z);
		}
	}
}
