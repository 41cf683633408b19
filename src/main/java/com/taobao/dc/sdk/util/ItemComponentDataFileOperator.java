/*
 * Reads and rewrites a small text file that maps parameter names to lists of item ids. Each public
 * method parses the whole content into a map that keeps insertion order. The writing methods then
 * change one entry and write the whole map back, so other names' lines keep their order. A missing
 * file reads as empty, and I/O failures are rethrown as IllegalStateException.
 */
package com.taobao.dc.sdk.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 已选商品数据文件的读写
 * The data file is plain text with one line per parameter name:
 * "name=id1,id2,id3".
 */
public class ItemComponentDataFileOperator {

    /**
     * The ids chosen under name; a missing file or name gives an empty list.
     */
    public static List<String> parserItemIdsFromDataFile(File dataFile, String name) {
        List<String> ids = read(dataFile).get(name);
        // A fresh empty list is returned and is not stored anywhere.
        return ids == null ? new ArrayList<String>() : ids;
    }

    /**
     * The ids chosen under name in the data file's content, comma-separated, as a parameter's
     * value; "" when there are none.
     */
    public static String parserItemIdsFromDataFile(String content, String name) {
        List<String> ids = parse(content).get(name);
        // For content "a=1,2" and name "a" this gives "1,2".
        return ids == null ? "" : StringUtils.join(ids, ',');
    }

    /**
     * Adds the ids that are not chosen yet after those already there.
     */
    public static void saveItemIdsToDataFile(File dataFile, String[] itemIds, String name) {
        Map<String, List<String>> data = read(dataFile);
        List<String> ids = data.get(name);
        if (ids == null) {
            ids = new ArrayList<String>();
            data.put(name, ids);
        }
        for (String itemId : itemIds) {
            // Repeats are skipped, including repeats within itemIds itself, so ["5","5"] adds "5"
            // only once.
            if (!ids.contains(itemId)) {
                ids.add(itemId);
            }
        }
        // The file is written even when nothing new was added, which creates it if it was missing.
        write(dataFile, data);
    }

    public static void deleteItems(File dataFile, String[] itemIds, String name) {
        Map<String, List<String>> data = read(dataFile);
        List<String> ids = data.get(name);
        // An unknown name leaves the file untouched. Removing every id leaves the line "name=" in
        // place.
        if (ids != null) {
            // removeAll drops every occurrence of each given id.
            ids.removeAll(Arrays.asList(itemIds));
            write(dataFile, data);
        }
    }

    private static Map<String, List<String>> read(File dataFile) {
        try {
            // A missing file is parsed as empty content, which gives an empty map.
            return parse(dataFile.exists() ? FileUtils.readFileToString(dataFile, "UTF-8") : "");
        } catch (IOException e) {
            throw new IllegalStateException("读取数据文件失败：" + dataFile, e);
        }
    }

    private static Map<String, List<String>> parse(String content) {
        Map<String, List<String>> data = new LinkedHashMap<String, List<String>>();
        // This splits on any run of \r and \n characters, so CRLF endings and blank lines produce
        // no entries.
        for (String line : StringUtils.split(content, "\r\n")) {
            // A line with no "=" uses the whole line as the name and has no ids. A name that
            // appears on two lines keeps only the later line's ids.
            String name = StringUtils.substringBefore(line, "=");
            // Empty fields between commas are dropped, so "a=1,,2" gives ids 1 and 2.
            String[] ids = StringUtils.split(StringUtils.substringAfter(line, "="), ',');
            // The list is copied into an ArrayList because Arrays.asList has a fixed size, and the
            // save and delete methods add to it and remove from it.
            data.put(name, new ArrayList<String>(Arrays.asList(ids)));
        }
        return data;
    }

    private static void write(File dataFile, Map<String, List<String>> data) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : data.entrySet()) {
            // Every line ends with \n, and a name with no ids is written as "name=".
            content.append(entry.getKey()).append('=').append(StringUtils.join(entry.getValue(), ',')).append('\n');
        }
        try {
            FileUtils.writeStringToFile(dataFile, content.toString(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("写入数据文件失败：" + dataFile, e);
        }
    }

}
