package rajawali.materials;

/* Stand-in for the Rajawali 3D engine (not served by any registry): a lit, textured material. */
public class DiffuseMaterial extends AMaterial {
}
