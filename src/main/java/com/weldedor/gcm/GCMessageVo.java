/*
 * Serializable bag of public, nullable message fields: text, a Long time, an action, ids and
 * reviewer details.
 */
package com.weldedor.gcm;

import java.io.Serializable;

public class GCMessageVo implements Serializable
{
    public String message;
    public Long when;
    public String action;
    public String userId;
    public String postId;

    public String reviewerNickname;
    public String reviewerThumbnailServingUrl;
}
