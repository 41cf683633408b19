/*
 * Builds a download task for every pairing of a locally listed shop with a public system module,
 * and runs the tasks on a thread pool; each task writes one module's content to disk. Loading the
 * class first attaches a file appender to the root logger. execute drives the flow: the shop set
 * and module map are parsed, and each module gets its shop set on it. The adapter then turns each
 * module into parameters giving a source URL and a target path, and each parameters object becomes
 * a ModuleDumperRunnable submitted to the executor.
 */
package com.taobao.dc.sdk.tools;

import com.taobao.dc.sdk.core.model.SystemModuleDO;
import com.taobao.dc.sdk.tools.adapter.SystemModuleDumperParametersAdapter;
import com.taobao.dc.sdk.util.PublicSystemModulesMapParser;
import com.taobao.dc.sdk.util.SDKConstant;
import com.taobao.dc.sdk.util.SDKFileSystemUtil;
import com.taobao.dc.sdk.util.ShopsSetJSONFileParser;
import com.taobao.designcenter.common.Adapter;
import com.taobao.designcenter.opendata.model.ShopDO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Appender;
import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;

/**
 * 系统模块数据同步落地器（下载器）, 通过店铺集合以及public的system module,
 * 拼接预览URL接口, materialized到本地磁盘
 * 
 */
public class SystemModuleDumper {

    static {
        // Runs once when the class loads, before main or any instance exists, so dump logging
        // reaches the file from the first message.
        initLog();
    }

    private static void initLog() {
        try {
            final Appender appender = getAppender();
            final Logger rootLogger = Logger.getRootLogger();
            rootLogger.addAppender(appender);
        } catch (final Exception e) {
            // Printed to standard error because the file appender this method sets up is not in
            // place when it fails.
            e.printStackTrace();
        }
    }

    private static DailyRollingFileAppender getAppender() throws Exception {
        final DailyRollingFileAppender appender = new DailyRollingFileAppender();
        appender.setName("SystemModuleDumper");
        // The log file sits in the SDK logs directory. The date pattern reaches down to minutes,
        // so the appender rolls to a new file every minute, with a date suffix ending in .log.
        final String file = SDKFileSystemUtil.logsDirectory() + SystemUtils.FILE_SEPARATOR + "system_module_dumper";
        appender.setFile(file);
        appender.setDatePattern("-yyyy-MM-dd-HH-mm.'log'");
        // 4 * 2 * 1024 = 8192 bytes, used because buffered IO is on below; lines can stay in
        // memory until the buffer fills or the file is closed or rolled.
        appender.setBufferSize(4 * 2 * 1024);
        appender.setThreshold(Level.DEBUG);
        appender.setBufferedIO(true);
        appender.setEncoding(SystemUtils.FILE_ENCODING);
        appender.setLayout(new SimpleLayout());
        // Applies the settings above and opens the file; without it the appender has no stream to
        // write to.
        appender.activateOptions();
        return appender;
    }

    private Logger                             logger                             = Logger.getLogger(getClass());
    /**
     * Shared adapter that turns a module, with its shop already set, into the source URL and
     * target path a task needs.
     */
    private final Adapter<SystemModuleDO, SystemModuleDumperParameters> systemModuleDumperParametersAdapter        = SystemModuleDumperParametersAdapter.singleton();
    private final ShopsSetJSONFileParser   shopsSetJSONFileParser             = new ShopsSetJSONFileParser();
    private final PublicSystemModulesMapParser publicSystemModulesMapParser = new PublicSystemModulesMapParser();

    Set<ShopDO> parseShopsSet() {
        return shopsSetJSONFileParser.parse();
    }

    List<SystemModuleDO> parseAllPublicSystemModulesList() {
        // An empty shop set returns this immutable empty list at once, and no module map is
        // parsed.
        List<SystemModuleDO> allPublicSystemModules = Collections.emptyList();
        // 获取全部的开放的店铺
        final Set<ShopDO> shopsSet = parseShopsSet();
        if (CollectionUtils.isEmpty(shopsSet)) {
            return allPublicSystemModules;
        }
        allPublicSystemModules = new LinkedList<SystemModuleDO>();
        // 遍历处理当前店铺下的开放的系统模块
        for (final ShopDO shop : shopsSet) {
            // The map is parsed again on every pass, and its modules get this shop set before
            // being appended. The list therefore holds one entry per module per shop, grouped by
            // shop: 3 shops with 4 modules each give 12 entries.
            final Map<String, SystemModuleDO> publicSystemModulesMap = parsePublicSystemModulesMapSource();
            final Collection<SystemModuleDO> publicSystemModulesSource = publicSystemModulesMap.values();
            fillShopIntoPublicSystemModules(publicSystemModulesSource, shop);
            allPublicSystemModules.addAll(publicSystemModulesSource);
        }
        return Collections.unmodifiableList(allPublicSystemModules);
    }

