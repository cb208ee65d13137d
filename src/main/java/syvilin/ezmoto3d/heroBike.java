/*
 * Animates the player's bike model once per frame. doMovement first runs a state machine, then
 * steers and leans the bike from a tilt value, cycles three tire models and flickers the flame
 * models. Other code requests state changes by setting flags such as collisionState or jumpState.
 * The RUN state takes at most one flag per frame and clears it. The BaseObject3D fields must be
 * assigned before init and doMovement are called, and init also resets every flag and counter.
 */
package syvilin.ezmoto3d;

import android.content.Context;

import rajawali.BaseObject3D;
import rajawali.bounds.IBoundingVolume;
import rajawali.renderer.RajawaliRenderer;

public class heroBike extends RajawaliRenderer {

	/**
	 * heroBike is the model that is moved and rotated. BikeFall and ManFall replace it while the
	 * rider is down.
	 */
	BaseObject3D heroBike,BikeFall,ManFall;
	BaseObject3D bikeBody,bikeTire11,bikeTire12,bikeTire21,heroFall;
	BaseObject3D fire1,fire2,fire3,fire4,fire5,speed,magnet,invisible;
	/**
	 * Filled by setCollisionBox with bikeBody's bounding box moved into world space by its model
	 * matrix.
	 */
	IBoundingVolume heroCollisonBox;
	
	/**
	 * heroX is the sideways position that moveHero keeps within -2.5..2.5. X and Z copy the
	 * model's position at the end of each doMovement.
	 */
	float heroX=0,heroY=2,X,Z;
	boolean upMove=false,downMove=false;
	boolean fireActivate=false,rotateRight = false,rotateLeft = false,
			rotateRightPrev = false,rotateLeftPrev = false;
	float rotX=0,rotY=0,rotZ=0;
	float  origRotX=0,MaxUpRotX=0,origRotY=0,MaxRightRotY=0,
		   MaxLeftRotY=0,origRotZ=0,MaxRightRotZ=0,MaxLeftRotZ=0,origHeroY=0;
	/**
	 * speedMult scales acX into sideways movement per frame; accX keeps the last acX passed in.
	 */
	float  speedMult=0,accX;
	int STATE=0;
	/**
	 * Counts frames inside the timed states and is reset to 0 on entering and leaving each of
	 * them.
	 */
	private int frameCnt;
	
		
	final int IDLE = 0,
		RUN=1,LEFTMOVE = 2,RIGHTMOVE = 3,MAGNET = 4,
		INVISIBLE = 5,JUMP = 6,LIFE = 7,COLLISION = 8,
		NOCOLLISION = 9,LIFEACTIVATE = 10;
	
	
	 /**
	  * IDLE moves on to RUN only while this is true, and RUN drops back to IDLE when it is false.
	  */
	 boolean startHeroSM = true;
	 /**
	  * Request flags read by runHeroSM in RUN; each is cleared when taken. MAGNET, INVISIBLE and
	  * JUMP also read collisionState.
	  */
	 boolean invisibleState = false;
	 boolean magnetState = false;
	 boolean jumpState = false;
	 boolean collisionState = false;
	 boolean noCollisionState = false;
	 boolean lifeState = false;
	 boolean lifeActivateState= false;
	 /**
	  * Set true when LIFEACTIVATE finishes and cleared when it starts, so callers can see that the
	  * revive is done.
	  */
	 boolean lifeActivated = false;
	 boolean rotateDown = false;
	 boolean rotateUp = false;
	 
	 public int lifeCnt =0;
	 
	 /**
	  * tireModCnt and fireModCnt both cycle 0, 1, 2 and pick the frame's tire model and flame
	  * visibility.
	  */
	 private int tireModCnt =0,fireModCnt=0;
	 private int fallRotY = 0;
	 private float manfallX, manfallZ;
	 private float bikefallZ;
	 final int BIKE0 = 0, BIKE1 = 1, BIKE2 = 2;
	 int bikeId = 0;
	public heroBike(Context context) {
		super(context);
	}

	
	public void setBikeid(int bikeid){
		bikeId = bikeid;
	}
	

