/*
 * Carries a member's profile as Strings: user name, nickname, avatar, sex, mobile number and
 * points. It is Serializable and also holds a nested member_info of its own type.
 */
package com.zenrilix.zenrilix.bean.userinfo;

import java.io.Serializable;

public class PersonalMemberInfo implements Serializable {
    /**
     * Nested instance of the same class; toString leaves it out, so printing never walks down the
     * nesting.
     */
    private PersonalMemberInfo member_info;
    private String user_name;
    private String member_nickname;
    private String avator;
    private String member_sex;
    private String member_mobile;
    /**
     * Points kept as text, so no arithmetic is done on them here.
     */
    private String member_points;

    public PersonalMemberInfo getMember_info() {
        return member_info;
    }

    public void setMember_info(PersonalMemberInfo member_info) {
        this.member_info = member_info;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getMember_points() {
        return member_points;
    }

    public void setMember_points(String member_points) {
        this.member_points = member_points;
    }

    /**
     * Prints the six String fields in declaration order; nulls appear as "null".
     */
    @Override
    public String toString() {
        return "PersonalMemberInfo{" +
                "user_name=" + user_name +
                ",member_nickname=" + member_nickname +
                ",avator=" + avator +
                ",member_sex=" + member_sex +
                ",member_mobile=" + member_mobile +
                ",member_points=" + member_points +
                "}";
    }
}
