package com.taobao.dc.sdk.core.exception;

/**
 * 版型名称存在异常
 */
public class TemplateNameExistException extends ApplicationException {

}
