/*
 * Static helpers that keep at most one a_2 instance in a shared field. Each showToast variant
 * first releases any current instance through dismissToast, then builds a new one with the text,
 * three colours and a number derived from the display height, and calls its no-argument a().
 * dismissToast and clearToast each call a different method on the instance and then clear the
 * field.
 */
package com.platform.view;

import android.content.Context;
import android.graphics.Color;
import android.view.WindowManager;

import b.a.a.a_2;
import com.platform.capacity.R;

public class ToastUtil
{

	private static a_2 toast = null ;
	
	public static void dismissToast(){
		if (toast != null)
		{
			toast.b();
			toast = null ;
		}
	}
	
	public static void showToast(Context context, int resid) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		//高
		int height = windowManager.getDefaultDisplay().getHeight();
		
		if(toast != null) 
		{
			dismissToast();
		}

		toast = new a_2(context);
		toast.a(context.getResources().getString(resid));
		toast.b(Color.BLACK)
			 .c(context.getResources().getColor(R.color.lightyellow))
			 .d(context.getResources().getColor(R.color.lightblue));
		// Half the display height minus 20, so a height of 1920 gives 940.
		toast.a(height/2-20);
		toast.a();
	}
	
	public static void showToast(Context context, String txt) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		//高
		int height = windowManager.getDefaultDisplay().getHeight();
		
		if(toast != null) 
		{
			dismissToast();
		}

		toast = new a_2(context);
		toast.a(txt);
		toast.b(Color.BLACK)
			 .c(context.getResources().getColor(R.color.lightyellow))
			 .d(context.getResources().getColor(R.color.lightblue));
		toast.a(height/2-20);
		toast.a();
	}
	
	public static void clearToast() {
		if(toast != null) 
		{
			toast.c();
			toast = null ;
		}
	}
}
