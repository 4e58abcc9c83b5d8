/*
 * Holds the PersonalMemberInfo of a response, and its toString nests that object's own toString
 * inside PersonalDatas{...}.
 */
package com.zenrilix.zenrilix.bean.userinfo;

public class PersonalDatas {
    private PersonalMemberInfo member_info;

    public PersonalMemberInfo getMember_info() {
        return member_info;
    }

    public void setMember_info(PersonalMemberInfo member_info) {
        this.member_info = member_info;
    }

    @Override
    public String toString() {
        return "PersonalDatas{" +
                "member_info=" + member_info +
                "}";
    }
}
