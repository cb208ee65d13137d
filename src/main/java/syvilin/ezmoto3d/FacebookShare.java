/*
 * Posts a JPEG passed in the intent extras, with a message, as a photo on the user's Facebook
 * wall, then shows an alert whose OK button finishes the activity. onCreate shows a progress view
 * and starts LoadingTask, whose background thread builds the AlertBox and an fbShareCanvas and
 * runs facebooklogin: a reachability check, a publish session, a Graph API /me lookup for the user
 * id, and a multipart upload to that user's photos. The session callback, the upload code and the
 * canvas share AccessToken, switchToAlert and the progress text lb.procText. Raising switchToAlert
 * ends the polling, and then onPostExecute swaps in the canvas, whose loop turns the flag into a
 * visible alert.
 */
package syvilin.ezmoto3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShare extends Activity {

	HttpMultipartRequest req;
	LoadingTask loadingTask;
	Session session;
	List<String> writePermissions;
	String AccessToken = null, UserId = "";
	/**
	 * Raised by each end of the login and upload flow and by activityFinish; it stops the polling
	 * loop in facebooklogin, and the canvas's doMovements later consumes it to show the alert.
	 */
	private boolean switchToAlert = false;
	fbShareCanvas fb = null;
	AlertBox ab = null;
	LoadingProgressBar lb = null;
	String Comment = "", fileName = "missionImage";
	private int screenWidth, screenHeight;
	private UiLifecycleHelper lifecycleHelper;
	Bundle savedInstanceState;
	byte[] srByteData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Bundle extra = getIntent().getExtras();
		// The starting intent must carry extras; getInt gives 0 for a missing screen size.
		srByteData = extra.getByteArray("uploadImg");
		Comment = extra.getString("message");

		screenWidth = extra.getInt("screenWidth");
		screenHeight = extra.getInt("screenHeight");

		if (lb != null) {
			lb = null;
		}

		lb = new LoadingProgressBar(this);
		lb.loading = lb.toString();
		lb.fromGame(false);
		lb.setScreenSize(screenWidth, screenHeight);
		setContentView(lb);
		loadingTask = new LoadingTask();
		loadingTask.execute(this);

	}

	private void facebooklogin() {
		boolean en = false;
		if (!checkInternet()) {
			lb.procText = "Checking Network";
			switchToAlert = true;
			ab.showAlert("Network", "Check your Connection", "Ok", "");
			System.out.println("FB :: No Network");
		} else {
			callbackCalled = false;
			switchToAlert = false;
			// Either reads the token from an already open session or starts opening one, in which
			// case the token arrives later through callback.
			getAccessToken();
			en = true;
			// Poll until the upload flow raises the alert flag
			while (en) {
				try {
						// Each pass that has a token runs the whole lookup and upload, and each
						// branch of parseJSONData and graphWebService raises switchToAlert, so the
						// loop ends on that same pass. Without a token it waits 50 ms at a time
						// for callback to supply one or to report a failed login.
						if (AccessToken != null) {
							sendAccessToken(AccessToken);
						}
					if (switchToAlert) {
						en = false;
					}
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	boolean callbackDone = false, callbackCalled = false;

	public void getAccessToken() {
		 Session session = Session.getActiveSession();
		System.out.println("FB :: getFbAccessToken");
		 // A session that exists but is not open is closed and cleared, then replaced, so each
		 // login here starts from a fresh session.
		 if (session == null || !session.isOpened()) {
			 if (session == null) {
		System.out.println("sess 2");
		lb.procText = " Opening Connection";
		session = new Session.Builder(this).setApplicationId("YOUR_FACEBOOK_APP_ID").build();
		lb.procText = "Create session done";
		Session.setActiveSession(session);
		System.out.println("FB :: Session is null. Created session newly");
			} else {
		session.closeAndClearTokenInformation();
		session = new Session.Builder(this).setApplicationId("YOUR_FACEBOOK_APP_ID").build();
lb.procText = "Create session done";
				Session.setActiveSession(session);
				System.out.println("FB :: Session is NOT null. Created session newly");
			}
			Session.OpenRequest openRequest = new Session.OpenRequest(this);
			writePermissions = new ArrayList<String>();
			writePermissions.add("publish_actions");
			writePermissions.add("read_requests");
			writePermissions.add("read_mailbox");
			writePermissions.add("manage_notifications");
			openRequest.setPermissions(writePermissions);
			openRequest.setCallback(callback);
			// The outcome of opening is reported to callback.
			session.openForPublish(openRequest);
			lifecycleHelper = new UiLifecycleHelper(this,
			new Session.StatusCallback() {
		
public void call(Session session, SessionState state, Exception exception) {
				}
			});
			lifecycleHelper.onCreate(savedInstanceState);
		 }
		 else
		{
			lb.procText = "Connection Opened";
			// An open session yields its token at once, so the polling loop can start the upload
			// on its first pass.
			AccessToken = session.getAccessToken();
			System.out.println("FB :: Session is Opened");
		}
	}

    final int OPENING = 0, OPENED = 1, OPENED_TOKEN_UPDATED = 2, CREATED = 3;
	final int CREATED_TOKEN_LOADED = 4, CLOSED = 5, CLOSED_LOGIN_FAILED = 6;
	int curState = 0;
	/**
	 * Records each state in curState; only OPENED and OPENED_TOKEN_UPDATED supply the token the
	 * polling loop waits for, and only CLOSED_LOGIN_FAILED ends that loop.
	 */
	Session.StatusCallback callback = new Session.StatusCallback() {

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (state.equals(SessionState.OPENING)) { curState = OPENING; System.out.println("FB :: State=OPENING");
			}
			else if (state.equals(SessionState.OPENED)) { curState = OPENED; System.out.println("FB :: State=OPENED"); AccessToken = session.getAccessToken(); System.out.println("FB :: AccessToken received"); }
			else if (state.equals(SessionState.OPENED_TOKEN_UPDATED)) { curState = OPENED_TOKEN_UPDATED; System.out.println("FB :: State=OPENED_TOKEN_UPDATED"); AccessToken = session.getAccessToken(); System.out.println("FB :: AccessToken received"); }
			else if (state.equals(SessionState.CREATED)) { curState = CREATED; System.out.println("FB :: State=CREATED");
			}
			else if (state.equals(SessionState.CREATED_TOKEN_LOADED)) { curState = CREATED_TOKEN_LOADED; System.out.println("FB :: State=CREATED_TOKEN_LOADED"); }
			else if (state.equals(SessionState.CLOSED)) { curState = CLOSED; System.out.println("FB :: State=CLOSED"); }
			else if (state.equals(SessionState.CLOSED_LOGIN_FAILED)) { curState = CLOSED_LOGIN_FAILED; switchToAlert = true;
				ab.showAlert("Error", "Login Failed", "Ok", "");
				System.out.println("FB :: State=CLOSED_LOGIN_FAILED");
			}
			callbackCalled = true;
		}
	};

	

	public void sendAccessToken(String accessToken) {
		String url = "https://graph.facebook.com/me?access_token="+ accessToken;
		String recivedJSONData = webServiceSync(url);
		parseJSONData(recivedJSONData, accessToken);
	}

	private void parseJSONData(String recivedData, String token) {
		try {
			lb.procText = "Connecting to server";
			// The empty string that a failed request returns also lands in the catch below, since
			// it is not valid JSON.
			JSONObject recivedJsonObject = new JSONObject(recivedData);
			UserId = recivedJsonObject.getString("id");
			System.out.println("FB :: Got UserId=" + UserId);
			 Session.getActiveSession();
			graphWebService();
		} catch (JSONException e) {
			 switchToAlert = true;
			 ab.showAlert("Network", "Got NetWork Error ID101", "Ok", "");
		}
	}
	
	public void setSrcByte(byte[] srByteData) {
		this.srByteData = srByteData;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	private void graphWebService() {
		lb.procText = "Uploading starts";
		String url = "https://graph.facebook.com/" + UserId.trim()+ "/photos?access_token=" + AccessToken;
		String message = Comment.trim();
		// A blank comment is sent as "-": "  " trims to "" and becomes "-".
		if(message.equals("")) message = "-";
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("message", message);
		try {
			lb.procText = "Posting on your wall";
			req = new HttpMultipartRequest(url, params, "picture", fileName, "image/jpeg", srByteData);
			srByteData = null;
			String response = req.send();
			req = null;
			lb.procText = "Posting on your wall done";
			// A response starting with {"error counts as a failed post and anything else as
			// success; one shorter than 7 characters throws in substring and ends in the catch
			// below with the network error message.
			if (response.trim().substring(0, 7).equals("{\"error")) {
				ab.setMessage("Unable to post on your wall");
				switchToAlert = true;
				System.out.println("FB :: Unable to post");
			} else {
				ab.setMessage("Posting on your wall done");
				switchToAlert = true;
				System.out.println("FB :: Posting done");
			}
		} catch (Exception e) {
			if (srByteData!=null) srByteData = null;
			if(req!=null) req = null;
			ab.setMessage("Got NetWork Error ID102");
			switchToAlert = true;
		}
	}

	public String webServiceSync(String urlname) {
		InputStreamReader is = null;
		HttpURLConnection hc = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		String res = "";
		try {
			URL httpurl = new URL(urlname);
			hc = (HttpURLConnection) httpurl.openConnection();
			// Only HTTP 200 is read; any other code returns "" with no alert, which parseJSONData
			// then turns into its ID101 alert.
			if (hc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = new InputStreamReader(hc.getInputStream());
				int ch;
				while ((ch = is.read()) != -1) {
					bos.write(ch);
				}
				res = bos.toString();
				if (bos != null)
					bos.close();
				if (is != null)
					is.close();
				if (hc != null)
					hc.disconnect();
			}
		} catch (Exception e) {
			switchToAlert = true;
			ab.showAlert("Error", "Try Again", "Ok", "");
			e.printStackTrace();
			try {
				if (bos != null)
					bos.close();
				if (is != null)
					is.close();
				if (hc != null)
					hc.disconnect();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return res;

	}
	
	private boolean checkInternet(){
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL("https://www.facebook.com/");
			urlConnection  = (HttpURLConnection) url.openConnection();
			if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
		return true;
			}else{
		return false;
				}    
		}catch (IOException e) {
			urlConnection.disconnect();
	        return false;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the login activity's result to the active session, which then fires callback.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		System.out.println("FB :: onActivityResult");
    }
	
	public void activityFinish(){
		// Raising the flag first ends a login loop that is still polling, so the background task
		// can finish.
		switchToAlert = true;
		Intent intent=new Intent();
	    setResult(RESULT_OK, intent);
		super.finish();
	}
	
	public void onBackPressed(){
		activityFinish();
	}
	
	public void onDestroy(){
		super.onDestroy();
		System.out.println("FB :: onDestroy");
		// A task still logging in or uploading uses ab and lb: it releases them itself when it ends.
		if (loadingTask.getStatus() == AsyncTask.Status.FINISHED)
			nullObjects();
		System.gc();
	}

	public void nullObjects(){
		if(fb!=null) {
			fb.exit();
			fb = null;
		}
			if (ab != null) {
				ab.nullObjects();
				ab = null;
			}
		
		if (lb != null) {
			lb.lpstop();
			lb.lpnullObjects();
			lb = null;
		}
		
		if(loadingTask!=null) loadingTask = null;
	}

	private class LoadingTask extends AsyncTask<Context, Void, String> {

		@Override
		protected String doInBackground(Context... params) {
			if(fb!=null) fb = null;
			if(ab!=null) ab = null;
			// ab must exist before the canvas is sized, because initComposition and readImages
			// write into it.
			ab=new AlertBox(screenWidth, screenHeight);
			if(fb==null) {
				fb=new fbShareCanvas(getApplicationContext());
				fb.setScreenSize(screenWidth, screenHeight);
				fb.readImages();
			}
			facebooklogin();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs only after facebooklogin returns, which means only once its polling loop has
			// ended. If the activity was destroyed meanwhile, its objects are released here.
			if (isDestroyed()) {
				nullObjects();
				return;
			}
			// The progress view gives way to the canvas, and the canvas's first draw starts the
			// loop that shows the alert.
			setContentView(fb);
			cancel(true);
		}
	}

	public class fbShareCanvas extends EoCanvas {
		boolean showAlert = false;

		public fbShareCanvas(Context ct) {
			super(ct);
		}

		/**
		 * Overloads rather than overrides EoCanvas.initScreenSize, so sound stays disabled, and it
		 * also sets the outer activity's screen size.
		 */
		public void setScreenSize(int ScreenW, int ScreenH) {
			initScreenSize(ScreenW, ScreenH);
		}

		public void initScreenSize(int scw, int sch) {
			screenWidth = scw;
			screenHeight = sch;
			initComposition();
		}

		public void initComposition() {
			cp = new CompPosition(screenWidth, screenHeight);
			// The OK hit area is a third of the screen wide and 10 percent of its height: a 720 by
			// 1280 screen gives 240 by 128.
			ab.yesW = screenWidth / 3;
			cp.calcH(10, "PER");
			ab.yesH = cp.getH();
		}

		public void readImages() {

			ab.alertHeader = BitmapFactory.decodeResource(getResources(),
					R.drawable.alert);
			ab.alertHeader = resizeImage("alert", ab.alertHeader, ab.w, ab.h);

			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.pausehome);	
			// The pausehome sheet is stretched to two frames wide, so the OK sprite's frame 0 is
			// its normal look and frame 1 its pressed look.
			bmp = resizeImage("alerttOk", bmp, ab.OkW * 2, ab.OkH);
			ab.setSprite(new spriteanimated(bmp, 0, 0,ab.OkW, ab.OkH));
		}

		public void doMovements() {
			// Runs on the canvas's loop thread: the flag is consumed once and turned into
			// showAlert, which dodraw then paints.
			if (switchToAlert) {
				System.out.println("FB :: switchToAlert");
				switchToAlert = false;
				showAlert = true;
			}
		}

		public void dodraw(Canvas g) {
			if (showAlert) {
				ab.dopaint(g);
			}
		}

		public void handleUserEvents(UserEvent event) {
			int action = event.getAction();
			int x = event.getX();
			int y = event.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (showAlert) {
					// Strict bounds, with yesH as the height, decide whether the press is on OK.
					if (x > ab.OkX && x < ab.OkX + ab.OkW && y > ab.OkY && y < ab.OkY + ab.yesH) {
						ab.optionOkSprite.setCurrentFrame(1);
					}
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				// A release anywhere resets the button look, but only a release inside OK closes
				// the alert and finishes the activity, so sliding off cancels.
				ab.optionOkSprite.setCurrentFrame(0);
				if (showAlert) {
					if (x > ab.OkX && x < ab.OkX + ab.OkW && y > ab.OkY && y < ab.OkY + ab.yesH) {
						showAlert = false;
						activityFinish();
					}
				}
				invalidate();
				break;
			}
		}

	}
}
