/*
 * Pairs a url string with json text, a Long lastTime and an Integer id as a Serializable value;
 * all four are references, so each is null until set.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

public class JsonCacheVo implements Serializable
{

	/**
	 * Serialization version tag; changing it breaks reading stored instances.
	 */
	private static final long serialVersionUID = 2093821948207582846L;

	private Integer id;

	private String url;
	
	private Long lastTime;

	private String json;


	public JsonCacheVo(){
	}


	public Integer getId() {
		return id;
	}


	public String getJson() {
		return json;
	}


	public Long getLastTime() {
		return lastTime;
	}


	public String getUrl() {
		return url;
	}


	public void setId(Integer id) {
		this.id = id;
	}


	public void setJson(String json) {
		this.json = json;
	}


	public void setLastTime(Long lastTime) {
		this.lastTime = lastTime;
	}


	public void setUrl(String url) {
		this.url = url;
	}


}
