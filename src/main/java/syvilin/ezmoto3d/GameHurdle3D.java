/*
 * Drives one hurdle through a run along Z and animates its turn signals. Each frame, doMovements
 * stores the speed-up flag and steps a state machine: IDLE waits for Start, MOVING advances Z
 * according to the style set with setStyle, and REVERSE runs the object backwards after
 * setReverse. Turning styles slide X, rock rotY out to ±5 and back, blink one indicator, and write
 * the current Z into GameScreen.turningHurdleZ. hurdleObj3d, Body and both indicators must be
 * assigned before init, since init reads hurdleObj3d and, except for EP1 and EP2, Body.
 */
package syvilin.ezmoto3d;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import rajawali.BaseObject3D;
import rajawali.bounds.IBoundingVolume;
import rajawali.materials.TextureInfo;
import rajawali.renderer.RajawaliRenderer;

public class GameHurdle3D extends RajawaliRenderer  {	

		 /**
		  * Assigned from outside this class. remTexture and changeTexture touch Body and both
		  * indicators for every charid, while movement touches hurdleObj3d.
		  */
		 BaseObject3D hurdleObj3d,Body,LeftIndicator,RightIndicator ;
		 IBoundingVolume collisonBox;

		 TextureInfo textureInfo0=null;
		 TextureInfo textureInfo1=null;

		 float X,Y,Z;
		 /**
		  * stepSizeZ is the Z increment applied each frame. MOVING rebuilds it every frame from
		  * the other sizes; the negative forward-freeze size pulls the object slowly back.
		  */
		 float stepSizeZ,freezeBwdStepSizeZ,changeZ,origStepSizeZ,speedStepSizeZ,freezeFwdStepSizeZ;
		 int maxChangeZ,minChangeZ;
		 float dummyZ=0.0f,dummyY;
		 float maxZ=0.0f;
		 int style;
		 int path;
		 final int IDLE=0,MOVING=1,REVERSE=2;
		 final int DOWN_STYLE=0,MIDDLE_RIGHT_STYLE=1,MIDDLE_LEFT_STYLE=2,LEFT_MIDDLE_STYLE=3,RIGHT_MIDDLE_STYLE=4;
		 final int TEX0=0,TEX1=1,FREEZE_BWD=2,FREEZE_FWD=3;
		 
		 /**
		  * When this is 2, changeTexture alternates between the two textures on each call; any
		  * other value applies TEX0 once.
		  */
		 int state=IDLE,numTextures;
		 boolean startRunning=false,dirChange=false;
		 boolean reverseEn,freezeBwdEn,freezeFwdEn;
		 float MaxLeftX=-2,MaxRightX=2,MaxMidX=0;
		 
		 float rotY=0,MaxLeftRotY=0,MaxRightRotY=0;
		 boolean rotfin=false;
		 final int NONE=0,RIGHT=1,LEFT=2;
		 int rotDir=RIGHT;
		 
		 private Random rand = null;
		 
		     // charid= 0-CAR1,1-CAR2,2-VAN,3-JEEP,4-BUS,5-EP1,6-CAR1_D,7-CAR2_D,8-VAN_D,9-JEEP_D,10-BUS_D,11-EP2
		     int charid = 0;
		     final int CAR1=0,CAR2=1,VAN=2,JEEP=3,BUS=4,EP1=5;
		     final int CAR1_D=6,CAR2_D=7,VAN_D=8,JEEP_D=9,BUS_D=10,EP2=11;
		     int frameCnt = 0;		     
		     boolean speedUpEn = false;
		     
		     int curTexId = 0;
		     
		     /**
		      * One blink counter shared by the three indicator methods, so alternating between
		      * them shifts where each one's cycle starts.
		      */
		     int modCnt=0;
		     final int PLAY_EASY=0,PLAY_HARD=1;
		     int Mode=PLAY_HARD;
	
