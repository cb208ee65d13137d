/*
 * Base game view: a background thread calls doMovements and then requests a redraw about every 33
 * ms, onDraw hands the canvas to dodraw, and touches reach handleUserEvents, so subclasses fill in
 * those three empty hooks. The first onDraw starts the thread through initGame. pauseGame and
 * resumeGame stop and restart it through volatile flags and this view's monitor, and exit ends it
 * and waits for it. initScreenSize must run before perW, perH, image or sprite, because they all
 * go through cp.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

public class EoCanvas extends View {

	/**
	 * True from the moment a loop thread is started until exit or an exception; resume reads it to
	 * choose between waking a paused loop and starting a new thread.
	 */
	private volatile boolean isPlay=false;
	public volatile boolean isPaused=false;
	public boolean isExit = false;
	public int notifyStatus;
	public final int SHOW = 0;
	public final int HIDE = 1;
	private volatile boolean isRunning = false;
	private boolean firstPaint = false;
	private boolean soundEnable = false;
	public CompPosition cp = null;
	public UserEvent event = null;
	public AudioPlayer CountDownSound=null, highSpeed=null, normalSpeed=null;
	public AudioPlayer gameBgSound=null, CrashSound=null, CatchSound1=null, CatchSound2=null, CatchSound3=null;
	String CanvasName = "";
