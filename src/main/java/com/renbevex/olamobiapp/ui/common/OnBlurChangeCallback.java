/*
 * Carries one mutable blur flag, set by the constructor and changeable later through setBlur.
 */
package com.renbevex.olamobiapp.ui.common;

public class OnBlurChangeCallback {

	private boolean isBlur = false;
	
	public OnBlurChangeCallback(boolean state){
		this.isBlur = state;
	}
	
	public boolean isBlur(){
		return this.isBlur;
	}

	public void setBlur(boolean isBlur) {
		this.isBlur = isBlur;
	}
}
