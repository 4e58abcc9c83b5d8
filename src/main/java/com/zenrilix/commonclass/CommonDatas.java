/*
 * One evaluation entry holding member_nickname, avator, geval_scores, geval_date and
 * geval_content, all strings. Any mapping by field name must use the spelling avator exactly as
 * declared.
 */
package com.zenrilix.commonclass;

public class CommonDatas {
    private String member_nickname;
    private String avator;
    private String geval_scores;
    private String geval_date;
    private String geval_content;

    public String getMember_nickname() {
        return member_nickname;
    }

    public String getAvator() {
        return avator;
    }

    public String getGeval_scores() {
        return geval_scores;
    }

    public String getGeval_date() {
        return geval_date;
    }

    public String getGeval_content() {
        return geval_content;
    }
}
