package rajawali;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). The scene's camera: where it
 * stands, where it looks and its fog.
 */
public class Camera extends ATransformable3D {

	protected float mFogNear, mFogFar;
	protected int mFogColor;

	public void setFogNear(float near) { mFogNear = near; }
	public void setFogFar(float far) { mFogFar = far; }
	public void setFogColor(int color) { mFogColor = color; }
}
