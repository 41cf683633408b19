package com.taobao.dc.sdk.tools;

/**
 * {@link SystemModuleDumperInfoParser}所用的占位符取值，与{@link SystemModuleDumperParametersPatternValue}是同一物
 */
public class SystemModuleDumperParametersInfo extends SystemModuleDumperParametersPatternValue {

}
