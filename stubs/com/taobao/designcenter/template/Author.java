/*
 * Stand-in for the shop platform's template model type Author, which no registry serves.
 * The template's author.
 */
package com.taobao.designcenter.template;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Author {

    private String name;
}
