/*
 * Models complaint subjects, each with an id, content, description and state, all kept as raw
 * strings. The same class also acts as a container: its datas list holds further ComplaintReason
 * objects. The outer object can therefore carry the code-level list, while each list element fills
 * the four subject fields.
 */
package com.zenrilix.zenrilix.bean.order;

import java.util.List;

public class ComplaintReason {
    private String complain_subject_id;
    private String complain_subject_content;
    private String complain_subject_desc;
    private String complain_subject_state;
    /**
     * Self-typed list, so nesting is possible at any depth; no getter here creates or copies the
     * list, so it stays null until set.
     */
    private List<ComplaintReason> datas;

    public List<ComplaintReason> getDatas() {
        return datas;
    }

    public void setDatas(List<ComplaintReason> datas) {
        this.datas = datas;
    }

    public String getComplain_subject_id() {
        return complain_subject_id;
    }

    public void setComplain_subject_id(String complain_subject_id) {
        this.complain_subject_id = complain_subject_id;
    }

    public String getComplain_subject_content() {
        return complain_subject_content;
    }

    public void setComplain_subject_content(String complain_subject_content) {
        this.complain_subject_content = complain_subject_content;
    }

    public String getComplain_subject_desc() {
        return complain_subject_desc;
    }

    public void setComplain_subject_desc(String complain_subject_desc) {
        this.complain_subject_desc = complain_subject_desc;
    }

    public String getComplain_subject_state() {
        return complain_subject_state;
    }

    public void setComplain_subject_state(String complain_subject_state) {
        this.complain_subject_state = complain_subject_state;
    }
}
