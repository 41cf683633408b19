/*
 * Collects the numeric shop IDs from the first column of the local shops CSV file into a read-only
 * set.
 */
package com.taobao.dc.sdk.tools;

import com.taobao.dc.sdk.util.SDKFileSystemUtil;
import com.taobao.designcenter.common.Parser;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;

public class ShopIDsSetParser implements Parser<Set<String>> {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * 分析预配置在本地的所有店铺ID集合
     * 
     */
    @SuppressWarnings("unchecked")
    public Set<String> parse() throws RuntimeException {
        final File sdkShopsCSVFile = SDKFileSystemUtil.sdkShopsCSVFile();
        final Set<String> shopIDsSet = new HashSet<String>();
        try {
            // All lines are read before the loop, so a read failure leaves the set empty; the
            // error is logged below and that empty set is returned.
            final List<String> lines = FileUtils.readLines(sdkShopsCSVFile, SystemUtils.FILE_ENCODING);
            final int size = CollectionUtils.size(lines);
            for (int i = 0; i < size; i++) {
                final String line = lines.get(i);
                final String[] columns = line.split(",");
                // Only text before the first comma counts, and quotes become spaces that are then
                // trimmed, so "123",x gives 123. Header and other non-numeric values are skipped,
                // and repeated IDs collapse in the set.
                final String shopID = columns[0].replace('\"', ' ').trim();
                if (StringUtils.isNumeric(shopID)) {
                    shopIDsSet.add(shopID);
                }
            }
        } catch (final IOException e) {
            logger.error(e);
        }
        return Collections.unmodifiableSet(shopIDsSet);
    }

}
