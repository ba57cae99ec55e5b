/*
 * Serializable program record that extends NutritionProgramVo with sharing data: a download count,
 * an enabled flag, a product version, a day count, a last-update time, rating figures and the
 * owner's id, nickname and URL. Values move through plain setters and getters, and its LoganSquare
 * mapper reads and writes them together with the inherited fields. Every added field is a wrapper
 * type, so it stays null until it is set.
 */
package com.weldedor.nm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Fields are private, so LoganSquare finds them through the getter and setter pairs, and each name
 * in the mapper matches one of these pairs.
 */
@JsonObject(fieldDetectionPolicy=JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SharedNutritionProgramVo extends NutritionProgramVo {
   private static final long serialVersionUID = -1680124556762850940L;


   /**
    * Null means absent: the mapper stores a JSON null as null and leaves null fields out when
    * writing.
    */
   private Long downloadCount;
   private String userNickName;
   private Boolean enabled;
   private String productVersion;
   private Integer numberOfDays;
   private Long lastUpdate;


   /**
    * The rating sum, count and average are stored independently as given, and no method here
    * derives the average from the sum and count or checks that they agree.
    */
   private Double ratingSum;
   private Long ratingCount;
   private Long ratingUpdateDate;
   /**
    * The owner's id, nickname and URL are plain strings that the mapper copies in and out
    * unchanged.
    */
   private String userId;
   private String userServingUrl;
   private Double ratingAverage;

   public void setEnabled(Boolean enabled) {
      this.enabled = enabled;
   }

   public void setRatingSum(Double ratingSum) {
      this.ratingSum = ratingSum;
   }

   public void setNumberOfDays(Integer numberOfDays) {
      this.numberOfDays = numberOfDays;
   }

   public void setRatingAverage(Double ratingAverage) {
      this.ratingAverage = ratingAverage;
   }

   public void setRatingUpdateDate(Long ratingUpdateDate) {
      this.ratingUpdateDate = ratingUpdateDate;
   }

   public void setRatingCount(Long ratingCount) {
      this.ratingCount = ratingCount;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   public void setDownloadCount(Long downloadCount) {
      this.downloadCount = downloadCount;
   }

   public void setUserServingUrl(String userServingUrl) {
      this.userServingUrl = userServingUrl;
   }

   public void setLastUpdate(Long lastUpdate) {
      this.lastUpdate = lastUpdate;
   }

   public void setUserNickName(String userNickName) {
      this.userNickName = userNickName;
   }

   public void setProductVersion(String productVersion) {
      this.productVersion = productVersion;
   }

   public Double getRatingSum() {
      return ratingSum;
   }

   public Long getRatingUpdateDate() {
      return ratingUpdateDate;
   }

   public Long getRatingCount() {
      return ratingCount;
   }

   public String getUserId() {
      return userId;
   }

   public String getUserServingUrl() {
      return userServingUrl;
   }

   public Long getDownloadCount() {
      return downloadCount;
   }

   public String getUserNickName() {
      return userNickName;
   }

   public Boolean getEnabled() {
      return enabled;
   }

   public String getProductVersion() {
      return productVersion;
   }

   public Integer getNumberOfDays() {
      return numberOfDays;
   }

   public Long getLastUpdate() {
      return lastUpdate;
   }

   public Double getRatingAverage() {
      return ratingAverage;
   }

   /**
    * Prints only some fields: npid is labelled pid, and the rating, user id, URL and editable
    * fields are left out.
    */
   @Override
   public String toString() {
      return "SharedProgramVo [downloadCount=" + downloadCount
              + ", userNickName=" + userNickName + ", enabled=" + enabled
              + ", productVersion=" + productVersion + ", numberOfDays="
              + numberOfDays + ", lastUpdate=" + lastUpdate + ", pid="
              + this.getNpid() + ", name=" + this.getName() + "]";
   }
}
