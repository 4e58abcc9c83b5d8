/*
 * Holds one product comment with plain getters and setters, and the same class also serves as a
 * container for many comments through datas. One instance can carry a single comment's details, a
 * nested list of comment objects, and two image lists. Nothing is validated or derived: every
 * field stays null until set, and each getter returns the stored reference. Because the class is
 * Serializable, the lists stored in datas, small and bigs must also be serializable for Java
 * serialization to succeed.
 */
package com.zenrilix.zenrilix.bean.TeaHouse;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: 産品评论
 */
public class GoodsComment implements Serializable {

    /**
     * 产品评论详情参数
     */
    private String geval_addtime; //评论时间
    /**
     * The score is kept as a String, so callers must parse it before comparing it as a number.
     */
    private String geval_scores; //评论等级
    private String geval_content; //评论内容
    private String geval_image; //评论图片
    private String geval_frommembername; //评论用户
    private String member_avatar; //用户头像

    /**
     * 产品评论列表参数
     */
    private List<GoodsComment> datas; //评论数组

    /**
     * 产品评论图片参数
     */
    private List<String> small; //小图数组
    /**
     * The class does not keep small and bigs the same length, so callers that pair them by index
     * must check both sizes.
     */
    private List<String> bigs; //大图数组

    public List<String> getSmall() {
        return small;
    }

    public void setSmall(List<String> small) {
        this.small = small;
    }

    public List<String> getBigs() {
        return bigs;
    }

    public void setBigs(List<String> bigs) {
        this.bigs = bigs;
    }

    /**
     * The stored list itself is returned, so changes made through it also change this object.
     */
    public List<GoodsComment> getDatas() {
        return datas;
    }

    public void setDatas(List<GoodsComment> datas) {
        this.datas = datas;
    }

    public String getGeval_addtime() {
        return geval_addtime;
    }

    public void setGeval_addtime(String geval_addtime) {
        this.geval_addtime = geval_addtime;
    }

    public String getGeval_scores() {
        return geval_scores;
    }

    public void setGeval_scores(String geval_scores) {
        this.geval_scores = geval_scores;
    }

    public String getGeval_content() {
        return geval_content;
    }

    public void setGeval_content(String geval_content) {
        this.geval_content = geval_content;
    }

    public String getGeval_image() {
        return geval_image;
    }

    public void setGeval_image(String geval_image) {
        this.geval_image = geval_image;
    }

    public String getGeval_frommembername() {
        return geval_frommembername;
    }

    public void setGeval_frommembername(String geval_frommembername) {
        this.geval_frommembername = geval_frommembername;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }
}
