/*
 * Downloads one file in parallel blocks into miaoji.apk on external storage and reports progress
 * to a Handler. The constructor deletes any old copy. run(), which must execute through start() to
 * stay off the caller's thread, reads the content length and sizes each block. It then starts
 * threadNum FileDownloadThread workers and polls them every 100 ms. Each pass sums their byte
 * counts and posts a what=1 progress message. When the total equals the file size and the file
 * exists, it posts what=0.
 */
package cn.jalnera.miaoji.home.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jalnera.miaoji.common.util.L;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetUntils extends Thread {

    // 下载线程数量
    private int threadNum;
    // 下载路径
    private String downloadUrl;
    // Handler
    private final Handler handler;
    /**
     * Bytes assigned to each worker, set in run() to fileSize divided by threadNum, rounded up.
     */
    private long blockSize;
    private Context context;

    public NetUntils(String downloadUrl, int threadNum, Context context, Handler handler) {
        this.downloadUrl = downloadUrl;
        this.threadNum = threadNum;
        this.context = context;
        this.handler = handler;

        // Clears the target path before the download starts; the boolean result is ignored, and a
        // missing file just returns false.
        deleteFile(new File(Environment.getExternalStorageDirectory().getPath(), "miaoji.apk"));
    }

    @Override
    public void run() {
        FileDownloadThread[] fds = new FileDownloadThread[threadNum];
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            // getContentLength gives -1 when the server sends no length, so fileSize <= 0 ends
            // run() without starting workers or sending any handler message.
            long fileSize = urlc.getContentLength();
            // 判断文件大小
            if (fileSize <= 0) {
                System.out.println("读取文件失败");
                return;
            }

            // 计算每个线程应该下载的资源大小
            if (fileSize % threadNum == 0) {
                blockSize = fileSize / threadNum;
            } else {
                blockSize = fileSize / threadNum + 1;
            }
            Log.d("NetUtils", "fileSize:" + fileSize + "  blockSize:");
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "miaoji.apk");
            for (int i = 0; i < fds.length; i++) {
                // 创建下载线程类
                fds[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
                // 设置线程的名字
                fds[i].setName("Thread:" + i);
                // 启动下载线程
                fds[i].start();
            }

            // 数据初始化
            boolean finished = false;
            int downloadedAllSize = 0;
            // finished is set true at the start of each pass and only stays true if every worker
            // reports completion; the sum is rebuilt from zero each pass, so it is a total, not an
            // increment.
            while (!finished) {
                // 重置已下载的总量
                downloadedAllSize = 0;
                // 每次循环都要使finished = true,如果其中任何一个线程未完成,那么任务标志将被改写为未完成状态
                finished = true;
                for (int i = 0; i < fds.length; i++) {
                    // 调用区间块下载类{ FileDownloadThread }的方法,统计当前已完成的下载量:downloadedAllSize
                    downloadedAllSize += fds[i].getDownloadLength();
                    // 根据每个下载线程来改写任务标志变量
                    if (!fds[i].isCompleted()) {
                        finished = false; // 当存在有未完成的下载线程,立即改变任务是否完成的标志
                    }
                }

                // 构造进度消息对象
                long Progress = downloadedAllSize / (fileSize / 100);
                L.e("qpf","下载进度 --- downloadedAllSize  --  " + downloadedAllSize + " --  文件大小 --- " + fileSize / 100);
                // Progress is downloadedAllSize divided by one hundredth of fileSize, sent as a
                // String in obj: 500000 of 2000000 bytes gives 500000 / 20000 = 25.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = "" + Progress;
                // 发送进度消息
                handler.sendMessage(msg);
                // One message per pass, including the pass that sees all workers done, so the
                // handler gets a what=1 update before any what=0.
                Thread.sleep(100);
            }
            // 已下载完的资源大小
            if (downloadedAllSize == fileSize) {
                // 确认文件是否存在内存卡
                if (file.exists()) {
                    // Reached only when the summed worker counts match fileSize exactly and the
                    // file is on storage; the empty what=0 message signals completion.
                    L.e("qpf","下载完成！");
                    // 发送下载完成消息
                    handler.sendEmptyMessage(0);
                } else {
                    // 提示没有apk文件
                    Toast.makeText(context, "apk文件不存在", Toast.LENGTH_SHORT).show();
                }
            }
            L.e("NetUtils", " all of downloadSize:" + downloadedAllSize);
        } catch (Exception e) {
            // Any failure (bad URL, connection error, interrupted sleep) only logs; the handler
            // receives no failure message.
            L.e("qpf","下载失败 --- " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * @param file 删除单个文件
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(File file) {
        // Returns true only for an existing regular file that delete() removes; directories and
        // missing paths return false without changes.
        L.e("qpf","文件路径 --- " + file.getPath());
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                L.e("删除单个文件" + file.getName() + "成功！");
                return true;
            } else {
                L.e("删除单个文件" + file.getName() + "失败！");
                return false;
            }
        } else {
            L.e("删除单个文件失败：" + file.getName() + "不存在！");
            return false;
        }
    }
}