	/**
	 * Sets the start pose, then reads the angles back to derive lean limits. If the model reports
	 * rotX -10, rotY 180 and rotZ 0, the Z limits are -5..5, MaxUpRotX is -15 and the Y limits are
	 * 178..182.
	 */
	public void init() {
		// hero position
		heroX = 0;
		heroBike.setRotation(-10, 180, 0);
		heroBike.setZ(7);
		heroBike.setVisible(true);
		origRotZ = heroBike.getRotZ();
		
		
		MaxRightRotZ = origRotZ+5;
		MaxLeftRotZ = origRotZ-5;
		
		origRotX = heroBike.getRotX();
		MaxUpRotX = origRotX-5;
		
		origRotY = heroBike.getRotY();
		MaxRightRotY = origRotY+2;
		MaxLeftRotY = origRotY-2;
		
		// Taken as the resting height that the jump sequence restores.
		origHeroY = heroBike.getY();
		
		heroBike.setVisible(true);
		bikeBody.setVisible(true);
		invisible.setVisible(false);
		magnet.setVisible(false);
		ManFall.setVisible(false);
		BikeFall.setVisible(false);
		
		
		// Clears counters and pending requests so a new run does not inherit flags from the last
		// one.
		lifeCnt = 0;
		tireModCnt = 0;
		fireModCnt=0;
		rotateRight = false;
		rotateLeft = false;
		rotateRightPrev = false;
		rotateLeftPrev = false;
		collisionState = false;
		invisibleState = false;
		magnetState = false; 
		jumpState = false;
		noCollisionState = false;
		lifeState = false;
		lifeActivateState= false;
		lifeActivated = false;
		
	}

	public void setCollisionBox() {
		heroCollisonBox = bikeBody.getGeometry().getBoundingBox();
	    heroCollisonBox.transform(bikeBody.getModelMatrix());
	}
	
	/***
	 * HERO MOVEMENT
	 */
	public void doMovement(float acX) {
		// The state machine runs first so that fireActivate, set in JUMP, already applies to
		// dispHeroFire in the same frame.
		runHeroSM();
		moveHero( acX);
		rotHeroTire();
		dispHeroFire();
		X = heroBike.getX();
		Z = heroBike.getZ();
	}

	/**
	 * Shows one of three tire models in turn (tire11, tire21, tire12), changing every frame so the
	 * wheel seems to spin.
	 */
	public void rotHeroTire() {
		if(tireModCnt == 0){
			bikeTire11.setVisible(true);
			bikeTire21.setVisible(false);
			bikeTire12.setVisible(false);
		}else if(tireModCnt==1 ){
			bikeTire11.setVisible(false);
			bikeTire21.setVisible(true);
			bikeTire12.setVisible(false);
		}else if(tireModCnt==2){
			bikeTire11.setVisible(false);
			bikeTire21.setVisible(false);
			bikeTire12.setVisible(true);
		}
		tireModCnt++;
		if(tireModCnt > 2)
			tireModCnt = 0;
	}
	/**
	 * While fireActivate is set, the flames are hidden when fireModCnt is 0 and shown when it is 1
	 * or 2, so they are visible two frames in three; otherwise they are all hidden.
	 */
	public void dispHeroFire() {
		if(fireActivate){
			if(fireModCnt == 0){
				fire1.setVisible(false);
				fire2.setVisible(false);
				fire3.setVisible(false);
				fire4.setVisible(false);
				fire5.setVisible(false);
				speed.setVisible(false);
			}else{
				fire1.setVisible(true);
				fire2.setVisible(true);
				fire3.setVisible(true);
				fire4.setVisible(true);
				fire5.setVisible(true);
				speed.setVisible(true);
			}
			
			fireModCnt++;
			if(fireModCnt > 2)
				fireModCnt = 0;
		}else{
			fire1.setVisible(false);
			fire2.setVisible(false);
			fire3.setVisible(false);
			fire4.setVisible(false);
			fire5.setVisible(false);
			speed.setVisible(false);
		}
	}


