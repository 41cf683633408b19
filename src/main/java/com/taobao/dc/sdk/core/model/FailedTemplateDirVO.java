/*
 * An immutable pair holding a template folder's name and the message saying why it failed to load,
 * as gathered by the template manager's scan.
 */
package com.taobao.dc.sdk.core.model;

/**
 * 加载失败的模板目录及失败原因
 */
public class FailedTemplateDirVO {

    private final String dirName;

    private final String reason;

    public FailedTemplateDirVO(String dirName, String reason) {
        this.dirName = dirName;
        this.reason = reason;
    }

    public String getDirName() {
        return dirName;
    }

    public String getReason() {
        return reason;
    }

}
