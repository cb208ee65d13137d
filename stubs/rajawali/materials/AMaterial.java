package rajawali.materials;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). What a material is; no shader
 * is built.
 */
public abstract class AMaterial {
}
