/*
 * Gathers what a new post needs before it is sent: what it belongs to, its type, the goods or
 * question behind it, the picked photos and a video. getSourceId picks the id that matches
 * dynamicBelong.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import com.evratix.baseproject.impl.photoselector.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * What a new dynamic belongs to: goods it is about (GOODS_DYNAMIC), or a question it answers
 * (QA_ANSWER_DYNAMIC).
 */
public class SendDynamicDataBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int GOODS_DYNAMIC = 0;
    public static final int QA_ANSWER_DYNAMIC = 1;
    /**
     * Defaults to 0, which is GOODS_DYNAMIC, so a bean with nothing set counts as a goods post.
     */
    private int dynamicBelong;
    private int dynamicType;
    private GoodsBean goodsBean;
    private long questionId;
    private List<ImageBean> dynamicPrePhotos;
    private VideoInfo videoInfo;

    public int getDynamicBelong() {
        return dynamicBelong;
    }

    public void setDynamicBelong(int dynamicBelong) {
        this.dynamicBelong = dynamicBelong;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public List<ImageBean> getDynamicPrePhotos() {
        return dynamicPrePhotos;
    }

    public void setDynamicPrePhotos(List<ImageBean> dynamicPrePhotos) {
        this.dynamicPrePhotos = dynamicPrePhotos;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getSourceId() {
        // QA_ANSWER_DYNAMIC returns questionId. Every other value reads goodsBean, so setGoodsBean
        // must have been called first or this throws NullPointerException. For example, belong 1
        // with questionId 42 returns 42.
        return dynamicBelong == QA_ANSWER_DYNAMIC ? questionId : goodsBean.getId();
    }

    /**
     * Also Serializable, since it is held inside the outer Serializable bean.
     */
    public static class VideoInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String path;

        public String getPath() {
            return path;
        }
    }
}