	/**
	 * With acX >= 0.5 the bike leans by 2 and yaws by 1 per frame toward the left limits; with acX
	 * <= -0.5 it goes toward the right limits; in between it steps back to its original angles.
	 * The limit test uses the angle before the step, so from origRotZ 0 the lean goes 0, -2, -4,
	 * -6 and stops there.
	 */
	public void moveHero(float acX) {
		float stepRotY = 1,stepRotZ =2;
		
		if(acX >= 0.5f ){
			if(heroBike.getRotZ() >= (MaxLeftRotZ) ){
					rotateLeft = true;
					rotateRight = false;
				rotZ = heroBike.getRotZ()- stepRotZ;
			}
			if(heroBike.getRotY()>MaxLeftRotY)
				rotY = heroBike.getRotY()-stepRotY;
			
		}else if(acX <= -0.5f ){
			if(heroBike.getRotZ() <=(MaxRightRotZ) ){
				rotateRight = true;
				rotateLeft = false;
				rotZ = heroBike.getRotZ() + stepRotZ;
			}
			if(heroBike.getRotY()<MaxRightRotY)
				rotY = heroBike.getRotY()+stepRotY;
		}
		else{
			if(heroBike.getRotZ() > origRotZ){
				rotZ = heroBike.getRotZ()-stepRotZ;
				rotateLeft = false;
				rotateRight = true;
			}else if( heroBike .getRotZ()< origRotZ ){
				rotZ =heroBike.getRotZ()+stepRotZ;
				rotateLeft = true;
				rotateRight = false;
			}else{
				rotZ = origRotZ;
				rotateLeft = false;
				rotateRight = false;
			}
			
			if(heroBike.getRotY()>origRotY)
				rotY = heroBike.getRotY()-stepRotY;
			else if(heroBike.getRotY()<origRotY)
				rotY = heroBike.getRotY()+stepRotY;
			else
				rotY = origRotY;
		}

		// The model is written only when the angle changed.
		if(heroBike.getRotZ() != rotZ)
			heroBike.setRotZ(rotZ);
		if(heroBike.getRotY() != rotY)
			heroBike.setRotY(rotY);
		
		accX = acX;
		
		// When a lean starts, speedMult jumps to 0.10. The decay below already takes it to 0.09
		// that frame, then it drops 0.01 per frame to a floor of 0.04. With acX 1, heroX moves
		// -0.09, -0.08 … and then -0.04 per frame.
		if(!rotateRightPrev && rotateRight )
			speedMult = 0.10f;
		else if(!rotateLeftPrev && rotateLeft)
			speedMult = 0.10f;
		
		if(!rotateRight && !rotateLeft )
			speedMult = 0.04f;
		else if(speedMult > 0.04f )
			speedMult-= 0.01f ;
		else
			speedMult = 0.04f;
		
		// A positive acX moves the bike toward negative X.
		heroX-= (speedMult*acX);
			
		// Clamps the position to the track width so heroX and the model stay in step.
		if(heroX > -2.5f && heroX < 2.5f)
			heroBike.setX(heroX);
		else if(heroX <= -2.5f ){
			heroX =-2.5f;
			heroBike.setX(heroX);
		}
		else if (heroX >= 2.5f ){
			heroX =2.5f;
			heroBike.setX(heroX);
			}
		
			
		
		// Kept to detect, on the next call, the frame on which a lean begins.
		rotateRightPrev = rotateRight;
		rotateLeftPrev = rotateLeft;
	}

	 
	private void startHeroSM(){
		startHeroSM = true;
	}
	
	@SuppressWarnings("unused")
	private void stopHeroSM(){
		startHeroSM = false;
	}
	
