/*
 * Exception for a template whose structure is invalid; its message is passed to
 * ApplicationException's constructor.
 */
package com.taobao.dc.sdk.core.exception;

/**
 * 版型结构非法异常,例如版型缺少必要的文件等异常
 */
public class TemplateStructureInvalidException extends ApplicationException {

    /**
     * constructor
     *
     * @param msg
     */
    public TemplateStructureInvalidException(final String msg) {
        super(msg);
    }

}
