/*
 * Adapter for AutoCompleteSearch's dropdown that puts a blank row before the given strings, so
 * position 0 maps to an empty string and position n maps to items[n-1]. getView shows each row as
 * the box's current text, cut at the first default item's leading character, followed by that
 * row's string. Row 0 uses one colour and the other rows use a second colour.
 */
package com.platform.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.platform.capacity.R;

class SearchAdapter extends ArrayAdapter
{
	final AutoCompleteSearch search ;
	/**
	 * getCount and getItemText read this array, not the parent's copy.
	 */
	String [] items ;
	
	public SearchAdapter(AutoCompleteSearch search, Context context, int resource, String[] objects) {
		super(context, resource, objects);
		this.search = search ;
		items = objects ;
	}

	public String getItemText(int position)
	{
		String ret = "" ;
		// Position 0 gives the blank entry. With two items, positions 1 and 2 give items[0] and
		// items[1].
		if(position < 1)
		{
			ret = "" ;//第一个不显示
		}
		else
		{
			ret = items[position - 1] ;
		}
		return ret ;
	}
	
	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	/**
	 * One row more than items, for the blank entry at position 0.
	 */
	@Override
	public int getCount() {
		return items.length + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("AutoCompleteSearch", "in GetView") ;
		
		if(null == convertView)
		{
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.f_search_exittext_item, null) ;
		}
		TextView textView = (TextView) convertView.findViewById(R.id.tv) ;
		
		if (position == 0)
		{
			textView.setTextColor(search.getResources().getColor(R.color.black)) ;
		}
		else
		{
			textView.setTextColor(search.getResources().getColor(R.color.setti)) ;
		}
		
		// Reading the box text on every bind makes each row preview the typed text with its own
		// string appended. For example, "abc" shows as "abc" followed by items[0] in row 1.
		String oldStr = search.getText().toString() ;
		int dingPos = oldStr.indexOf("\u8ba2") ;
		String oldModif = oldStr ;
		
		if (dingPos != -1)
		{
			oldModif = oldStr.substring(0, dingPos) ;
		}
		
		String out = oldModif+getItemText(position) ;
		textView.setText(out);
		Log.i("AutoCompleteSearch", textView.getText().toString()) ;
		return convertView ;
	}
	
}
