package rajawali;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import rajawali.renderer.RajawaliRenderer;

/*
 * Stand-in for the Rajawali 3D engine's activity (not served by any registry). Its content is
 * mLayout: the renderer's surface (mSurfaceView, a plain view here, as nothing is drawn) with any
 * 2D views a subclass lays over it. The renderer runs while the activity is resumed and is
 * destroyed with it. Window features must be requested before onCreate.
 */
public class RajawaliActivity extends Activity {

	protected FrameLayout mLayout;
	protected View mSurfaceView;
	private RajawaliRenderer mRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSurfaceView = new View(this);
		mLayout = new FrameLayout(this);
		mLayout.addView(mSurfaceView);
		setContentView(mLayout);
	}

	protected void setRenderer(RajawaliRenderer renderer) {
		mRenderer = renderer;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mRenderer != null)
			mRenderer.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mRenderer != null)
			mRenderer.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mRenderer != null)
			mRenderer.onSurfaceDestroyed();
		super.onDestroy();
	}
}
