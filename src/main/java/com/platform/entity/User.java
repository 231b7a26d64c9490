/*
 * Plain bean for the signed-in user's profile, with private fields, getters and setters and no
 * checks, so every field is null until it is set.
 */
package com.platform.entity;

import java.io.Serializable;

/**
 * 当前登录用户的资料（personal_center 的 user）
 */
public class User implements Serializable {
	private String nickname;
	private String name;
	private String company;
	private String co_addr;
	private String weixin;
	private String mobile;
	private String email;
	/**
	 * Serializing a User also serializes this Image, which works only if Image is Serializable
	 * too.
	 */
	private Image headimage;
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getCo_addr() {
		return co_addr;
	}
	public void setCo_addr(String co_addr) {
		this.co_addr = co_addr;
	}
	public String getWeixin() {
		return weixin;
	}
	public void setWeixin(String weixin) {
		this.weixin = weixin;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public Image getHeadimage() {
		return headimage;
	}
	public void setHeadimage(Image headimage) {
		this.headimage = headimage;
	}
}
