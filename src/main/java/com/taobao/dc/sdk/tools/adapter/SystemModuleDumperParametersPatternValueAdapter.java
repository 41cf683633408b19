/*
 * Copies a SystemModuleDO's short name and version, a fixed module file name, its shop's id and
 * site id, and its own id as text into a new pattern value. The parser later expands its templates
 * with that value. The class keeps no fields and is shared through one instance.
 */
package com.taobao.dc.sdk.tools.adapter;

import com.taobao.dc.sdk.core.model.SystemModuleDO;
import com.taobao.dc.sdk.tools.SystemModuleDumperParametersPatternValue;
import com.taobao.designcenter.common.Adapter;
import com.taobao.designcenter.opendata.model.ShopDO;

public class SystemModuleDumperParametersPatternValueAdapter
                                                            implements
                                                            Adapter<SystemModuleDO, SystemModuleDumperParametersPatternValue> {

    private SystemModuleDumperParametersPatternValueAdapter() {

    }

    /**
     * Created when the class loads; one instance serves all callers because adapter keeps no
     * fields.
     */
    private static final SystemModuleDumperParametersPatternValueAdapter instance = new SystemModuleDumperParametersPatternValueAdapter();

    public static Adapter<SystemModuleDO, SystemModuleDumperParametersPatternValue> singleton() {
        return instance;
    }

    @Override
    public SystemModuleDumperParametersPatternValue adapter(SystemModuleDO module) {
        // New object per call, so callers can mutate the result without touching another module's
        // values.
        SystemModuleDumperParametersPatternValue info = new SystemModuleDumperParametersPatternValue();

        String moduleShortName = module.getShortName();
        info.setModuleShortName(moduleShortName);

        String moduleVersion = module.getVersion();
        info.setModuleVersion(moduleVersion);

        // Constant, independent of the module.
        String moduleFile = "module.html";
        info.setModuleFile(moduleFile);

        // A module whose getShop returns null makes the next line throw NullPointerException.
        ShopDO shop = module.getShop();
        Integer shopID = shop.getId();
        info.setShopId(shopID);
        Integer siteID = shop.getSiteId();
        info.setSiteId(siteID);

        // Module id 42 becomes the string "42"; type is left unset.
        String modules = String.valueOf(module.getId());
        info.setModules(modules);

        return info;
    }

}
