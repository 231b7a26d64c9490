/*
 * Search box whose dropdown offers suffix strings to append to the typed text. initView wires
 * SearchAdapter, which previews the typed text with each suffix, and SearchFocusListener, which
 * routes focus changes back to onFocusChanged so that refocusing non-empty text reruns filtering.
 * performFiltering passes the parent filter either "@" or the text from the first "@". On a pick,
 * replaceText cuts off an earlier suffix before appending the chosen one, so repeated picks swap
 * the suffix rather than stack it.
 */
package com.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import java.util.regex.Pattern;

import com.platform.capacity.R;

public class AutoCompleteSearch extends AutoCompleteTextView{

	private String [] items = {"\u8ba2\u5355", "\u8be2\u4ef7\u5355"} ;
	
	public AutoCompleteSearch(Context context) {
		super(context) ;
		initView(context) ;
	}

	public AutoCompleteSearch(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context) ;
	}

	public AutoCompleteSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context) ;
	}
	
	private void initView(Context context) {
		setAdapter(new SearchAdapter(this, context, R.layout.f_search_exittext_item, items) ) ;
		// With threshold 1, a single typed character is enough to start filtering.
		setThreshold(1);
		setOnFocusChangeListener(SearchFocusListener.create(this));
	}

	final void onFocusChanged(View v, boolean hasFocus) {
		if (hasFocus) 
		{
			String strInput = getText().toString();
			
			if (!"".equals(strInput))
			{
				performFiltering(strInput, KeyEvent.KEYCODE_UNKNOWN) ;
			}
		}
		else
		{
			String strInput = ((AutoCompleteSearch) v).getText().toString();
		}
	}
	
	@Override  
    protected void performFiltering(CharSequence text, int keyCode){  
        String filterString = text.toString() ;  
  
        int atPos = filterString.indexOf("@");  
        if (atPos == -1)
        {  
            Pattern regex = Pattern.compile("^[a-zA-Z0-9_]+$");  
            // Text of only ASCII letters, digits and underscores filters on "@" alone, so "abc"
            // filters on "@", while "a b" closes the dropdown.
            if (regex.matcher(filterString).matches())
            {  
                super.performFiltering("@", keyCode);  
            }
            else
            {  
                dismissDropDown();  
            }  
        }  
        else 
        {  
            // Only the part from the first "@" on is filtered, so "ab@c" filters on "@c".
            super.performFiltering(filterString.substring(atPos), keyCode);  
        }  
    }
	@Override  
    protected void replaceText(CharSequence text){
		
		String filterString = this.getText().toString() ; 
		// Each cut is at the leading character of one default item. For text "abc" plus the first
		// item, dingPos is 3, so picking again gives "abc" plus the new pick.
		int dingPos = filterString.indexOf("\u8ba2") ;
		int xunPos = filterString.indexOf("\u8be2") ;
		String modifyStr = filterString ;
		
		if (dingPos != -1)
		{
			modifyStr = filterString.substring(0, dingPos) ;
		}
		
	    if(xunPos != -1)
		{
	    	// The first cut may already have made the text shorter than xunPos.
	    	modifyStr = modifyStr.substring(0, Math.min(xunPos, modifyStr.length())) ;
		}
    	
		modifyStr = modifyStr+text ;
		
		super.replaceText(modifyStr);
    }
	
	public void setAdapterString(String [] lists) {
		if (lists != null && lists.length > 0)
		{
			// A new adapter is needed because SearchAdapter keeps its own reference to the array.
			items = lists ;
			setAdapter(new SearchAdapter(this, getContext(), R.layout.f_search_exittext_item, items) ) ;
		}
	}
}
