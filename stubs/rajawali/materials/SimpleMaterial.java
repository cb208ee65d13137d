package rajawali.materials;

/* Stand-in for the Rajawali 3D engine (not served by any registry): an unlit, textured material. */
public class SimpleMaterial extends AMaterial {

	public SimpleMaterial() {
	}

	public SimpleMaterial(int parameters) {
	}
}
