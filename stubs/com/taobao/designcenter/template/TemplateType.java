/*
 * Stand-in for the shop platform's template model type TemplateType, which no registry serves.
 * The languages a template part is written in.
 */
package com.taobao.designcenter.template;

public enum TemplateType {
    PHP
}
