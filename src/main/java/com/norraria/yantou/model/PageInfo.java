/*
 * Generic page wrapper holding total, size and current counters plus one records value of type E;
 * the counters are stored as given and are not checked against records.
 */
package com.norraria.yantou.model;

import java.io.Serializable;

public class PageInfo<E> implements Serializable{

	private static final long serialVersionUID = -2825484655291560656L;
	private int total;
	private int size;
	private int current;
	/**
	 * E is not bounded to Serializable, so serializing a PageInfo fails at runtime if records
	 * holds a value that is not serializable.
	 */
	private E records;
	public int getCurrent() {
		return current;
	}
	public E getRecords() {
		return records;
	}
	public int getSize() {
		return size;
	}
	public int getTotal() {
		return total;
	}
	public void setCurrent(int current) {
		this.current = current;
	}
	public void setRecords(E records) {
		this.records = records;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
	
	
}
