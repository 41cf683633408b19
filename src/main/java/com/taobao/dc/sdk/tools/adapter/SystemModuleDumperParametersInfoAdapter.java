/*
 * Maps a SystemModuleDO into a pattern value. It takes the short name and the version, a fixed
 * module file name, and the shop and site ids from the module's shop. The module id is stored as
 * text for modules.
 */
package com.taobao.dc.sdk.tools.adapter;

import com.taobao.dc.sdk.core.model.SystemModuleDO;
import com.taobao.dc.sdk.tools.SystemModuleDumperParametersPatternValue;
import com.taobao.designcenter.common.Adapter;
import com.taobao.designcenter.opendata.model.ShopDO;

public class SystemModuleDumperParametersInfoAdapter
                                                    implements Adapter<SystemModuleDO, SystemModuleDumperParametersPatternValue> {

    /**
     * Holds the SystemModuleDumperParametersPatternValueAdapter singleton, which is what
     * singleton() returns.
     */
    private static final Adapter<SystemModuleDO, SystemModuleDumperParametersPatternValue> instance = SystemModuleDumperParametersPatternValueAdapter
                                                                                                         .singleton();

    private SystemModuleDumperParametersInfoAdapter() {

    }

    public static Adapter<SystemModuleDO, SystemModuleDumperParametersPatternValue> singleton() {
        return instance;
    }

    @Override
    public SystemModuleDumperParametersPatternValue adapter(SystemModuleDO module) {
        SystemModuleDumperParametersPatternValue info = new SystemModuleDumperParametersPatternValue();

        String moduleShortName = module.getShortName();
        info.setModuleShortName(moduleShortName);

        String moduleVersion = module.getVersion();
        info.setModuleVersion(moduleVersion);

        // Fixed name, the same for every module.
        String moduleFile = "module.html";
        info.setModuleFile(moduleFile);

        // getShop must return a shop, or the next line throws NullPointerException.
        ShopDO shop = module.getShop();
        Integer shopID = shop.getId();
        info.setShopId(shopID);
        Integer siteID = shop.getSiteId();
        info.setSiteId(siteID);

        // String.valueOf renders the id as text, so id 42 becomes "42".
        String modules = String.valueOf(module.getId());
        info.setModules(modules);

        // type is never set here, so it keeps whatever initial value the pattern value class gives
        // it.
        return info;
    }

}
