/*
 * Downloads one byte range of a URL into the matching position of a shared local file, so several
 * instances with different ids can fill one file in parallel. Another thread can poll
 * getDownloadLength for progress and isCompleted to see that this part has stopped; both fields
 * are volatile so that thread sees the latest values.
 */
package cn.jalnera.miaoji.home.utils;

import cn.jalnera.miaoji.common.util.L;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分块下载线程: 第 threadId 个线程 (从 1 开始) 下载文件的第 threadId 块, 写入文件的同一位置
 */
public class FileDownloadThread extends Thread {

    private URL url;
    private File file;
    private long blockSize;
    private int threadId;
    private volatile int downloadLength;
    private volatile boolean isCompleted;

    public FileDownloadThread(URL url, File file, long blockSize, int threadId) {
        this.url = url;
        this.file = file;
        this.blockSize = blockSize;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        BufferedInputStream bis = null;
        RandomAccessFile raf = null;
        try {
            // Ids start at 1, and block n covers bytes blockSize*(n-1) through blockSize*n-1
            // inclusive. With blockSize 1000, id 1 asks for 0-999 and id 3 for 2000-2999.
            long startPos = blockSize * (threadId - 1);
            long endPos = blockSize * threadId - 1;
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            // rwd mode writes each chunk's content straight to storage. Seeking to startPos keeps
            // this thread's bytes inside its own block of the shared file.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(startPos);
            bis = new BufferedInputStream(conn.getInputStream());
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer, 0, 1024)) != -1) {
                raf.write(buffer, 0, len);
                // Counts bytes actually written, so after a failure it shows how far this block
                // got.
                downloadLength += len;
            }
            L.e("qpf", "线程 " + threadId + " 下载完成 --- " + downloadLength);
        } catch (IOException e) {
            L.e("qpf", "线程 " + threadId + " 下载失败 --- " + e.toString());
        } finally {
            // Set in finally, so it turns true after a failure as well as after success.
            isCompleted = true;
            try {
                if (bis != null) {
                    bis.close();
                }
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public int getDownloadLength() {
        return downloadLength;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
}
