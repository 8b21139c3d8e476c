/*
 * Carries a date string and two boolean flags through plain getters and setters; the is-prefixed
 * accessors give the bean properties the names important and pro rather than the field names.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class KXSelectConBean implements Serializable{
	
	private String date;
	private boolean isPro;
	private boolean isImportant;
	public String getDate() {
		return date;
	}
	public boolean isImportant() {
		return isImportant;
	}
	public boolean isPro() {
		return isPro;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setImportant(boolean isImportant) {
		this.isImportant = isImportant;
	}
	public void setPro(boolean isPro) {
		this.isPro = isPro;
	}
	
}
