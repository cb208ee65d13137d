package rajawali;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). The scene's camera: where it
 * stands. Nothing is drawn, so its fog is not kept.
 */
public class Camera extends ATransformable3D {

	public void setFogNear(float near) { }
	public void setFogFar(float far) { }
	public void setFogColor(int color) { }
}
