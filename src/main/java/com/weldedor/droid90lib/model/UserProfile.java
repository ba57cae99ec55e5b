package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Thirteen string properties, all null until set. Their JSON keys are the property names exactly
 * as written, including the short ones.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserProfile implements Serializable {
	/**
	 * Changing this id makes previously Java-serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 910649956323669061L;
	private String ac;
	private String fe;
	private String feh ;
	private String fid ;
	private String fidh;
	private String gid  ;
	private String gidh;
	private String photoPath;
	private String stg;
	private String userEmail; 
	private String userId;
	private String userLocationText;
	private String userNickname;
	
	/**
	 * The mapper creates instances through this constructor, so it has to stay.
	 */
	public UserProfile (){
		
	}
	
	/**
	 * @return the ac
	 */
	public String getAc() {
		return ac;
	}
	/**
	 * @return the fe
	 */
	public String getFe() {
		return fe;
	}
	/**
	 * @return the feh
	 */
	public String getFeh() {
		return feh;
	}
	/**
	 * @return the fid
	 */
	public String getFid() {
		return fid;
	}
	/**
	 * @return the fidh
	 */
	public String getFidh() {
		return fidh;
	}
	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}
	/**
	 * @return the gidh
	 */
	public String getGidh() {
		return gidh;
	}
	/**
	 * @return the photoPath
	 */
	public String getPhotoPath() {
		return photoPath;
	}
	/**
	 * @return the stg
	 */
	public String getStg() {
		return stg;
	}
	/**
	 * @return the userEmail
	 */
	public String getUserEmail() {
		return userEmail;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @return the userLocationText
	 */
	public String getUserLocationText() {
		return userLocationText;
	}
	/**
	 * @return the userNickname
	 */
	public String getUserNickname() {
		return userNickname;
	}
	/**
	 * @param ac the ac to set
	 */
	public void setAc(String ac) {
		this.ac = ac;
	}
	/**
	 * @param fe the fe to set
	 */
	public void setFe(String fe) {
		this.fe = fe;
	}
	/**
	 * @param feh the feh to set
	 */
	public void setFeh(String feh) {
		this.feh = feh;
	}
	/**
	 * @param fid the fid to set
	 */
	public void setFid(String fid) {
		this.fid = fid;
	}
	/**
	 * @param fidh the fidh to set
	 */
	public void setFidh(String fidh) {
		this.fidh = fidh;
	}
	/**
	 * @param gid the gid to set
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}
	/**
	 * @param gidh the gidh to set
	 */
	public void setGidh(String gidh) {
		this.gidh = gidh;
	}
	/**
	 * @param photoPath the photoPath to set
	 */
	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
	/**
	 * @param stg the stg to set
	 */
	public void setStg(String stg) {
		this.stg = stg;
	}
	/**
	 * @param userEmail the userEmail to set
	 */
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @param userLocationText the userLocationText to set
	 */
	public void setUserLocationText(String userLocationText) {
		this.userLocationText = userLocationText;
	}
	/**
	 * @param userNickname the userNickname to set
	 */
	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	/**
	 * Lists only photoPath, userNickname, userId, userLocationText and userEmail. The other eight
	 * properties never appear, and null values print as "null".
	 */
	@Override
	public String toString() {
		return "UserProfile [photoPath=" + photoPath + ", userNickname="
				+ userNickname + ", userId=" + userId + ", userLocationText="
				+ userLocationText + ", userEmail=" + userEmail + "]";
	}
	
	
	
}
