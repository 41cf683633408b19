/*
 * Downloads a module's content from a URL, reduces it to a single value and writes that value to a
 * local file, as a task for a worker thread. run calls innerRun, which downloads first and stores
 * second, so a failed download never touches the file. Any exception from either step is logged
 * here instead of being thrown to the thread running the task.
 */
package com.taobao.dc.sdk.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;

/**
 * {@link Runnable}, 将Module从远程API Materialized到本地
 * 
 */
class ModuleDumperRunnable implements Runnable {

    private final String        sourceURL;
    private final String        targetFilePath;
    private final Logger        logger  = Logger.getLogger(getClass());

    ModuleDumperRunnable(final String sourceURL, final String targetFilePath) {
        this.sourceURL = sourceURL;
        this.targetFilePath = targetFilePath;
    }

    public void run() {
        try {
            innerRun();
        } catch (final Exception e) {
            logger.error(e);
        }
    }

    private void innerRun() throws Exception {
        final String content = downloadContent();
        storeContentIntoFile(content);
    }

    private void storeContentIntoFile(String content) throws Exception {
        final File targetFile = new File(targetFilePath);
        FileUtils.writeStringToFile(targetFile, content, SystemUtils.FILE_ENCODING);
    }

    private String downloadContent() throws Exception {
        String content = "";
        final URL url = new URL(sourceURL);
        final URLConnection connection = url.openConnection();
        final Object contentObject = connection.getContent();
        if (contentObject instanceof InputStream) {
            final InputStream inputStream = (InputStream) contentObject;
            content = IOUtils.toString(inputStream, SystemUtils.FILE_ENCODING);
            inputStream.close();
        }
        // Drops the first character and the last two: for {"a":"1","b":"2"} this leaves
        // "a":"1","b":"2". When the connection yields no stream, content is still empty and
        // substring throws, which run logs.
        content = content.substring(1, content.length() - 2);
        // Pairs end at a quote and comma that the next key's quote follows.
        final String[] sourceArray = content.split("\",(?=\"[^\"]*\":\")");
        final String delimiter = "\":\"";
        final int length = delimiter.length();
        // Each segment keeps the text after its first ":" and overwrites content, so the value
        // returned is the last segment's: the example splits into "a":"1" and "b":"2" and yields
        // 2.
        for (final String segment : sourceArray) {
            final int indexOf = segment.indexOf(delimiter);
            content = segment.substring(indexOf + length);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Donwload URL : " + sourceURL + " ,the content : " + content);
        }
        return content;
    }

    @Override
    public String toString() {
        return "ModuleDumperRunnable [sourceURL=" + sourceURL + ", targetFilePath=" + targetFilePath + "]";
    }

}
