/*
 * Event payload holding one public int value, set in the constructor.
 */
package com.NORVERO.project.event;

/**
 * index--索引
 */
public class Index {
	
	public int value;
	
	public Index(int value){
		super();
		this.value = value;
	}
}
