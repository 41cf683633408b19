/*
 * Holds the settings for one module dump: source URL and content type, target file path and
 * content type, worker thread name and count, and a link to the shop and module parameters. equals
 * and hashCode compare the first six fields but leave parametersInfo out. Two objects that differ
 * only there are therefore equal and hash alike.
 */
package com.taobao.dc.sdk.tools;

/**
 * {@link SystemModuleDumper}配置项, 包含：
 * <ul>
 * <li>原始URL</li>
 * <li>原始数据格式</li>
 * <li>目标文件路径</li>
 * <li>等</li>
 * </ul>
 * 
 */
public class SystemModuleDumperInfo {

    private String sourceURL;

    /**
     * Defaults describe JSON coming from the source and CSV written to the target, until a setter
     * replaces them.
     */
    private String sourceContentType = "application/json";

    private String targetFilePath;

    private String targetContentType = "text/csv";

    private String dumpWorkerName;

    /**
     * Five worker threads unless set otherwise.
     */
    private int    dumpWorkerNumber = 5;

    private SystemModuleDumperParametersInfo parametersInfo;

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(final String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getSourceContentType() {
        return sourceContentType;
    }

    public void setSourceContentType(final String sourceContentType) {
        this.sourceContentType = sourceContentType;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    public void setTargetFilePath(final String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public String getTargetContentType() {
        return targetContentType;
    }

    public void setTargetContentType(final String targetContentType) {
        this.targetContentType = targetContentType;
    }

    public String getDumpWorkerName() {
        return dumpWorkerName;
    }

    public void setDumpWorkerName(final String dumpWorkerName) {
        this.dumpWorkerName = dumpWorkerName;
    }

    public int getDumpWorkerNumber() {
        return dumpWorkerNumber;
    }

    public void setDumpWorkerNumber(final int dumpWorkerNumber) {
        this.dumpWorkerNumber = dumpWorkerNumber;
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 fold over exactly the fields equals compares, with a null field
        // adding 0, so objects that are equal under equals get the same hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + (dumpWorkerName == null ? 0 : dumpWorkerName.hashCode());
        result = prime * result + dumpWorkerNumber;
        result = prime * result + (sourceContentType == null ? 0 : sourceContentType.hashCode());
        result = prime * result + (sourceURL == null ? 0 : sourceURL.hashCode());
        result = prime * result + (targetContentType == null ? 0 : targetContentType.hashCode());
        result = prime * result + (targetFilePath == null ? 0 : targetFilePath.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so an instance is never equal to an object of any other
        // class, subclasses included.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SystemModuleDumperInfo other = (SystemModuleDumperInfo) obj;
        // Each String field is compared null-safely: both null counts as a match, and only one
        // null does not.
        if (dumpWorkerName == null) {
            if (other.dumpWorkerName != null) {
                return false;
            }
        } else if (!dumpWorkerName.equals(other.dumpWorkerName)) {
            return false;
        }
        if (dumpWorkerNumber != other.dumpWorkerNumber) {
            return false;
        }
        if (sourceContentType == null) {
            if (other.sourceContentType != null) {
                return false;
            }
        } else if (!sourceContentType.equals(other.sourceContentType)) {
            return false;
        }
        if (sourceURL == null) {
            if (other.sourceURL != null) {
                return false;
            }
        } else if (!sourceURL.equals(other.sourceURL)) {
            return false;
        }
        if (targetContentType == null) {
            if (other.targetContentType != null) {
                return false;
            }
        } else if (!targetContentType.equals(other.targetContentType)) {
            return false;
        }
        if (targetFilePath == null) {
            if (other.targetFilePath != null) {
                return false;
            }
        } else if (!targetFilePath.equals(other.targetFilePath)) {
            return false;
        }
        return true;
    }

    public SystemModuleDumperParametersInfo getParametersInfo() {
        return parametersInfo;
    }

    public void setParametersInfo(final SystemModuleDumperParametersInfo parameterInfo) {
        this.parametersInfo = parameterInfo;
    }
}
