/*
 * Renders a Rajawali 3D scene with one bike per selectable screen, plus an alpha-blended cloud
 * plane behind the bikes. Each bike is a body and three tyre meshes read from serialized raw
 * resources. initScene adds two lights, sets the camera and fog, then loads the bikes and the
 * plane, all hidden. Other code drives it only through fields: switchBikeScreen or
 * switchMenuScreen asks for a state change, and currentScreen picks the bike to show. Each frame,
 * onDrawFrame applies a pending change through switchState and then runs Update, until
 * onSurfaceDestroyed sets objectsReleased and drops the bikes.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ObjectInputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.SerializedObject3D;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureManager;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;

public class MenuWorld3D extends RajawaliRenderer {

	private DirectionalLight directionalLight;
	private DirectionalLight directionalLight1;
	/**
	 * One bike3D per selectable screen, sized by the constructor's count; entries become null
	 * after nullObjects.
	 */
	bike3D[] bike = null;
	boolean switchBikeScreen = false;
	boolean switchMenuScreen = false;
	int currentScreen = 0, noOfScreen = 0;
	/**
	 * Parallel resource tables indexed by bike number: entry i of this, the three tyre tables and
	 * the texture table together form bike i, so the constructor's count must not exceed their
	 * three entries.
	 */
	int[] bikeName = { R.raw.hero_hero1_ser, R.raw.hero_hero2_ser,
			R.raw.hero_hero3_ser };

	int[] bikeTireName1 = { R.raw.tyre1_hero1_ser, R.raw.tyre1_hero2_ser,
			R.raw.tyre1_hero3_ser };
	int[] bikeTireName2 = { R.raw.tyre2_hero1_ser, R.raw.tyre2_hero2_ser,
			R.raw.tyre2_hero3_ser };
	int[] bikeTireName3 = { R.raw.tyre3_hero1_ser, R.raw.tyre3_hero2_ser,
			R.raw.tyre3_hero3_ser };
	int[] bikeTextureName = { R.drawable.herobike1, R.drawable.herobike2,
			R.drawable.herobike3 };

	int STATE = 0;
	final int MENUSCREEN = 0;
	final int BIKESCREEN = 1;

	Plane menuBg = null;
	float menubgPlaneY = 0f, bikebgPlaneY = 0f;
	float menubgPlaneX = 0f, bikebgPlaneX = 0f;
	float menubgPlaneZ = 0f, bikebgPlaneZ = 0f;
	/**
	 * Raised when the surface goes away so onDrawFrame stops touching the released bikes;
	 * initScene clears it when the scene is rebuilt.
	 */
	boolean objectsReleased = false;
	boolean onSurfaceCreated = false;

	float zz;

	public MenuWorld3D(Context context, int no) {
		super(context);

		setFrameRate(30);
		bike = new bike3D[no];
		for (int i = 0; i < no; i++) {
			bike[i] = new bike3D(context);
			// noOfScreen is set only inside the loop, so a count of zero leaves it at 0 and the
			// loader loops run zero times.
			noOfScreen = no;
		}
		onSurfaceCreated = false;
	}

	@Override
	protected void initScene() {
		objectsReleased = false;
		directionalLight = new DirectionalLight();
		directionalLight.setPosition(0, 10, 10);
		directionalLight.setPower(1.5f);
		directionalLight.setLookAt(0, 0, 0);

		directionalLight1 = new DirectionalLight();
		directionalLight1.setPosition(0, 10, -15);
		directionalLight1.setPower(.75f);
		directionalLight1.setLookAt(0, 0, -5);

		mCamera.setPosition(0.0f, 2.6f, 30.0f);
		mCamera.setLookAt(0.0f, -1.0f, 0.0f);
		mCamera.setFogNear(0f);
		mCamera.setFogFar(-150f);

		// Fog and background share one colour value, so geometry fading into the fog blends with
		// the cleared background.
		mCamera.setFogColor(10066329);
		setBackgroundColor(10066329);
		setFogEnabled(true);

		// The lights must exist before this call, since each loaded mesh gets directionalLight
		// attached.
		initHeroBikeSelection();
		initsetPlane();

	}

	public void initsetPlane() {

		menubgPlaneY = 14f;
		bikebgPlaneY = 5f;
		menubgPlaneX = -3.5f;
		bikebgPlaneX = -2f;
		menubgPlaneZ = -50f;
		bikebgPlaneZ = -50f;
		menuBg = new Plane();
		Bitmap TGLTexture = BitmapFactory.decodeResource(mContext
				.getResources(), R.drawable.cloud);
		menuBg.setMaterial(new SimpleMaterial());
		menuBg.setBlendingEnabled(true);
		// Placed at (-2, 5, -50) from the bike-screen X and Y and the menu Z; switchState sets the
		// same position again when the bike screen opens.
		menuBg.setPosition(bikebgPlaneX, bikebgPlaneY, menubgPlaneZ);
		menuBg.setScale(40, 25, 0);
		// Source-alpha blending lets transparent parts of the cloud texture show the scene behind
		// the plane.
		menuBg.setBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		menuBg.setDoubleSided(true);
		menuBg.addTexture(mTextureManager.addTexture(TGLTexture,
				TextureManager.TextureType.DIFFUSE));
		menuBg.setVisible(false);

		addChild(menuBg);
	}

	public void crossSoundState() {

	}

	boolean crossSoundStart1 = false;
	boolean crossSoundStart2 = false;
	boolean crossSoundStart3 = false;

	public void initHeroBikeSelection() {
		try {
			// Each of a bike's four parts is read the same way: deserialize a SerializedObject3D
			// from its raw resource, wrap it in a BaseObject3D and give it a diffuse material.
			for (int i = 0; i < noOfScreen; i++) {
				ObjectInputStream ois = new ObjectInputStream(mContext
						.getResources().openRawResource(bikeName[i]));
				bike[i].Bike = new BaseObject3D((SerializedObject3D) ois
						.readObject());
				bike[i].Bike.setMaterial(new DiffuseMaterial(), false);
				ois.close();
				ois = new ObjectInputStream(mContext.getResources()
						.openRawResource(bikeTireName1[i]));
				bike[i].BikeTire1 = new BaseObject3D((SerializedObject3D) ois
						.readObject());
				bike[i].BikeTire1.setMaterial(new DiffuseMaterial(), false);
				ois.close();
				ois = new ObjectInputStream(mContext.getResources()
						.openRawResource(bikeTireName2[i]));
				bike[i].BikeTire2 = new BaseObject3D((SerializedObject3D) ois
						.readObject());
				bike[i].BikeTire2.setMaterial(new DiffuseMaterial(), false);
				ois.close();
				ois = new ObjectInputStream(mContext.getResources()
						.openRawResource(bikeTireName3[i]));
				bike[i].BikeTire3 = new BaseObject3D((SerializedObject3D) ois
						.readObject());
				bike[i].BikeTire3.setMaterial(new DiffuseMaterial(), false);
				// One bitmap from the texture table is registered four times, once per part, so
				// the body and tyres of bike i share one texture image.
				Bitmap TGLTexture = BitmapFactory.decodeResource(mContext
						.getResources(), bikeTextureName[i]);

				bike[i].Bike.addTexture(mTextureManager.addTexture(TGLTexture,
						TextureManager.TextureType.DIFFUSE));
				bike[i].BikeTire1.addTexture(mTextureManager.addTexture(
						TGLTexture, TextureManager.TextureType.DIFFUSE));
				bike[i].BikeTire2.addTexture(mTextureManager.addTexture(
						TGLTexture, TextureManager.TextureType.DIFFUSE));
				bike[i].BikeTire3.addTexture(mTextureManager.addTexture(
						TGLTexture, TextureManager.TextureType.DIFFUSE));

				ois.close();

				// Only the first light is attached to the bike parts here.
				bike[i].Bike.addLight(directionalLight);
				bike[i].BikeTire1.addLight(directionalLight);
				bike[i].BikeTire2.addLight(directionalLight);
				bike[i].BikeTire3.addLight(directionalLight);

				// Parts are added to the scene after init(i) and then hidden, so nothing shows
				// until the bike screen is entered.
				bike[i].init(i);
				addChild(bike[i].Bike);
				addChild(bike[i].BikeTire1);
				addChild(bike[i].BikeTire2);
				addChild(bike[i].BikeTire3);

				bike[i].setVisible(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		onSurfaceCreated = true;
	}

	@Override
	public void onSurfaceDestroyed() {
		super.onSurfaceDestroyed();
		// The flag is raised before the bikes are nulled, so a frame drawn afterwards skips
		// switchState and Update, which would dereference them.
		objectsReleased = true;
		nullObjects();

	}

	@Override
	public void onDrawFrame(GL10 glUnused) {
		super.onDrawFrame(glUnused);
		if (!objectsReleased) {
			switchState();
			Update();
		}
	}

	public void Update() {
		switch (STATE) {
		case MENUSCREEN:
			break;
		case BIKESCREEN:
			upadteBike();
			break;

		}
	}

	/**
	 * Runs every frame in BIKESCREEN: it updates all bikes, then hides all but currentScreen,
	 * which must lie within 0..noOfScreen-1. With three bikes and currentScreen 1, bikes 0 and 2
	 * are hidden and bike 1 is shown.
	 */
	public void upadteBike() {
		int i;
		for (i = 0; i < noOfScreen; i++) {
			bike[i].update();
		}
		for (i = 0; i < noOfScreen; i++) {
			if (i != currentScreen)
				bike[i].setVisible(false);
		}
		bike[currentScreen].setVisible(true);
	}

	public void switchState() {
		switch (STATE) {
		case MENUSCREEN:
			// Entering the bike screen makes every bike visible, but Update runs right after in
			// the same onDrawFrame and hides all but currentScreen before the next render.
			if (switchBikeScreen) {
				STATE = BIKESCREEN;
				// Each request flag is cleared once consumed, so one request produces one switch.
				switchBikeScreen = false;
				menuBg.setVisible(true);
				menuBg.setPosition(bikebgPlaneX, bikebgPlaneY, bikebgPlaneZ);
				for (int i = 0; i < noOfScreen; i++) {
					bike[i].setVisible(true);
				}
			}
			break;
		case BIKESCREEN:
			if (switchMenuScreen) {
				STATE = MENUSCREEN;
				switchMenuScreen = false;
				menuBg.setVisible(false);
				for (int i = 0; i < noOfScreen; i++) {
					bike[i].setVisible(false);
				}
			}
			break;

		}
	}

	public void nullObjects() {
		for (int i = 0; i < noOfScreen; i++) {
			// The null check lets this run again after an earlier release without touching bikes
			// already dropped.
			if (bike[i] != null) {
				bike[i].nullObjects();
				bike[i] = null;
			}
		}
	}

}
