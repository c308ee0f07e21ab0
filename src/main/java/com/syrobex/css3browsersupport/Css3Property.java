/*
 * Holds one CSS3 property name with a support value for each of five desktop and six mobile
 * browsers. PropertyFragment's parser fills a fresh instance through the setters, and
 * PropertyDetailsFragment reads the getters to build its grid. Each value uses one encoding: above
 * zero is a plain version, below zero is a version with a vendor prefix, and zero means the grid
 * shows no entry. For example, -4.0 is displayed as 4.0 with a prefix line under it.
 */
package com.syrobex.css3browsersupport;

/**
 * Implements Serializable so a whole instance can be stored in a Bundle and restored when the
 * details fragment is recreated.
 */
class Css3Property implements java.io.Serializable {
		
	/**
	 * Takes the five desktop values and then the six mobile ones, each in the same sign encoding.
	 */
	public Css3Property ( String name, float firefox, float ie, float chrome, float safari, float opera,
			              float mFirefox, float mIe, float mChrome, float mSafari, float mOpera, float mAndroid ) {
		
		this.name = name;
		this.firefox = firefox;
		this.ie = ie;
		this.chrome = chrome;
		this.safari = safari;
		this.opera = opera;
		
		this.mFirefox = mFirefox;
		this.mIe = mIe;
		this.mChrome = mChrome;
		this.mSafari = mSafari;
		this.mOpera = mOpera;
		this.mAndroid = mAndroid;	
	}
	
	/**
	 * Leaves every value at 0.0, which the grid skips, until a setter supplies it; the parser
	 * relies on this for browsers missing from the XML.
	 */
	public Css3Property () {
		
	}
	
	@SuppressWarnings("unused")
	private String name;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	@SuppressWarnings("unused")
	private float firefox;
	public float getFirefox() {
		return firefox;
	}
	public void setFirefox(float firefox) {
		this.firefox = firefox;
	}
	
	@SuppressWarnings("unused")
	private float ie;
	public float getIe() {
		return ie;
	}
	public void setIe(float ie) {
		this.ie = ie;
	}
	
	@SuppressWarnings("unused")
	private float chrome;
	public float getChrome() {
		return chrome;
	}
	public void setChrome(float chrome) {
		this.chrome = chrome;
	}
	
	@SuppressWarnings("unused")
	private float safari;
	public float getSafari() {
		return safari;
	}
	public void setSafari(float safari) {
		this.safari = safari;
	}
	
	@SuppressWarnings("unused")
	private float opera;
	public float getOpera() {
		return opera;
	}
	public void setOpera(float opera) {
		this.opera = opera;
	}
	
	
	@SuppressWarnings("unused")
	private float mFirefox;
	public float getmFirefox() {
		return mFirefox;
	}
	public void setmFirefox(float mFirefox) {
		this.mFirefox = mFirefox;
	}
	
	@SuppressWarnings("unused")
	private float mIe;
	public float getmIe() {
		return mIe;
	}
	public void setmIe(float mIe) {
		this.mIe = mIe;
	}
	
	@SuppressWarnings("unused")
	private float mChrome;
	public float getmChrome() {
		return mChrome;
	}
	public void setmChrome(float mChrome) {
		this.mChrome = mChrome;
	}
	
	@SuppressWarnings("unused")
	private float mSafari;
	public float getmSafari() {
		return mSafari;
	}
	public void setmSafari(float mSafari) {
		this.mSafari = mSafari;
	}
	
	@SuppressWarnings("unused")
	private float mOpera;
	public float getmOpera() {
		return mOpera;
	}
	public void setmOpera(float mOpera) {
		this.mOpera = mOpera;
	}
	
	@SuppressWarnings("unused")
	private float mAndroid;
	public float getmAndroid() {
		return mAndroid;
	}
	public void setmAndroid(float mAndroid) {
		this.mAndroid = mAndroid;
	}		
}
