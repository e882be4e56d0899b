/*
 * Plain holder for sixteen values, fifteen Strings and one list of DataModel entries. Every field
 * has a matching getter and setter that only read or assign it, with no checks or conversion, and
 * each field stays null until its setter is called.
 */
package com.zenbetia.ringtonemakerapp.nameringtones.bestringtones2019.model;

import java.util.ArrayList;

public class ResponseModel {
    /**
     * Even values named like counts or flags are Strings, so callers must parse or compare them as
     * text, and an unset one arrives as null rather than 0 or false.
     */
    private String amb_banner_id, amb_inter_id, amb_app_id, fbBannerId, fbfullId, status, admobCount, fbadCount, isFbEnable, isFbBannerHome, isFbBannermyRingtone;
    private String isBannerHome, isBannermyRingtone, isFullSplash, privacy_url;
    /**
     * getData and setData pass this list by reference, so a caller that edits the returned list
     * also changes this object's data.
     */
    private ArrayList<DataModel> data;

    /**
     * No format check is made, so a caller that parses this as a Uri gets whatever text was
     * stored, or null.
     */
    public String getPrivacy_url() {
        return privacy_url;
    }

    public String getIsFbEnable() {
        return isFbEnable;
    }

    public void setIsFbEnable(String isFbEnable) {
        this.isFbEnable = isFbEnable;
    }

    public String getIsFbBannerHome() {
        return isFbBannerHome;
    }

    public void setIsFbBannerHome(String isFbBannerHome) {
        this.isFbBannerHome = isFbBannerHome;
    }

    public String getIsFbBannermyRingtone() {
        return isFbBannermyRingtone;
    }

    public void setIsFbBannermyRingtone(String isFbBannermyRingtone) {
        this.isFbBannermyRingtone = isFbBannermyRingtone;
    }

    public void setPrivacy_url(String privacy_url) {
        this.privacy_url = privacy_url;
    }

    public String getFbfullId() {
        return fbfullId;
    }

    public void setFbfullId(String fbfullId) {
        this.fbfullId = fbfullId;
    }

    public String getIsFullSplash() {
        return isFullSplash;
    }

    public void setIsFullSplash(String isFullSplash) {
        this.isFullSplash = isFullSplash;
    }

    public String getAdmobCount() {
        return admobCount;
    }

    public void setAdmobCount(String admobCount) {
        this.admobCount = admobCount;
    }

    public String getFbadCount() {
        return fbadCount;
    }

    public void setFbadCount(String fbadCount) {
        this.fbadCount = fbadCount;
    }

    public String getIsBannerHome() {
        return isBannerHome;
    }

    public void setIsBannerHome(String isBannerHome) {
        this.isBannerHome = isBannerHome;
    }

    public String getIsBannermyRingtone() {
        return isBannermyRingtone;
    }

    public void setIsBannermyRingtone(String isBannermyRingtone) {
        this.isBannermyRingtone = isBannermyRingtone;
    }

    /**
     * Returns null if setData was never called; handing that to AppListAdapter would fail as soon
     * as getItemCount runs.
     */
    public ArrayList<DataModel> getData() {
        return data;
    }

    public void setData(ArrayList<DataModel> data) {
        this.data = data;
    }

    /**
     * Any string is accepted; this class gives no meaning to particular status values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmb_banner_id() {
        return amb_banner_id;
    }

    public void setAmb_banner_id(String amb_banner_id) {
        this.amb_banner_id = amb_banner_id;
    }

    public String getAmb_inter_id() {
        return amb_inter_id;
    }

    public void setAmb_inter_id(String amb_inter_id) {
        this.amb_inter_id = amb_inter_id;
    }

    public String getAmb_app_id() {
        return amb_app_id;
    }

    public void setAmb_app_id(String amb_app_id) {
        this.amb_app_id = amb_app_id;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }
}