	public GameHurdle3D(Context ct) {
		super(ct);
		
		if (rand != null)
			rand = null;
		rand = new Random();
		
		reverseEn = false;
		freezeBwdEn= false;
		freezeFwdEn = false;
		speedUpEn= false;
	}
	
	/**
	 * Rotation limits are the starting rotY ±5. Hard mode uses steps of 0.75, or 0.85 when sped
	 * up; any other mode uses 0.45 and 0.55.
	 */
	public void init(int id, int Mode) {
		charid = id;
		
		Z=-15;
		dummyZ = Z;
		
		X= hurdleObj3d.getX();
		Y= hurdleObj3d.getY();
		Z= hurdleObj3d.getZ();
		rotY= hurdleObj3d.getRotY();
		MaxRightRotY= rotY+5.0f;
		MaxLeftRotY= rotY-5.0f;		
		maxZ=20.0f;
		
		this.Mode = Mode;
		if (this.Mode == PLAY_HARD) {
			origStepSizeZ = 0.75f;
			speedStepSizeZ = 0.85f;
		}else {
			origStepSizeZ = 0.45f;
			speedStepSizeZ = 0.55f;
		}
		stepSizeZ = origStepSizeZ;
		freezeBwdStepSizeZ = 0.15f;
		freezeFwdStepSizeZ = -0.1f;
		
		maxChangeZ=15;
		minChangeZ=2;
		changeZ=-minChangeZ;
		
		curTexId = -1;
		modCnt=0;
		
		// EP1 and EP2 get no collision box, and elsewhere only hurdleObj3d's visibility is changed
		// for them.
		if ((charid !=EP1) && (charid !=EP2)) {
			setCollisionBox();
		}
		
	}
	/**
	 * Captures Body's bounding box in world space using its model matrix at the moment of the
	 * call; nothing in this class refreshes it as the hurdle moves.
	 */
	public void setCollisionBox(){
		collisonBox = Body.getGeometry().getBoundingBox();
		collisonBox.transform(Body.getModelMatrix());
	}	
	/**
	 * Walks each list from its last index down, so index i stays valid even if removal shrinks the
	 * list being walked.
	 */
	public void remTexture() {
		int i;
		ArrayList<TextureInfo> texInfo = new ArrayList<TextureInfo>();
		if(Body.getTextureInfoList().size()>0)
		{
			texInfo = Body.getTextureInfoList();
			for(i=texInfo.size()-1;i>=0;i--)
				Body.removeTexture(texInfo.get(i));
		}
		if(RightIndicator.getTextureInfoList().size()>0)
		{
			texInfo = RightIndicator.getTextureInfoList();
			for(i=texInfo.size()-1;i>=0;i--)
				RightIndicator.removeTexture(texInfo.get(i));
		}
		if(LeftIndicator.getTextureInfoList().size()>0)
		{
			texInfo = LeftIndicator.getTextureInfoList();
			for(i=texInfo.size()-1;i>=0;i--)
				LeftIndicator.removeTexture(texInfo.get(i));
		}
		texInfo.clear();
	}
	/**
	 * With two textures the sequence is -1 to TEX0 (nothing to remove yet), then TEX0 to TEX1 to
	 * TEX0, clearing the old texture first. The same texture goes on the body and both indicators.
	 */
	public void changeTexture() {
		boolean en=false;
		int id=0;
		if (numTextures == 2){	
			if(curTexId==TEX0){
				remTexture();
				id=TEX1;
				en=true;
			} else if(curTexId==TEX1){
				remTexture();
				id=TEX0;
				en=true;
			}  else if(curTexId == -1) {
				id = TEX0;
				en=true;
			} else {
				en=false;
			}
		} else {
			if(curTexId==-1){
				id=TEX0;
				remTexture();
				en=true;
			} else {
				en=false;
			}
		}		    	
		if(en){
			if(id==TEX0) {
				Body.addTexture(textureInfo0);
				RightIndicator.addTexture(textureInfo0);
				LeftIndicator.addTexture(textureInfo0);
			} else {
				Body.addTexture(textureInfo1);
				RightIndicator.addTexture(textureInfo1);
				LeftIndicator.addTexture(textureInfo1);
			}			  			    
			curTexId = id;
		}
	}
	public void Start() {
		startRunning=true;
	}
	public void Stop() {
		startRunning=false;
	}
	/**
	 * Re-reads the cached X, Y, Z from the object and snaps any leftover rotation back to the
	 * baseline rotY.
	 */
	public void settranslatepos(){
		X= hurdleObj3d.getX();
		Y= hurdleObj3d.getY();
		Z= hurdleObj3d.getZ();
		if(hurdleObj3d.getRotY()!=rotY) {
			hurdleObj3d.setRotY(rotY);
		}
		
	}
	/**
	 * Ignored unless MOVING. Any mode other than FREEZE_BWD sets the forward freeze, and MOVING
	 * checks the forward freeze first.
	 */
	public void setFreeze(int mode) {		
		if(state == MOVING) {
			if(mode == FREEZE_BWD) {
				freezeBwdEn = true;
			} else {
				freezeFwdEn = true; 
			}
		}
	}
	public void resetFreeze() {
		freezeBwdEn = false;
		freezeFwdEn= false;
	}
	public void setReverse() {
		if(state == MOVING) {
			reverseEn = true;
		}
	}
	/**
	 * Called once per frame. Visibility, turn point and step direction are all reset in the
	 * transitions here, so a new run starts clean from IDLE.
	 */
	private void runStateMachine() {
		switch(state) {
		case IDLE:
			if(!startRunning) {
				state=IDLE;
				break;
			}
							
			if (charid ==EP1 || charid== EP2) {
				hurdleObj3d.setVisible(false);
			} else {
				hurdleObj3d.setVisible(true);
				Body.setVisible(true);
				LeftIndicator.setVisible(false);
				RightIndicator.setVisible(false);
			}
			
			resetFreeze();
			reverseEn = false;
			dirChange=false;
			
			// reseed and pick a random turn point between -minChangeZ and -(maxChangeZ-1)
			int rval = rand.nextInt();
			rand.setSeed(System.currentTimeMillis()+rval);

			// With maxChangeZ 15 and minChangeZ 2, nextInt(13) returns 0..12. For example, rval 5
			// gives changeZ = -7.
			rval = rand.nextInt(maxChangeZ-minChangeZ);
			changeZ=-(minChangeZ+rval);

			state=MOVING;
			break;
	///////////MOVING////////////
		case MOVING:
			// The step happens before the stop check, so the object still moves once on the frame
			// Stop takes effect.
			runMovingObjStyle();

			if(!startRunning) {
				hurdleObj3d.setZ(maxZ);
				settranslatepos();
				hurdleObj3d.setVisible(false);
				if (charid == EP1 ||charid == EP2) {
				}
				else
				{
					Body.setVisible(false);
				    LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				}				
				state=IDLE;
				break;
			}
									
			// Passing maxZ (20) also clears startRunning, so Start must be called again for
			// another run.
			if(hurdleObj3d.getZ()>maxZ) {
				hurdleObj3d.setVisible(false);
				if (charid == EP1 ||charid == EP2) {
				}
				else
				{
					Body.setVisible(false);
					LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				}
				startRunning=false;
				state=IDLE;
			} else if(reverseEn) {				
				reverseEn = false;
				frameCnt = 0;				
				state = REVERSE;
				// Negating the step sends the object back toward negative Z. REVERSE does not
				// reselect freeze or speed sizes, so it keeps this negated value.
				stepSizeZ = -stepSizeZ;
			} else {
				
				// Priority is forward freeze, backward freeze, speed-up, then normal. In hard mode
				// that gives -0.1, 0.15, 0.85 or 0.75 per frame.
				if (freezeFwdEn) {
					stepSizeZ = freezeFwdStepSizeZ;
				} else if(freezeBwdEn) {
					stepSizeZ = freezeBwdStepSizeZ;
				} else if (speedUpEn) {
					stepSizeZ = speedStepSizeZ;
				} else {
					stepSizeZ = origStepSizeZ;
				}
				
				state=MOVING;
			}
			break;
		case REVERSE:
			frameCnt++;
			runMovingObjStyle();
			// Leaving the -60 to 5 window or being stopped ends the reverse. The sign flips back
			// so the next run moves forward again.
			if((hurdleObj3d.getZ()>5)||(hurdleObj3d.getZ()<(-60)) || startRunning==false) {
				hurdleObj3d.setZ(maxZ);
				settranslatepos();
				stepSizeZ = -stepSizeZ;
				hurdleObj3d.setVisible(false);
				if (charid == EP1 ||charid == EP2) {
				}
				else
				{
					Body.setVisible(false);
					LeftIndicator.setVisible(false);
					RightIndicator.setVisible(false);
				
				}
				startRunning=false;
				state = IDLE;
			}
			break;
		default:
			break;

		}
	}
	/**
	 * A 12-frame cycle: both indicators are shown for counts 0–5 and hidden for 6–11.
	 */
	public void runIndicator(){

		if (charid ==EP1 ||charid == EP2) {
		}
		else
		{
			if( modCnt == 0 ||modCnt == 1 ||modCnt == 2 ||modCnt == 3 ||modCnt == 4 ||modCnt == 5)
			{
				LeftIndicator.setVisible(true);
				RightIndicator.setVisible(true);
			}
			else
			{
				LeftIndicator.setVisible(false);
				RightIndicator.setVisible(false);
			}
			modCnt++;
			if(modCnt > 11)
				modCnt=0;
		}
	}
	/**
	 * An 8-frame cycle, on for counts 0–3. Outside MOVING the indicator is hidden and the counter
	 * is left alone.
	 */
	public void runLeftIndicator()
	{
		if(state == MOVING) {
			if (charid ==EP1 ||charid == EP2) {
				
			}
			else
			{
				if( modCnt == 0 ||modCnt == 1 ||modCnt == 2 ||modCnt == 3)
				{
					LeftIndicator.setVisible(true);
				}
				else
				{
					LeftIndicator.setVisible(false);
				}
				modCnt++;
				if(modCnt > 7)
					modCnt=0;
			}
					
		} else {
			LeftIndicator.setVisible(false);				
		}
		
			
	}
	
