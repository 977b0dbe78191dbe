/*
 * Holds an error_msg string, an error_code int and a list of TagsEntity entries, each pairing a
 * String tag with an int confidence; it has only setters and getters, and until set the message
 * and list are null and the code is 0.
 */
package com.lordelin.fruitpaipaipai.bean;

import java.util.List;

public class PicResultBean {

    private String error_msg;
    private int error_code;

    private List<TagsEntity> tags;

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setTags(List<TagsEntity> tags) {
        this.tags = tags;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getError_code() {
        return error_code;
    }

    public List<TagsEntity> getTags() {
        return tags;
    }

    /**
     * TagsEntity is a non-static inner class, so each instance is tied to an enclosing
     * PicResultBean and cannot be created without one.
     */
    public class TagsEntity {
        private int confidence;
        private String tag;

        public void setConfidence(int confidence) {
            this.confidence = confidence;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getConfidence() {
            return confidence;
        }

        public String getTag() {
            return tag;
        }
    }
}
