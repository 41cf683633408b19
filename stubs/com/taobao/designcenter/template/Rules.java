/*
 * Stand-in for the shop platform's template model type Rules, which no registry serves.
 * The placeholder rules of the header and the footer.
 */
package com.taobao.designcenter.template;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Rules {

    private List<PlaceHolderRule> head = new ArrayList<PlaceHolderRule>();
    private List<PlaceHolderRule> foot = new ArrayList<PlaceHolderRule>();

    public List<PlaceHolderRule> getHead() {
        return head;
    }

    public List<PlaceHolderRule> getFoot() {
        return foot;
    }
}
