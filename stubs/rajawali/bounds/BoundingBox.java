/*
 * Fits a min/max box to xyz vertex triples, zero-sized for no vertices; transform refits it around
 * the eight moved corners, and intersectsWith compares those transformed boxes per axis.
 */
package rajawali.bounds;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). An axis-aligned box around a
 * mesh; transform gives the world-space box around its eight moved corners.
 */
public class BoundingBox implements IBoundingVolume {

	private final float[] mMin = new float[3], mMax = new float[3];
	private final float[] mTransformedMin = new float[3], mTransformedMax = new float[3];

	public BoundingBox(float[] vertices) {
		for (int a = 0; a < 3; a++) {
			mMin[a] = vertices.length == 0 ? 0 : Float.MAX_VALUE;
			mMax[a] = vertices.length == 0 ? 0 : -Float.MAX_VALUE;
		}
		for (int i = 0; i + 2 < vertices.length; i += 3)
			for (int a = 0; a < 3; a++) {
				mMin[a] = Math.min(mMin[a], vertices[i + a]);
				mMax[a] = Math.max(mMax[a], vertices[i + a]);
			}
		System.arraycopy(mMin, 0, mTransformedMin, 0, 3);
		System.arraycopy(mMax, 0, mTransformedMax, 0, 3);
	}

	public void transform(float[] m) {
		for (int a = 0; a < 3; a++) {
			mTransformedMin[a] = Float.MAX_VALUE;
			mTransformedMax[a] = -Float.MAX_VALUE;
		}
		for (int corner = 0; corner < 8; corner++) {
			float x = (corner & 1) == 0 ? mMin[0] : mMax[0];
			float y = (corner & 2) == 0 ? mMin[1] : mMax[1];
			float z = (corner & 4) == 0 ? mMin[2] : mMax[2];
			for (int a = 0; a < 3; a++) {
				float v = m[a] * x + m[4 + a] * y + m[8 + a] * z + m[12 + a];
				mTransformedMin[a] = Math.min(mTransformedMin[a], v);
				mTransformedMax[a] = Math.max(mTransformedMax[a], v);
			}
		}
	}

	public boolean intersectsWith(IBoundingVolume other) {
		if (!(other instanceof BoundingBox))
			return false;
		BoundingBox o = (BoundingBox) other;
		for (int a = 0; a < 3; a++)
			if (mTransformedMax[a] < o.mTransformedMin[a] || mTransformedMin[a] > o.mTransformedMax[a])
				return false;
		return true;
	}
}
