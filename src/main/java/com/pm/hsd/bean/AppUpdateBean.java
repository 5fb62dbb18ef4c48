/*
 * Version check reply. The data part gives the latest version, its download address, a remark and
 * the forced-update flag.
 */
package com.pm.hsd.bean;

/**
 * 版本更新
 */
public class AppUpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isForcedUpdate;//2 为强制更新
        private String appVersion;
        private String appURL;
        private String updateRemark;

        public int getIsForcedUpdate() {
            return isForcedUpdate;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppURL() {
            return appURL;
        }

        public String getUpdateRemark() {
            return updateRemark;
        }
    }
}
