/*
 * Stand-in for the shop platform's template file helper, which no registry serves: reads and writes
 * site.xml and module.xml through JAXB, with the template model in com.taobao.designcenter.template.
 */
package com.taobao.designcenter.Util;

import com.taobao.designcenter.template.ModuleTemplate;
import com.taobao.designcenter.template.SiteTemplate;

import java.io.File;

import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class TemplateUtil {

    public static SiteTemplate parseSiteTemplate(File siteXml) throws JAXBException {
        return (SiteTemplate) JAXBContext.newInstance(SiteTemplate.class).createUnmarshaller().unmarshal(siteXml);
    }

    /** Gives null when the module has no module.xml. */
    public static ModuleTemplate parseModuleTemplate(File moduleXml) {
        return moduleXml.isFile() ? JAXB.unmarshal(moduleXml, ModuleTemplate.class) : null;
    }

    public static void writeSiteTemplate(SiteTemplate siteTemplate, File siteXml) throws JAXBException {
        Marshaller marshaller = JAXBContext.newInstance(SiteTemplate.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.marshal(siteTemplate, siteXml);
    }

    /** A file that a template names, relative to the template's folder. */
    public static File getFile(File templateDirectory, String path) {
        return new File(templateDirectory, path);
    }
}
