package rajawali.renderer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import rajawali.BaseObject3D;
import rajawali.Camera;
import rajawali.materials.TextureManager;

/*
 * Stand-in for the Rajawali 3D engine's renderer (not served by any registry). It draws nothing,
 * but runs a renderer's life on the main looper: once resumed, onSurfaceCreated (which calls
 * initScene), then onDrawFrame at the set frame rate until paused; onSurfaceDestroyed ends it.
 * The scene it is handed, its colour and its fog are not kept.
 */
public class RajawaliRenderer {

	protected Context mContext;
	protected Camera mCamera = new Camera();
	protected TextureManager mTextureManager = new TextureManager();
	protected int mFrameRate = 60;

	private Handler mHandler;
	private boolean mSurfaceCreated, mRunning;
	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (!mRunning)
				return;
			if (!mSurfaceCreated) {
				mSurfaceCreated = true;
				onSurfaceCreated(null, null);
			} else {
				onDrawFrame(null);
			}
			if (mRunning)
				mHandler.postDelayed(this, 1000 / mFrameRate);
		}
	};

	public RajawaliRenderer(Context context) {
		mContext = context;
	}

	public void setFrameRate(int frameRate) {
		mFrameRate = frameRate;
	}

	protected void initScene() {
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		initScene();
	}

	public void onDrawFrame(GL10 glUnused) {
	}

	public void onVisibilityChanged(boolean visible) {
	}

	/** Stops the frames. */
	public void onSurfaceDestroyed() {
		onPause();
	}

	/** Starts (or goes on with) the frames, the first of which creates the surface. */
	public void onResume() {
		if (mRunning)
			return;
		if (mHandler == null)
			mHandler = new Handler(Looper.getMainLooper());
		mRunning = true;
		mHandler.post(mFrame);
	}

	public void onPause() {
		mRunning = false;
		if (mHandler != null)
			mHandler.removeCallbacks(mFrame);
	}

	public void setBackgroundColor(int color) {
	}

	public void setFogEnabled(boolean enabled) {
	}

	public void addChild(BaseObject3D child) {
	}
}
