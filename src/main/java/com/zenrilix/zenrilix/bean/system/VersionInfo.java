/*
 * Version record with a version name and a download value. datas nests one more VersionInfo, so
 * the outer object wraps the actual version details.
 */
package com.zenrilix.zenrilix.bean.system;

public class VersionInfo {
    private VersionInfo datas;
    private String version_name;
    private String download;

    public VersionInfo getDatas() {
        return datas;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload() {
        return download;
    }
}
