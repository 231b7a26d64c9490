/*
 * Callback interface handing a single string result to its implementer.
 */
package com.platform.view;

public interface TextResultListener {
	public void onResult(String res) ;
}