	public void runRightIndicator()
	{
		
		if(state == MOVING) {
			if (charid ==EP1 ||charid == EP2) {
				
			}
			else
			{
				if( modCnt == 0 ||modCnt == 1 ||modCnt == 2 ||modCnt == 3)
				{
					RightIndicator.setVisible(true);
				}
				else
				{
					RightIndicator.setVisible(false);
				}
				modCnt++;
				if(modCnt > 7)
					modCnt=0;
			}		
		} else {
			RightIndicator.setVisible(false);				
		}

	}
	
	/**
	 * Z is re-read from the object each call, so an outside setZ is respected. X is not re-read
	 * here; it is kept in the cached field and refreshed by settranslatepos.
	 */
	private void runMovingObjStyle() {
		
		Z= hurdleObj3d.getZ();
		switch (getStyle()) {
	////////////////////DOWN_STYLE//////////////////
		case DOWN_STYLE:
			Z+=stepSizeZ;
			hurdleObj3d.setZ(Z);
			break;

		case MIDDLE_RIGHT_STYLE:
			
			// Before the turn point the object moves straight. It starts blinking 15 units early:
			// with changeZ -7, the indicator blinks from Z -22 to -7.
			if(hurdleObj3d.getZ()<=changeZ) {
				Z+=stepSizeZ;
				hurdleObj3d.setZ(Z);
				dummyY=0.0f;
				// Re-armed on every frame before the turn, so the turn always starts by rotating
				// toward MaxRightRotY.
				rotDir=RIGHT;
				if(hurdleObj3d.getZ()>=changeZ-15) {
					runRightIndicator();
				}
				
			} else {
				// From rotY 0 the angle rises 0.5 per frame until it passes 5, then falls until it
				// drops below 0, where it is snapped to 0 and rotDir becomes NONE.
				if(rotDir == RIGHT) {
					if (hurdleObj3d.getRotY()<=MaxRightRotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY+=0.5f;
						hurdleObj3d.setRotY(dummyY);
						runRightIndicator();
					} else {
						rotDir=LEFT;
						RightIndicator.setVisible(false);
					}

				} else if (rotDir==LEFT) {
					if (hurdleObj3d.getRotY()>=rotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY-=0.5f;
						hurdleObj3d.setRotY(dummyY);
					} else {
						rotDir=NONE;
						hurdleObj3d.setRotY(rotY);
					}
				}
				if(rotDir==NONE) {
					Z+=stepSizeZ;
				} else {
					// The object slows while rotating: in hard mode 0.75 × 3/4 = 0.5625 per frame.
					Z+=stepSizeZ*3/4;
				}
				hurdleObj3d.setZ(Z);
				//MIDDLE_RIGHT_STYLE//
				if(hurdleObj3d.getX()<=MaxRightX) {
					X+=0.1f;
					hurdleObj3d.setX(X);
				}
			}
			// Publishes the current Z to GameScreen.turningHurdleZ every frame in the turning styles.
			GameScreen.turningHurdleZ = hurdleObj3d.getZ();
			System.out.println("ss MIDDLE_RIGHT_STYLE " + hurdleObj3d.getZ());
			break;

		// The mirror of MIDDLE_RIGHT_STYLE: it rotates down to MaxLeftRotY and back, and slides X
		// down past MaxLeftX (-2).
		case MIDDLE_LEFT_STYLE:
			if(hurdleObj3d.getZ()<=changeZ) {
				Z+=stepSizeZ;
				hurdleObj3d.setZ(Z);
				dummyY=0.0f;
				rotDir=LEFT;
				if(hurdleObj3d.getZ()>=changeZ-15) {
					runLeftIndicator();
				}
				
			} else {
				if(rotDir == RIGHT) {
					if (hurdleObj3d.getRotY()<=rotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY+=0.5f;
						hurdleObj3d.setRotY(dummyY);
					} else {
						rotDir=NONE;
						hurdleObj3d.setRotY(rotY);
					}
				} else if (rotDir==LEFT) {
					if (hurdleObj3d.getRotY()>=MaxLeftRotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY-=0.5f;
						hurdleObj3d.setRotY(dummyY);
						runLeftIndicator();
					} else {
						rotDir=RIGHT;
						LeftIndicator.setVisible(false);
					}
				}				
				if(rotDir==NONE) {
					Z+=stepSizeZ;
				} else {
					Z+=stepSizeZ*3/4;
				}
				hurdleObj3d.setZ(Z);
			//MIDDLE_LEFT_STYLE//
				if(hurdleObj3d.getX()>=MaxLeftX) {
					X-=0.1f;
					hurdleObj3d.setX(X);
				}
			}
			GameScreen.turningHurdleZ = hurdleObj3d.getZ();
			System.out.println("ss MIDDLE_LEFT_STYLE " + hurdleObj3d.getZ());
			break;

		// Same rotation and indicator as MIDDLE_RIGHT_STYLE, but X stops once it passes MaxMidX
		// (0).
		case LEFT_MIDDLE_STYLE:
			if(hurdleObj3d.getZ()<=changeZ) {
				Z+=stepSizeZ;
				hurdleObj3d.setZ(Z);
				dummyY=0.0f;
				rotDir=RIGHT;
				if(hurdleObj3d.getZ()>=changeZ-15) {
					runRightIndicator();
				}
				
			} else {
				if(rotDir == RIGHT) {
					if (hurdleObj3d.getRotY()<=MaxRightRotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY+=0.5f;
						hurdleObj3d.setRotY(dummyY);
						runRightIndicator();
					} else {
						rotDir=LEFT;
						RightIndicator.setVisible(false);
					}

				} else if (rotDir==LEFT) {
					if (hurdleObj3d.getRotY()>=rotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY-=0.5f;
						hurdleObj3d.setRotY(dummyY);
					} else {
						rotDir=NONE;
						hurdleObj3d.setRotY(rotY);
					}
				}
				if(rotDir==NONE) {
					Z+=stepSizeZ;
				} else {
					Z+=stepSizeZ*3/4;
				}
				hurdleObj3d.setZ(Z);
				//LEFT_MIDDLE_STYLE//
				if(hurdleObj3d.getX()<=MaxMidX) {
					X+=0.1f;
					hurdleObj3d.setX(X);
				}
			}
			GameScreen.turningHurdleZ = hurdleObj3d.getZ();
			System.out.println("ss LEFT_MIDDLE_STYLE " + hurdleObj3d.getZ());
			break;
		// The mirror of LEFT_MIDDLE_STYLE: a left rotation with X sliding down until it drops
		// below MaxMidX.
		case RIGHT_MIDDLE_STYLE:
			if(hurdleObj3d.getZ()<=changeZ) {
				Z+=stepSizeZ;
				hurdleObj3d.setZ(Z);
				dummyY=0.0f;
				rotDir=LEFT;
				if(hurdleObj3d.getZ()>=changeZ-15) {
					runLeftIndicator();
				}
				
			} else {
				if(rotDir == RIGHT) {
					if (hurdleObj3d.getRotY()<=rotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY+=0.5f;
						hurdleObj3d.setRotY(dummyY);
					} else {
						rotDir=NONE;
						hurdleObj3d.setRotY(rotY);
					}
				} else if (rotDir==LEFT) {
					if (hurdleObj3d.getRotY()>=MaxLeftRotY) {
						dummyY= hurdleObj3d.getRotY();
						dummyY-=0.5f;
						hurdleObj3d.setRotY(dummyY);
						runLeftIndicator();
					} else {
						rotDir=RIGHT;
						LeftIndicator.setVisible(false);
					}
				}				
				if(rotDir==NONE) {
					Z+=stepSizeZ;
				} else {
					Z+=stepSizeZ*3/4;
				}
				hurdleObj3d.setZ(Z);
			//RIGHT_MIDDLE_STYLE//
				if(hurdleObj3d.getX()>=MaxMidX) {
					X-=0.1f;
					hurdleObj3d.setX(X);
				}
			}
			GameScreen.turningHurdleZ = hurdleObj3d.getZ();
			System.out.println("ss RIGHT_MIDDLE_STYLE " + hurdleObj3d.getZ());
			break;
		default:
			break;
		}
	}

