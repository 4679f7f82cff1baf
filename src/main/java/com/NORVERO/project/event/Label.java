/*
 * Event payload holding one public String text, set in the constructor.
 */
package com.NORVERO.project.event;

/**
 * label--标签 
 */
public class Label {
	
	public String text;
	
	public Label(String text){
		super();
		this.text=text;
	}	
}
