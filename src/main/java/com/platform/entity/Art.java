/*
 * Holds one production step record as text fields: a schedule date, person-days, profit rate,
 * price, process, colour check and status. Only the actual completion date has logic. When it is
 * unset, the first read fills it with today's date.
 */
package com.platform.entity;

import com.platform.util.CommonUtils;
import com.platform.util.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class Art implements Serializable {

	/**
	 * Pattern passed to DateUtils.formatDate when getRealenddate fills in a missing completion
	 * date.
	 */
	private static final String formatStr = "yyyy-MM-dd";
	
	private String id;
	private String case_id;
	private String step;
	private String enddate;//排期
	private String tasktime;//人天
	private String rate;//利润率
	private String money;//价格
	private String process;//过程
	private String art;//美工校色
	private String realenddate;//实际完成时间
	private String status;//是否完成2.正常3.超时4.已重做

	
	public Art() { }
	/**
	 * Arguments come in the order process, enddate, tasktime, rate, money, not field order. The
	 * fields id, case_id, step, art, realenddate and status stay null.
	 */
	public Art( String process, String enddate, String tasktime, String rate, String money ) {
		this.enddate = enddate;
		this.process = process;
		this.tasktime = tasktime;
		this.money = money;
		this.rate = rate;
	}
	public String getArt() {
		return art;
	}
	public String getCase_id() {
		return case_id;
	}
	public String getEnddate() {
		return enddate;
	}
	public String getId() {
		return id;
	}
	public String getMoney() {
		return money;
	}
	public String getProcess() {
		return process;
	}
	public String getRate() {
		return rate;
	}
	public String getRealenddate() {
		// isEmpty treats null, "" and the text "null" alike. The filled value is stored, so a call
		// on a later day still returns the first day's date.
		if(CommonUtils.isEmpty(realenddate)) {
			realenddate = DateUtils.formatDate(new Date(), formatStr);
		}
		return realenddate;
	}
	public String getStatus() {
		return status;
	}
	public String getStep() {
		return step;
	}
	public String getTasktime() {
		return tasktime;
	}
	public void setArt(String art) {
		this.art = art;
	}
	public void setCase_id(String case_id) {
		this.case_id = case_id;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setProcess(String process) {
		this.process = process;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setRealenddate(String realenddate) {
		this.realenddate = realenddate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStep(String step) {
		this.step = step;
	}
	public void setTasktime(String tasktime) {
		this.tasktime = tasktime;
	}
	
}
