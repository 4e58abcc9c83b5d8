/*
 * Second level of the personal-info reply, holding a single PersonalMemberInfo object rather than
 * a list; toString prints it through that object's own toString.
 */
package com.zenrilix.personalclass;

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
