package com.platform.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose right compound drawable acts as a clear button. All four drawables are remembered
 * so setVisibles can hide and restore the right one.
 */
public class DrawableRightEditText extends EditText
{

	private Drawable rightDrawable;  
	private Drawable topDrawable ;
	private Drawable bottomDrawable ;
	private Drawable leftDrawable ;
	private Rect clearBounds; 
	public boolean visible = true ;

	public DrawableRightEditText(Context context) {
		super(context);
	}
	
	public DrawableRightEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DrawableRightEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void finalize() throws Throwable {
		rightDrawable = null ;
		clearBounds = null ;
		super.finalize();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only ACTION_UP with a shown right drawable is hit-tested; every event still reaches super.
		if (event.getAction() == MotionEvent.ACTION_UP && rightDrawable != null && visible)
		{
			clearBounds = rightDrawable.getBounds();
			int x = (int)event.getX();
			int y = (int)event.getY();
			
			// The hit zone runs from the right edge minus the drawable width to the right edge
			// minus right padding, and vertically between top and bottom padding. x is relative to
			// this view, so the right edge is its width.
			if (x >= (this.getWidth() - clearBounds.width())
					&& (x <= (this.getWidth() - this.getPaddingRight()))) 
			{
				if (y >= (getPaddingTop()) 
							&& (y <= (this.getHeight() - getPaddingBottom()))) 
				{
					this.setText("");
					// Turning the event into CANCEL before super sees it stops the tap from
					// counting as a click.
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
			}
		}
		else
		{
			Log.e("DrawableRightEditText", "test click:"+ (rightDrawable==null?false:true));
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override    
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {    
	    // Null arguments do not clear what was remembered. setVisibles(false) passes null for
	    // right through this override, so rightDrawable survives to be restored.
	    if (right != null)   
	    {  
	    	rightDrawable = right;       
	    }
	    
	    if (left != null)
	    {
	    	leftDrawable = left ;
	    }
	    
	    if (top != null)
	    {
	    	topDrawable = top ;
	    }
	    
	    if (bottom != null)
	    {
	    	bottomDrawable = bottom ;
	    }
	    
	    super.setCompoundDrawables(left, top, right, bottom);       
	}
	
	public void setVisibles(boolean show) {
		visible = show ;
		if (visible)
		{
			this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
			this.invalidate();
		}
		else
		{
			this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, null, bottomDrawable);
			this.invalidate();
		}
	}
}
