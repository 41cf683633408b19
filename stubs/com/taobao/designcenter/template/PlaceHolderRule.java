/*
 * Stand-in for the shop platform's template model type PlaceHolderRule, which no registry serves.
 * A placeholder of the header or footer, by id.
 */
package com.taobao.designcenter.template;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class PlaceHolderRule {

    @XmlAttribute
    private String id;

    static Map<String, PlaceHolderRule> byId(List<PlaceHolderRule> rules) {
        Map<String, PlaceHolderRule> map = new LinkedHashMap<String, PlaceHolderRule>();
        for (PlaceHolderRule rule : rules) {
            map.put(rule.id, rule);
        }
        return map;
    }
}
