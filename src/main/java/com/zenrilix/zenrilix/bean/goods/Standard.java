/*
 * Tree-shaped record: each entry has a name, a type and a list of child Standard entries, plus a
 * settable int position.
 */
package com.zenrilix.zenrilix.bean.goods;

import java.util.List;

public class Standard {
    private String name;
    private String type;
    /**
     * Recursive, so the nesting can go to any depth.
     */
    private List<Standard> standardlist;
    private int position;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<Standard> getStandardlist() {
        return standardlist;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The only setter, so position can change after construction.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
