/*
 * Holds the settings for one system-module dump: the source URL, the target file path, the worker
 * name and the pattern value they were expanded from. It also offers static lookups of JVM system
 * properties with fixed defaults. The constructor is protected and the setters are
 * package-private, so instances are built inside this package; the parser fills them in a single
 * parse call. equals and hashCode compare four fields and skip systemModuleDumperParametersInfo,
 * which only toString shows.
 */
package com.taobao.dc.sdk.tools;

public class SystemModuleDumperParameters {
    /**
     * As filled by the parser, placeholders are already replaced with module values before the URL
     * is stored here.
     */
    private String                                  sourceURL;

    private String                                  targetFilePath;

    private String                                  dumpWorkerName;

    /**
     * Stored by reference from the parser, so later changes made through that parser's setters
     * show up here and also change equals and hashCode.
     */
    private SystemModuleDumperParametersPatternValue parametersPatternValue;

    /**
     * Left out of equals and hashCode; parse never sets it, so on parsed instances it stays null.
     */
    private SystemModuleDumperParametersInfo         systemModuleDumperParametersInfo;

    public SystemModuleDumperParametersInfo getSystemModuleDumperParametersInfo() {
        return systemModuleDumperParametersInfo;
    }

    public void setSystemModuleDumperParametersInfo(
        SystemModuleDumperParametersInfo systemModuleDumperParametersInfo) {
        this.systemModuleDumperParametersInfo = systemModuleDumperParametersInfo;
    }

    /**
     * All fields start null until the package-private setters run.
     */
    protected SystemModuleDumperParameters() {

    }

    /**
     * Returns defaultValue only when the property is not set at all.
     */
    static final String getSystemProperty(String propertyName, String defaultValue) {
        return System.getProperty(propertyName, defaultValue);
    }

    /**
     * @return the source content type, application/json by default
     */
    public static final String getSourceContentType() {
        // Read on every call, so a property changed at runtime takes effect on the next lookup.
        return getSystemProperty("system.module.source.content.type", "application/json");
    }

    /**
     * @return the target content type, text/csv by default
     */
    public static final String getTargetContentType() {
        return getSystemProperty("system.module.target.content.type", "text/csv");
    }

    /**
     * @return the Thread Worker Number
     */
    public static final int getDumpWorkerNumber() {
        // Falls back to 5 both when the property is absent and when it is not an integer: "8"
        // gives 8 and "eight" gives 5. Any value that parses, including zero or a negative, is
        // returned unchanged.
        int dumpWorkerNumber = 5;
        String dumpWorkerNumberString = getSystemProperty("system.module.dumper.worker.number",
            String.valueOf(dumpWorkerNumber));
        try {
            dumpWorkerNumber = Integer.parseInt(dumpWorkerNumberString);
        } catch (NumberFormatException e) {
            dumpWorkerNumber = 5;
        }
        return dumpWorkerNumber;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    /**
     * Package-private setters, so only the parser in this package assigns these fields.
     */
    void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getTargetFilePath() {
        return targetFilePath;
    }

    void setTargetFilePath(String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public String getDumpWorkerName() {
        return dumpWorkerName;
    }

    void setDumpWorkerName(String dumpWorkerName) {
        this.dumpWorkerName = dumpWorkerName;
    }

    public SystemModuleDumperParametersPatternValue getParametersPatternValue() {
        return parametersPatternValue;
    }

    void setParametersPatternValue(
        SystemModuleDumperParametersPatternValue parametersPatternValue) {
        this.parametersPatternValue = parametersPatternValue;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-based mix over the same four fields that equals checks; with all four
        // null, result goes 1, 31, 961, 29791, 923521.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((dumpWorkerName == null) ? 0 : dumpWorkerName.hashCode());
        result = prime * result
                 + ((parametersPatternValue == null) ? 0 : parametersPatternValue.hashCode());
        result = prime * result + ((sourceURL == null) ? 0 : sourceURL.hashCode());
        result = prime * result + ((targetFilePath == null) ? 0 : targetFilePath.hashCode());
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
        // Requires an exact class match, so a subclass instance never equals a plain one, even
        // when every field matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SystemModuleDumperParameters other = (SystemModuleDumperParameters) obj;
        if (dumpWorkerName == null) {
            if (other.dumpWorkerName != null) {
                return false;
            }
        } else if (!dumpWorkerName.equals(other.dumpWorkerName)) {
            return false;
        }
        if (parametersPatternValue == null) {
            if (other.parametersPatternValue != null) {
                return false;
            }
        } else if (!parametersPatternValue.equals(other.parametersPatternValue)) {
            return false;
        }
        if (sourceURL == null) {
            if (other.sourceURL != null) {
                return false;
            }
        } else if (!sourceURL.equals(other.sourceURL)) {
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

    @Override
    public String toString() {
        return "SystemModuleDumperParameters [sourceURL=" + sourceURL + ", targetFilePath="
               + targetFilePath + ", dumpWorkerName=" + dumpWorkerName
               + ", parametersPatternValue=" + parametersPatternValue
               + ", systemModuleDumperParametersInfo=" + systemModuleDumperParametersInfo + "]";
    }

}
