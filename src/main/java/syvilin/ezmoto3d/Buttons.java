/*
 * Slides a sprite button along one axis from a start point toward an end point, and draws it with
 * one or two text labels offset from its current position. The constructor turns the travel
 * distance and the timing-times-fbs frame budget into a per-frame step. Each doMovement call
 * advances one step along the axis chosen by the state and leaves the other coordinate at its
 * start value. On arrival it clamps to the end and sets the flag that KeyActivate reports.
 * ReActivate returns the button to its start so the slide can replay, and the hover calls choose
 * which sprite frame is shown.
 */
package syvilin.ezmoto3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Buttons {
	
	/**
	 * Direction codes passed as state; each one picks which axis moves and which way Distance is
	 * measured.
	 */
	public  static final int L2RState = 0;
 
	public static final int R2LState = 1;
  
	public static final int T2BState = 2;
	 
	public static final int B2TState = 3;
	 
	// OffSets
	private int Yoff,Xoff,Yoff1,Xoff1;
	private int X; 
	private int Y; 
	private int StartX;
	private int StartY;
	private int EndX;
	private int EndY; 
	private int W;
	private int H;
	private boolean Activate;
	private int State = 0;
	private int Distance;
	private String ButString;
	private int FBS;
	private float Timing; 
	private double frameCount;
	private double StepSize; 
	private Bitmap Buttons = null; // image buttons;
	private spriteanimated ButtonImage = null;  
	private int ReturnStep = 0;
	private boolean Shake = false; // for shake
	private Paint paint = new Paint();
	private String bodyString ;
	private boolean twoString = false;
	private boolean end;
	
	public Buttons(Bitmap sprite,int startX,int startY,int endX,int endY,int w,int h,String ButtonString,int XoffSet,int Yoffset,float timing,int fbs,int state,boolean shake) {
		
		Buttons = sprite;
		this.StartX = startX;
		this.StartY = startY;
		this.EndX = endX;
		this.EndY = endY;
		this.Timing = timing;
		this.ButString = ButtonString;
		this.FBS = fbs;
		this.Yoff = Yoffset;
		this.Xoff = XoffSet;
		this.Shake = shake;
		this.State = state;
		twoString = false;
		W = w;
		H = h;
		X = startX;
		Y = startY;
		 
		// Distance is positive for travel toward the end. A state outside the four codes leaves it
		// 0, so StepSize is 0 and doMovement does nothing.
		if (State == L2RState) {
			Distance = EndX - StartX;
		} else if (State == R2LState) {
			Distance = StartX - EndX;
		} else if (State == T2BState)
			Distance = EndY - StartY;
		else if (State == B2TState)
			Distance = StartY - EndY;  
		
		
		// Example: Distance 300, timing 0.5 s and fbs 30 give 15 frames and a StepSize of 20.0.
		// With 0 frames and a non-zero distance the step is infinite, so the first move overshoots
		// and the clamp puts the button straight at the end.
		frameCount = (Timing * FBS);
		StepSize = Distance / frameCount;
		 
		// The sprite is first placed at the end point, but doPaint moves it to the current X and Y
		// before each draw.
		ButtonImage = new spriteanimated(Buttons, EndX, EndY, W, H);
		
	}
	public Buttons(Bitmap sprite,int startX,int startY,int endX,int endY,int w,int h,String topString,int XoffSet1,int Yoffset1,String BodyString,int Xoffset2,int YOffset2,float timing,int fbs,int state,boolean shake ) {
		
		Buttons = sprite;
		this.StartX = startX;
		this.StartY = startY;
		this.EndX = endX;
		this.EndY = endY;
		this.Timing = timing;
		this.ButString = topString;
		this.FBS = fbs;
		this.Yoff = Yoffset1;
		this.Xoff = XoffSet1;
		this.Yoff1 = YOffset2;
		this.Xoff1 = Xoffset2;
		this.bodyString = BodyString;
		this.Shake = shake;
		this.State = state;
		twoString = true;
		W = w;
		H = h;
		X = StartX;
		Y = StartY;
		 
		if (State == L2RState) {
			Distance = EndX - StartX;
		} else if (State == R2LState) {
			Distance = StartX - EndX;
		} else if (State == T2BState)
			Distance = EndY - StartY;
		else if (State == B2TState)
			Distance = StartY - EndY;  
		
		
		frameCount = (Timing * FBS);
		StepSize = Distance / frameCount;
		 
		ButtonImage = new spriteanimated(Buttons, EndX, EndY, W, H);
		
	}
public void setFrame(int frame){
	ButtonImage.setCurrentFrame(frame);
}
 public int getFrame(){
	 return ButtonImage.getCurrentFrame();
 }
/**
 * Frame 1 is the hover look and frame 0 the normal look.
 */
public void ShowHover(boolean activate){ // if two frame in one sprite
	if(activate)
	ButtonImage.setCurrentFrame(1);
	else 
	ButtonImage.setCurrentFrame(0);
	
}
public void ShowHover3frame(int frame){ // if three frame in one sprite
	ButtonImage.setCurrentFrame(frame);
	
}
/**
 * True only on frame 1, so frame 2 of a three-frame sprite counts as not hovered.
 */
public boolean getHoverState(){
	boolean hoverState = false;
	if(ButtonImage.getCurrentFrame() == 1)
		hoverState = true;
	return hoverState;
}
	 
public int getX() {
		return X;
	}

	public void setX(int x) {
		X = x;
	}
	
	public void setY(int y) {
		Y = y;
	}
	public int getY() {
		return Y;
	}
	
	public int getW() {
		return W;
	}
	public int getH() {
		return H;
	}
public void SetButtonActivate(boolean a) {
    Activate = a;
}
public boolean KeyActivate() {
    return Activate;
}
public void SetString(String a) {
	ButString = a;
}
	
public void doMovement() { 
	switch (State) {
	case L2RState:
		LeftToRight();
		break;
	case R2LState:
		RightToLeft();
		break;
	case T2BState:
		TopToBottom();
		break;
	case B2TState:
		BottomToTop();
		break;
	default:
		break;
	}

}

public void LeftToRight() {
		  
		// X is an int, so += drops the fraction: StepSize 2.5 from 0 gives 2, 4, 6. A step below
		// one pixel still moves one, or X would never change.
		if ((X <= EndX) && (First)) 
			X += Math.max(StepSize, 1); 
			// This check runs on every call, so after arrival X stays pinned to EndX and Activate
			// stays true.
			if ( X >= (EndX)) { 
				X = EndX;  
				SetButtonActivate(true); 
			}
	} 
	private boolean First = true;

	public void RightToLeft() {
		if(X>=EndX){
			X -= Math.max(StepSize, 1); 
		}
		if (X <= (EndX)) {
			X = EndX;  
			SetButtonActivate(true); 
		}
	} 
	public void TopToBottom() {
		if (Y <= (EndY)) 
			Y += Math.max(StepSize, 1); 
		if (Y >= (EndY)) { 
			Y = EndY;  
			SetButtonActivate(true);
		}
	} 
	public void BottomToTop() {
		if(Y>=EndY){
			Y -= Math.max(StepSize, 1);
		}
		if ((Y <= (EndY))) { 
			Y = EndY; 
			SetButtonActivate(true);
		} 
	} 
	
	public void doPaint(Canvas g) {
		
		ButtonImage.setPosition(X, Y);
		ButtonImage.draw(g);
		if(twoString){
			g.drawText( bodyString,X + Xoff1, Y + Yoff1, paint);
		}
		g.drawText( ButString,X + Xoff, Y + Yoff, paint);
		
	}
	
	/**
	 * Passing false does nothing. Passing true puts the moving coordinate back at its start and
	 * clears Activate, so later doMovement calls replay the slide.
	 */
	public void ReActivate(boolean act) {
		if (act) {
			if (State == L2RState || State == R2LState) {
				setX(StartX);
			} else if (State == T2BState || State == B2TState) {
				setY(StartY);
			}
			First = true;
			SetButtonActivate(false);
  		} 
	}
	
	/**
	 * After this call, setFrame, getFrame, the hover methods and doPaint all dereference a null
	 * sprite, so it must be the last call made on the button.
	 */
	public void nullObjects() {
  		if (Buttons != null)
  			Buttons = null;
  		if (ButtonImage != null) {
  			ButtonImage.nullObjects();
  			ButtonImage = null;
  		}

  		if (paint != null)
  			paint = null;

  		}
}
