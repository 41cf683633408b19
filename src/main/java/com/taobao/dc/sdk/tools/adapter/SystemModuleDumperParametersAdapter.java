/*
 * Turns a SystemModuleDO into SystemModuleDumperParameters in two steps.
 * SystemModuleDumperParametersPatternValueAdapter first maps the module's fields into a pattern
 * value. A parser then expands the configured templates with that value. The adapter keeps no
 * fields and is exposed as one shared instance.
 */
package com.taobao.dc.sdk.tools.adapter;

import com.taobao.dc.sdk.core.model.SystemModuleDO;
import com.taobao.dc.sdk.tools.SystemModuleDumperParameters;
import com.taobao.dc.sdk.tools.SystemModuleDumperParametersParser;
import com.taobao.dc.sdk.tools.SystemModuleDumperParametersPatternValue;
import com.taobao.designcenter.common.Adapter;

public class SystemModuleDumperParametersAdapter
                                               implements
                                               Adapter<SystemModuleDO, SystemModuleDumperParameters> {

    private static final SystemModuleDumperParametersAdapter instance = new SystemModuleDumperParametersAdapter();

    public static final Adapter<SystemModuleDO, SystemModuleDumperParameters> singleton() {
        return instance;
    }

    private SystemModuleDumperParametersAdapter() {

    }

    @Override
    public SystemModuleDumperParameters adapter(SystemModuleDO module) {

        // A fresh parser on each call, because a parser's parameter map keeps entries between
        // lookups and would otherwise carry one module's values into the next.
        SystemModuleDumperParametersParser parser = new SystemModuleDumperParametersParser();

        Adapter<SystemModuleDO, SystemModuleDumperParametersPatternValue> adapter = SystemModuleDumperParametersPatternValueAdapter
            .singleton();
        SystemModuleDumperParametersPatternValue value = adapter.adapter(module);

        parser.setParametersPatternValue(value);
        // System properties are read again on every call; the returned object shares the pattern
        // value built just above.
        return parser.parse();
    }

}