    List<SystemModuleDumperParameters> parseAllSystemModuleDumperParametersList() {
        List<SystemModuleDumperParameters> allSystemModuleDumperParametersList = Collections.emptyList();
        final List<SystemModuleDO> allPublicSystemModulesList = parseAllPublicSystemModulesList();
        final int size = CollectionUtils.size(allPublicSystemModulesList);
        if (size < 1) {
            return Collections.emptyList();
        }
        allSystemModuleDumperParametersList = new LinkedList<SystemModuleDumperParameters>();
        for (int i = 0; i < size; i++) {
            final SystemModuleDO publicSystemModule = allPublicSystemModulesList.get(i);
            // One parameters object per module, kept in the same order as the module list.
            final SystemModuleDumperParameters systemModuleDumperParameters = systemModuleDumperParametersAdapter
                                                                                                                 .adapter(publicSystemModule);
            allSystemModuleDumperParametersList.add(systemModuleDumperParameters);
        }
        return Collections.unmodifiableList(allSystemModuleDumperParametersList);
    }

    Map<String, SystemModuleDO> parsePublicSystemModulesMapSource() {
        // 解析原始的模块映射
        return publicSystemModulesMapParser.parse();
    }

    @SuppressWarnings("unchecked")
    Collection<SystemModuleDO> clonePublicSystemModules(final Collection<SystemModuleDO> source, final ShopDO shop) {
        Collection<SystemModuleDO> publicSystemModules = Collections.emptyList();
        try {
            publicSystemModules = (Collection<SystemModuleDO>) BeanUtils.cloneBean(new ArrayList<SystemModuleDO>(
                                                                                                                   source));
        } catch (final Exception e) {
            logger.error(e);
        }
        if (!CollectionUtils.isEmpty(source)) {
            for (final SystemModuleDO publicSystemModule : publicSystemModules) {
                publicSystemModule.setShop(shop);
            }
        }
        return publicSystemModules;
    }

    /**
     * Sets the shop on the given modules in place; null or empty input is left untouched.
     */
    void fillShopIntoPublicSystemModules(final Collection<SystemModuleDO> source, final ShopDO shop) {
        if (!CollectionUtils.isEmpty(source)) {
            for (final SystemModuleDO publicSystemModule : source) {
                publicSystemModule.setShop(shop);
            }
        }
    }

    /**
     * 执行模块Dump任务
     * 
     */
    public void execute() {
        final List<SystemModuleDumperParameters> systemModuleDumperParametersList = parseAllSystemModuleDumperParametersList();
        final List<Runnable> systemModuleDumperRunnableList = createPublicModuleDumperRunnableList(systemModuleDumperParametersList);
        final int workerNumber = SystemModuleDumperParameters.getDumpWorkerNumber();
        final int maxWorkerNumber = systemModuleDumperRunnableList.size();
        final String workNamePattern = SystemModuleDumperParameters.getSystemProperty("system.module.dump.worker.name",
                                                                                            SDKConstant.SYSTEM_MODULE_DUMP_WORKER_NAME_DEFAULT_VALUE_PATTERN);
        final ThreadFactory systemModuleDumperWorkerThreadFactory = new SystemModuleDumperWorkerThreadFactory(
                                                                                                              workNamePattern);
        // 最大线程数不能小于核心线程数
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(workerNumber, Math.max(workerNumber, maxWorkerNumber), 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), systemModuleDumperWorkerThreadFactory);
        for (int i = 0; i < maxWorkerNumber; i++) {
            final Runnable systemModuleDumperRunnable = systemModuleDumperRunnableList.get(i);
            executor.execute(systemModuleDumperRunnable);
        }
        // Stops new submissions but does not wait. Queued dumps keep running after this returns,
        // and their failures appear only in each task's own log entries.
        executor.shutdown();

        logger.info("SDK开放的系统模块Dump成功！");
    }

    private List<Runnable> createPublicModuleDumperRunnableList(
                                                                final List<SystemModuleDumperParameters> systemModuleDumperParametersList) {
        final int size = CollectionUtils.size(systemModuleDumperParametersList);
        final List<Runnable> runnableList = new ArrayList<Runnable>(size);
        for (int i = 0; i < size; i++) {
            final SystemModuleDumperParameters systemModuleDumperParameters = systemModuleDumperParametersList.get(i);
            runnableList.add(createModuleDumperRunnable(systemModuleDumperParameters));
        }
        return Collections.unmodifiableList(runnableList);
    }

    private Runnable createModuleDumperRunnable(final SystemModuleDumperParameters parameters) {
        // Only the source URL and the target path are passed; the task uses nothing else from the
        // parameters.
        return new ModuleDumperRunnable(parameters.getSourceURL(), parameters.getTargetFilePath());
    }

    public static void main(String[] args) throws IOException {
        // Command-line entry; by this point the class's static block has already attached the file
        // appender.
        final SystemModuleDumper dumper = new SystemModuleDumper();
        dumper.execute();
    }

}
