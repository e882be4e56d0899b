package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.model;

/**
 * One entry of the config's "data" list: an app's icon URL and the URI that opens its page. Filled
 * by name-based mapping, so the field names are the config's keys.
 */
public class DataModel {
    private String icon, packName;

    public String getIcon() {
        return icon;
    }

    public String getPackName() {
        return packName;
    }
}
