package com.cubewall.app.common;

/**
 * One entry of the cube filter list: its thumbnail drawable and its name.
 */
public class FilterItem {
    /**
     * This is a drawable resource id, passed to setImageResource.
     */
    public int drawableRes;
    public String name;

    public FilterItem(int drawableRes, String name) {
        this.drawableRes = drawableRes;
        this.name = name;
    }
}
