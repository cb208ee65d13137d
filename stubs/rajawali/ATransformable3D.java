package rajawali;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). Position, rotation (degrees)
 * and scale of anything placed in the scene, and the local transform built from them; a look-at
 * only aims what is drawn, and nothing is.
 */
public abstract class ATransformable3D {

	protected float mX, mY, mZ;
	protected float mRotX, mRotY, mRotZ;
	protected float mScaleX = 1, mScaleY = 1, mScaleZ = 1;

	public void setPosition(float x, float y, float z) {
		mX = x;
		mY = y;
		mZ = z;
	}

	public void setX(float x) { mX = x; }
	public void setY(float y) { mY = y; }
	public void setZ(float z) { mZ = z; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getZ() { return mZ; }

	public void setRotation(float rotX, float rotY, float rotZ) {
		mRotX = rotX;
		mRotY = rotY;
		mRotZ = rotZ;
	}

	public void setRotX(float rotX) { mRotX = rotX; }
	public void setRotY(float rotY) { mRotY = rotY; }
	public void setRotZ(float rotZ) { mRotZ = rotZ; }
	public float getRotX() { return mRotX; }
	public float getRotY() { return mRotY; }
	public float getRotZ() { return mRotZ; }

	public void setScale(float x, float y, float z) {
		mScaleX = x;
		mScaleY = y;
		mScaleZ = z;
	}

	public void setLookAt(float x, float y, float z) {
	}

	/** Translation * rotation (Y, then X, then Z) * scale, column-major as OpenGL reads it. */
	protected float[] getLocalMatrix() {
		float[] m = multiply(rotation(mRotY, 1), multiply(rotation(mRotX, 0), rotation(mRotZ, 2)));
		for (int c = 0; c < 3; c++) {
			float s = c == 0 ? mScaleX : c == 1 ? mScaleY : mScaleZ;
			for (int r = 0; r < 3; r++)
				m[c * 4 + r] *= s;
		}
		m[12] = mX;
		m[13] = mY;
		m[14] = mZ;
		return m;
	}

	static float[] identity() {
		float[] m = new float[16];
		m[0] = m[5] = m[10] = m[15] = 1;
		return m;
	}

	static float[] rotation(float degrees, int axis) {
		float[] m = identity();
		double a = Math.toRadians(degrees);
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		int i = (axis + 1) % 3, j = (axis + 2) % 3;
		m[i * 4 + i] = c;
		m[j * 4 + j] = c;
		m[i * 4 + j] = s;
		m[j * 4 + i] = -s;
		return m;
	}

	public static float[] multiply(float[] a, float[] b) {
		float[] m = new float[16];
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				for (int k = 0; k < 4; k++)
					m[c * 4 + r] += a[k * 4 + r] * b[c * 4 + k];
		return m;
	}
}