Context context;
	
	public EoCanvas(Context ct) {
		super(ct);
		context=ct;
		if(event!=null)
			event=null;
		event = new UserEvent();
	}
	
	public void setCanvasName(String name){
		CanvasName = name;
	}
	
	/**
	 * Builds each player and runs its CREATE action with the context stored by the constructor;
	 * the three catch-sound players load the same resource as separate instances.
	 */
	public void initSoundPlayer1(){
		CountDownSound = new AudioPlayer("countdown", AudioPlayer.SINGLE, "android.resource://syvilin.ezmoto3d/raw/countdown",R.raw.countdown);
		CountDownSound.runAudioAction(AudioPlayer.CREATE, context);
		highSpeed = new AudioPlayer("falling2", AudioPlayer.CONT, "android.resource://syvilin.ezmoto3d/raw/highspeed",R.raw.highspeed);
		highSpeed.runAudioAction(AudioPlayer.CREATE, context);
		normalSpeed = new AudioPlayer("digfallingSound", AudioPlayer.CONT, "android.resource://syvilin.ezmoto3d/raw/normalspeed",R.raw.normalspeed);
		normalSpeed.runAudioAction(AudioPlayer.CREATE, context);
		gameBgSound = new AudioPlayer("digfallingSound", AudioPlayer.CONT, "android.resource://syvilin.ezmoto3d/raw/bgm",R.raw.bgm);
		gameBgSound.runAudioAction(AudioPlayer.CREATE, context);
		CrashSound = new AudioPlayer("CrashSound", AudioPlayer.SINGLE, "android.resource://syvilin.ezmoto3d/raw/crash",R.raw.crash);
		CrashSound.runAudioAction(AudioPlayer.CREATE, context);
		CatchSound1 = new AudioPlayer("CatchSound", AudioPlayer.SINGLE, "android.resource://syvilin.ezmoto3d/raw/coincatching",R.raw.coincatching);
		CatchSound1.runAudioAction(AudioPlayer.CREATE, context);
		CatchSound2 = new AudioPlayer("CatchSound", AudioPlayer.SINGLE, "android.resource://syvilin.ezmoto3d/raw/coincatching",R.raw.coincatching);
		CatchSound2.runAudioAction(AudioPlayer.CREATE, context);
		CatchSound3 = new AudioPlayer("CatchSound", AudioPlayer.SINGLE, "android.resource://syvilin.ezmoto3d/raw/coincatching",R.raw.coincatching);
		CatchSound3.runAudioAction(AudioPlayer.CREATE, context);

	}
	
	public void playCountDown(){
		if(soundEnable)
		CountDownSound.runAudioAction(AudioPlayer.PLAY, context);
	}

	public void setSoundEnable(boolean soundStatus){
		soundEnable = soundStatus;
	}
	
	public void initScreenSize(int ScreenW, int ScreenH, boolean soundstatus){
		cp = new CompPosition(ScreenW, ScreenH);
		setSoundEnable(soundstatus);
	}

	public Bitmap resizeImage(String name, Bitmap srcImage, int dstW, int dstH){
		return cp.resize(srcImage, dstW, dstH);
	}
	
	/**
	 * Percent of the screen width or height in pixels; initScreenSize must have set cp.
	 */
	public int perW(float per){
		cp.calcW(per, "PER");
		return cp.getW();
	}
	
	public int perH(float per){
		cp.calcH(per, "PER");
		return cp.getH();
	}
	
	/**
	 * The drawable id decoded and stretched to w by h.
	 */
	public Bitmap image(int id, int w, int h){
		return resizeImage("", BitmapFactory.decodeResource(getResources(), id), w, h);
	}
	
	/**
	 * A sheet of frames side by side, each w by h: frame 0 normal, frame 1 pressed or off.
	 */
	public spriteanimated sprite(int id, int frames, int w, int h){
		// The whole sheet is stretched to frames times w wide so each frame comes out exactly w by
		// h: 2 frames of 100 by 40 give a 200 by 40 bitmap with a 100 by 40 frame at 0, 0.
		return new spriteanimated(image(id, w * frames, h), 0, 0, w, h);
	}
	
	public spriteanimated sprite(int id, int frames, int w, int h, int x, int y){
		spriteanimated s = sprite(id, frames, w, h);
		s.setPosition(x, y);
		return s;
	}
	
	/**
	 * Whether x, y lies on the sprite's frame as drawn.
	 */
	public boolean hit(spriteanimated s, int x, int y){
		// Left and top edges count, right and bottom do not: a sprite at x 10 that is 50 wide
		// takes x 10 to 59, so x 60 misses.
		return x >= s.getX() && x < s.getX() + s.getSpriteWidth() && y >= s.getY()
				&& y < s.getY() + s.getSpriteHeight();
	}
	
	public void initGame(){
		isExit=false;
		isPlay=false;
		isPaused=false;
		resume();
	}
	
	private void resume(){
		if(isPlay){
			isPaused=false;
			synchronized(this){
				notifyAll();
			}
		}
		else{
		// Set before start so the new thread's first loop check passes.
		isPlay=true;
		Thread t=new Thread(){
			public void run(){
				try{
					isRunning=true;
					gameMainRun();
					isRunning=false;
				}
				catch(Exception e){
					// An exception ends the loop and clears isPlay, so the next resume starts a
					// fresh thread, and isRunning, so exit does not wait for it.
					isPaused=false;
					isPlay=false;
					isRunning=false;
				}
			}
		};
		t.start();
		}
	}
	
	private void gameMainRun(){
		while(isPlay){
			// A paused loop blocks on this view's monitor until resume or exit calls notifyAll; the
			// flag is read again under the monitor, so a resume just before the wait is not lost.
			// isPlay is checked only at the top of the loop, so one more frame runs after waking.
			if(isPaused){
				synchronized(this){
					try{
						if(isPaused)
							wait();
					}
					catch(InterruptedException ie){}
				}
			}
				// Only the difference of the two truncated int readings is used, and
				// two's-complement subtraction keeps it right even when the cast wraps.
				int cpuThrottle = (int) System.currentTimeMillis();
				doMovements();
				// postInvalidate rather than invalidate because this runs off the UI thread; the
				// redraw itself happens later on the UI thread through onDraw.
				postInvalidate();
				cpuThrottle = (int) System.currentTimeMillis()-cpuThrottle;
				// Each frame is padded to 33 ms: 10 ms of work sleeps 23 ms, while 40 ms gives a
				// negative value and no sleep, so the loop runs at most about 30 frames a second.
				cpuThrottle = 33 - cpuThrottle;
				if(cpuThrottle>0){
					try{
						Thread.sleep(cpuThrottle);
					}
					catch(InterruptedException e){}
				}
		}
	}

	public void doMovements(){}
	
	public void pauseGame(){
		// Only sets the flag: the frame under way finishes and the loop blocks at its next pause
		// check.
		isPaused = true;
	}
	
	public void resumeGame(){
		resume();
	}
	
	public void dodraw(Canvas g ){}
	
	/**
	 * The screen as dodraw paints it, w by h, as JPEG: the uploadImg that FacebookShare posts.
	 */
	public byte[] jpeg(int w, int h){
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		dodraw(new Canvas(bmp));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
		return bos.toByteArray();
	}
	
	public void onDraw(Canvas g){
		dodraw(g);
		// The loop starts only after the view has been drawn once, so doMovements never runs
		// before the first dodraw.
		if(!firstPaint){
			firstPaint=true;
			initGame();
		}
	}
	
	public void doPaint(){
		invalidate();
	}
	
	
	public void handleUserEvents(UserEvent event){}
	
	public boolean onTouchEvent(MotionEvent mevent){
		int action=mevent.getAction();
		float x=mevent.getX();
		float y=mevent.getY();
		// Only DOWN, UP and MOVE are forwarded and any other action value is dropped, yet true is
		// still returned so the view keeps receiving the rest of the gesture.
		switch(action){
			case MotionEvent.ACTION_DOWN:
				// The one UserEvent made in the constructor is overwritten on every touch, so a
				// handler that keeps it sees later touches.
				event.setX((int)x);
				event.setY((int)y);
				event.setAction(MotionEvent.ACTION_DOWN);
				handleUserEvents(event);
				break;
			case MotionEvent.ACTION_UP:
				event.setX((int)x);
				event.setY((int)y);
				event.setAction(MotionEvent.ACTION_UP);
				handleUserEvents(event);
				break;
			case MotionEvent.ACTION_MOVE:
				event.setX((int)x);
				event.setY((int)y);
				event.setAction(MotionEvent.ACTION_MOVE);
				handleUserEvents(event);
				break;
		}
		return true;
	}
	
	private void ecnullObjects(){
		if(cp!=null) cp = null;
		if(event!=null) event = null;
		if(gameBgSound!=null){
			gameBgSound.nullObjects();
			gameBgSound = null;
		}
		if(highSpeed!=null){
			highSpeed.nullObjects();
			highSpeed = null;
		}
		if(normalSpeed!=null){
			normalSpeed.nullObjects();
			normalSpeed = null;
		}if(CountDownSound!=null){
			CountDownSound.nullObjects();
			CountDownSound = null;
		}
		if(CrashSound!=null){
			CrashSound.nullObjects();
			CrashSound = null;
		}if(CatchSound1!=null){
			CatchSound1.nullObjects();
			CatchSound1 = null;
		}if(CatchSound2!=null){
			CatchSound2.nullObjects();
			CatchSound2 = null;
		}if(CatchSound3!=null){
			CatchSound3.nullObjects();
			CatchSound3 = null;
		}
	}
	
	public void exit(){
		// Clearing isPaused and isPlay before notifyAll means a loop woken from its wait does not
		// wait again and leaves at its next loop check.
		isExit=true;
		isPaused=false;
		isPlay=false;
		ecnullObjects();
		synchronized(this){
			notifyAll();
		}
		// Blocks the caller, polling every 10 ms, until the loop thread has left gameMainRun or
		// ended on an exception.
		while(isRunning){
			try{
				Thread.sleep(10);
			}
			catch(InterruptedException e){}
		}
	}
	
}
