/*
 * Payload for a moderator's decision on a feed post. It carries three string fields set once in
 * the constructor: the action, the author id and the post id.
 */
package com.weldedor.droid90lib.api.payloads;

/**
 * A moderator's decision on a feed post: the action ("accept" or "reject"), the post's author and
 * the post.
 */
public class AcceptRejectPostHolder {
    public String accepted;
    public String authorId;
    public String postId;

    public AcceptRejectPostHolder(String accepted, String authorId, String postId) {
        this.accepted = accepted;
        this.authorId = authorId;
        this.postId = postId;
    }
}