	/**
	 * The style is read on every frame, so changing it mid-run switches the movement right away.
	 */
	public void setStyle(int val) {
		style=val;
	}
	private int getStyle() {
		return style;
	}
	/**
	 * Any value set here lasts one frame at most while MOVING, because each MOVING frame reassigns
	 * stepSizeZ.
	 */
	private void setSpeed(float val) {
		stepSizeZ=val;
	}
	public void setPath(int value) {
		path=value;
	}
	public int getpath() {
		return path;
	}
	/**
	 * The per-frame entry point. The speed-up flag only affects MOVING frames.
	 */
	public void doMovements( boolean speedup) {
		speedUpEn = speedup;
		runStateMachine();
	}
	
	/**
	 * After this, init, remTexture, changeTexture and the state machine would hit null references
	 * until the objects are assigned again.
	 */
	public void nullObjects() {
		if (hurdleObj3d != null)
			hurdleObj3d = null;
		if (Body != null)
			Body = null;
		if (LeftIndicator != null)
			LeftIndicator = null;
		if (RightIndicator != null)
			RightIndicator = null;
		if (collisonBox != null)
			collisonBox= null;
		
		if (textureInfo0 != null)
			textureInfo0 = null;
		if (textureInfo1 != null)
			textureInfo1 = null;
	}
}
