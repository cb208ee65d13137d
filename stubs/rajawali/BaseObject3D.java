package rajawali;

import java.util.ArrayList;

import rajawali.lights.DirectionalLight;
import rajawali.materials.AMaterial;
import rajawali.materials.TextureInfo;

/*
 * Stand-in for the Rajawali 3D engine (not served by any registry). A scene node: geometry,
 * children whose model matrices follow their parent, visibility and textures. Nothing is drawn, so
 * lights, material, blending and sides are not kept.
 */
public class BaseObject3D extends ATransformable3D {

	protected Geometry3D mGeometry;
	protected BaseObject3D mParent;
	protected final ArrayList<BaseObject3D> mChildren = new ArrayList<BaseObject3D>();
	protected ArrayList<TextureInfo> mTextures = new ArrayList<TextureInfo>();
	protected boolean mVisible = true;
	protected String mName;

	public BaseObject3D() {
		mGeometry = new Geometry3D(new float[0]);
	}

	public BaseObject3D(SerializedObject3D ser) {
		mGeometry = new Geometry3D(ser.getVertices());
		mName = ser.getName();
	}

	public void addChild(BaseObject3D child) {
		child.mParent = this;
		mChildren.add(child);
	}

	public int getNumChildren() {
		return mChildren.size();
	}

	public BaseObject3D getChildAt(int index) {
		return mChildren.get(index);
	}

	public String getName() {
		return mName;
	}

	public void addLight(DirectionalLight light) {
	}

	public void setMaterial(AMaterial material) {
		setMaterial(material, true);
	}

	/** With copyTextures the textures already added stay with the new material. */
	public void setMaterial(AMaterial material, boolean copyTextures) {
		if (!copyTextures)
			mTextures = new ArrayList<TextureInfo>();
	}

	public void addTexture(TextureInfo textureInfo) {
		mTextures.add(textureInfo);
	}

	public void removeTexture(TextureInfo textureInfo) {
		mTextures.remove(textureInfo);
	}

	public ArrayList<TextureInfo> getTextureInfoList() {
		return mTextures;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setRenderChildrenAsBatch(boolean batch) {
	}

	public void setBlendingEnabled(boolean enabled) {
	}

	public void setBlendFunc(int src, int dst) {
	}

	public void setDoubleSided(boolean doubleSided) {
	}

	public Geometry3D getGeometry() {
		return mGeometry;
	}

	/** The parent's model matrix times this object's own transform. */
	public float[] getModelMatrix() {
		float[] local = getLocalMatrix();
		return mParent == null ? local : multiply(mParent.getModelMatrix(), local);
	}

	/** A copy that shares the geometry and keeps transform, textures and visibility. */
	public BaseObject3D clone() {
		BaseObject3D copy = new BaseObject3D();
		copy.mGeometry = mGeometry;
		copy.setPosition(mX, mY, mZ);
		copy.setRotation(mRotX, mRotY, mRotZ);
		copy.setScale(mScaleX, mScaleY, mScaleZ);
		copy.mTextures.addAll(mTextures);
		copy.mVisible = mVisible;
		copy.mName = mName;
		return copy;
	}
}
