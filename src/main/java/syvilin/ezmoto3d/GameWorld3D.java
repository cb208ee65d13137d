/*
 * Builds and runs the 3D scene of a three-lane runner on top of RajawaliRenderer. initScene loads
 * serialized meshes from raw resources for the hero bike, two matching sets of traffic hurdles
 * with coin groups, and the scrolling background strips; every object starts hidden. While the
 * game is neither paused nor over, each onDrawFrame steps a main state machine and two hurdle
 * machines, then moves the hero and background and tests coin and hurdle collisions. The main
 * machine runs the countdown and camera intro and then supervises play. Each hurdle machine draws
 * a random layout style from GameStyles and spawns it behind the other's. The machines work only
 * through shared flags such as startHurdlesSM1, hurdlesSM1done and the freeze flags, and through
 * hero.STATE, where 8 sends every moving object into reverse.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Environment;

import java.io.File;
import java.io.ObjectInputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.SerializedObject3D;
import rajawali.lights.DirectionalLight;
import rajawali.materials.DiffuseMaterial;
import rajawali.materials.SimpleMaterial;
import rajawali.materials.TextureManager;
import rajawali.parser.AParser;
import rajawali.parser.ObjParser;
import rajawali.primitives.Plane;
import rajawali.renderer.RajawaliRenderer;
import rajawali.util.MeshExporter;

public class GameWorld3D extends RajawaliRenderer{
	
	/*******Power-up ids*****************/
	final int MAGNET = 0;
	/**
	 * MAGNET, INVISIBLE, JUMP and LIFE are 0 to 3, the values switchHeroState compares its
	 * argument with; it handles 10 separately as a life activation request.
	 */
	final int INVISIBLE = 1;
	final int JUMP  = 2;
	final int LIFE = 3;
	/**************************************/
	
	/***********Bike ids*************************/
	int bikeID=0;
	/**
	 * bikeID is set by the constructor or setBikeId. Only initHero compares it, with BIKE1 to
	 * BIKE3, to choose a loader, and each loader passes its own id on to hero.setBikeid.
	 */
	final int BIKE1=0;
	final int BIKE2=1;
	final int BIKE3=2;
	final int BIKE4=3;
	final int BIKE5=4;
	
	/********************************************************************************/
	private GameBgclass gamebg=null;
	
	float X = 0.0f,Y=0.0f,Z=0.0f;
	float heroX = 0.0f;
	float accX = 0.0f;
	float accY;
	boolean switchToGame = false;
	float x = 0.0f;
	
	Context context;
	/**
	 * Created in the constructor. initHero fills its heroBike, part and fall-model fields, the
	 * draw loop reads its STATE and flags every frame, and nullObjects releases and clears it.
	 */
	heroBike hero;
	
	/**
	 * Two parallel hurdle sets. Only runHurdlesSM1 spawns and moves the plain ones, and only
	 * runExtraHurdlesSM2 the _d ones, so two styles can be on the road at once. Ep1 and Ep2 are
	 * the end points whose state tells each machine that its style has passed; both are clones of
	 * the coin mesh.
	 */
	private GameHurdle3D car1,car2,van,jeep,bus,Ep1;
	private GameHurdle3D car1_d,car2_d,van_d,jeep_d,bus_d,Ep2;
	/**
	 * Three coin groups per machine, matched to the character names STARGRP0 to STARGRP2.
	 * initHurdles3dSER gives each group 16 coin clones.
	 */
	private StarGroup starGrp0,starGrp1,starGrp2;
	private StarGroup starGrp0_d,starGrp1_d,starGrp2_d;
	
	
	/**
	 * Builds a hidden, alpha-blended, double-sided backdrop plane textured with the cloud drawable
	 * and adds it to the scene as menuBg.
	 */
	public void initsetPlane(){
		
			menubgPlaneY = 14.0f;
			bikebgPlaneY = 5.0f;
			
			menubgPlaneX = -3.5f;
			bikebgPlaneX = -2.0f;
			
			menubgPlaneZ = -50.0f;
			bikebgPlaneZ = -50.0f;
			
			
			menuBg = new Plane();
			Bitmap texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cloud);
			
		
			menuBg.setMaterial(new SimpleMaterial());

			menuBg.setBlendingEnabled(true);
			// With the values set above this places the plane at (-2, 5, -50): X and Y come from
			// the bike fields and Z from the menu field.
			menuBg.setPosition(bikebgPlaneX,bikebgPlaneY,menubgPlaneZ);
			menuBg.setScale(40,25,0);
			// Standard alpha blending draws each pixel as the source times its alpha plus the
			// colour behind times one minus that alpha, so the transparent parts of the cloud
			// texture let the scene show through.
			menuBg.setBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			menuBg.setDoubleSided(true);		
			menuBg.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			// Added hidden; it draws only after setVisible(true) is called on menuBg.
			menuBg.setVisible(false);
			addChild(menuBg);
	}
	/**
	 * Creates both directional lights and sets the camera, fog and clear colour. It has to run
	 * before the loaders in initScene, since they attach directionalLight and directionalLight1 to
	 * their objects; GAME_INTRO later dims and re-aims directionalLight.
	 */
	public void init(){
		
		
	    directionalLight = new DirectionalLight();
		// The main light sits above and in front of the origin at power 1.5 and looks at it. The
		// second light sits behind at half that power, 0.75, and is aimed at (0, 0, -5).
		directionalLight.setPosition(0,10,10);
		directionalLight.setPower(1.5f);
		directionalLight.setLookAt(0,0,0);
		
	    directionalLight1 = new DirectionalLight();
		directionalLight1.setPosition(0,10,-15);
		directionalLight1.setPower(.75f);
		directionalLight1.setLookAt(0,0,-5);
		
	    xx=-0.9f;
		yy=10.4f;
		zz=18f;
		mCamera.setPosition(0, yy, zz);
		// -xx is 0.9, so from (0, 10.4, 18) the camera looks down toward (0, 0.9, 0). GAME_INTRO
		// ends by placing the camera at (xx, yy, zz) and then forcing x to 0.
		mCamera.setLookAt(0, -xx,0);
		mCamera.setFogNear(0.0f);
		mCamera.setFogFar(-150);
		// Fog and background share one colour value, so objects fading toward the far fog distance
		// blend into the clear colour.
		mCamera.setFogColor(10066329);
		setBackgroundColor(10066329);

		setFogEnabled(true);
		
	}
	/**
	 * Freeze trigger depth for the second hurdle machine, the counterpart of randZ; drawn in that
	 * machine's INTRO state.
	 */
	float ExtraRandZ ;
	
	/**
	 * Builds the scene in a fixed order: init first for the lights, then hurdles and coins, the
	 * hero, the background strips, and last the style table gs that the hurdle machines index. It
	 * then enables both hurdle machines and arms the main machine, so on the first frame the main
	 * machine leaves IDLE for the countdown.
	 */
	@Override
	protected void initScene() {
		init();
		initHurdles3dSER();
		initHero();
		initBgstrips3d();
		initHurdles3dStyles();
		
		
		// With SM2enable set, START_SM1 moves on to START_SM2 instead of going straight to WAIT.
		SM1enable=true;
		SM2enable=true;
		
		// A cleared startCntDone makes IDLE choose START_CNT. Once the countdown has run the flag
		// stays true, so a later pass through IDLE goes straight to GAME_INTRO.
		startCntDone = false;
		startMainSM();
	
		
		zz1=0.0f;
		
		setHighSpeed = false;
	}


	// Shakes the camera for a few frames, then restores it
	public void setCamera(){
		// The counter only counts up here. Once framecntforCamera is past 9, every call just
		// restores the rest position, so the counter has to be set back to 0 before the camera can
		// shake again.
		framecntforCamera++;
		
		// Reads the current position on every call, so the offsets add up. Frames 1 to 3 each move
		// the camera by +0.3, -0.3 and -0.3 (0.9 per axis in total), frames 4 to 6 move it back by
		// the same amounts, and frames 7 to 9 repeat the first swing. From frame 10 on, each call
		// puts it back at (0, yy, zz).
		stepX = mCamera.getX();
		stepY = mCamera.getY();
		stepZ = mCamera.getZ();
		if(framecntforCamera<=3){
			mCamera.setPosition(stepX+stepsize, stepY-stepsize, stepZ-stepsize);
		}else if(framecntforCamera<=6){
			mCamera.setPosition(stepX-stepsize, stepY+stepsize, stepZ+stepsize);
		}else if(framecntforCamera<=9){
			mCamera.setPosition(stepX+stepsize, stepY-stepsize, stepZ-stepsize);
		}else{
			mCamera.setPosition(0, yy, zz);
		}
		
		
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		
	}
	
	/**
	 * Arms the main machine and clears both hurdle start flags, so neither hurdle machine leaves
	 * IDLE until the main machine reaches START_SM1 and START_SM2.
	 */
	private void startMainSM(){
		startMainSM = true;
		startHurdlesSM1=false;startExtraHurdlesSM2=false;
	}
	
	private Plane butSprite;
	private BaseObject3D button;
	private DirectionalLight directionalLight;
	private DirectionalLight directionalLight1;
	private DirectionalLight directionalLight2;
	/**
	 * Per-frame camera offset used by setCamera; three frames of it give a 0.9 swing.
	 */
	float stepsize=.30f;
	float stepY;
	float stepX;
	float stepZ;
	/**
	 * frameCnt counts the frames of the countdown and camera intro in the main machine. frameCnt1
	 * and frameCnt2 count the frames of the frozen and crash states of the first and second hurdle
	 * machines.
	 */
	int frameCnt;
	int frameCnt1;
	int frameCnt2;
	
	/**
	 * Rest camera position, x -0.9, y 10.4, z 18 after init. setCamera and the end of GAME_INTRO
	 * return the camera to it.
	 */
	float xx ,yy,zz,zz1;
	
	/**
	 * Writes each child of the parser's parsed object to an Objexport directory under external
	 * storage as a serialized mesh. Each file is named after the child with _hero2_ser appended.
	 */
	public void serialExport() {
		ObjParser objParser = null;
		try {
			objParser.parse();
		} catch (AParser.ParsingException e) {
			e.printStackTrace();
		}

		File sdcardStorage = Environment.getExternalStorageDirectory();
		String sdcardPath = "";
		// The parent path plus the name gives the full path of the external storage directory.
		sdcardPath += sdcardStorage.getParent() + File.separator
				+ sdcardStorage.getName();

		String dirname = "Objexport";

		File dir = new File(sdcardPath + File.separator + dirname);
		for (int i = 0; i < objParser.getParsedObject().getNumChildren(); ++i) {
			MeshExporter exporter = new MeshExporter(objParser.getParsedObject()
					.getChildAt(i));
			exporter.setExportDirectory(dir);
			exporter.export(objParser.getParsedObject().getChildAt(i).getName()
					+ "_hero2_ser", MeshExporter.ExportType.SERIALIZED);
		}

	}
	/**
	 * Coin mesh, loaded once in initHurdles3dSER. Both end points and all 96 coins are cloned from
	 * it, and it is not added to the scene itself.
	 */
	private BaseObject3D starMain;
	
	
	/**
	 * Builds a 2 by 2 plane textured with the top-left 128 by 128 pixels of the more drawable, lit
	 * by the main light, and adds it to the scene.
	 */
	public void initButtons() {

		butSprite = new Plane(2, 2, 2, 2);
		
		Bitmap srctexture = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.more);
	
		float scaleW = 1;
		float scaleH = 1;
		Matrix matrix = new Matrix();
		// A scale of 1 by 1 leaves the pixels as they are. createBitmap needs the source to be at
		// least 128 pixels in each direction, or it throws IllegalArgumentException.
		matrix.postScale(scaleW, scaleH);
		
		
		Bitmap texture = Bitmap.createBitmap(srctexture,0,0,128,128, matrix, true);
		
	
		butSprite.setMaterial(new SimpleMaterial(4));
		butSprite.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
		
		butSprite.addLight(directionalLight);
		addChild(butSprite);
	}
	
	
	/**
	 * Chooses the loader for bikeID. For BIKE2 and BIKE3 the finished bike is then lifted to y
	 * 0.3; BIKE1 keeps the height initHero1 leaves.
	 */
	public void initHero(){
		if(bikeID==BIKE1){
		this.initHero1();
		}else if(bikeID==BIKE2){
			this.initHero2();
			hero.heroBike.setY(0.3f);
		}else if(bikeID==BIKE3){
			this.initHero3();
			hero.heroBike.setY(0.3f);
		}
		
	}
	/**
	 * Assembles hero bike 1. Each part is deserialized from a raw resource as a
	 * SerializedObject3D, given a material and a registered texture, and added as a child of a new
	 * heroBike container. Every part has its own try block, so a failed read is only printed and
	 * loading goes on with the next part. The two fall models go into the scene on their own, and
	 * hero.init runs last.
	 */
	public void initHero1(){
		Bitmap texture=null;
		
		hero.heroBike = new BaseObject3D();
		hero.heroBike.setRenderChildrenAsBatch(false);
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre1_hero1_ser));
			hero.bikeTire11 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire11.setMaterial(new DiffuseMaterial());
			// The herobike1 bitmap decoded here is also used by the next two tyres and the body,
			// so those blocks rely on this one having reached the decode.
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.herobike1);
			hero.bikeTire11.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire11);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre2_hero1_ser));
			hero.bikeTire21 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire21.setMaterial(new DiffuseMaterial());
			hero.bikeTire21.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire21);
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre3_hero1_ser));
			hero.bikeTire12 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire12.setMaterial(new DiffuseMaterial());
			hero.bikeTire12.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire12);
				
			// The tyres are made visible explicitly; the speed model and the fall models below
			// start hidden.
			hero.bikeTire11.setVisible(true);
			hero.bikeTire21.setVisible(true);
			hero.bikeTire12.setVisible(true);
		
		/**********Body**/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.hero_hero1_ser));
			hero.bikeBody = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeBody.setMaterial(new DiffuseMaterial());
			hero.bikeBody.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeBody);
		/*************Fire Animation***************/
		//fire1
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire1_hero1_ser));
			hero.fire1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			 // The fire, invisible, magnet and speed overlays use SimpleMaterial(4) and register
			 // their bitmap as a BUMP texture, while the bike parts use DiffuseMaterial with
			 // DIFFUSE textures.
			 texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire1);
			hero.fire1.setMaterial(new SimpleMaterial(4));
			hero.fire1.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.fire1);
		
		//fire2
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire2_hero1_ser));
			hero.fire2= new BaseObject3D((SerializedObject3D) ois.readObject());
			 texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire2);
			
			hero.fire2.setMaterial(new SimpleMaterial(4));
			hero.fire2.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire4
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire4_hero1_ser));
			hero.fire4= new BaseObject3D((SerializedObject3D) ois.readObject());
			 texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire4);
			
			hero.fire4.setMaterial(new SimpleMaterial(4));
			hero.fire4.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire3
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire3_hero1_ser));
			hero.fire3= new BaseObject3D((SerializedObject3D) ois.readObject());
			 texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire3);
			
			hero.fire3.setMaterial(new SimpleMaterial(4));
			hero.fire3.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire5
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire5_hero1_ser));
			hero.fire5= new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire5);
			
			hero.fire5.setMaterial(new SimpleMaterial(4));
			hero.fire5.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.fire1);
		// fire2 to fire5 become children of heroBike only here, after all five fire models have
		// been read.
		hero.heroBike.addChild(hero.fire2);
		hero.heroBike.addChild(hero.fire3);
		hero.heroBike.addChild(hero.fire4);
		hero.heroBike.addChild(hero.fire5);
		
		/*************Invisible Animation **************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.iinvisible_hero1_ser));
			hero.invisible = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invisible1);
			hero.invisible.setMaterial(new SimpleMaterial(4));
			hero.invisible.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.invisible);
		
		/*************Magnet*****************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.magnet_hero1_ser));
			hero.magnet = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.magnet1);
			hero.magnet.setMaterial(new SimpleMaterial(4));
			hero.magnet.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.magnet);
		
		/**************Speed*******************************************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.speed_hero1_ser));
			hero.speed = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.speed);
			hero.speed.setMaterial(new SimpleMaterial(4));
			hero.speed.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
			// The speed model starts hidden; this method sets no visibility on the fire, invisible
			// and magnet models.
			hero.speed.setVisible(false);
		hero.heroBike.addChild(hero.speed);
		// The main light is added to the container rather than to each part.
		hero.heroBike.addLight(directionalLight);
		
		
		
		// heroBike goes into the scene before the fall models. ManFall and BikeFall are scene
		// children of their own, not parts of heroBike, and both start hidden.
		addChild(hero.heroBike);
		
		/**************Fall objects**************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.herofall_hero1_ser));
			hero.ManFall = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.ManFall.setMaterial(new DiffuseMaterial());
			// The bike bitmap is decoded again for ManFall, and BikeFall below reuses that same
			// bitmap.
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.herobike1);
			hero.ManFall.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.ManFall.addLight(directionalLight);
		hero.ManFall.setVisible(false);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bikefall_hero1_ser));
			hero.BikeFall = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.BikeFall.setMaterial(new DiffuseMaterial());
			hero.BikeFall.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.BikeFall.addLight(directionalLight);
		hero.BikeFall.setVisible(false);
		addChild(hero.ManFall);
		addChild(hero.BikeFall);
		
		// The bike id and hero.init come last, after every part field has been assigned.
		hero.setBikeid(BIKE1);
		hero.init();	
		
}
	
	/*************Hero2**********************************************************************************************************/
	
	public void initHero2(){
		// Same assembly as initHero1, reading the hero2 resources and the herobike2 bitmap. Here
		// the fire models decode into a local texture1, so texture keeps herobike2 for the tyres
		// and body until the invisible block replaces it.
		Bitmap texture=null;
		
		
		hero.heroBike = new BaseObject3D();
		hero.heroBike.setRenderChildrenAsBatch(false);
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre1_hero2_ser));
			hero.bikeTire11 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire11.setMaterial(new DiffuseMaterial());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.herobike2);
			hero.bikeTire11.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire11);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre2_hero2_ser));
			hero.bikeTire21 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire21.setMaterial(new DiffuseMaterial());
			hero.bikeTire21.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire21);
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre3_hero2_ser));
			hero.bikeTire12 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire12.setMaterial(new DiffuseMaterial());
			hero.bikeTire12.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire12);
				
			hero.bikeTire11.setVisible(true);
			hero.bikeTire21.setVisible(true);
			hero.bikeTire12.setVisible(true);
		
		/**********Body**/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.hero_hero2_ser));
			hero.bikeBody = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeBody.setMaterial(new DiffuseMaterial());
			hero.bikeBody.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeBody);
		/*****Fire Animation******************/
		//fire1
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire1_hero2_ser));
			hero.fire1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire1);
			hero.fire1.setMaterial(new SimpleMaterial(4));
			hero.fire1.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.fire1);
		
		//fire2
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire2_hero2_ser));
			hero.fire2= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire2);
			
			hero.fire2.setMaterial(new SimpleMaterial(4));
			hero.fire2.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire4
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire4_hero2_ser));
			hero.fire4= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire4);
			
			hero.fire4.setMaterial(new SimpleMaterial(4));
			hero.fire4.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire3
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire3_hero2_ser));
			hero.fire3= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire3);
			
			hero.fire3.setMaterial(new SimpleMaterial(4));
			hero.fire3.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire5
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire5_hero2_ser));
			hero.fire5= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire5);
			
			hero.fire5.setMaterial(new SimpleMaterial(4));
			hero.fire5.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.fire1);
		hero.heroBike.addChild(hero.fire2);
		hero.heroBike.addChild(hero.fire3);
		hero.heroBike.addChild(hero.fire4);
		hero.heroBike.addChild(hero.fire5);
		
		/****Invisible*************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.invisible_hero2_ser));
			hero.invisible = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invisible1);
			hero.invisible.setMaterial(new SimpleMaterial(4));
			hero.invisible.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.invisible);
		
		/*************Magnet*****************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.magnet_hero2_ser));
			hero.magnet = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.magnet1);
			hero.magnet.setMaterial(new SimpleMaterial(4));
			hero.magnet.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.magnet);
		
		/**************Speed*******************************************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.speed_hero2_ser));
			hero.speed = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.speed);
			hero.speed.setMaterial(new SimpleMaterial(4));
			hero.speed.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.speed.setVisible(false);
		hero.heroBike.addChild(hero.speed);
		hero.heroBike.addLight(directionalLight);
		addChild(hero.heroBike);
		
		/**************Fall objects**************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.herofall_hero2_ser));
			hero.ManFall = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.ManFall.setMaterial(new DiffuseMaterial());
			// The fall models get the herobike2 bitmap again, and BikeFall reuses it.
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.herobike2);
			hero.ManFall.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.ManFall.addLight(directionalLight);
		hero.ManFall.setVisible(false);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bikefall_hero2_ser));
			hero.BikeFall = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.BikeFall.setMaterial(new DiffuseMaterial());
			hero.BikeFall.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.BikeFall.addLight(directionalLight);
		hero.BikeFall.setVisible(false);
		
		addChild(hero.ManFall);
		addChild(hero.BikeFall);
		
		// Tags the hero with BIKE2 before hero.init runs on the finished parts.
		hero.setBikeid(BIKE2);
		hero.init();	
		
}
	
	/*************Hero3**********************************************************************************************************/
	
	public void initHero3(){
		// Same assembly as initHero2, reading the hero3 resources and the herobike3 bitmap.
		// initHero then lifts the result to y 0.3, as it does for BIKE2.
		Bitmap texture=null;
		
		
		hero.heroBike = new BaseObject3D();
		hero.heroBike.setRenderChildrenAsBatch(false);
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre1_hero3_ser));
			hero.bikeTire11 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire11.setMaterial(new DiffuseMaterial());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.herobike3);
			hero.bikeTire11.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire11);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre2_hero3_ser));
			hero.bikeTire21 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire21.setMaterial(new DiffuseMaterial());
			hero.bikeTire21.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire21);
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tyre3_hero3_ser));
			hero.bikeTire12 = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeTire12.setMaterial(new DiffuseMaterial());
			hero.bikeTire12.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeTire12);
				
			hero.bikeTire11.setVisible(true);
			hero.bikeTire21.setVisible(true);
			hero.bikeTire12.setVisible(true);
		
		/**********Body**/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.hero_hero3_ser));
			hero.bikeBody = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.bikeBody.setMaterial(new DiffuseMaterial());
			hero.bikeBody.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.bikeBody);
		/***Fire Animation*******/
		//fire1
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire1_hero3_ser));
			hero.fire1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire1);
			hero.fire1.setMaterial(new SimpleMaterial(4));
			hero.fire1.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.fire1);
		
		//fire2
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire2_hero3_ser));
			hero.fire2= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire2);
			
			hero.fire2.setMaterial(new SimpleMaterial(4));
			hero.fire2.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire4
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire4_hero3_ser));
			hero.fire4= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire4);
			
			hero.fire4.setMaterial(new SimpleMaterial(4));
			hero.fire4.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire3
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire3_hero3_ser));
			hero.fire3= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire3);
			
			hero.fire3.setMaterial(new SimpleMaterial(4));
			hero.fire3.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//fire5
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.fire5_hero3_ser));
			hero.fire5= new BaseObject3D((SerializedObject3D) ois.readObject());
			Bitmap texture1=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fire5);
			
			hero.fire5.setMaterial(new SimpleMaterial(4));
			hero.fire5.addTexture(mTextureManager.addTexture(texture1,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.fire1);
		hero.heroBike.addChild(hero.fire2);
		hero.heroBike.addChild(hero.fire3);
		hero.heroBike.addChild(hero.fire4);
		hero.heroBike.addChild(hero.fire5);
		
		/*************Invisible Animation**************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.iinvisible_hero3_ser));
			hero.invisible = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.invisible1);
			hero.invisible.setMaterial(new SimpleMaterial(4));
			hero.invisible.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.invisible);
		
		/*************Magnet*****************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.magnet_hero3_ser));
			hero.magnet = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.magnet1);
			hero.magnet.setMaterial(new SimpleMaterial(4));
			hero.magnet.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.heroBike.addChild(hero.magnet);
		
		/**************Speed*******************************************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.speed_hero3_ser));
			hero.speed = new BaseObject3D((SerializedObject3D) ois.readObject());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.speed);
			hero.speed.setMaterial(new SimpleMaterial(4));
			hero.speed.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.BUMP));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.speed.setVisible(false);
		hero.heroBike.addChild(hero.speed);
		hero.heroBike.addLight(directionalLight);
		addChild(hero.heroBike);
		
		/**************Fall objects**************/
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.herofall_hero3_ser));
			hero.ManFall = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.ManFall.setMaterial(new DiffuseMaterial());
			texture=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.herobike3);
			hero.ManFall.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.ManFall.addLight(directionalLight);
		hero.ManFall.setVisible(false);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bikefall_hero3_ser));
			hero.BikeFall = new BaseObject3D((SerializedObject3D) ois.readObject());
			hero.BikeFall.setMaterial(new DiffuseMaterial());
			hero.BikeFall.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		hero.BikeFall.addLight(directionalLight);
		hero.BikeFall.setVisible(false);
		addChild(hero.ManFall);
		addChild(hero.BikeFall);
		
		// Tags the hero with BIKE3 before hero.init runs on the finished parts.
		hero.setBikeid(BIKE3);
		hero.init();	
		
}
	/**
	 * Loads the background strips into gamebg. City, bridge, savana and pipeline each get a second
	 * copy, cloned from the first and placed at z = -BgH, while the tunnel has a single copy. Each
	 * strip is lit by both lights, hidden and added to the scene, and gamebg.init runs only after
	 * every strip field is set.
	 */
	private void initBgstrips3d(){
		
		/********100 strips***************/
	
		gamebg.BgH = BgHeight;
		
		
		//objBG_strip_city
		try {
			// gamebg.BgH was set to BgHeight (96.2) just above; each second copy below is placed
			// at z = -96.2.
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.city_ser));
			gamebg.CityStrip1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			gamebg.CityStrip1.setMaterial(new DiffuseMaterial());
			Bitmap texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.salcit);
			gamebg.CityStrip1.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		gamebg.CityStrip1.addLight(directionalLight);
		gamebg.CityStrip1.addLight(directionalLight1);
		
		gamebg.CityStrip1.setVisible(false);
		addChild(gamebg.CityStrip1);
		
		// The clone gets both lights added explicitly. It sits one BgH, 96.2 units, further along
		// negative z than the original.
		gamebg.CityStrip2=gamebg.CityStrip1.clone();
		gamebg.CityStrip2.addLight(directionalLight);
		gamebg.CityStrip2.addLight(directionalLight1);
	
		gamebg.CityStrip2.setZ(-gamebg.BgH);
		gamebg.CityStrip2.setVisible(false);
		addChild(gamebg.CityStrip2);
		
		
		check(55);
		//TunnelStrip
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.tunnel_ser));
			gamebg.TunnelStrip1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			gamebg.TunnelStrip1.setMaterial(new DiffuseMaterial());
			Bitmap texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.saltun);
			gamebg.TunnelStrip1.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		gamebg.TunnelStrip1.addLight(directionalLight);
		gamebg.TunnelStrip1.addLight(directionalLight1);
		
		// The tunnel strip has no second copy.
		gamebg.TunnelStrip1.setVisible(false);
		addChild(gamebg.TunnelStrip1);
		
		check(56);
		//objBG_strip_bridge
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bridge_ser));
			gamebg.BridgeStrip1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			gamebg.BridgeStrip1.setMaterial(new DiffuseMaterial());
			Bitmap texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.salbri);
			gamebg.BridgeStrip1.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		gamebg.BridgeStrip1.addLight(directionalLight);
		gamebg.BridgeStrip1.addLight(directionalLight1);
		
		gamebg.BridgeStrip1.setVisible(false);
		addChild(gamebg.BridgeStrip1);
		
		gamebg.BridgeStrip2=gamebg.BridgeStrip1.clone();
		gamebg.BridgeStrip2.addLight(directionalLight);
		gamebg.BridgeStrip2.addLight(directionalLight1);
		
		gamebg.BridgeStrip2.setZ(-gamebg.BgH);
		gamebg.BridgeStrip2.setVisible(false);
		addChild(gamebg.BridgeStrip2);
		
		check(57);
		//objBG_strip_savana
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.savana_1_ser));
			gamebg.SuvanaStrip1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			gamebg.SuvanaStrip1.setMaterial(new DiffuseMaterial());
			Bitmap texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.salsuv);
			gamebg.SuvanaStrip1.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		gamebg.SuvanaStrip1.addLight(directionalLight);
		gamebg.SuvanaStrip1.addLight(directionalLight1);
		
		gamebg.SuvanaStrip1.setVisible(false);
		addChild(gamebg.SuvanaStrip1);
		
		gamebg.SuvanaStrip2=gamebg.SuvanaStrip1.clone();
		gamebg.SuvanaStrip2.addLight(directionalLight);
		gamebg.SuvanaStrip2.addLight(directionalLight1);
		
		gamebg.SuvanaStrip2.setZ(-gamebg.BgH);
		gamebg.SuvanaStrip2.setVisible(false);
		addChild(gamebg.SuvanaStrip2);
		
		check(58);
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pipeline_1_ser));
			gamebg.PipeStrip1 = new BaseObject3D((SerializedObject3D) ois.readObject());
			gamebg.PipeStrip1.setMaterial(new DiffuseMaterial());
			Bitmap texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.salpip);
			gamebg.PipeStrip1.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		gamebg.PipeStrip1.addLight(directionalLight);
		gamebg.PipeStrip1.addLight(directionalLight1);
		
		gamebg.PipeStrip1.setVisible(false);
		addChild(gamebg.PipeStrip1);
		
		gamebg.PipeStrip2=gamebg.PipeStrip1.clone();
		gamebg.PipeStrip2.addLight(directionalLight);
		gamebg.PipeStrip2.addLight(directionalLight1);
		
		gamebg.PipeStrip2.setZ(-gamebg.BgH);
		gamebg.PipeStrip2.setVisible(false);
		addChild(gamebg.PipeStrip2);
		check(59);
		
		// gamebg.init runs only after all nine strip fields are set.
		gamebg.init();
		check(60);
	}
	public void initCamara(){
		
	}
	
	private void check(int val){
	}
	
	/**
	 * Builds both hurdle sets and the coin objects. For each of the five vehicles in a set, a
	 * container holds a body and a left and a right indicator model, all hidden and lit by
	 * directionalLight; init then gets the vehicle's id and the play Mode. Coins and end points
	 * are clones of one coin mesh. Needs init() to have created the lights and Mode to be set,
	 * both of which initScene and the constructor ensure.
	 */
	private void initHurdles3dSER(){
		Bitmap texture = null;
		
		Bitmap textureIndicator=null;
		
		// One indicator bitmap is decoded once and registered again for every indicator model of
		// both sets.
		textureIndicator = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.indicator);
		
		/*****Car1*********************/
		car1.hurdleObj3d= new BaseObject3D();
		car1.hurdleObj3d.setRenderChildrenAsBatch(false);
		
				
				
			try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.car3_ser));
			car1.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			car1.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.saltex);
			car1.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The body, both indicators and the container all start hidden; this method never shows
		// them.
		car1.Body.setVisible(false);
		car1.hurdleObj3d.addChild(car1.Body);
		
		//car3_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.car3_left_indicator_ser));
			car1.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car1.LeftIndicator.setMaterial(new SimpleMaterial(4));
			
			car1.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car1.LeftIndicator.setVisible(false);
		car1.hurdleObj3d.addChild(car1.LeftIndicator);	
		//car3_right_indicator
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.car3_right_indicator_ser));
			car1.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car1.RightIndicator.setMaterial(new SimpleMaterial(4));
			
			car1.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		car1.RightIndicator.setVisible(false);
		car1.hurdleObj3d.addChild(car1.RightIndicator);	
		
		car1.hurdleObj3d.addLight(directionalLight);
		car1.hurdleObj3d.setVisible(false);
		// init gets this slot's id, CAR1 (0), and the play Mode; the container is added to the
		// scene after init.
		car1.init(CAR1,Mode);
		
		
		addChild(car1.hurdleObj3d);
		check(40);
		
		
		/********Suv1**********************/
		car2.hurdleObj3d= new BaseObject3D();
		car2.hurdleObj3d.setRenderChildrenAsBatch(false);
		
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.suv3_ser));
			car2.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			car2.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.suv1);
			
			car2.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car2.Body.setVisible(false);
		car2.hurdleObj3d.addChild(car2.Body);
		
		//suv3_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.suv3_left_indicator_ser));
			car2.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car2.LeftIndicator.setMaterial(new SimpleMaterial(4));
			car2.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car2.LeftIndicator.setVisible(false);
		car2.hurdleObj3d.addChild(car2.LeftIndicator);
		
		//suv3_right_indicator
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.suv3_right_indicator_ser));
			car2.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car2.RightIndicator.setMaterial(new SimpleMaterial(4));
			car2.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car2.RightIndicator.setVisible(false);
		car2.hurdleObj3d.addChild(car2.RightIndicator);
		
		car2.hurdleObj3d.addLight(directionalLight);
		car2.hurdleObj3d.setVisible(false);
		car2.init(CAR2,Mode);
		
		
		addChild(car2.hurdleObj3d);
		check(41);
		/********Van1********************/
		van.hurdleObj3d= new BaseObject3D();
		van.hurdleObj3d.setRenderChildrenAsBatch(false);
		
	try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.van1_ser));
			van.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			van.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.van4);
			
			van.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		van.Body.setVisible(false);
		van.hurdleObj3d.addChild(van.Body);
		
		//van1_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.van1_left_indicator_ser));
			van.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			van.LeftIndicator.setMaterial(new SimpleMaterial(4));
			van.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		van.LeftIndicator.setVisible(false);
		van.hurdleObj3d.addChild(van.LeftIndicator);
		
		//van1_right_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.van1_right_indicator_ser));
			van.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			van.RightIndicator.setMaterial(new SimpleMaterial(4));
			van.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		van.RightIndicator.setVisible(false);
		van.hurdleObj3d.addChild(van.RightIndicator);
		
		van.hurdleObj3d.addLight(directionalLight);
		van.hurdleObj3d.setVisible(false);
		van.init(VAN,Mode);
		
		
		
		addChild(van.hurdleObj3d);
		check(42);
		/********jeep1******************/
		jeep.hurdleObj3d= new BaseObject3D();
		jeep.hurdleObj3d.setRenderChildrenAsBatch(false);
		
	try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pickup1_ser));
			jeep.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			jeep.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pickup1);
			
			jeep.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		jeep.Body.setVisible(false);
		jeep.hurdleObj3d.addChild(jeep.Body);
		
		//pickup1_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pickup1_left_indicator_ser));
			jeep.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			jeep.LeftIndicator.setMaterial(new SimpleMaterial(4));
			jeep.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		jeep.LeftIndicator.setVisible(false);
		jeep.hurdleObj3d.addChild(jeep.LeftIndicator);
		
		//pickup1_right_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pickup1_right_indicator_ser));
			jeep.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			jeep.RightIndicator.setMaterial(new SimpleMaterial(4));
			jeep.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		jeep.RightIndicator.setVisible(false);
		jeep.hurdleObj3d.addChild(jeep.RightIndicator);
		
		jeep.hurdleObj3d.addLight(directionalLight);
		jeep.hurdleObj3d.setVisible(false);
		jeep.init(JEEP,Mode);
		
		
		addChild(jeep.hurdleObj3d);
		check(43);
		/******bus1***********/
		bus.hurdleObj3d= new BaseObject3D();
		bus.hurdleObj3d.setRenderChildrenAsBatch(false);
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bus_ser));
			bus.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			bus.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bus01);
			
			bus.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bus.Body.setVisible(false);
		bus.hurdleObj3d.addChild(bus.Body);
		
		//bus_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bus_left_indicator_ser));
			bus.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			bus.LeftIndicator.setMaterial(new SimpleMaterial(4));
			bus.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bus.LeftIndicator.setVisible(false);
		bus.hurdleObj3d.addChild(bus.LeftIndicator);
		
		//bus_right_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bus_right_indicator_ser));
			bus.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			bus.RightIndicator.setMaterial(new SimpleMaterial(4));
			bus.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bus.RightIndicator.setVisible(false);
		bus.hurdleObj3d.addChild(bus.RightIndicator);
		
		bus.hurdleObj3d.addLight(directionalLight);
		bus.hurdleObj3d.setVisible(false);
		bus.init(BUS,Mode);
		
	
		addChild(bus.hurdleObj3d);
		check(44);
		
		/**************Coin Initialization ************************/
		try {
			
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.coin_ser));
			starMain = new BaseObject3D((SerializedObject3D) ois.readObject());
			starMain.setMaterial(new DiffuseMaterial());
			
			texture = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.coin1);
				starMain.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		/********************** Coin Initialization Ends Here*********************************/
		starMain.addLight(directionalLight);
		starMain.setVisible(false);
		
		// The first end point is a clone of the coin mesh. runHurdlesSM1 watches its state and z
		// to know when a style has passed.
		Ep1.hurdleObj3d =starMain.clone();
		
		Ep1.init(EP1,Mode);
		Ep1.hurdleObj3d.setVisible(false);
		
		addChild(Ep1.hurdleObj3d);
	
		// init(Mode) runs before each loop, and the loop then gives entries 0 to 15 of coinArr
		// their own hidden clone. That makes 3 groups times 16, or 48 coins per set and 96 in all.
		starGrp0.init(Mode);
		for(int i=0;i<16;i++){
			starGrp0.coinArr[i].starObj=starMain.clone();
			starGrp0.coinArr[i].starObj.setVisible(false);
			addChild(starGrp0.coinArr[i].starObj);
		}
		starGrp1.init(Mode);	
		for(int i=0;i<16;i++){
			starGrp1.coinArr[i].starObj=starMain.clone();
			starGrp1.coinArr[i].starObj.setVisible(false);
			addChild(starGrp1.coinArr[i].starObj);
		}
		
		starGrp2.init(Mode);
		
		for(int i=0;i<16;i++){
			starGrp2.coinArr[i].starObj=starMain.clone();
			starGrp2.coinArr[i].starObj.setVisible(false);
			addChild(starGrp2.coinArr[i].starObj);
		}
		check(45);
		
		
		
		
		
		/********Car1_d*******************/
		car1_d.hurdleObj3d= new BaseObject3D();
		car1_d.hurdleObj3d.setRenderChildrenAsBatch(false);
		try {
		
			// Same mesh as car1 with the car4 texture. The _d vehicles mirror the first set with
			// other body textures and the init ids CAR1_D to BUS_D, 6 to 10.
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.car3_ser));
			car1_d.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			car1_d.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.car4);
			
			car1_d.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car1_d.Body.setVisible(false);
		car1_d.hurdleObj3d.addChild(car1_d.Body);
		
		//car3_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.car3_left_indicator_ser));
			car1_d.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car1_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
			car1_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car1_d.LeftIndicator.setVisible(false);
		car1_d.hurdleObj3d.addChild(car1_d.LeftIndicator);
		
		//car3_right_indicator
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.car3_right_indicator_ser));
			car1_d.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car1_d.RightIndicator.setMaterial(new SimpleMaterial(4));
			car1_d.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car1_d.RightIndicator.setVisible(false);
		car1_d.hurdleObj3d.addChild(car1_d.RightIndicator);
		
		car1_d.hurdleObj3d.addLight(directionalLight);
		car1_d.hurdleObj3d.setVisible(false);
		car1_d.init(CAR1_D,Mode);
		
		
		addChild(car1_d.hurdleObj3d);
		check(46);
		
		/********Car2_d*******************/
		car2_d.hurdleObj3d= new BaseObject3D();
		car2_d.hurdleObj3d.setRenderChildrenAsBatch(false);
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.suv3_ser));
			car2_d.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			car2_d.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.suv3);
			
			car2_d.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car2_d.Body.setVisible(false);
		car2_d.hurdleObj3d.addChild(car2_d.Body);
		
		//suv3_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.suv3_left_indicator_ser));
			car2_d.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car2_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
			car2_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car2_d.LeftIndicator.setVisible(false);
		car2_d.hurdleObj3d.addChild(car2_d.LeftIndicator);
		
		//suv3_right_indicator
		
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.suv3_right_indicator_ser));
			car2_d.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			car2_d.RightIndicator.setMaterial(new SimpleMaterial(4));
			car2_d.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		car2_d.RightIndicator.setVisible(false);
		car2_d.hurdleObj3d.addChild(car2_d.RightIndicator);
		
		car2_d.hurdleObj3d.addLight(directionalLight);
		car2_d.hurdleObj3d.setVisible(false);
		car2_d.init(CAR2_D,Mode);
		
		
		addChild(car2_d.hurdleObj3d);
		check(47);
		/********van2******************/
		van_d.hurdleObj3d= new BaseObject3D();
		van_d.hurdleObj3d.setRenderChildrenAsBatch(false);
		
	try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.van1_ser));
			van_d.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			van_d.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.van2);
			
			van_d.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		van_d.Body.setVisible(false);
		van_d.hurdleObj3d.addChild(van_d.Body);
		
		//van1_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.van1_left_indicator_ser));
			van_d.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			van_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
			van_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		van_d.LeftIndicator.setVisible(false);
		van_d.hurdleObj3d.addChild(van_d.LeftIndicator);
		
		//van1_right_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.van1_right_indicator_ser));
			van_d.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			van_d.RightIndicator.setMaterial(new SimpleMaterial(4));
			van_d.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		van_d.RightIndicator.setVisible(false);
		van_d.hurdleObj3d.addChild(van_d.RightIndicator);
		
		van_d.hurdleObj3d.addLight(directionalLight);
		van_d.hurdleObj3d.setVisible(false);
		van_d.init(VAN_D,Mode);
		
		
		addChild(van_d.hurdleObj3d);
		check(48);
		
		/********jeep2******************/
		jeep_d.hurdleObj3d= new BaseObject3D();
		jeep_d.hurdleObj3d.setRenderChildrenAsBatch(false);
		
	try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pickup1_ser));
			jeep_d.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			jeep_d.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pickup2);
			
			jeep_d.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		jeep_d.Body.setVisible(false);
		jeep_d.hurdleObj3d.addChild(jeep_d.Body);
		
		//pickup1_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pickup1_left_indicator_ser));
			jeep_d.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			jeep_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
			jeep_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		jeep_d.LeftIndicator.setVisible(false);
		jeep_d.hurdleObj3d.addChild(jeep_d.LeftIndicator);
		
		//pickup1_right_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.pickup1_right_indicator_ser));
			jeep_d.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			jeep_d.RightIndicator.setMaterial(new SimpleMaterial(4));
			jeep_d.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		jeep_d.RightIndicator.setVisible(false);
		jeep_d.hurdleObj3d.addChild(jeep_d.RightIndicator);
		
		jeep_d.hurdleObj3d.addLight(directionalLight);
		jeep_d.hurdleObj3d.setVisible(false);
		jeep_d.init(JEEP_D,Mode);
		
		
		addChild(jeep_d.hurdleObj3d);
		check(49);
		
		/******bus2***********/
		bus_d.hurdleObj3d= new BaseObject3D();
		bus_d.hurdleObj3d.setRenderChildrenAsBatch(false);
		try {
		
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bus_ser));
			bus_d.Body= new BaseObject3D((SerializedObject3D) ois.readObject());
			
			bus_d.Body.setMaterial(new DiffuseMaterial(),false);
			texture =  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bus03);
			
			bus_d.Body.addTexture(mTextureManager.addTexture(texture,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bus_d.Body.setVisible(false);
		bus_d.hurdleObj3d.addChild(bus_d.Body);
		
		//bus_left_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bus_left_indicator_ser));
			bus_d.LeftIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			bus_d.LeftIndicator.setMaterial(new SimpleMaterial(4));
			bus_d.LeftIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bus_d.LeftIndicator.setVisible(false);
		bus_d.hurdleObj3d.addChild(bus_d.LeftIndicator);
		
		//bus_right_indicator
		try {
			ObjectInputStream ois = new ObjectInputStream(mContext.getResources().openRawResource(R.raw.bus_right_indicator_ser));
			bus_d.RightIndicator= new BaseObject3D((SerializedObject3D) ois.readObject());
			bus_d.RightIndicator.setMaterial(new SimpleMaterial(4));
			bus_d.RightIndicator.addTexture(mTextureManager.addTexture(textureIndicator,TextureManager.TextureType.DIFFUSE));
			ois.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		bus_d.RightIndicator.setVisible(false);
		bus_d.hurdleObj3d.addChild(bus_d.RightIndicator);
		
		bus_d.hurdleObj3d.addLight(directionalLight);
		bus_d.hurdleObj3d.setVisible(false);
		bus_d.init(BUS_D,Mode);
		
		
		addChild(bus_d.hurdleObj3d);
		check(50);
		
		// The second end point, a coin-mesh clone watched by runExtraHurdlesSM2.
		Ep2.hurdleObj3d =starMain.clone();
		Ep2.init(EP2,Mode);
		Ep2.hurdleObj3d.setVisible(false);
		
		addChild(Ep2.hurdleObj3d);
	
		starGrp0_d.init(Mode);
		
		for(int i=0;i<16;i++){
			starGrp0_d.coinArr[i].starObj=starMain.clone();
			starGrp0_d.coinArr[i].starObj.setVisible(false);
			addChild(starGrp0_d.coinArr[i].starObj);
		}
		starGrp1_d.init(Mode);	
		for(int i=0;i<16;i++){
			starGrp1_d.coinArr[i].starObj=starMain.clone();
			starGrp1_d.coinArr[i].starObj.setVisible(false);
			addChild(starGrp1_d.coinArr[i].starObj);
		}
		
		starGrp2_d.init(Mode);
		
		for(int i=0;i<16;i++){
			starGrp2_d.coinArr[i].starObj=starMain.clone();
			starGrp2_d.coinArr[i].starObj.setVisible(false);
			addChild(starGrp2_d.coinArr[i].starObj);
		}
		
		
		check(51);
	}
	
	/**
	 * Creates the GameStyles table. Both hurdle machines index its StyleObj with style ids from 0
	 * to 52, so it has to exist before the first INTRO state runs.
	 */
	private void initHurdles3dStyles(){
		gs = new GameStyles();
		gs.initHurdles3dStyles();
	}
	
	/**
	 * Power-up ids 0 to 3 set the matching hero flag and mark a power-up as active; onDrawFrame
	 * clears heroPowerUpActive once hero.STATE is 1 again. Value 10 sets lifeActivateState only
	 * while lifeButEn or VideoAdviewed is true. Any other value does nothing.
	 */
	public void switchHeroState(int State){
		if(State == MAGNET){
			hero.magnetState = true;
			heroPowerUpActive = true;
		}else if(State == INVISIBLE){
			hero.invisibleState = true;
			heroPowerUpActive = true;
		}else if(State == JUMP){
			hero.jumpState = true;
			heroPowerUpActive = true;
		}else if(State == LIFE){
			hero.lifeState = true;
			heroPowerUpActive = true;
			
		}else if(State==10){
			// life activation request, only honoured after a crash or a watched video ad
			if(lifeButEn||VideoAdviewed){
			hero.lifeActivateState = true;
			}
			
		}
	}
	/**
	 * Records that the GL surface exists, after the base class has set it up; the flag starts
	 * false in the constructor.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		onSurfaceCreated = true;
	}
	
	
	/**
	 * After the base class teardown, nullObjects releases the hero, hurdles, coins, styles and
	 * background and clears their fields.
	 */
	@Override
	public void onSurfaceDestroyed() {
		
		super.onSurfaceDestroyed();
		
		
		nullObjects();
	}
	/**
	 * Switches the background between the two speeds picked by Mode and passes the choice on to
	 * hero.fireActivate. For example, in PLAY_HARD true gives speed 2.0 and false gives 1.0. While
	 * fireActivate is true the hurdle machines move with speedup on and skip freezing.
	 */
	public void setHighSpeed(boolean val){
	if(val){
		gamebg.setSpeed(HighSpeedVal);
		setHighSpeed = true;
	}else{
		gamebg.setSpeed(LowSpeedVal);
		setHighSpeed = false;
	}
		
		hero.fireActivate = val;
	}
	
	/**
	 * Lane x positions that introduceChars gives to COL0, COL1 and COL2: left -2.2, centre 0,
	 * right 2.2.
	 */
	float col1Val = 0.0f;
	float col0Val = -2.2f;
	float col2Val = 2.2f;
	/**
	 * Background speeds set by the constructor from Mode: 2.0 and 1.0 for PLAY_HARD, 1.0 and 0.6
	 * for PLAY_EASY, and both 0 for any other Mode.
	 */
	float HighSpeedVal = 0;
	float LowSpeedVal = 0;
	
	/**
	 * The base class draws first, then the game logic steps once. The constructor asks for 30
	 * frames a second, so the frame counts in the state machines convert at 30 per second.
	 */
	@Override
	public void onDrawFrame(GL10 glUnused) {
		super.onDrawFrame(glUnused);
		
		
		// Nothing advances while pauseGame or gameOver is true, the state machines included, so
		// the GAMEOVER case in runMainSM only runs once gameOver has been cleared.
		if(!pauseGame){
			if(!gameOver){
			// The state machines run before the hero moves and before collisions are tested, so
			// collisions see this frame's hurdle positions.
			MoveHurdles();
			
		// During IDLE, the countdown and the intro the hero gets no input: accX is zeroed and any
		// power-up flag is cleared.
		if(MAIN_STATE!=IDLE&&MAIN_STATE!=START_CNT&&MAIN_STATE!=GAME_INTRO){
			hero.doMovement(accX);
			if(heroPowerUpActive){
				// hero is back in its normal riding state
				if(hero.STATE==1){
					heroPowerUpActive = false;
				}
			}
			if(MAIN_STATE==COLLISION){
				heroCollisionActive=true;
			}else{
				heroCollisionActive=false;
			}
			if(hero.lifeActivated){
				heroLifeActivated=true;
			}else{
				heroLifeActivated=false;
			}
			// The life button is offered only during a crash in which no life has been used yet.
			if(heroCollisionActive && !heroLifeActivated){
				lifeButEn=true;
				
			}else{
				lifeButEn=false;
			}
		}else{
			accX = 0;
			heroPowerUpActive = false;
		}
		// The background keeps scrolling except during the countdown and during the crash
		// sequence.
		if(!(MAIN_STATE==START_CNT||MAIN_STATE==COLLISION)){
			MoveBgstrip();
		}
		// Collisions are not tested before play starts; BG_LOADING is excluded as well, since it
		// is the one frame before START_SM1.
		if(!(MAIN_STATE==IDLE||MAIN_STATE==START_CNT||MAIN_STATE==GAME_INTRO||MAIN_STATE==BG_LOADING)){
			CheckCollision();
		}
			}
		}
	}
	
	/**
	 * Tests the hero against coins and hurdles at the hero's X and Z. Coin groups use a 1 by 1
	 * size and can all be collected in the same frame, each hit adding increCoin to CurrentCoins.
	 * Hurdle hits set hurdleCollision and hero.collisionState, which the hero handles.
	 */
	private void CheckCollision(){
		boolean magnet=false;
		// coins are only collected outside hero state 0
		if(hero.STATE!=0){
			// STATE 4 turns on magnetPower for every active group, and STATE 6 raises each group's
			// reward from 2 to 10. For example, two groups hit in one STATE 6 frame add 20 coins.
			if(hero.STATE==4){
				magnet=true;
			}
			if(hero.STATE==6){
				increCoin=10;
			}else{
				increCoin=2;
			}
			// Idle groups, with STATE 0, are skipped. magnetPower is rewritten every frame, so it
			// turns off as soon as the hero leaves STATE 4.
			if(starGrp0.STATE!=0){
				starGrp0.magnetPower=magnet;
				if(starGrp0.checkCollision(hero.X, hero.Z, 1.0f, 1.0f)){
					colStr="STARGRP0 Col";
					CurrentCoins+=increCoin;
					coinCollision=true;
				}
			}
			if(starGrp1.STATE!=0){
				starGrp1.magnetPower=magnet;
				if(starGrp1.checkCollision(hero.X, hero.Z, 1.0f, 1.0f)){
					colStr="STARGRP1 Col";
					CurrentCoins+=increCoin;
					coinCollision=true;
				}
			}
			if(starGrp2.STATE!=0){
				starGrp2.magnetPower=magnet;
				if(starGrp2.checkCollision(hero.X, hero.Z, 1.0f, 1.0f)){
					colStr="STARGRP2 Col";
					CurrentCoins+=increCoin;
					coinCollision=true;
				}
			}
			if(starGrp0_d.STATE!=0){
				starGrp0_d.magnetPower=magnet;
				if(starGrp0_d.checkCollision(hero.X, hero.Z, 1.0f, 1.0f)){
					colStr="STARGRP0_D Col";
					CurrentCoins+=increCoin;
					coinCollision=true;
				}
			}
			if(starGrp1_d.STATE!=0){
				starGrp1_d.magnetPower=magnet;
				if(starGrp1_d.checkCollision(hero.X, hero.Z, 1.0f, 1.0f)){
					colStr="STARGRP1_D Col";
					CurrentCoins+=increCoin;
					coinCollision=true;
				}
			}
			if(starGrp2_d.STATE!=0){
				starGrp2_d.magnetPower=magnet;
				if(starGrp2_d.checkCollision(hero.X, hero.Z, 1.0f, 1.0f)){
					colStr="STARGRP2_D Col";
					CurrentCoins+=increCoin;
					coinCollision=true;
				}
			}
		}
		// hurdles are ignored in hero states 0, 5, 8 and 9
		if(hero.STATE!=0&&hero.STATE!=5&&hero.STATE!=8&&hero.STATE!=9){
			// Refreshes the hero's box before the hurdle tests read heroCollisonBox. The second
			// set is only tested when the first reports no hit.
			hero.setCollisionBox();
			if(checkHurdlesSM1Collision()){
				hurdleCollision=true;
				hero.collisionState=true;
			}else if(checkExtraHurdlesSM2Collision()){
				hurdleCollision=true;
				hero.collisionState=true;
			}
		}
	}
	
	public void checkInput(){
	}

	
	/************State machine Related*****************/
	
	private void MoveBgstrip(){
	
		
		gamebg.doMovements();
	}
	private int getPerCalforStyle(){
		randForPer.setSeed(System.currentTimeMillis());
		return randForPer.nextInt(4);
	}
	
	/**
	 * The main machine runs first, so flags it sets this frame are seen by both hurdle machines in
	 * the same frame.
	 */
	private void MoveHurdles(){
		runMainSM();
		runHurdlesSM1();
		runExtraHurdlesSM2();
	}
	
	/**
	 * Main game flow, stepped once per frame. It goes from IDLE to the countdown START_CNT (first
	 * run only), the camera intro GAME_INTRO, and BG_LOADING. START_SM1 and START_SM2 then start
	 * the hurdle machines, and WAIT supervises them. A crash, hero STATE 8, leads to COLLISION,
	 * which resumes play if a life is active and otherwise leads to GAMEOVER. An unknown state
	 * falls back to IDLE.
	 */
	private void runMainSM(){
		switch(MAIN_STATE){
		case IDLE:
			if(startMainSM){
				if(!startCntDone){
					MAIN_STATE=START_CNT;
				}else{
					MAIN_STATE=GAME_INTRO;
				}
				// Both paths out of IDLE set up the intro pose: camera at x -4 looking toward z
				// 26, the main light aimed the same way, and the bike at z 27 and x 0. camOrigRotZ
				// records the rotation found at this point.
				camOrigRotZ=mCamera.getRotZ();
				camRotZ=26.0f;
				mCamera.setLookAt(0, -0.9f, camRotZ);
				mCamera.setX(-4.0f);
				directionalLight.setLookAt(0, 0, camRotZ);
				// Step that brings camRotZ from 26 to about 0 over the intro: 26 / 120 is about
				// 0.217 per frame.
				camRotStep=camRotZ/120.0f;
				hero.heroBike.setZ(27.0f);
				zz1=0.0f;
				hero.heroBike.setX(0);
				frameCnt=0;
			}else{
				MAIN_STATE=IDLE;
			}
			break;
		case START_SM1:
			startHurdlesSM1();
			// initScene sets SM2enable, so this normally goes on to START_SM2.
			if(SM2enable){
				MAIN_STATE=START_SM2;
			}else{
				MAIN_STATE=WAIT;
			}
			break;
		case START_SM2:
			// Tells the second machine's first INTRO to start its style two background lengths
			// back instead of one.
			firstIntroExtraChars=true;
			startExtraHurdlesSM2();
			MAIN_STATE=WAIT;
			break;
		case WAIT:
			// WAIT checks, in order, a stop request, a crash, a restart request, the first machine
			// having finished, and only then the second machine; it makes one transition per
			// frame.
			if(!startMainSM){
				stopHurdlesSM1();
				stopExtraHurdlesSM2();
				MAIN_STATE=IDLE;
			}else if(hero.STATE==8){
				// hero crashed
				MAIN_STATE=COLLISION;
			}else if(restartGame){
				gameOver=false;
				MAIN_STATE=GAMEOVER;
			}else if(hurdlesSM1done){
				hurdlesSM1done=false;
				MAIN_STATE=RESTART_SM1;
			}else if(!extraHurdlesSM2done&&!SM2enable){
				MAIN_STATE=WAIT;
			}else{
				extraHurdlesSM2done=false;
				MAIN_STATE=RESTART_SM2;
			}
			break;
		case RESTART_SM1:
			// Re-arms the first machine after it has reported done; it draws a new style on its
			// next pass through IDLE and INTRO.
			startHurdlesSM1();
			MAIN_STATE=WAIT;
			break;
		case RESTART_SM2:
			startExtraHurdlesSM2();
			MAIN_STATE=WAIT;
			break;
		case GAME_INTRO:
			// camera swings round behind the bike while the light fades down and up
			frameCnt++;
			// Over the intro camRotZ falls by about 0.217 a frame, from 26 to about -0.2 at frame
			// 121. The camera x rises by 0.0333 a frame from -4 to about 0, and the bike z drops
			// by 0.1667 a frame, from 27 to about 6.8.
			camRotZ-=camRotStep;
			mCamera.setX(mCamera.getX()+0.0333f);
			mCamera.setLookAt(0, -0.9f, camRotZ);
			if(frameCnt>60){
				// The light loses 0.00625 a frame for the first 60 frames, going from 1.5 to
				// 1.125, and gains the same step after that; it is set back to exactly 1.5 when
				// the intro ends.
				directionalLight.setPower(directionalLight.getPower()+0.00625f);
			}else{
				directionalLight.setPower(directionalLight.getPower()-0.00625f);
			}
			directionalLight.setLookAt(0, 0, camRotZ);
			hero.heroBike.setZ(hero.heroBike.getZ()-0.1667f);
			hero.heroBike.setX(0);
			if(frameCnt>120){
				MAIN_STATE=BG_LOADING;
				// At frame 121 the camera returns to its rest pose with x forced to 0, the light
				// is re-aimed at the origin, and BG_LOADING hands over to START_SM1 on the next
				// frame.
				mCamera.setPosition(xx, yy, zz);
				mCamera.setLookAt(0, -0.9f, 0);
				mCamera.setX(0);
				directionalLight.setPower(1.5f);
				directionalLight.setLookAt(0, 0, 0);
				frameCnt=0;
			}
			break;
		case START_CNT:
			// 3, 2, 1, Go countdown
			frameCnt++;
			// Frames 1 to 30 show 3, 31 to 60 show 2, 61 to 90 show 1, and 91 to 105 show Go. At
			// frame 106 every flag is cleared and the intro starts, about 3.5 seconds in at 30
			// frames a second.
			if(frameCnt>105){
				MAIN_STATE=GAME_INTRO;
				frameCnt=0;
				// From here on, IDLE skips the countdown.
				startCntDone=true;
				Display1=false;Display2=false;Display3=false;DisplayGo=false;
			}else if(frameCnt>90){
				Display1=false;Display2=false;Display3=false;DisplayGo=true;
			}else if(frameCnt>60){
				Display1=true;Display2=false;Display3=false;DisplayGo=false;
			}else if(frameCnt>30){
				Display1=false;Display2=true;Display3=false;DisplayGo=false;
			}else{
				Display1=false;Display2=false;Display3=true;DisplayGo=false;
			}
			break;
		case BG_LOADING:
			// BG_LOADING lasts exactly one frame.
			MAIN_STATE=START_SM1;
			break;
		case COLLISION:
			// Waits until both hurdle machines have reversed their objects off the road and
			// reported done. With a life active, the hero is reset, the life flag is consumed and
			// play resumes through RESTART_SM1; the second machine restarts later through WAIT's
			// last branch.
			if(hurdlesSM1done&&extraHurdlesSM2done&&hero.lifeActivated){
				hurdlesSM1done=false;
				extraHurdlesSM2done=false;
				hero.lifeActivated=false;
				hero.init();
				MAIN_STATE=RESTART_SM1;
			}else if(hurdlesSM1done&&extraHurdlesSM2done){
				// Without a life, game over waits until the hero has also left STATE 8.
				if(hero.STATE!=8){
					hurdlesSM1done=false;
					extraHurdlesSM2done=false;
					gameOver=true;
					MAIN_STATE=GAMEOVER;
				}
			}
			break;
		case GAMEOVER:
			// onDrawFrame stops stepping the machines while gameOver is true, so this case only
			// runs once gameOver is false again. restartGame then resets the hero, background and
			// both hurdle machines and returns to IDLE, skipping the countdown. If the video ad
			// was not watched the main machine is disarmed, and if it was watched the hero is
			// reset and play resumes through RESTART_SM1.
			if(!gameOver&&restartGame){
				restartGame=false;
				hero.init();
				gamebg.Stop();
				gamebg.Start();
				stopHurdlesSM1();
				stopExtraHurdlesSM2();
				MAIN_STATE=IDLE;
			}else if(!gameOver&&!VideoAdviewed){
				startMainSM=false;
				MAIN_STATE=IDLE;
			}else if(VideoAdviewed){
				hero.lifeActivated=false;
				hero.init();
				MAIN_STATE=RESTART_SM1;
			}
			break;
		default:
			MAIN_STATE=IDLE;
			break;
		}
	}
	
	/**
	 * These four only set flags. A hurdle machine in IDLE starts on a set flag on its next step,
	 * and one in MOVING stops all its objects on a cleared flag.
	 */
	private void startHurdlesSM1(){
		startHurdlesSM1=true;
	}
	private void startExtraHurdlesSM2(){
		startExtraHurdlesSM2=true;
	}
	private void stopHurdlesSM1(){
		startHurdlesSM1=false;
	}
	private void stopExtraHurdlesSM2(){
		startExtraHurdlesSM2=false;
	}

	/**
	 * Intro camera values: camRotZ is the look-at z swept from 26 toward 0, camRotStep its
	 * per-frame decrement, and camOrigRotZ the rotation recorded when the intro begins.
	 */
	float camOrigRotZ=0.0f,camRotZ=0.0f,camRotStep=0.0f;
	
	/*****Hurdles Related Stuff**************/
	final int DOWN 					=0;
	final int MIDDLE_RIGHT  		=1;
	final int MIDDLE_LEFT 			=2;
	final int LEFT_MIDDLE  			=3;
	final int RIGHT_MIDDLE  		=4;
	final int UP 					=5;
	/**
	 * Column ids found in style entries; introduceChars maps them to x positions -2.2, 0 and 2.2.
	 */
	final int COL0					=0;
	final int COL1					=1;
	final int COL2					=2;
	/**
	 * Row values from 10 to 100 in steps of 10. A start row is multiplied by per100, 0.962, to get
	 * its depth behind the offset; a start row of 100, for example, lies 96.2 units, one BgHeight,
	 * further back.
	 */
	final int ROW0					=10;
	final int ROW1					=20;
	final int ROW2					=30;
	final int ROW3					=40;
	final int ROW4					=50;
	final int ROW5					=60;
	final int ROW6					=70;
	final int ROW7					=80;
	final int ROW8					=90;
	final int ROW9					=100;
	/**
	 * Character names used in style entries: 0 to 4 are vehicles, 12 is the end point and 13 to 15
	 * are the coin groups. Each introduce method maps these names onto its own set of objects; the
	 * EP1, EP2 and _D values are the ids passed to the hurdle objects' init.
	 */
	final int CAR1					=0;
	final int CAR2					=1;
	final int VAN					=2;
	final int JEEP					=3;
	final int BUS					=4;
	final int EP1					=5;
	
	final int CAR1_D				=6;
	final int CAR2_D				=7;
	final int VAN_D					=8;
	final int JEEP_D				=9;
	final int BUS_D					=10;
	final int EP2					=11;
	final int EP					=12;
	final int STARGRP0				=13;
	final int STARGRP1				=14;
	final int STARGRP2				=15;
	final int STARGRP0_D			=16;
	final int STARGRP1_D			=17;
	final int STARGRP2_D			=18;
	
	
	
	/**************States*************/
	
	final int IDLE 				= 0;
	/**
	 * Main machine states. IDLE, 0, is also the idle state of both hurdle machines.
	 */
	final int START_SM1 		= 1;
	final int START_SM2 		= 2;
	
	final int WAIT 				= 3;
	final int RESTART_SM1		= 4;
	final int RESTART_SM2		= 5;
	final int GAME_INTRO		=6;
	final int START_CNT			=7;
	final int BG_LOADING=8;
	
	/************Hurdles States****************/
	
	final int INTRO				=1;
	/**
	 * The hurdle machine states INTRO (1) and MOVING (2) share values with START_SM1 and START_SM2
	 * but live in SM1_STATE and SM2_STATE. The frozen state is written as the literal 3.
	 */
	final int MOVING			=2;
	/**
	 * COLLISION and GAMEOVER are shared by the main and hurdle machines.
	 */
	final int COLLISION			=9;
	final int GAMEOVER			=10;
	
	
	/**
	 * Current states of the main machine and of the two hurdle machines; all start at IDLE.
	 */
	int MAIN_STATE=IDLE;
	int SM1_STATE=IDLE;
	int SM2_STATE=IDLE;
	int STATE=IDLE;
	int EXTRASTATE= IDLE;
	
	final int LOW_SPEED = 0;
	final int HIGH_SPEED = 1;
	
	private GameStyles gs = null;
	boolean startStateMachine=false;
	
	boolean startExtraStateMachine=false;
	boolean startCntDone = false;
	
	
	/**
	 * switchHeroState sets heroPowerUpActive, and it is cleared when hero.STATE returns to 1 or
	 * outside play. lifeButEn is true only during a crash with no life used yet, and it gates life
	 * request 10.
	 */
	boolean heroPowerUpActive = false;
	boolean lifeButEn=false;
	boolean heroCollisionActive=false;
	boolean heroLifeActivated=false;
	
	boolean firstIntroExtraChars=false;
	boolean setHighSpeed = false;
	
	/**
	 * Style names returned by getStyleName. Only FREEZE_BWD and FREEZE_FWD change behaviour here,
	 * by enabling a freeze and choosing the range of its trigger depth.
	 */
	final int EASY=0;	final int MEDIUM=1;	final int FREEZE_BWD=2;	final int FREEZE_FWD=3;	final int HARD=4;
	boolean SM1hasFreeze=false,SM2hasFreeze=false;
	/**
	 * Freeze bookkeeping for each machine. hasFreeze says the current style can freeze, and
	 * freezeSMn requests or marks a freeze; each machine sets both flags, so the two freeze
	 * together. freezeSMndone keeps one style from triggering twice, and curFreezeMode is the
	 * style name passed to setFreeze.
	 */
	boolean freezeSM1=false,freezeSM2=false,freezeSM1done=false,freezeSM2done=false;int curFreezeMode=FREEZE_BWD;
	
	/****Start state machines*************/
	boolean startMainSM=false,startHurdlesSM1=false,startExtraHurdlesSM2=false;
	/**
	 * Each hurdle machine sets its flag when its style ends or its crash sequence finishes; the
	 * main machine reads and clears them.
	 */
	boolean hurdlesSM1done = false,extraHurdlesSM2done = false;
	boolean SM1enable=false,SM2enable=false;
	/**
	 * Label of the last collision found; cleared whenever a machine introduces a new style.
	 */
	String colStr="";
	/**
	 * Set through setDistance; picks the range of style ids each INTRO draws from.
	 */
	int Distance=0;
	
	Bitmap car1_texture = null;
	
	/****Style tracking*************/
	int currStyle;
	int currSM1styleId,currSM1styleName;
	int currSM2styleId,currSM2styleName;
	int firstCharName,lastCharName;
	int ExtrafirstCharName,ExtralastCharName;
	int lastCharState=0;
	/**
	 * Depths tracked on each MOVING frame: the first character's z for the freeze trigger, and the
	 * end point's z and state for completion.
	 */
	float firstCharZ=0.0f,lastCharZ=0.0f;
	int ExtralastCharState=0;
	float ExtrafirstCharZ=0.0f,ExtralastCharZ=0.0f;
	/**
	 * Freeze trigger depth for the first machine. It is -7 to -2 for FREEZE_BWD and 4 to 9 for
	 * other styles, and it is only used when the style can freeze.
	 */
	float randZ;
	/**
	 * A field rather than a local, so an entry whose column matches none of COL0 to COL2 keeps the
	 * previous entry's x.
	 */
	float colVal;
	float car1Z;
	private float car2Z;
	
	/**
	 * Both Random objects are created in the constructor; the hurdle machines reseed rand from the
	 * clock on every INTRO.
	 */
	private Random randForPer=null;
	private Random rand=null;
	/**
	 * Result arrays returned by introduceChars and introduceExtraChars; each call overwrites their
	 * entries 0 and 1.
	 */
	private float[] ret=new float[3];
	private float[] val=new float[3];
	private float[] Extraret=new float[3];
	private float[] Extraval=new float[3];

	
	/**
	 * The distance given here is what the INTRO states compare with the mode's thresholds when
	 * they draw a style.
	 */
	public void setDistance(int distVal){
		Distance = distVal;
	}
	
	/**
	 * First hurdle machine. IDLE waits for startHurdlesSM1. INTRO draws a style and spawns its
	 * characters. MOVING advances them, ends when the end point goes idle, reverses everything on
	 * a crash and can trigger a freeze. State 3 holds a freeze, and COLLISION waits until all
	 * reversed objects are idle. Done and crash outcomes go back to the main machine through
	 * hurdlesSM1done.
	 */
	private void runHurdlesSM1(){
		int start=0;
		int end=0;
		boolean speedup;
		switch(SM1_STATE){
		case IDLE:
			if(startHurdlesSM1){
				SM1_STATE=INTRO;
			}else{
				SM1_STATE=IDLE;
			}
			break;
		case INTRO:
		{
			// Reseeds from the clock plus the last value drawn, then draws and discards one value
			// before the style is picked.
			int rval=rand.nextInt();
			rand.setSeed(System.currentTimeMillis()+rval);
			rand.nextInt(4);
			// the range of styles grows with the distance travelled
			if(Mode==PLAY_EASY){
				if(Distance>=0&&Distance<=3000){
					start=0;end=19;
				}else if(Distance>3000&&Distance<=9000){
					start=0;end=45;
				}else if(Distance>9000){
					start=20;end=52;
				}
			}else if(Mode==PLAY_HARD){
				if(Distance>=0&&Distance<=2000){
					start=0;end=19;
				}else if(Distance>2000&&Distance<=6000){
					start=0;end=45;
				}else if(Distance>6000){
					start=20;end=52;
				}
			}
			// Picks a style id from start to end inclusive. For example PLAY_HARD at distance 7000
			// gives start 20 and end 52, so nextInt(33) + 20 yields 20 to 52. Below 0 distance, or
			// in a Mode other than the two, start and end stay 0 and style 0 is used.
			currSM1styleId=rand.nextInt(end-start+1)+start;
			currSM1styleName=gs.StyleObj[currSM1styleId].getStyleName();
			int col0NumCnt=gs.StyleObj[currSM1styleId].getNumChars(COL0);
			int col1NumCnt=gs.StyleObj[currSM1styleId].getNumChars(COL1);
			int col2NumCnt=gs.StyleObj[currSM1styleId].getNumChars(COL2);
			float bgOffset;
			// place the new style behind the one the other machine is running
			if(SM2_STATE==MOVING){
				// Example: with the second machine's end point at z -150, ep2z becomes 150, which
				// beats BgHeight 96.2, and 10 is added for an offset of 160. An end point at z 0
				// or beyond counts as 0, so the offset falls back to 96.2 + 10 = 106.2.
				float ep2z=Ep2.hurdleObj3d.getZ();
				if(ep2z<0.0f){
					ep2z=-ep2z;
				}else{
					ep2z=0.0f;
				}
				if(ep2z>BgHeight){
					bgOffset=ep2z;
				}else{
					bgOffset=BgHeight;
				}
			}else{
				bgOffset=BgHeight;
			}
			// Keeps a 10-unit gap behind the other machine's style or one background length.
			bgOffset+=10.0f;
			float bgCurZ=0.0f;
			if(col0NumCnt>0){
				val=introduceChars(COL0, currSM1styleId, bgCurZ, bgOffset);
			}
			if(col1NumCnt>0){
				val=introduceChars(COL1, currSM1styleId, bgCurZ, bgOffset);
			}
			if(col2NumCnt>0){
				val=introduceChars(COL2, currSM1styleId, bgCurZ, bgOffset);
			}
			// The first and last character names decide which objects MOVING watches: the first
			// for the freeze trigger and the last, when it is EP, for completion.
			firstCharName=gs.StyleObj[currSM1styleId].getFirstCharName();
			lastCharName=gs.StyleObj[currSM1styleId].getLastCharName();
			if(currSM1styleName==FREEZE_BWD){
				// FREEZE_BWD gives -(2 to 7), that is -7 to -2; every other style gives 4 to 9. A
				// freeze starts when the first character's z is within 1 unit past this depth.
				randZ=-(rand.nextInt(6)+2);
			}else{
				randZ=rand.nextInt(6)+4;
			}
			if(currSM1styleName!=FREEZE_BWD&&currSM1styleName!=FREEZE_FWD){
				SM1hasFreeze=false;
			}else{
				SM1hasFreeze=true;
			}
			// The freeze flags and the collision label start fresh for each new style.
			freezeSM1=false;
			freezeSM1done=false;
			colStr="";
			SM1_STATE=MOVING;
			break;
		}
		case MOVING:
		{
			// A cleared start flag stops all nine objects and steps each once more with speedup
			// off before the machine returns to IDLE.
			if(!startHurdlesSM1){
				car1.Stop();car2.Stop();van.Stop();jeep.Stop();bus.Stop();Ep1.Stop();
				starGrp0.Stop();starGrp1.Stop();starGrp2.Stop();
				car1.doMovements(false);car2.doMovements(false);van.doMovements(false);
				jeep.doMovements(false);bus.doMovements(false);Ep1.doMovements(false);
				starGrp0.doMovement(false);starGrp1.doMovement(false);starGrp2.doMovement(false);
				SM1_STATE=IDLE;
				break;
			}
			// lastCharState is refreshed only when the style's last character is EP; otherwise it
			// keeps its earlier value.
			if(lastCharName==EP){
				lastCharZ=Ep1.hurdleObj3d.getZ();
				lastCharState=Ep1.state;
			}
			// Only freeze styles track the first character, and only when it is one of the five
			// vehicles.
			if(SM1hasFreeze){
				if(firstCharName==CAR1){
					firstCharZ=car1.hurdleObj3d.getZ();
				}else if(firstCharName==CAR2){
					firstCharZ=car2.hurdleObj3d.getZ();
				}else if(firstCharName==VAN){
					firstCharZ=van.hurdleObj3d.getZ();
				}else if(firstCharName==JEEP){
					firstCharZ=jeep.hurdleObj3d.getZ();
				}else if(firstCharName==BUS){
					firstCharZ=bus.hurdleObj3d.getZ();
				}
			}
			// Fire mode moves every object with speedup on.
			speedup=hero.fireActivate;
			car1.doMovements(speedup);car2.doMovements(speedup);van.doMovements(speedup);
			jeep.doMovements(speedup);bus.doMovements(speedup);Ep1.doMovements(speedup);
			starGrp0.doMovement(speedup);starGrp1.doMovement(speedup);starGrp2.doMovement(speedup);
			// the end point has passed, the style is done
			if(lastCharState==0){
				startHurdlesSM1=false;
				hurdlesSM1done=true;
				SM1_STATE=IDLE;
				break;
			}
			// A crash reverses all nine objects and hands over to COLLISION, which waits for them
			// to become idle.
			if(hero.STATE==8){
				SM1_STATE=COLLISION;
				car1.setReverse();car2.setReverse();van.setReverse();jeep.setReverse();bus.setReverse();Ep1.setReverse();
				starGrp0.setReverse();starGrp1.setReverse();starGrp2.setReverse();
				frameCnt1=0;
				break;
			}
			if(!hero.fireActivate){
				// The freeze starts when the first character is between randZ and randZ + 1 for
				// the first time in this style, or when freezeSM1 is already set, which the second
				// machine does when it freezes. In the second case curFreezeMode keeps the mode
				// that machine chose, so both sets freeze the same way.
				if((!freezeSM1done&&SM1hasFreeze&&firstCharZ>=randZ&&firstCharZ<=randZ+1.0f)||freezeSM1){
					if(SM1hasFreeze&&firstCharZ>=randZ&&firstCharZ<=randZ+1.0f){
						curFreezeMode=currSM1styleName;
						freezeSM1done=true;
					}
					car1.setFreeze(curFreezeMode);car2.setFreeze(curFreezeMode);van.setFreeze(curFreezeMode);
					jeep.setFreeze(curFreezeMode);bus.setFreeze(curFreezeMode);Ep1.setFreeze(curFreezeMode);
					starGrp0.setFreeze(curFreezeMode);starGrp1.setFreeze(curFreezeMode);starGrp2.setFreeze(curFreezeMode);
					freezeSM1=true;
					freezeSM2=true;
					frameCnt1=0;
					SM1_STATE=3;
				}
			}else{
				SM1_STATE=MOVING;
			}
			break;
		}
		case 3:
			// frozen for up to 150 frames
			frameCnt1++;
			// A stop request goes through MOVING, whose stop branch stops every object.
			if(!startHurdlesSM1){
				SM1_STATE=MOVING;
				break;
			}
			// Stays frozen for at most 150 frames, 5 seconds at 30 frames a second; fire mode or a
			// crash ends it early. Objects are still stepped with speedup off while frozen.
			if(frameCnt1<=150&&!hero.fireActivate&&hero.STATE!=8){
				speedup=false;
				car1.doMovements(speedup);car2.doMovements(speedup);van.doMovements(speedup);
				jeep.doMovements(speedup);bus.doMovements(speedup);Ep1.doMovements(speedup);
				starGrp0.doMovement(speedup);starGrp1.doMovement(speedup);starGrp2.doMovement(speedup);
				break;
			}
			// Unfreezes all nine objects. freezeSM1done stays set, so this style does not trigger
			// again by itself.
			car1.resetFreeze();car2.resetFreeze();van.resetFreeze();jeep.resetFreeze();bus.resetFreeze();Ep1.resetFreeze();
			starGrp0.resetFreeze();starGrp1.resetFreeze();starGrp2.resetFreeze();
			freezeSM1=false;
			SM1_STATE=MOVING;
			break;
		case COLLISION:
		{
			// let everything drive off in reverse until all are idle
			frameCnt1++;
			speedup=false;
			car1.doMovements(speedup);car2.doMovements(speedup);van.doMovements(speedup);
			jeep.doMovements(speedup);bus.doMovements(speedup);Ep1.doMovements(speedup);
			starGrp0.doMovement(speedup);starGrp1.doMovement(speedup);starGrp2.doMovement(speedup);
			// Done only when all nine objects report state 0; the first machine then reports done
			// to the main machine.
			boolean allIdle=true;
			if(car1.state!=0){ allIdle=false; }
			if(car2.state!=0){ allIdle=false; }
			if(van.state!=0){ allIdle=false; }
			if(jeep.state!=0){ allIdle=false; }
			if(bus.state!=0){ allIdle=false; }
			if(Ep1.state!=0){ allIdle=false; }
			if(starGrp0.STATE!=0){ allIdle=false; }
			if(starGrp1.STATE!=0){ allIdle=false; }
			if(starGrp2.STATE!=0){ allIdle=false; }
			if(allIdle){
				startHurdlesSM1=false;
				hurdlesSM1done=true;
				SM1_STATE=IDLE;
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Spawns one column of a style for the first machine. Each entry from getChars is read as
	 * start column, start row, character name and route, and is turned into a lane x and a depth.
	 * The object with that name is started only if it is idle, so an entry for a busy object is
	 * skipped. Each started object is placed, given its route and stepped once with speedup off.
	 */
	private float[] introduceChars(int col,int curStyle,float curZ,float bgOffset){
		int cnt=gs.StyleObj[curStyle].getNumChars(col);
		int id=0;
		boolean speedup=false;
		for(int idx=0;idx<cnt;idx++){
			// id always equals idx, so entries 0 to cnt-1 of the column are read in order.
			int[] rval=gs.StyleObj[curStyle].getChars(col, id);
			int startCol=rval[0];
			int startRow=rval[1];
			int charName=rval[2];
			int charRpath=rval[3];
			// Depth is curZ minus startRow times per100 minus bgOffset. For example, a start row
			// of 30 with an offset of 106.2 gives 0 - 28.86 - 106.2 = -135.06.
			float zpos=curZ-startRow*per100-bgOffset;
			ret[0]=zpos;
			ret[1]=charName;
			if(startCol==COL0){
				colVal=col0Val;
			}else if(startCol==COL1){
				colVal=col1Val;
			}else if(startCol==COL2){
				colVal=col2Val;
			}
			switch(charName){
			case CAR1:
				// Only an idle object, state 0, is taken; if the same name appears twice, or the
				// object is still on the road, the entry is dropped.
				if(car1.state==0){
					car1.Start();
					car1.setStyle(charRpath);
					car1.hurdleObj3d.setPosition(colVal, 0, zpos);
					car1.settranslatepos();
					car1.doMovements(speedup);
				}
				break;
			case CAR2:
				if(car2.state==0){
					car2.Start();
					car2.setStyle(charRpath);
					car2.hurdleObj3d.setPosition(colVal, 0, zpos);
					car2.settranslatepos();
					car2.doMovements(speedup);
				}
				break;
			case VAN:
				if(van.state==0){
					van.Start();
					van.setStyle(charRpath);
					van.hurdleObj3d.setPosition(colVal, 0, zpos);
					van.settranslatepos();
					van.doMovements(speedup);
				}
				break;
			case JEEP:
				if(jeep.state==0){
					jeep.Start();
					jeep.setStyle(charRpath);
					jeep.hurdleObj3d.setPosition(colVal, 0, zpos);
					jeep.settranslatepos();
					jeep.doMovements(speedup);
				}
				break;
			case BUS:
				if(bus.state==0){
					bus.Start();
					bus.setStyle(charRpath);
					bus.hurdleObj3d.setPosition(colVal, 0, zpos);
					bus.settranslatepos();
					bus.doMovements(speedup);
				}
				break;
			case EP:
				if(Ep1.state==0){
					Ep1.Start();
					Ep1.setStyle(charRpath);
					// The end point sits at height 1.0, while vehicles sit at 0.
					Ep1.hurdleObj3d.setPosition(colVal, 1.0f, zpos);
					Ep1.settranslatepos();
					Ep1.doMovements(speedup);
				}
				break;
			case STARGRP0:
				if(starGrp0.STATE==0){
					// Coin groups are laid out from the lane x and depth before they are started.
					starGrp0.initStyle(colVal, zpos, 0);
					starGrp0.Start();
					starGrp0.doMovement(speedup);
				}
				break;
			case STARGRP1:
				if(starGrp1.STATE==0){
					starGrp1.initStyle(colVal, zpos, 0);
					starGrp1.Start();
					starGrp1.doMovement(speedup);
				}
				break;
			case STARGRP2:
				if(starGrp2.STATE==0){
					starGrp2.initStyle(colVal, zpos, 0);
					starGrp2.Start();
					starGrp2.doMovement(speedup);
				}
				break;
			default:
				break;
			}
			id++;
		}
		// Returns the shared ret array. Each call overwrites it, so only the last entry's z and
		// name survive.
		return ret;
	}
	
	/**
	 * Second hurdle machine, the same flow as runHurdlesSM1 applied to the _d objects and Ep2. It
	 * differs in three ways. Its PLAY_HARD thresholds are 2000 and 8000, it steers away from the
	 * first machine's style, and its first INTRO starts two background lengths back. When it
	 * freezes it also sets freezeSM1, so the first machine freezes with it.
	 */
	private void runExtraHurdlesSM2(){
		int start=0;
		int end=0;
		boolean speedup;
		switch(SM2_STATE){
		case IDLE:
			if(startExtraHurdlesSM2){
				SM2_STATE=INTRO;
			}else{
				SM2_STATE=IDLE;
			}
			break;
		case INTRO:
		{
			int rval=rand.nextInt();
			rand.setSeed(System.currentTimeMillis()+rval);
			rand.nextInt(4);
			// Same ranges as the first machine, except that PLAY_HARD widens to 0 to 45 above 2000
			// and shifts to 20 to 52 only above 8000 instead of 6000.
			if(Mode==PLAY_EASY){
				if(Distance>=0&&Distance<=3000){
					start=0;end=19;
				}else if(Distance>3000&&Distance<=9000){
					start=0;end=45;
				}else if(Distance>9000){
					start=20;end=52;
				}
			}else if(Mode==PLAY_HARD){
				if(Distance>=0&&Distance<=2000){
					start=0;end=19;
				}else if(Distance>2000&&Distance<=8000){
					start=0;end=45;
				}else if(Distance>8000){
					start=20;end=52;
				}
			}
			currSM2styleId=rand.nextInt(end-start+1)+start;
			currSM2styleName=gs.StyleObj[currSM2styleId].getStyleName();
			// avoid repeating the first machine's style; freeze styles are replaced by one of the first 28
			if(currSM2styleName!=FREEZE_BWD&&currSM2styleName!=FREEZE_FWD){
				// Example: if the first machine runs style 12 and 12 is drawn here, style 11 is
				// used instead; a clash at 0 moves up to 1. A freeze style drawn here is replaced
				// by a random id from 0 to 27.
				if(currSM2styleId==currSM1styleId){
					if(currSM2styleId!=0){
						currSM2styleId--;
					}else{
						currSM2styleId++;
					}
				}
			}else{
				currSM2styleId=rand.nextInt(28);
			}
			// The name is read again, so the freeze settings below match the final id, which may
			// itself be a freeze style.
			currSM2styleName=gs.StyleObj[currSM2styleId].getStyleName();
			int col0NumCnt=gs.StyleObj[currSM2styleId].getNumChars(COL0);
			int col1NumCnt=gs.StyleObj[currSM2styleId].getNumChars(COL1);
			int col2NumCnt=gs.StyleObj[currSM2styleId].getNumChars(COL2);
			float bgOffset;
			if(firstIntroExtraChars){
				firstIntroExtraChars=false;
				// First run only: 2 × 96.2 = 192.4, plus 10 gives 202.4, because the first
				// machine's style has just been placed one background length back.
				bgOffset=2.0f*BgHeight;
			}else if(SM1_STATE==MOVING){
				// Same spacing rule as the first machine, keyed on Ep1's depth.
				float ep1z=Ep1.hurdleObj3d.getZ();
				if(ep1z<0.0f){
					ep1z=-ep1z;
				}else{
					ep1z=0.0f;
				}
				if(ep1z>BgHeight){
					bgOffset=ep1z;
				}else{
					bgOffset=BgHeight;
				}
			}else{
				bgOffset=BgHeight;
			}
			bgOffset+=10.0f;
			float bgCurZ=0.0f;
			if(col0NumCnt>0){
				Extraval=introduceExtraChars(COL0, currSM2styleId, bgCurZ, bgOffset);
			}
			if(col1NumCnt>0){
				Extraval=introduceExtraChars(COL1, currSM2styleId, bgCurZ, bgOffset);
			}
			if(col2NumCnt>0){
				Extraval=introduceExtraChars(COL2, currSM2styleId, bgCurZ, bgOffset);
			}
			ExtrafirstCharName=gs.StyleObj[currSM2styleId].getFirstCharName();
			ExtralastCharName=gs.StyleObj[currSM2styleId].getLastCharName();
			if(currSM2styleName==FREEZE_BWD){
				ExtraRandZ=-(rand.nextInt(6)+2);
			}else{
				ExtraRandZ=rand.nextInt(6)+4;
			}
			if(currSM2styleName!=FREEZE_BWD&&currSM2styleName!=FREEZE_FWD){
				SM2hasFreeze=false;
			}else{
				SM2hasFreeze=true;
			}
			freezeSM2=false;
			freezeSM2done=false;
			colStr="";
			SM2_STATE=MOVING;
			break;
		}
		case MOVING:
		{
			if(!startExtraHurdlesSM2){
				car1_d.Stop();car2_d.Stop();van_d.Stop();jeep_d.Stop();bus_d.Stop();Ep2.Stop();
				starGrp0_d.Stop();starGrp1_d.Stop();starGrp2_d.Stop();
				car1_d.doMovements(false);car2_d.doMovements(false);van_d.doMovements(false);
				jeep_d.doMovements(false);bus_d.doMovements(false);Ep2.doMovements(false);
				starGrp0_d.doMovement(false);starGrp1_d.doMovement(false);starGrp2_d.doMovement(false);
				SM2_STATE=IDLE;
				break;
			}
			// ExtralastCharState is refreshed only when the style's last character is EP;
			// otherwise it keeps its earlier value.
			if(ExtralastCharName==EP){
				ExtralastCharZ=Ep2.hurdleObj3d.getZ();
				ExtralastCharState=Ep2.state;
			}
			if(SM2hasFreeze){
				if(ExtrafirstCharName==CAR1){
					ExtrafirstCharZ=car1_d.hurdleObj3d.getZ();
				}else if(ExtrafirstCharName==CAR2){
					ExtrafirstCharZ=car2_d.hurdleObj3d.getZ();
				}else if(ExtrafirstCharName==VAN){
					ExtrafirstCharZ=van_d.hurdleObj3d.getZ();
				}else if(ExtrafirstCharName==JEEP){
					ExtrafirstCharZ=jeep_d.hurdleObj3d.getZ();
				}else if(ExtrafirstCharName==BUS){
					ExtrafirstCharZ=bus_d.hurdleObj3d.getZ();
				}
			}
			speedup=hero.fireActivate;
			car1_d.doMovements(speedup);car2_d.doMovements(speedup);van_d.doMovements(speedup);
			jeep_d.doMovements(speedup);bus_d.doMovements(speedup);Ep2.doMovements(speedup);
			starGrp0_d.doMovement(speedup);starGrp1_d.doMovement(speedup);starGrp2_d.doMovement(speedup);
			if(ExtralastCharState==0){
				startExtraHurdlesSM2=false;
				extraHurdlesSM2done=true;
				SM2_STATE=IDLE;
				break;
			}
			if(hero.STATE==8){
				SM2_STATE=COLLISION;
				car1_d.setReverse();car2_d.setReverse();van_d.setReverse();jeep_d.setReverse();bus_d.setReverse();Ep2.setReverse();
				starGrp0_d.setReverse();starGrp1_d.setReverse();starGrp2_d.setReverse();
				frameCnt2=0;
				break;
			}
			if(!hero.fireActivate){
				// Mirror of the first machine's freeze trigger. Setting freezeSM1 below makes the
				// first machine enter its frozen state on its next MOVING frame, with this
				// machine's curFreezeMode.
				if((!freezeSM2done&&SM2hasFreeze&&ExtrafirstCharZ>=ExtraRandZ&&ExtrafirstCharZ<=ExtraRandZ+1.0f)||freezeSM2){
					if(SM2hasFreeze&&ExtrafirstCharZ>=ExtraRandZ&&ExtrafirstCharZ<=ExtraRandZ+1.0f){
						curFreezeMode=currSM2styleName;
						freezeSM2done=true;
					}
					car1_d.setFreeze(curFreezeMode);car2_d.setFreeze(curFreezeMode);van_d.setFreeze(curFreezeMode);
					jeep_d.setFreeze(curFreezeMode);bus_d.setFreeze(curFreezeMode);Ep2.setFreeze(curFreezeMode);
					starGrp0_d.setFreeze(curFreezeMode);starGrp1_d.setFreeze(curFreezeMode);starGrp2_d.setFreeze(curFreezeMode);
					freezeSM2=true;
					freezeSM1=true;
					frameCnt2=0;
					SM2_STATE=3;
				}
			}else{
				SM2_STATE=MOVING;
			}
			break;
		}
		case 3:
			// frozen for up to 150 frames
			frameCnt2++;
			// A stop request goes back to MOVING, whose stop branch stops every _d object.
			if(!startExtraHurdlesSM2){
				SM2_STATE=MOVING;
				break;
			}
			// Frozen for at most 150 frames, ended early by fire mode or a crash.
			if(frameCnt2<=150&&!hero.fireActivate&&hero.STATE!=8){
				speedup=false;
				car1_d.doMovements(speedup);car2_d.doMovements(speedup);van_d.doMovements(speedup);
				jeep_d.doMovements(speedup);bus_d.doMovements(speedup);Ep2.doMovements(speedup);
				starGrp0_d.doMovement(speedup);starGrp1_d.doMovement(speedup);starGrp2_d.doMovement(speedup);
				break;
			}
			car1_d.resetFreeze();car2_d.resetFreeze();van_d.resetFreeze();jeep_d.resetFreeze();bus_d.resetFreeze();Ep2.resetFreeze();
			starGrp0_d.resetFreeze();starGrp1_d.resetFreeze();starGrp2_d.resetFreeze();
			freezeSM2=false;
			SM2_STATE=MOVING;
			break;
		case COLLISION:
		{
			frameCnt2++;
			speedup=false;
			car1_d.doMovements(speedup);car2_d.doMovements(speedup);van_d.doMovements(speedup);
			jeep_d.doMovements(speedup);bus_d.doMovements(speedup);Ep2.doMovements(speedup);
			starGrp0_d.doMovement(speedup);starGrp1_d.doMovement(speedup);starGrp2_d.doMovement(speedup);
			boolean allIdle=true;
			if(car1_d.state!=0){ allIdle=false; }
			if(car2_d.state!=0){ allIdle=false; }
			if(van_d.state!=0){ allIdle=false; }
			if(jeep_d.state!=0){ allIdle=false; }
			if(bus_d.state!=0){ allIdle=false; }
			if(Ep2.state!=0){ allIdle=false; }
			if(starGrp0_d.STATE!=0){ allIdle=false; }
			if(starGrp1_d.STATE!=0){ allIdle=false; }
			if(starGrp2_d.STATE!=0){ allIdle=false; }
			// Done only when all nine _d objects report state 0.
			if(allIdle){
				startExtraHurdlesSM2=false;
				extraHurdlesSM2done=true;
				SM2_STATE=IDLE;
			}
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Same as introduceChars but fills the _d vehicles, Ep2 and the _d coin groups, returning
	 * Extraret.
	 */
	private float[] introduceExtraChars(int col,int curStyle,float curZ,float bgOffset){
		int cnt=gs.StyleObj[curStyle].getNumChars(col);
		int id=0;
		boolean speedup=false;
		for(int idx=0;idx<cnt;idx++){
			int[] rval=gs.StyleObj[curStyle].getChars(col, id);
			int startCol=rval[0];
			int startRow=rval[1];
			int charName=rval[2];
			int charRpath=rval[3];
			// Depth is worked out as in introduceChars, for example row 30 with offset 202.4 gives
			// -28.86 - 202.4 = -231.26.
			float zpos=curZ-startRow*per100-bgOffset;
			Extraret[0]=zpos;
			Extraret[1]=charName;
			if(startCol==COL0){
				colVal=col0Val;
			}else if(startCol==COL1){
				colVal=col1Val;
			}else if(startCol==COL2){
				colVal=col2Val;
			}
			switch(charName){
			case CAR1:
				if(car1_d.state==0){
					car1_d.Start();
					car1_d.setStyle(charRpath);
					car1_d.hurdleObj3d.setPosition(colVal, 0, zpos);
					car1_d.settranslatepos();
					car1_d.doMovements(speedup);
				}
				break;
			case CAR2:
				if(car2_d.state==0){
					car2_d.Start();
					car2_d.setStyle(charRpath);
					car2_d.hurdleObj3d.setPosition(colVal, 0, zpos);
					car2_d.settranslatepos();
					car2_d.doMovements(speedup);
				}
				break;
			case VAN:
				if(van_d.state==0){
					van_d.Start();
					van_d.setStyle(charRpath);
					van_d.hurdleObj3d.setPosition(colVal, 0, zpos);
					van_d.settranslatepos();
					van_d.doMovements(speedup);
				}
				break;
			case JEEP:
				if(jeep_d.state==0){
					jeep_d.Start();
					jeep_d.setStyle(charRpath);
					jeep_d.hurdleObj3d.setPosition(colVal, 0, zpos);
					jeep_d.settranslatepos();
					jeep_d.doMovements(speedup);
				}
				break;
			case BUS:
				if(bus_d.state==0){
					bus_d.Start();
					bus_d.setStyle(charRpath);
					bus_d.hurdleObj3d.setPosition(colVal, 0, zpos);
					bus_d.settranslatepos();
					bus_d.doMovements(speedup);
				}
				break;
			case EP:
				if(Ep2.state==0){
					Ep2.Start();
					Ep2.setStyle(charRpath);
					Ep2.hurdleObj3d.setPosition(colVal, 1.0f, zpos);
					Ep2.settranslatepos();
					Ep2.doMovements(speedup);
				}
				break;
			case STARGRP0:
				if(starGrp0_d.STATE==0){
					starGrp0_d.initStyle(colVal, zpos, 0);
					starGrp0_d.Start();
					starGrp0_d.doMovement(speedup);
				}
				break;
			case STARGRP1:
				if(starGrp1_d.STATE==0){
					starGrp1_d.initStyle(colVal, zpos, 0);
					starGrp1_d.Start();
					starGrp1_d.doMovement(speedup);
				}
				break;
			case STARGRP2:
				if(starGrp2_d.STATE==0){
					starGrp2_d.initStyle(colVal, zpos, 0);
					starGrp2_d.Start();
					starGrp2_d.doMovement(speedup);
				}
				break;
			default:
				break;
			}
			id++;
		}
		return Extraret;
	}
	
	/**
	 * Only initHero reads bikeID, so the new id takes effect the next time the hero is built.
	 */
	public void setBikeId(int id){
		bikeID=id;
	}
	
	/**
	 * Tests the first set's five vehicles against the hero's box while the first machine is not
	 * idle. End points and coins are not tested here. Every hit sets the vibration and shake
	 * flags, and colStr ends up naming the last vehicle hit. Returns true if any vehicle hit.
	 */
	public boolean checkHurdlesSM1Collision(){
		boolean retCol=false;
		if(SM1_STATE!=IDLE){
			// Only an active vehicle with Z strictly between 0 and hurCollZ (13) is tested; its
			// box is refreshed just before the intersection test.
			if(car1.state!=0&&car1.Z>0.0f&&car1.Z<hurCollZ){
				car1.setCollisionBox();
				if(car1.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="CAR1 col";
					callVibration=true;
					callShake=true;
					retCol=true;
				}
			}
			if(car2.state!=0&&car2.Z>0.0f&&car2.Z<hurCollZ){
				car2.setCollisionBox();
				if(car2.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="CAR2 col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(van.state!=0&&van.Z>0.0f&&van.Z<hurCollZ){
				van.setCollisionBox();
				if(van.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="van col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(jeep.state!=0&&jeep.Z>0.0f&&jeep.Z<hurCollZ){
				jeep.setCollisionBox();
				if(jeep.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="jeep col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(bus.state!=0&&bus.Z>0.0f&&bus.Z<hurCollZ){
				bus.setCollisionBox();
				if(bus.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="bus col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
		}
		return retCol;
	}
	
	/**
	 * Same test as checkHurdlesSM1Collision for the _d vehicles, while the second machine is not
	 * idle.
	 */
	public boolean checkExtraHurdlesSM2Collision(){
		boolean retCol=false;
		if(SM2_STATE!=IDLE){
			if(car1_d.state!=0&&car1_d.Z>0.0f&&car1_d.Z<hurCollZ){
				car1_d.setCollisionBox();
				if(car1_d.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="CAR1_D col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(car2_d.state!=0&&car2_d.Z>0.0f&&car2_d.Z<hurCollZ){
				car2_d.setCollisionBox();
				if(car2_d.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="CAR2_D col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(van_d.state!=0&&van_d.Z>0.0f&&van_d.Z<hurCollZ){
				van_d.setCollisionBox();
				if(van_d.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="van_D col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(jeep_d.state!=0&&jeep_d.Z>0.0f&&jeep_d.Z<hurCollZ){
				jeep_d.setCollisionBox();
				if(jeep_d.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="jeep_D col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
			if(bus_d.state!=0&&bus_d.Z>0.0f&&bus_d.Z<hurCollZ){
				bus_d.setCollisionBox();
				if(bus_d.collisonBox.intersectsWith(hero.heroCollisonBox)){
					colStr="bus_D col";
					retCol=true;
					callVibration=true;
					callShake=true;
				}
			}
		}
		return retCol;
	}
	
	/**
	 * Releases each holder through its own nullObjects before dropping the reference. Because
	 * every field is checked for null first, a second call finds nothing left and does nothing.
	 */
	public void nullObjects(){
		if(hero!=null){
			hero.nullImage();
			hero=null;
		}
		if(gs!=null){
			gs.nullObjects();
			gs=null;
		}
		if(randForPer!=null){
			randForPer=null;
		}
		if(rand!=null){
			rand=null;
		}
		if(starMain!=null){
			starMain=null;
		}
		if(car1!=null){ car1.nullObjects(); car1=null; }
		if(car2!=null){ car2.nullObjects(); car2=null; }
		if(van!=null){ van.nullObjects(); van=null; }
		if(jeep!=null){ jeep.nullObjects(); jeep=null; }
		if(bus!=null){ bus.nullObjects(); bus=null; }
		if(Ep1!=null){ Ep1.nullObjects(); Ep1=null; }
		if(starGrp0!=null){ starGrp0.nullObjects(); starGrp0=null; }
		if(starGrp1!=null){ starGrp1.nullObjects(); starGrp1=null; }
		if(starGrp2!=null){ starGrp2.nullObjects(); starGrp2=null; }
		if(car1_d!=null){ car1_d.nullObjects(); car1_d=null; }
		if(car2_d!=null){ car2_d.nullObjects(); car2_d=null; }
		if(van_d!=null){ van_d.nullObjects(); van_d=null; }
		if(jeep_d!=null){ jeep_d.nullObjects(); jeep_d=null; }
		if(bus_d!=null){ bus_d.nullObjects(); bus_d=null; }
		if(Ep2!=null){ Ep2.nullObjects(); Ep2=null; }
		if(starGrp0_d!=null){ starGrp0_d.nullObjects(); starGrp0_d=null; }
		if(starGrp1_d!=null){ starGrp1_d.nullObjects(); starGrp1_d=null; }
		if(starGrp2_d!=null){ starGrp2_d.nullObjects(); starGrp2_d=null; }
		if(gamebg!=null){
			gamebg.nullObjects();
			gamebg=null;
		}
	}
	
	/**
	 * gameOver freezes all game logic in onDrawFrame, and pauseGame does the same. The main
	 * machine reads restartGame in WAIT and GAMEOVER.
	 */
	boolean gameOver = false,pauseGame=false,restartGame=false;
	
	
	
	/**
	 * Countdown digits set by START_CNT. At most one is true on any countdown frame, and all are
	 * false once it ends.
	 */
	boolean DisplayGo=false,Display1 = false,Display2 = false,Display3 = false;
	int CurrentCoins = 0;
	

	boolean onSurfaceCreated = false;
	
	/**
	 * Only ever set to true within this class, by CheckCollision.
	 */
	boolean hurdleCollision = false;boolean coinCollision = false;
	int increCoin = 0;

	
	/**
	 * Set to true by the hurdle collision checks on every hit; nothing in this class sets them
	 * back to false.
	 */
	boolean callVibration=false,callShake=false;
	
	
	/**
	 * Frame counter for setCamera's shake, counted up on each call.
	 */
	int framecntforCamera = 0;
	
	Plane menuBg;
	float menubgPlaneY = 0.0f,bikebgPlaneY = 0.0f;
	float menubgPlaneX = 0.0f,bikebgPlaneX = 0.0f;
	float menubgPlaneZ = 0.0f,bikebgPlaneZ = 0.0f;
	
	/**
	 * Hurdles are tested only while their Z is between 0 and this depth.
	 */
	int hurCollZ=13;
	/**
	 * Set to 96.2 in the constructor. It is the background depth used to place the second copy of
	 * each strip and to space styles apart.
	 */
	float BgHeight;
	float per100;
	
	/***Play modes******/
	final int PLAY_EASY = 0;
	final int PLAY_HARD = 1;

	/**
	 * Play mode given to the constructor. It picks the background speeds, the distance thresholds
	 * for styles and the mode passed to every hurdle and coin group.
	 */
	int Mode = PLAY_HARD;
	/**
	 * A watched ad lets a life request go through and lets GAMEOVER resume play.
	 */
	boolean VideoAdviewed=false;
	
	/**
	 * Stores the bike id and mode, requests 30 frames a second, sets the two speeds from the mode,
	 * and creates the hero, background, both hurdle sets, the six coin groups and both Random
	 * objects. The meshes themselves are only loaded later, in initScene.
	 */
	public GameWorld3D(Context c,int bikeId,int ModeVal) {
		super(c);
		bikeID=bikeId;
		context=c;
		setFrameRate(30);
		
		Mode = ModeVal;
		if(Mode==PLAY_HARD){
			// PLAY_HARD runs at 2.0 when fast and 1.0 normally; PLAY_EASY at 1.0 and 0.6. The
			// background starts at the low speed.
			HighSpeedVal = 2.0f;
			LowSpeedVal = 1.0f;
		}else if(Mode==PLAY_EASY){
			HighSpeedVal = 1.0f;
			LowSpeedVal = 0.6f;	
		}
		
		hero = new heroBike(context);
		gamebg = new GameBgclass(context);
		gamebg.setSpeed(LowSpeedVal);
		
		car1 		= new GameHurdle3D(context); car2 		= new GameHurdle3D(context); van 			= new GameHurdle3D(context);
		jeep 		= new GameHurdle3D(context); bus 			= new GameHurdle3D(context); 
		Ep1 		= new GameHurdle3D(context);
		
		car1_d 		= new GameHurdle3D(context); car2_d 		= new GameHurdle3D(context); 
		van_d 		= new GameHurdle3D(context);
		jeep_d 		= new GameHurdle3D(context); bus_d 			= new GameHurdle3D(context); 
		Ep2 		= new GameHurdle3D(context);
		starGrp0 	= new StarGroup(); 
		starGrp1 	= new StarGroup(); starGrp2 	= new StarGroup();
		starGrp0_d 	= new StarGroup(); starGrp1_d 	= new StarGroup(); starGrp2_d 	= new StarGroup();
		
		
		if(rand!=null)
			rand = null;		
		rand= new Random();
		
		
		if(randForPer!=null)
			randForPer = null;		
		randForPer= new Random();
		// per100 is one hundredth of the background depth, 0.962, the unit that style start rows
		// are multiplied by.
		BgHeight = 96.2f;
		per100=BgHeight/100;
		onSurfaceCreated = false;
		CurrentCoins=0;

	}
	
	
	public void SetPlayMode(int Mode){
	}
	
}
