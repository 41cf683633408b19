package com.taobao.dc.sdk.core.exception;

/**
 * 版型目录存在异常
 */
public class DirectoryNameExistException extends ApplicationException {

}