	private void runHeroSM() {
		switch(STATE){
		
			case IDLE:
				if(startHeroSM){
					heroBike.setVisible(true);
					bikeBody.setVisible(true);
					ManFall.setVisible(false);
					BikeFall.setVisible(false);
					
					STATE = RUN;
				}
			break;
			// Requests are checked in a fixed priority: stop, noCollision, collision, invisible,
			// magnet, life, lifeActivate, jump. A lower flag stays set until the higher ones are
			// clear.
			case RUN:
				if(!startHeroSM){
					STATE = IDLE;
					System.out.println("SM: hero IDLE");
				}else if(noCollisionState){
					System.out.println("SM: hero noCollisionState");
					noCollisionState = false;
					STATE = NOCOLLISION;
					frameCnt = 0;
				}else if(collisionState){
					System.out.println("SM: hero collisionState");
					collisionState = false;
					STATE = COLLISION;
					frameCnt = 0;
					
					// The fall models start at the bike's spot and take its place on screen.
					ManFall.setX(heroBike.getX());
					BikeFall.setX(heroBike.getX());
					ManFall.setZ(heroBike.getZ());
					BikeFall.setZ(heroBike.getZ());
					ManFall.setVisible(true);
					BikeFall.setVisible(true);
					heroBike.setVisible(false);
					
				}else if(invisibleState){
					invisibleState = false;
					STATE = INVISIBLE;
					frameCnt = 0;
					invisible.setVisible(true);
					magnet.setVisible(false);
				}else if(magnetState){
					magnetState = false;
					STATE = MAGNET;
					frameCnt = 0;
					invisible.setVisible(false);
					magnet.setVisible(true);
				}else if(lifeState){
					 lifeState = false;
					 STATE = LIFE;
					 
				}else if(lifeActivateState){
					frameCnt = 0;
					 lifeActivateState= false;
					 lifeActivated = false;
					 STATE = LIFEACTIVATE;
					 System.out.println("SM: hero LIFEACTIVATE");
				}else if(jumpState){
					jumpState = false;
					upMove = true;
					rotateUp = true;
					frameCnt = 0;
					STATE =JUMP;
					}
				break;
				
			// Lasts until frame 451 or a collision. From frame 361 the magnet blinks two frames
			// on, two off. collisionState is not cleared here, so RUN takes it next frame.
			case MAGNET:
				frameCnt++;
				if(frameCnt > 450 || collisionState){
					frameCnt = 0;
					STATE = RUN;
					invisible.setVisible(false);
					magnet.setVisible(false);
				}else if(frameCnt > 360){
					if(frameCnt%4 ==0 || frameCnt%4 ==1 )
						magnet.setVisible(true);
					else
						magnet.setVisible(false);
				}
				break;
			// Collisions are ignored for 450 frames. Any collisionState raised meanwhile is
			// dropped on exit so it does not trigger a fall afterwards.
			case INVISIBLE:
				
				frameCnt++;
				if(frameCnt > 450 ){
					frameCnt = 0;
					STATE = RUN;
					invisible.setVisible(false);
					magnet.setVisible(false);
					if(collisionState)
						collisionState = false;
				}else if(frameCnt > 360){
					if(frameCnt%4 ==0 || frameCnt%4 ==1 )
						invisible.setVisible(true);
					else
						invisible.setVisible(false);
				}
				break;
			// Holds RUN's other requests off for 16 frames, until frameCnt reaches 16.
			case NOCOLLISION:
				frameCnt++;
				if(frameCnt > 15){
					frameCnt = 0;
					STATE = RUN;
				}
				break;
			// The nose tilts up 1.5 per frame and snaps to MaxUpRotX once past it, for example
			// -10, -11.5, -13, -14.5, -16, then -15. After frame 360 it tilts back down to
			// origRotX. The state ends with the flames off at frame 451 or on a collision.
			case JUMP:
				fireActivate =true;
				frameCnt++;
				if(frameCnt <= 450 && !collisionState ){
					if(frameCnt > 360)
						rotateDown = true;
				}else{
					fireActivate = false;
					frameCnt = 0;
					STATE = RUN;
				}
				
				if(rotateDown ){
					rotX = heroBike.getRotX()+1.5f;
					if(heroBike.getRotX() >= origRotX){
						rotateDown = false;
						rotX = origRotX;
						heroY = origHeroY;
					}
				}else if(rotateUp){
					rotX = heroBike.getRotX()-1.5f;
					if(heroBike.getRotX() <= MaxUpRotX){
						rotateUp = false;
						rotX = MaxUpRotX;
					}
				}
				heroBike.setRotX(rotX);
			break;
			// For 21 frames both fall models spin 5 per frame (105 in all). The rider moves 0.35
			// back and 0.1 toward -X per frame, the bike 0.15 back and 0.1 toward +X. The fall
			// models stay shown until LIFEACTIVATE.
			case COLLISION:
				frameCnt++;
				ManFall.setRotY(ManFall.getRotY() +5.0f);
				BikeFall.setRotY(BikeFall.getRotY() +5.0f);
				
				
				ManFall.setZ(ManFall.getZ()-0.35f);
				BikeFall.setZ(BikeFall.getZ()-0.15f);
				ManFall.setX(ManFall.getX()+-0.1f);
				BikeFall.setX(BikeFall.getX()+0.1f);
				if(frameCnt > 20){
					frameCnt = 0;
					STATE = RUN;
					System.out.println("SM: hero COLLISION");
				}
			break;
			// Counts one life and returns to RUN on the next frame.
			case LIFE:
				lifeCnt++;
				STATE = RUN;
			break;
			// Mirrors COLLISION with opposite steps over the same 21 frames, bringing the fall
			// models back to where they started before showing the bike again.
			case LIFEACTIVATE:
				frameCnt++;
				
				ManFall.setRotY(ManFall.getRotY() -5.0f);
				BikeFall.setRotY(BikeFall.getRotY() -5.0f);
				
				
				ManFall.setZ(ManFall.getZ()+0.35f);
				BikeFall.setZ(BikeFall.getZ()+0.15f);
				ManFall.setX(ManFall.getX()+0.1f);
				BikeFall.setX(BikeFall.getX()-0.1f);
				
				
				if(frameCnt > 20){
					System.out.println("SM: LIFE ACTIVATE DONE");
					frameCnt = 0;
					STATE = RUN;
					lifeActivated = true;
					
					heroBike.setVisible(true);
					ManFall.setVisible(false);
					BikeFall.setVisible(false);
				}
			
				break;
		}
		
	}
	
	/**
	 * Shows the fallen models without touching the state machine.
	 */
	public void fallState(){
		BikeFall.setVisible(true);
		heroBike.setVisible(false);
		ManFall.setVisible(true);
	}
	/**
	 * Drops the model references. doMovement and init must not be called afterwards, as they would
	 * dereference null.
	 */
	public void nullImage() {

		if (heroBike != null)
			heroBike = null;
		if (bikeBody != null)
			bikeBody = null;
		if (bikeTire11 != null)
			bikeTire11 = null;
		if (bikeTire21 != null)
			bikeTire21 = null;
		if (bikeTire12 != null)
			bikeTire12 = null;
		if (heroFall != null)
			heroFall = null;
		if (BikeFall != null)
			BikeFall = null;
		if (ManFall != null)
			ManFall = null;
		if (fire1 != null)
			fire1 = null;
		if (fire2 != null)
			fire2 = null;
		if (fire3 != null)
			fire3 = null;
		if (fire4 != null)
			fire4 = null;
		if (fire5 != null)
			fire5 = null;
		
		if (speed != null)
			speed = null;
		if (magnet != null)
			magnet = null;
		if (invisible != null)
			invisible = null;
	}
}
