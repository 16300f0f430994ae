package torvabex.onelayer.noise;

/**
 * 2D cellular (Voronoi) noise. Each unit grid cell holds one feature point, jittered from the seed,
 * and a position takes the value in [0, 1) of the cell whose feature point is nearest. Inputs are
 * scaled coordinates, so a smaller scale gives larger patches.
 */
public class CellularNoise2D {
    private final long seed;

    public CellularNoise2D(long seed) {
        this.seed = seed;
    }

    public double getNoise(double x, double z) {
        int cellX = (int) Math.floor(x);
        int cellZ = (int) Math.floor(z);
        double nearest = Double.MAX_VALUE;
        long nearestHash = 0;
        // The nearest feature point always lies in the cell itself or one of its eight neighbours.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                long hash = hash(cellX + dx, cellZ + dz);
                double pointX = cellX + dx + unit(hash);
                double pointZ = cellZ + dz + unit(mix(hash));
                double distance = (pointX - x) * (pointX - x) + (pointZ - z) * (pointZ - z);
                if (distance < nearest) {
                    nearest = distance;
                    nearestHash = hash;
                }
            }
        }
        return unit(mix(mix(nearestHash)));
    }

    private long hash(int cellX, int cellZ) {
        return mix(seed ^ mix(cellX * 0x9E3779B97F4A7C15L + cellZ));
    }

    /** SplitMix64's finalizer: every input bit reaches every output bit. */
    private static long mix(long value) {
        value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
        value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }

    /** The top 53 bits as a double in [0, 1). */
    private static double unit(long hash) {
        return (hash >>> 11) * 0x1.0p-53;
    }
}
