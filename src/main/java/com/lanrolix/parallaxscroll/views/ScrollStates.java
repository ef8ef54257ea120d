/*
 * Five scroll states, each carrying a fixed integer id from 0 to 4 that getID returns.
 */
package com.lanrolix.parallaxscroll.views;

public enum ScrollStates
{
	Idle(0),	
	GoDown(1),
	GoUp(2),
	OnTop(3),
	OnBottom(4);
	
	private int id;
	
	ScrollStates(int id){
		this.id = id;
	}
	
	public int getID(){
		return id;
	}

	
}
