/*
 * Describes one image by its src and thumb strings, a local filePath and Uri, an
 * upload-in-progress flag and several ids. Most fields are public and also have accessors, so both
 * routes read and write the same values.
 */
package com.platform.entity;

import android.net.Uri;

import java.io.Serializable;

public class Image implements Serializable {

	/**
	 * A fixed value, so Image objects serialized by one build can be read by another as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 5427734219493742131L;
	public String src;
	public String thumb;
	/**
	 * Uri is not Serializable, so it is left out when an Image is serialized.
	 */
	public transient Uri uri;
	/**
	 * isUploading() and setIsUploading are the accessor pair for this flag. Its default of false
	 * means a new Image is not uploading.
	 */
	public boolean isUploading = false;
	public String id = "";
	public String filePath;
	private String created;
	public String mid;
	private String tag;
	public String tid;
	
	public String getCreated() {
		return created;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getId() {
		return id;
	}
	public String getMid() {
		return mid;
	}
	public String getSrc() {
		return src;
	}
	public String getTag() {
		return tag;
	}
	public String getThumb() {
		return thumb;
	}
	public String getTid() {
		return tid;
	}
	public Uri getUri() {
		return uri;
	}
	public boolean isUploading() {
		return isUploading;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsUploading(boolean isUploading) {
		this.isUploading = isUploading;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setUri(Uri uri) {
		this.uri = uri;
	}
}
