/*
 * Each constructor sets either messageId or message and leaves the other null, so readers check
 * which one is present; progress is boxed and may be null.
 */
package com.weldedor.droid90lib.model;

/**
 * Model for transporting progress information.
 */
public class Progress {

    public Progress(Integer progress, Integer messageId, boolean error){
        this.progress = progress;
        this.messageId = messageId;
        this.error = error;
    }
    public Progress(Integer progress, String message, boolean error){
        this.progress = progress;
        this.message = message;
        this.error = error;
    }
    public boolean error;
    public Integer progress;
    public Integer messageId;
    public String message;
}
